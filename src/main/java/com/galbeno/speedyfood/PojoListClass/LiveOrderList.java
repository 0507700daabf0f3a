/*
 * Plain data holder for one live order, filled through setters and read back through getters. Ids,
 * prices, the date, status and order type are all kept as strings. Only the cancel time and the
 * packing and additional charges are ints. Nothing is checked or converted: each getter returns
 * exactly what its setter last stored, or null or 0 if it was never set.
 */
package com.galbeno.speedyfood.PojoListClass;

/**
 * One live order as LiveOrderFragment parses it; for an assigned order name, mobiledboy and
 * dboyaddress are the delivery boy's.
 */
public class LiveOrderList {
    /**
     * Prices and costs are strings here, so a caller must parse them before doing any arithmetic.
     */
    String mobile, address, restname, restid, menu, submenu, orderid, price, date, deliveryStatus, assign, boyid, name, mobiledboy, dboyaddress, orders, delivery_boy_cost, ordertype, minorder_price;
    /**
     * These are ints and default to 0, so an order whose charges were never set reads as no
     * charge.
     */
    int cancel_time, packing_charge, additonal_charge;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRestname(String restname) {
        this.restname = restname;
    }

    public String getRestname() {
        return restname;
    }

    public void setRestid(String restid) {
        this.restid = restid;
    }

    public String getRestid() {
        return restid;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public void setSubmenu(String submenu) {
        this.submenu = submenu;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returned as the text that was set, without formatting or parsing.
     */
    public String getPrice() {
        return price;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setAssign(String assign) {
        this.assign = assign;
    }

    /**
     * The stored text, unchanged; nothing here maps it to a boolean.
     */
    public String getAssign() {
        return assign;
    }

    public void setBoyid(String boyid) {
        this.boyid = boyid;
    }

    public String getBoyid() {
        return boyid;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * For an unassigned order this is whatever the parser set, or null.
     */
    public String getName() {
        return name;
    }

    public void setMobiledboy(String mobiledboy) {
        this.mobiledboy = mobiledboy;
    }

    public String getMobiledboy() {
        return mobiledboy;
    }

    public void setDboyaddress(String dboyaddress) {
        this.dboyaddress = dboyaddress;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public void setDelivery_boy_cost(String delivery_boy_cost) {
        this.delivery_boy_cost = delivery_boy_cost;
    }

    public String getDelivery_boy_cost() {
        return delivery_boy_cost;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setMinorder_price(String minorder_price) {
        this.minorder_price = minorder_price;
    }

    public String getMinorder_price() {
        return minorder_price;
    }

    public void setCancel_time(int cancel_time) {
        this.cancel_time = cancel_time;
    }

    /**
     * The int as stored; this class does not fix any unit for it.
     */
    public int getCancel_time() {
        return cancel_time;
    }

    public void setPacking_charge(int packing_charge) {
        this.packing_charge = packing_charge;
    }

    public int getPacking_charge() {
        return packing_charge;
    }

    /**
     * The setter name keeps the field's spelling.
     */
    public void setAdditonal_charge(int additonal_charge) {
        this.additonal_charge = additonal_charge;
    }
}
