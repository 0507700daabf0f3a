/*
 * Represents one past order with every value held as a string, including price, wallet and cart
 * amounts, so callers must parse them before doing arithmetic. Two constructors fill it: a full
 * one that includes address and delivery status, and a shorter one that leaves those two fields
 * null.
 */
package com.galbeno.speedyfood.PojoListClass;

public class PastOrderList {

    String DateTime, Order_Id, address, price, delivery_status, promo_used, wallet_used, cart_amount;

    /**
     * Parameters run order id, date-time, address, price and status, then wallet before promo,
     * which differs from the field declaration order. Because both are strings, swapping
     * wallet_used and promo_used at a call site would compile and mix the two values up.
     */
    public PastOrderList(String Order_Id, String DateTime, String address,
                         String price, String delivery_status, String wallet_used, String promo_used, String cart_amount) {
        this.DateTime = DateTime;
        this.Order_Id = Order_Id;
        this.address = address;
        this.price = price;
        this.delivery_status = delivery_status;
        this.promo_used = promo_used;
        this.wallet_used = wallet_used;
        this.cart_amount = cart_amount;

    }

    /**
     * Leaves address and delivery_status unset, so getaddress and getdelivery_status return null
     * for objects built this way.
     */
    public PastOrderList(String orderid, String date,String price, String wallet_used, String promo_used, String cart_amount) {
        this.Order_Id = orderid;
        this.DateTime = date;
        this.price = price;
        this.promo_used = promo_used;
        this.wallet_used = wallet_used;
        this.cart_amount = cart_amount;
    }


    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String date) {
        this.DateTime = date;
    }

    public String getOrder_Id() {
        return Order_Id;
    }

    public void setOrder_Id(String Order_Id) {
        this.Order_Id = Order_Id;
    }

    public String getaddress() {
        return address;
    }

    public void setaddress(String address) {
        this.address = address;
    }

    public String getprice() {
        return price;
    }

    public void setprice(String price) {
        this.price = price;
    }
    public String getdelivery_status() {
        return delivery_status;
    }

    public void setdelivery_status(String delivery_status) {
        this.delivery_status = delivery_status;
    }


    public String getpromo_used() {
        return promo_used;
    }

    public void setpromo_used(String promo_used) {
        this.promo_used = promo_used;
    }

    public String getwallet_used() {
        return wallet_used;
    }

    public void setwallet_used(String wallet_used) {
        this.wallet_used = wallet_used;
    }

    public String getcart_amount() {
        return cart_amount;
    }

    public void setcart_amount(String cart_amount) {
        this.cart_amount = cart_amount;
    }
}
