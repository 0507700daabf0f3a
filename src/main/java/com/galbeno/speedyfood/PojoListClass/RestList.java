/*
 * Holds one restaurant's listing data as fourteen strings: identity, name, image and type, minimum
 * order price, delivery, packing and tax amounts, coordinates, opening and closing times, and t1
 * and t2. The constructor copies every argument into its field and each field has a getter and
 * setter. Nothing is parsed or checked, so numeric values such as the coordinates or tax stay text
 * until a caller converts them.
 */
package com.galbeno.speedyfood.PojoListClass;

public class RestList {

    String rest_id, rest_name, rest_min_price, rest_image, rest_type, delivery_boy_cost, rest_latitude, rest_longitude, gst_tax, close_time, open_time,t1,t2, packing_charges;

    /**
     * Open time comes before close time in the parameter list, although the fields are declared
     * the other way round. Arguments are matched by name, so passing "10:00" then "22:00" stores
     * open_time "10:00" and close_time "22:00".
     */
    public RestList(String rest_id, String rest_name, String rest_min_price, String rest_image, String rest_type, String delivery_boy_cost,
                    String rest_latitude, String rest_longitude, String gst_tax, String open_time, String close_time, String t1, String t2,String packing_charges) {
        this.rest_id = rest_id;
        this.rest_name = rest_name;
        this.rest_min_price = rest_min_price;
        this.rest_image = rest_image;
        this.rest_type = rest_type;
        this.delivery_boy_cost = delivery_boy_cost;
        // Latitude and longitude are stored as strings, so a value like "12.97" must be parsed,
        // for example with Double.parseDouble, which throws NumberFormatException on empty or
        // malformed text.
        this.rest_latitude = rest_latitude;
        this.rest_longitude = rest_longitude;
        this.gst_tax = gst_tax;
        this.close_time = close_time;
        this.open_time = open_time;
        this.t1 = t1;
        this.t2 = t2;
        this.packing_charges= packing_charges;
    }

    public String getPacking_charges() {
        return packing_charges;
    }

    public void setPacking_charges(String packing_charges) {
        this.packing_charges = packing_charges;
    }

    public String getRest_id() {
        return rest_id;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public String getT2() {
        return t2;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getGst_tax() {
        return gst_tax;
    }

    public void setGst_tax(String gst_tax) {
        this.gst_tax = gst_tax;
    }

    public String getRest_longitude() {
        return rest_longitude;
    }

    public void setRest_longitude(String rest_longitude) {
        this.rest_longitude = rest_longitude;
    }

    public String getRest_latitude() {
        return rest_latitude;
    }

    public void setRest_latitude(String rest_latitude) {
        this.rest_latitude = rest_latitude;
    }

    public String getRest_name() {
        return rest_name;
    }

    public String getRest_min_price() {
        return rest_min_price;
    }

    public void setRest_min_price(String rest_min_price) {
        this.rest_min_price = rest_min_price;
    }

    public String getRest_image() {
        return rest_image;
    }

    public String getRest_type() {
        return rest_type;
    }

    public void setRest_id(String rest_id) {
        this.rest_id = rest_id;
    }

    public void setRest_name(String rest_name) {
        this.rest_name = rest_name;
    }


    public void setRest_image(String rest_image) {
        this.rest_image = rest_image;
    }

    public void setRest_type(String rest_type) {
        this.rest_type = rest_type;
    }

    public String getDelivery_boy_cost() {
        return delivery_boy_cost;
    }

    public void setDelivery_boy_cost(String delivery_boy_cost) {
        this.delivery_boy_cost = delivery_boy_cost;
    }
}
