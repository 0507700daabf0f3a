/*
 * Holds the current restaurant and menu selection in the private preferences file
 * "restaurant_status". This covers the restaurant id, name and minimum, a permission, an activity
 * name, menu and sub-menu ids, names and description, an order id and a packing charge. Each
 * setter writes one key and commits it synchronously. Each getter checks contains first and
 * returns "" when the key is absent, or 0 for the packing charge. Some setter pairs write the same
 * key, so they read and write one shared stored value. The constructor also reads rest_id from
 * "general_pref" into a field.
 */
package com.galbeno.speedyfood.HelperClass;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefRestaurant {
    SharedPreferences prefs;
    private static final String GENERAL_PREFERENCE = "general_pref";
    private String userIdKey = "rest_id";
    private Context _context;
    private String rest_id;

    public SharedPrefRestaurant(Context _context) {
        this._context = _context;
        prefs = this._context.getSharedPreferences("restaurant_status", Context.MODE_PRIVATE);
        initSharedPreference();
    }

    private void initSharedPreference() {
        SharedPreferences settings = _context.getSharedPreferences(GENERAL_PREFERENCE, Context.MODE_PRIVATE);

        rest_id = settings.getString(userIdKey, "");

    }

    public void setRestId(String RestId) {

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("RestId", RestId);
        editor.commit();
    }

    public String getRestId(){

        if(prefs.contains("RestId")){
            return prefs.getString("RestId", "");
        }else
            return "";
    }
    /**
     * RestMin is kept as text, so callers that need a number must parse it.
     */
    public void setRestMin(String RestMin) {

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("RestMin", RestMin);
        editor.commit();
    }

    public String getRestMin(){

        if(prefs.contains("RestMin")){
            return prefs.getString("RestMin", "");
        }else
            return "";
    }

    public void setPermission(String permission){

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("Permission", permission);
        editor.commit();
    }
    /**
     * Returns the value last written by setPermission, or "" when the Permission key is absent.
     */
    public String getPermisssion(String permission, int i){

        if(prefs.contains("Permission")){
            return prefs.getString("Permission", "");
        }else
            return "";
    }

    /**
     * Writes the same RestId key as setRestId, so a value set through either method is returned by
     * both getRestId and getRestIdd.
     */
    public void setRestIdd(String RestId) {

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("RestId", RestId);
        editor.commit();
    }

    public String getRestIdd(){

        if(prefs.contains("RestId")){
            return prefs.getString("RestId", "");
        }else
            return "";
    }

    public void setactivity(String activity) {

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("activity", activity);
        editor.commit();
    }

    public String getactivity(){

        if(prefs.contains("activity")){
            return prefs.getString("activity", "");
        }else
            return "";
    }
    public void setRestName(String RestName) {

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("RestName", RestName);
        editor.commit();
    }

    public String getRestName(){

        if(prefs.contains("RestName")){
            return prefs.getString("RestName", "");
        }else
            return "";
    }

    /**
     * Shares the RestName key with setRestName, so clearRestName removes the value seen by both
     * getter pairs.
     */
    public void setRestNamee(String RestName) {

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("RestName", RestName);
        editor.commit();
    }

    public String getRestNamee(){

        if(prefs.contains("RestName")){
            return prefs.getString("RestName", "");
        }else
            return "";
    }



    public void setSubMenuid(String SubMenuid) {

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("SubMenuid", SubMenuid);
        editor.commit();
    }

    public String getSubMenuid(){

        if(prefs.contains("SubMenuid")){
            return prefs.getString("SubMenuid", "");
        }else
            return "";
    }

    /**
     * Stored as an int under packing_charges, not as a string like the other values in this file.
     */
    public void setPackage_Charge(int Package_charge) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("packing_charges", Package_charge);
        editor.commit();
    }
    /**
     * Returns 0 when unset, so an explicit charge of 0 and a missing one read the same.
     */
    public int getPackage_Charge(){
        if(prefs.contains("packing_charges")){
            return prefs.getInt("packing_charges", 0);
        }else
            return 0;
    }

    public void setSubMenuDesc(String SubMenuDesc) {

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("SubMenuDesc", SubMenuDesc);
        editor.commit();
    }

    public String getSubMenuDesc(){

        if(prefs.contains("SubMenuDesc")){
            return prefs.getString("SubMenuDesc", "");
        }else
            return "";
    }

    public void setSubMenuName(String SubMenuName) {

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("SubMenuName", SubMenuName);
        editor.commit();
    }

    public String getSubMenuName(){

        if(prefs.contains("SubMenuName")){
            return prefs.getString("SubMenuName", "");
        }else
            return "";
    }

    public void setMenuName(String MenuName) {

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("MenuName", MenuName);
        editor.commit();
    }

    public String getMenuName(){

        if(prefs.contains("MenuName")){
            return prefs.getString("MenuName", "");
        }else
            return "";
    }

    public void setMenuId(String MenuId) {

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("MenuId", MenuId);
        editor.commit();
    }

    public String getMenuId(){

        if(prefs.contains("MenuId")){
            return prefs.getString("MenuId", "");
        }else
            return "";
    }

    /**
     * OrderId is a different key in a different file from orderid_up in
     * SharedPrefBackStackFragment, so the two order ids are stored independently.
     */
    public void setOrderId(String OrderId) {

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("OrderId", OrderId);
        editor.commit();
    }

    public String getOrderId(){

        if(prefs.contains("OrderId")){
            return prefs.getString("OrderId", "");
        }else
            return "";
    }



    public boolean clearRestName() {

        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("RestName");
        editor.commit();
        return true;
    }


    /**
     * Removes only MenuName; MenuId and the sub-menu keys keep their values.
     */
    public boolean clearMenu() {

        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("MenuName");
        editor.commit();
        return true;
    }


    /**
     * Removes every key in restaurant_status, including the packing charge and the order id;
     * general_pref is not touched.
     */
    public boolean clearPreference() {

        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
        return true;
    }


}
