/*
 * Keeps a few screen-state values in the private preferences file "Fragment_status": a list item
 * count, a fragment name, an order id, an availability flag and an update flag. Only the count is
 * stored as an int; the rest are strings. Each setter opens an editor, writes one key and commits
 * it synchronously. Each getter reads the same file back, so the values survive restarts and are
 * shared by any instance, because all of them open the file by the same name. The constructor also
 * reads frag_id from the separate "general_pref" file into a field. The clear methods remove a
 * single key or empty the whole file.
 */
package com.galbeno.speedyfood.HelperClass;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefBackStackFragment {
    SharedPreferences prefs;
    private static final String GENERAL_PREFERENCE = "general_pref";
    private String userIdKey = "frag_id";
    private Context _context;
    private String frag_id;

    public SharedPrefBackStackFragment(Context _context) {
        this._context = _context;
        // Every value set or cleared below lives in "Fragment_status"; general_pref is only read,
        // inside initSharedPreference.
        prefs = this._context.getSharedPreferences("Fragment_status", Context.MODE_PRIVATE);
        initSharedPreference();
    }

    private void initSharedPreference() {
        SharedPreferences settings = _context.getSharedPreferences(GENERAL_PREFERENCE, Context.MODE_PRIVATE);

        frag_id = settings.getString(userIdKey, "");

    }


    public void setListItemCount(int ListItemCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("ListItemCount", ListItemCount);
        editor.commit();
    }
    /**
     * Returns -1 when ListItemCount was never set or was removed by clearListItemCOunt or
     * clearPreference, so a stored -1 cannot be told apart from no value.
     */
    public int getListItemCount(){
        if(prefs.contains("ListItemCount")){
            return prefs.getInt("ListItemCount", -1);
        }else
            return -1;
    }
    public void setFragment(String fragment) {

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("fragment", fragment);
        editor.commit();
    }

    public String getFragment(){

        if(prefs.contains("fragment")){
            return prefs.getString("fragment", "");
        }else
            return "";
    }
    public void setOrderid(String orderid) {

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("orderid_up", orderid);
        editor.commit();
    }

    /**
     * Unlike the other getters this skips the contains check, but getString's default gives the
     * same "" result when orderid_up is absent.
     */
    public String getOrderid(){
            return prefs.getString("orderid_up", "");
    }
    public void setOrderFragmetAvailable(String available) {

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("available", available);
        editor.commit();
    }

    public String getOrderFragmetAvailable(){

        if(prefs.contains("available")){
            return prefs.getString("available", "");
        }else
            return "";
    }

    public void setUpdateOrder(String updateornot) {

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("updateornot", updateornot);
        editor.commit();
    }

    public String getUpdateOrder(){

            return prefs.getString("updateornot", "");

    }

    public boolean clearfragment() {

        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("fragment");
        editor.commit();
        return true;
    }

    public boolean clearListItemCOunt() {

        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("ListItemCount");
        editor.commit();
        return true;
    }


    public boolean clearOrderFragmetAvailable() {

        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("available");
        editor.commit();
        return true;
    }



    /**
     * Empties only Fragment_status, so every key set in this class goes at once, while
     * general_pref and the differently named files of the other helpers stay as they are.
     */
    public boolean clearPreference() {

        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
        return true;
    }


}
