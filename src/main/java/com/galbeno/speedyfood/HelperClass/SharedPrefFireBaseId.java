/*
 * Stores one Firebase id string under the key firebaseid in the private preferences file
 * "UserFireBaseId". It writes the id with a synchronous commit and reads it back, returning ""
 * when nothing has been saved. The constructor also reads user_id from "general_pref" into a
 * field.
 */
package com.galbeno.speedyfood.HelperClass;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefFireBaseId {
    SharedPreferences prefs;
    private static final String GENERAL_PREFERENCE = "general_pref";
    private String userIdKey = "user_id";
    private Context _context;
    private String user_id;

    public SharedPrefFireBaseId(Context _context) {
        this._context = _context;
        prefs = this._context.getSharedPreferences("UserFireBaseId", Context.MODE_PRIVATE);
        initSharedPreference();
    }

    private void initSharedPreference() {
        SharedPreferences settings = _context.getSharedPreferences(GENERAL_PREFERENCE, Context.MODE_PRIVATE);

        user_id = settings.getString(userIdKey, "");

    }

    public void setFirebaseId(String firebaseid) {

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("firebaseid", firebaseid);
        editor.commit();
    }

    /**
     * Repeated calls to setFirebaseId overwrite the same key, so only the latest id is kept.
     */
    public String getFirebaseId(){

        if(prefs.contains("firebaseid")){
            return prefs.getString("firebaseid", "");
        }else
            return "";
    }
}
