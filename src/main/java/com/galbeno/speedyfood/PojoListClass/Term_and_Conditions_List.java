/*
 * Pairs a term identifier with its text, both strings set in the constructor and exposed through
 * lowercase-named getters and setters that do no checking.
 */
package com.galbeno.speedyfood.PojoListClass;

public class Term_and_Conditions_List {

    String term_id, term_text;

    public Term_and_Conditions_List(String term_id, String term_text) {
        this.term_id = term_id;
        this.term_text = term_text;
    }

    public String getterm_id() {
        return term_id;
    }

    public void setterm_id(String term_id) {
        this.term_id = term_id;
    }

    public String getterm_text() {
        return term_text;
    }

    public void setterm_text(String term_text) {
        this.term_text = term_text;
    }
}
