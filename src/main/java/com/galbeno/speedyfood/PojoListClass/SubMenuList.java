/*
 * Describes one dish within a menu category, with text fields as strings, price and extra charge
 * as whole-number ints, and menu_id linking it to its parent. Like ItemList it has two accessor
 * spellings per field, lowercase and capitalised, that read and write the same fields. The
 * exception is additional_charge, which has only the capitalised spelling.
 */
package com.galbeno.speedyfood.PojoListClass;

public class SubMenuList {

    String submenu_id, menu_id, submenu_name, submenu_image, submenu_description;
    /**
     * Ints hold only whole amounts. A price of 99 and a charge of 10 stay as separate values,
     * since nothing in this class adds them together.
     */
    int submenu_price, additional_charge;

    /**
     * Arguments run id, menu id, name, image, price, description, charge. This order differs from
     * ItemList's constructor, so code copying values between the two classes must map each
     * argument by name rather than position.
     */
    public SubMenuList(String submenu_id, String menu_id, String submenu_name, String submenu_image,
                       int submenu_price, String submenu_description, int additional_charge) {
        this.submenu_id = submenu_id;
        this.menu_id = menu_id;
        this.submenu_name = submenu_name;
        this.submenu_image = submenu_image;
        this.submenu_price = submenu_price;
        this.submenu_description = submenu_description;
        this.additional_charge = additional_charge;
    }

    public String getsubmenu_id() {
        return submenu_id;
    }

    public int getAdditional_charge() {
        return additional_charge;
    }

    public void setAdditional_charge(int additional_charge) {
        this.additional_charge = additional_charge;
    }

    public void setsubmenu_id(String submenu_id) {
        this.submenu_id = submenu_id;
    }

    public String getmenu_id() {
        return menu_id;
    }

    public void setmenu_id(String menu_id) {
        this.menu_id = menu_id;
    }

    public String getsubmenu_name() {
        return submenu_name;
    }

    public void setsubmenu_name(String submenu_name) {
        this.submenu_name = submenu_name;
    }

    public String getsubmenu_image() {
        return submenu_image;
    }

    public void setsubmenu_image(String submenu_image) {
        this.submenu_image = submenu_image;
    }

    public String getsubmenu_description() {
        return submenu_description;
    }

    public void setsubmenu_description(String submenu_description) {
        this.submenu_description = submenu_description;
    }

    public int getsubmenu_price() {
        return submenu_price;
    }

    public void setsubmenu_price(int submenu_price) {
        this.submenu_price = submenu_price;
    }



    /**
     * These duplicate the lowercase accessors above; both sets must be kept in step if a field is
     * renamed or its type changes.
     */
    public String getSubmenu_id() {
        return submenu_id;
    }

    public void setSubmenu_id(String submenu_id) {
        this.submenu_id = submenu_id;
    }

    public String getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(String menu_id) {
        this.menu_id = menu_id;
    }

    public String getSubmenu_name() {
        return submenu_name;
    }

    public void setSubmenu_name(String submenu_name) {
        this.submenu_name = submenu_name;
    }

    public String getSubmenu_image() {
        return submenu_image;
    }

    public void setSubmenu_image(String submenu_image) {
        this.submenu_image = submenu_image;
    }

    public String getSubmenu_description() {
        return submenu_description;
    }

    public void setSubmenu_description(String submenu_description) {
        this.submenu_description = submenu_description;
    }

    public int getSubmenu_price() {
        return submenu_price;
    }

    public void setSubmenu_price(int submenu_price) {
        this.submenu_price = submenu_price;
    }

}
