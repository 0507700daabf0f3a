/*
 * Holds one menu category as four strings: identifier, name, image reference and description. The
 * constructor takes them in that order, and lowercase-named getters and setters expose them
 * without validation.
 */
package com.galbeno.speedyfood.PojoListClass;

public class MenuList {

    /**
     * The fields are package-private, so code in the same package may read or change them
     * directly, bypassing the setters.
     */
    String menu_id, menu_name, menu_image, menu_description;

    public MenuList(String menu_id, String menu_name, String menu_image, String menu_description) {
        this.menu_id = menu_id;
        this.menu_name = menu_name;
        this.menu_image = menu_image;
        this.menu_description = menu_description;
    }

    public String getmenu_id() {
        return menu_id;
    }

    public void setmenu_id(String menu_id) {
        this.menu_id = menu_id;
    }

    public String getmenu_name() {
        return menu_name;
    }

    public void setmenu_name(String menu_name) {
        this.menu_name = menu_name;
    }

    public String getmenu_image() {
        return menu_image;
    }

    public void setmenu_image(String menu_image) {
        this.menu_image = menu_image;
    }

    public String getmenu_description() {
        return menu_description;
    }

    public void setmenu_description(String menu_description) {
        this.menu_description = menu_description;
    }

}
