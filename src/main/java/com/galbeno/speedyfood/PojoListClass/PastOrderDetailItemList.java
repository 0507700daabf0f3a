/*
 * Describes one item within a past order as strings plus a total price, linking the item to its
 * menu through menu_id and to its order through orderid. Nothing is computed: the constructor
 * copies its seven arguments into fields and the accessors return them unchanged.
 */
package com.galbeno.speedyfood.PojoListClass;

public class PastOrderDetailItemList {

    String submenu_id, menu_id, submenu_name, submenu_image, submenu_description, orderid;
    /**
     * The field is a boxed Double. The constructor takes a primitive double, so a freshly built
     * instance always has a value, but the setter accepts a Double and can store null, which
     * throws NullPointerException if a caller unboxes it.
     */
    Double submenu_total_price;

    /**
     * menu_id and orderid come after the description, so call sites must pass id, name, image,
     * description, menu id, order id, then total in exactly that order.
     */
    public PastOrderDetailItemList(String submenu_id, String submenu_name, String submenu_image, String submenu_description,
                                   String menu_id, String orderid, double submenu_total_price) {
        this.submenu_id = submenu_id;
        this.menu_id = menu_id;
        this.submenu_name = submenu_name;
        this.submenu_image = submenu_image;
        this.submenu_description = submenu_description;
        this.submenu_total_price = submenu_total_price;
        this.orderid = orderid;
    }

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

    public Double getsubmenu_total_price() {
        return submenu_total_price;
    }

    public void setsubmenu_total_price(Double submenu_total_price) {
        this.submenu_total_price = submenu_total_price;
    }

    public String getorderid() {
        return orderid;
    }

    public void setorderid(String orderid) {
        this.orderid = orderid;
    }
}
