/*
 * Carries one menu item line with its text details as strings and its price, plate count, total
 * and extra charge as ints, all held exactly as passed in. No value is derived here: the total is
 * stored as given rather than computed from price and plates, so whatever builds an instance must
 * keep those numbers consistent. Every field has two accessor spellings, one with a capital after
 * get or set and one all lowercase, and both touch the same field, so a value set through either
 * is seen by both.
 */
package com.galbeno.speedyfood.PojoListClass;

public class ItemList {

    String submenu_id, menu_id, submenu_name, submenu_image, submenu_description, menu_name;
    /**
     * Amounts are ints, so only whole values can be held; a fractional price must be rounded or
     * scaled by the caller before construction.
     */
    int submenu_price, submenu_plates, submenu_total_price, additional_charge;

    /**
     * The argument order differs from the field order and from SubMenuList's constructor: price is
     * third, plates and total are sixth and seventh, and menu id is eighth. So new ItemList("5",
     * "Soup", 80, img, desc, 2, 160, "1", 10) sets price 80, plates 2, total 160 and extra charge
     * 10.
     */
    public ItemList(String submenu_id, String submenu_name, int submenu_price, String submenu_image, String submenu_description,
                    int submenu_plates, int submenu_total_price, String menu_id, int additional_charge) {
        this.submenu_id = submenu_id;
        this.menu_id = menu_id;
        this.submenu_name = submenu_name;
        this.submenu_image = submenu_image;
        this.submenu_price = submenu_price;
        this.submenu_description = submenu_description;
        this.menu_name = menu_name;
        this.submenu_total_price = submenu_total_price;
        this.submenu_plates = submenu_plates;
        this.additional_charge = additional_charge;
    }
    public String getSubmenu_id() {
        return submenu_id;
    }

    public void setSubmenu_id(String submenu_id) {
        this.submenu_id = submenu_id;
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


    public String getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(String menu_id) {
        this.menu_id = menu_id;
    }


    public String getMenu_name() {
        return menu_name;
    }

    public void setMenu_name(String menu_name) {
        this.menu_name = menu_name;
    }

    public int getAdditional_charge() {
        return additional_charge;
    }

    public void setAdditional_charge(int additional_charge) {
        this.additional_charge = additional_charge;
    }


    public int getSubmenu_price() {
        return submenu_price;
    }

    public void setSubmenu_price(int submenu_price) {
        this.submenu_price = submenu_price;
    }

    /**
     * Returned as stored. Changing plates through setSubmenu_plates does not touch it, so after
     * moving from 2 to 3 plates at a price of 80 the total still reads 160 until
     * setSubmenu_total_price is called.
     */
    public int getSubmenu_total_price() {
        return submenu_total_price;
    }

    public void setSubmenu_total_price(int submenu_total_price) {
        this.submenu_total_price = submenu_total_price;
    }

    public int getSubmenu_plates() {
        return submenu_plates;
    }

    public void setSubmenu_plates(int submenu_plates) {
        this.submenu_plates = submenu_plates;
    }

    /**
     * These lowercase accessors repeat the capitalised ones above, so renaming or retyping a field
     * means updating both sets.
     */
    public String getsubmenu_id() {
        return submenu_id;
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

    public String getmenu_name() {
        return menu_name;
    }

    public void setmenu_name(String menu_name) {
        this.menu_name = menu_name;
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

    public int getsubmenu_total_price() {
        return submenu_total_price;
    }

    public void setsubmenu_total_price(int submenu_total_price) {
        this.submenu_total_price = submenu_total_price;
    }

    public int getsubmenu_plates() {
        return submenu_plates;
    }

    public void setsubmenu_plates(int submenu_plates) {
        this.submenu_plates = submenu_plates;
    }


}
