/*
 * Reads and writes account, location, cart, order and promo values in the private
 * SharedPreferences file "UserStatus" through prefs. Each setter opens an editor, puts one key and
 * calls commit, which writes synchronously. Each getter checks contains first and returns a fixed
 * default when the key is absent. Some setter pairs share one key, so a write through either shows
 * in both getters. The clear methods remove single keys, or in clearPreference every key in this
 * file, while the constructor also reads a "mobile" string from a second file, "general_pref".
 */
package com.galbeno.speedyfood.HelperClass;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;

import java.security.MessageDigest;

public class SharedPrefAccStatus {
    private static final String GENERAL_PREFERENCE ="general_pref";
    private String userIdKey = "mobile";
    private String mobile;
    private Context _context;
    /**
     * Handle to the "UserStatus" file; every getter, setter and clear method below uses it, while
     * "general_pref" is opened only in initSharedPreference.
     */
    SharedPreferences prefs;
    public SharedPrefAccStatus(Context context) {
        this._context = context;
        // MODE_PRIVATE limits the file to this app; the prefs handle must be set before
        // initSharedPreference runs, and the constructor keeps that order.
        prefs = _context.getSharedPreferences("UserStatus",Context.MODE_PRIVATE);
        initSharedPreference();
    }
    private void initSharedPreference() {
        SharedPreferences settings;
        settings = _context.getSharedPreferences(GENERAL_PREFERENCE, Context.MODE_PRIVATE);
        // A missing key yields the empty string. The value lands in the mobile field only, and
        // getMobileId reads the "mobile" key from "UserStatus", not this field.
        mobile = settings.getString(userIdKey, "");
    }


    //********************************************* Save login Status **************************************************************

    public void setLoginStatus(Boolean loginstatus) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("loginstatus", loginstatus);
        // commit writes on the calling thread and returns whether it succeeded; the result is
        // ignored here, as in every setter in this class.
        edit.commit();

    }

    public Boolean getLoginStatus() {
        // An absent key and a stored false both give false, so the two cases look the same to
        // callers.
        if (prefs.contains("loginstatus")){
        return prefs.getBoolean("loginstatus", false);}
        else { return false;}
    }
    //********************************************* Save User UserMobileId ******************************************************

    public void setMobileId(String mobile){
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("mobile",mobile);
        edit.commit();
    }

    public String getMobileId(){
        // Same key name as in "general_pref", but this reads the "UserStatus" copy written by
        // setMobileId; an unset value gives "".
        if(prefs.contains("mobile")){
        return prefs.getString("mobile","");}
        else {
            return "";
        }
    }

    //***********************************************SAVE DBOY**************************************************
    public void setDboyMobile(String dboymobile){
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("dboymobile", dboymobile);
        edit.commit();
    }
    public String getDboyMobile(){
        // As with most string getters here, an unset value reads as the empty string rather than
        // null.
        if(prefs.contains("dboymobile")){
            return prefs.getString("dboymobile","");}
        else{
            return "";
        }
    }
    //*********************************************** save cost ***************************************

    public void setDeliveryBoyCost(String cost){
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("cost", cost);
        edit.commit();
    }
    public String getDeliveryBoyCost(){
        // The cost is kept as whatever text was passed in; no number format is checked.
        if(prefs.contains("cost")){
            return prefs.getString("cost","");}
        else{
            return "";
        }
    }


    //********************************************* Save Current Latitude **************************************************************

    public void setCurrentlat(double currentLatitude){
        SharedPreferences.Editor edit = prefs.edit();
        // The double is stored as its decimal string, e.g. 22.5 becomes "22.5"; getCurrentlat
        // returns that text, or "" when unset.
        edit.putString("currentLatitude", currentLatitude+"");
        edit.commit();
    }
    public String getCurrentlat(){
        if(prefs.contains("currentLatitude")){
        return prefs.getString("currentLatitude","");}
        else {
            return "";
        }
    }


    //********************************************* Save Current AddLatitude **************************************************************


    public void setCurrentlatAdd(double currentLatitude){
        SharedPreferences.Editor edit = prefs.edit();
        // Writes the same "currentLatitude" key as setCurrentlat, so both setters overwrite one
        // stored value.
        edit.putString("currentLatitude", currentLatitude+"");
        edit.commit();
    }
    /**
     * Shares the key with getCurrentlat but falls back to "0" rather than "" when nothing is
     * stored.
     */
    public String getCurrentlatAdd(){
        if(prefs.contains("currentLatitude")){
        return prefs.getString("currentLatitude","0");}
        else {
            return "0";
        }
    }



    //********************************************* Save Current AddLongitude **************************************************************

    public void setCurrentlongAdd(double currentLongitude){
        SharedPreferences.Editor edit = prefs.edit();
        // Same "currentLongitude" key as setCurrentlong; getCurrentlongAdd returns "0" when
        // absent, while getCurrentlong returns "".
        edit.putString("currentLongitude", currentLongitude+"");
        edit.commit();
    }
    public String getCurrentlongAdd(){
        if(prefs.contains("currentLongitude")){
        return prefs.getString("currentLongitude","0");}
        else{
            return "0";
        }
    }

    //********************************************* Save Dboy Latitude **************************************************************

    public void setDboylat(double Dboylat){
        SharedPreferences.Editor edit = prefs.edit();
        // Stored as text, so -0.5 becomes "-0.5"; getDboylat returns "" when unset.
        edit.putString("Dboylat", Dboylat+"");
        edit.commit();
    }
    public String getDboylat(){
        if(prefs.contains("Dboylat")){
            return prefs.getString("Dboylat","");}
        else{
            return "";
        }
    }
    //********************************************* Save Dboy Longitude **************************************************************

    public void setDboylongi(double Dboylongi){
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("Dboylongi", Dboylongi+"");
        edit.commit();
    }
    public String getDboylongi(){
        if(prefs.contains("Dboylongi")){
            return prefs.getString("Dboylongi","");}
        else {
            return "";
        }
    }

    //********************************************* Save Current Longitude **************************************************************

    public void setCurrentlong(double currentLongitude){
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("currentLongitude", currentLongitude+"");
        edit.commit();
    }
    public String getCurrentlong(){
        if(prefs.contains("currentLongitude")){
        return prefs.getString("currentLongitude","");}
        else{
            return "";
        }
    }

    //********************************************save cancel order time****************************************

    public void setCancel_time(String Cancel_time){
        // The key "Cancel_time" holds a string and is separate from the int key "CancelTime"
        // written by setCancelTime.
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("Cancel_time", Cancel_time);
        edit.commit();
    }
    public String getCancel_time(){
        if(prefs.contains("Cancel_time")){
            return prefs.getString("Cancel_time","");}
        else{
            return "";
        }
    }

    //********************************************save distance*******************************************

    public void setDistance(String Distance){
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("Distance", Distance);
        edit.commit();
    }
    public String getDistance(){
        if(prefs.contains("Distance")){
            return prefs.getString("Distance","");}
        else{
            return "";
        }
    }



    //********************************************* Save User Login **************************************************************

    public void setUserLoginId(String LoginId){
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("LoginId",LoginId);
        edit.commit();
    }

    public String getUserLoginId(){

        if(prefs.contains("LoginId")){
        // An unset login id reads as the literal "Login Id", not as an empty string.
        return prefs.getString("LoginId","Login Id");}
        else {
            return "Login Id";
        }
    }

    //********************************************* Save Name of User **************************************************************

    public void setUserName(String username) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("username", username);
        edit.commit();
    }

    public String getUserName() {
        if(prefs.contains("username")) {
            // When the key exists, the stored name is returned; the lowercase "user" fallback
            // below applies only when it is absent.
            return prefs.getString("username", "User");
        }

        else
            return "user";
    }

    //********************************************* Save User Login Type **************************************************************

    public void setLoginType(String logintype) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("logintype", logintype);
        edit.commit();
    }

    public String getLoginType() {
        if (prefs.contains("logintype")) {
            return prefs.getString("logintype", "");
        } else {
            return "";
        }
    }

    //********************************************* Save Minus Amount **************************************************************



    public void setMinusAmount(String MinusAmount){
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("MinusAmount",MinusAmount);
        edit.commit();
    }

    public String getMinusAmount(){
        // Amounts such as this one are kept as strings; callers get "" when none is stored.
        if(prefs.contains("MinusAmount")){
            return prefs.getString("MinusAmount","");}
        else{
            return "";
        }
    }

    //********************************************* Save CartAmount Amount **************************************************************

    public void setCartAmount(String CartAmount){
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("CartAmount",CartAmount);
        edit.commit();
    }
    public String getCartAmount(){
        if(prefs.contains("CartAmount")){
            return prefs.getString("CartAmount","");}
        else{
            return "";
        }
    }
    //**************************************** Save  CheckStatus ********************************************************************

    public void setCheckStatus(String CheckStatus){
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("CheckStatus",CheckStatus);
        edit.commit();
    }
    public String getCheckStatus(){
        if(prefs.contains("CheckStatus")){
            return prefs.getString("CheckStatus","");}
        else{
            return "";
        }
    }

    //**************************************** Save  OnlineStatus ********************************************************************

    public void setOnlineStatus(String OnlineStatus){
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("OnlineStatus",OnlineStatus);
        edit.commit();
    }
    public String getOnlineStatus(){
        if(prefs.contains("OnlineStatus")){
            return prefs.getString("OnlineStatus","");}
        else{
            return "";
        }
    }

    //******************************************* Save response Data *********************************************************************************
    public void setSplashData(String response){
        SharedPreferences.Editor edit = prefs.edit();
        // The whole response text is stored under the single key "response" and replaces any
        // earlier value.
        edit.putString("response",response);
        edit.commit();
    }

    public String getSplashData(){
        if(prefs.contains("response")){
            return prefs.getString("response","");}

        else{
            return "";
        }
    }




    //********************************************* Save PromocodeAmount Amount **************************************************************

    public void setPromocodeAmount(String PromocodeAmount){
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("PromocodeAmount",PromocodeAmount);
        edit.commit();
    }

    public String getPromocodeAmount(){
        if(prefs.contains("PromocodeAmount")){
            // An absent promo amount reads as "not_used"; clearPromocodeprice removes the key,
            // which restores that value.
            return prefs.getString("PromocodeAmount","not_used");}
        else{
            return "not_used";
        }
    }


    //*********************************************** User Login From ********************************************************************************
    public void setLoginWith(String loginwith) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("loginwith", loginwith);
        edit.commit();
    }

    public String getLoginWith() {
        if (prefs.contains("loginwith")) {
            return prefs.getString("loginwith", "");
        } else {
            return "";
        }}

    //********************************************* Save User Profile Fb******************************************************************************

    public void setUserProfileFb(Uri userProfile) {
        SharedPreferences.Editor edit = prefs.edit();
        // String.valueOf turns a null Uri into the text "null" instead of removing the key. The
        // key "userProfile" is shared with setUserProfile.
        edit.putString("userProfile", String.valueOf(userProfile));
        edit.commit();
    }

    public String getUserProfileFb() {
        if (prefs.contains("userProfile")) {
            return prefs.getString("userProfile", "");
        } else {
            return "";
        }}
    //********************************************* Save User Profile **************************************************************


    public void setUserProfile(String userProfile) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("userProfile", userProfile);
        edit.commit();
    }

    public String getUserProfile() {
        if (prefs.contains("userProfile")) {
            // Shares "userProfile" with getUserProfileFb, but reports "not_set" when it is absent,
            // where that getter reports "".
            return prefs.getString("userProfile", "not_set");
        } else {
            return "not_set";
        }}
    //********************************************* User Wallet Amount***************************************************************************

    public void setUserWalletAmount(int wallet) {
        SharedPreferences.Editor edit = prefs.edit();
        // Stored as an int; clearWalletRemain removes this key, after which getUserWalletAmount
        // returns 0.
        edit.putInt("wallet", wallet);
        edit.commit();
    }

    public int getUserWalletAmount() {
        if (prefs.contains("wallet")) {
            return prefs.getInt("wallet", 0);
        } else {
            return 0;
        }
    }
    //********************************************* Save User geoAddress **************************************************************
    public void setgeoAddress(String geoAddress) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("geoAddress", geoAddress);
        edit.commit();
    }

    public String getgeoAddress() {
        if (prefs.contains("geoAddress")) {
            // Returns "" both when nothing was stored and after clearGeoaddress has removed the
            // key.
            return prefs.getString("geoAddress", "");
        } else {
            return "";
        }}

    //********************************************* Save User house **************************************************************
    public void setUserHouse(String UserHouse) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("UserHouse", UserHouse);
        edit.commit();
    }

    public String getUserHouse() {
        if (prefs.contains("UserHouse")) {
            return prefs.getString("UserHouse", "");
        } else {
            return "";
        }}



    //********************************************* Save User area **************************************************************
    public void setUserarea(String Userarea) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("Userarea", Userarea);
        edit.commit();
    }

    public String getUserarea() {
        if (prefs.contains("Userarea")) {
            return prefs.getString("Userarea", "");
        } else {
            return "";
        }}



    //********************************************* Save User Landmark **************************************************************
    public void setUserLandmark(String UserLandmark) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("UserLandmark", UserLandmark);
        edit.commit();
    }

    public String getUserLandmark() {
        if (prefs.contains("UserLandmark")) {
            return prefs.getString("UserLandmark", "");
        } else {
            return "";
        }}



    //********************************************* Save LatMap **************************************************************
    public void setLatMap(String LatMap) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("LatMap", LatMap);
        edit.commit();
    }

    public String getLatMap() {
        // The map coordinate is stored as the caller's text, unlike setLatitude, which stores a
        // float under a different key.
        if (prefs.contains("LatMap")) {
            return prefs.getString("LatMap", "");
        } else {
            return "";
        }}




    //********************************************* Save LongMap **************************************************************
    public void setLongMap(String LongMap) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("LongMap", LongMap);
        edit.commit();
    }

    public String getLongMap() {
        if (prefs.contains("LongMap")) {
            return prefs.getString("LongMap", "");
        } else {
            return "";
        }}








    //********************************************* Save User  Address **************************************************************


    public void setUserAddress(String userAddress){
        SharedPreferences.Editor edit = prefs.edit();
        // The key "userAddress" is also written by setUserDeliveryAddress, so the later call of
        // either one wins.
        edit.putString("userAddress", userAddress);
        edit.commit();
    }
    public String getUserAddress(){
        if (prefs.contains("userAddress")) {
            return prefs.getString("userAddress", "");
        } else {
            return "";
        }}
    //********************************************* Save  radiobuttonimage position **************************************************************
    public void setRadioButton(int position) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("position",position);
        edit.commit();
    }

    public  int getRadioButton() {
        if (prefs.contains("position")) {
            // A stored -2 and an absent key both read as -2, the value used for no saved position.
            return prefs.getInt("position",-2);
        } else {
            return -2;
        }
    }
    //********************************************* Save using already  Address **************************************************************
    public void setUserDeliveryAddress(String userAddress){
        SharedPreferences.Editor edit = prefs.edit();
        // Writes the same "userAddress" key as setUserAddress; getUserDeliveryAddress and
        // getUserAddress return the same value.
        edit.putString("userAddress", userAddress);
        edit.commit();
    }
    public String getUserDeliveryAddress(){
        if (prefs.contains("userAddress")) {
            return prefs.getString("userAddress", "");
        } else {
            return "";
        }}

    //********************************************* Save User City **************************************************************
    public void setUserCity(String city) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("city", city);
        edit.commit();
    }
    public String getUserCity() {
        if (prefs.contains("city")) {
            return prefs.getString("city","");
        } else {
            return "";
        }
    }

    //********************************************* Save User Email **************************************************************

    public void setUserEmail(String userEmail) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("userEmail", userEmail);
        edit.commit();
    }

    public String getUserEmail() {
        if (prefs.contains("userEmail")) {
            return prefs.getString("userEmail", "");
        } else {
            return "";
        }
    }


    // Only a SHA-256 digest of the password is kept, never the password itself.
    public void setUserPassword(String password){
        SharedPreferences.Editor edit = prefs.edit();
        try {
            // The digest of the password's UTF-8 bytes is Base64-encoded without line breaks, so a
            // 32-byte SHA-256 digest becomes a 44-character string.
            edit.putString("password", Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8")), Base64.NO_WRAP));
        } catch (Exception e) {
            // If hashing fails, including on a null password, nothing is put, and the commit below
            // leaves any earlier digest in place.
            e.printStackTrace();
        }
        edit.commit();
    }

    public String getUserPassword() {
        if (prefs.contains("password")) {
            // Returns whatever setUserPassword stored, which is the Base64 digest, or "" when
            // unset.
            return prefs.getString("password", "");
        } else {
            return "";
        }
    }
    //********************************************* Save User Latitude **************************************************************
    public void setLatitude(float Latitude){
        SharedPreferences.Editor edit = prefs.edit();
        // Stored as a float under its own key, unlike the current-location setters, which store
        // strings; getLatitude returns 0 when unset.
        edit.putFloat("Latitude",Latitude);
        edit.commit();
    }

    public float getLatitude(){
        if (prefs.contains("Latitude")) {
            return prefs.getFloat("Latitude", 0);
        } else {
            return 0;
        }
    }

    //********************************************* Save User Longitude **************************************************************
    public void setLongitude(float Longitude){
        SharedPreferences.Editor edit = prefs.edit();
        // As with Latitude, float precision applies, so a double passed in by a caller loses
        // digits before it is stored.
        edit.putFloat("Longitude",Longitude);
        edit.commit();
    }

    public float getLongitude(){
        if (prefs.contains("Longitude")) {
            return prefs.getFloat("Longitude", 0);
        } else {
            return 0;
        }
    }

    //********************************************* Save Total Amount **************************************************************
    public void setFinalAmountt(double amount){
        SharedPreferences.Editor edit = prefs.edit();
        // A double joined with "" gives its Java string form, e.g. 150.0 becomes "150.0", which
        // getFinalAmountt parses back.
        edit.putString("amount",amount+"");
        edit.commit();
    }

    public double getFinalAmountt(){
        // An absent key returns 0.0; a stored "150.0" is returned as 150.0.
        if (prefs.contains("amount")) {
            // setFinalAmountt stores the amount as a string
            return Double.parseDouble(prefs.getString("amount", "0"));
        } else {
            return 0;
        }
    }

    //********************************************* Save CancelTime **************************************************************
    public void setCancelTime(int CancelTime){
        SharedPreferences.Editor edit = prefs.edit();
        // An int key, separate from the string key "Cancel_time"; getCancelTime returns 0 when
        // unset.
        edit.putInt("CancelTime", CancelTime);
        edit.commit();
    }
    public int getCancelTime(){
        if(prefs.contains("CancelTime")){
            return prefs.getInt("CancelTime", 0);}
        else{
            return 0;
        }
    }

    //******************************************** Save OrderId **************************************************************
    public void setOrderId(String OrderId) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("OrderId", OrderId);
        edit.commit();
    }

    public String getOrderId() {
        // clearOrderId removes this key, after which an empty string is returned.
        if (prefs.contains("OrderId")) {
            return prefs.getString("OrderId",  "");
        } else {
            return  "";
        }
    }



    //******************************************** Save Bill **************************************************************
    public void setBill(String Bill){
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("Bill", Bill);
        edit.commit();
    }
    public String getBill(){
        if(prefs.contains("Bill")){
            return prefs.getString("Bill","");}
        else{
            return "";
        }
    }
    //********************************************* Discount **************************************************************
    public void setPromo_id(String promo_id){
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("promo_id", promo_id);
        edit.commit();
    }
    public String getpromo_id(){
        // Promo id, name, code and price each use their own key, and none of them is removed by
        // the clear methods other than clearPreference.
        if(prefs.contains("promo_id")){
            return prefs.getString("promo_id","");}
        else{
            return "";
        }
    }
    public void setPromo_name(String promo_name){
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("promo_name", promo_name);
        edit.commit();
    }
    public String getpromo_name(){
        if(prefs.contains("promo_name")){
            return prefs.getString("promo_name","");}
        else{
            return "";
        }
    }
    public void setpromo_code(String promo_code){
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("promo_code", promo_code);
        edit.commit();
    }
    public String getpromo_code(){
        if(prefs.contains("promo_code")){
            return prefs.getString("promo_code","");}
        else{
            return "";
        }
    }
    public void setpromo_pricee(String promo_price){
        SharedPreferences.Editor edit = prefs.edit();
        // The key is "promo_price", which is separate from "PromocodeAmount" written by
        // setPromocodeAmount.
        edit.putString("promo_price", promo_price);
        edit.commit();
    }
    public String getpromo_pricee(){
        if(prefs.contains("promo_price")){
            return prefs.getString("promo_price","");}
        else{
            return "";
        }
    }


    //********************************************* save DisLatitude***********************************
    public void setDisLatitude(String Latitude){
        SharedPreferences.Editor edit = prefs.edit();
        // Stored as the given string, under a key distinct from the float "Latitude" and the
        // string "currentLatitude".
        edit.putString("DisLatitude",Latitude);
        edit.commit();
    }
    public String getDisLatitude(){
        if(prefs.contains("DisLatitude")){
            return prefs.getString("DisLatitude","");}
        else{
            return "";
        }
    }

    //*************************************** save DisLongitude**************************************
    public void setDisLongitude(String Longitude){
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("DisLongitude",Longitude);
        edit.commit();
    }
    public String getDisLongitude(){
        if(prefs.contains("DisLongitude")){
            return prefs.getString("DisLongitude","");}
        else{
            return "";
        }
    }

    //************************************** save order btn***************************************************
    public void setOrderclick(String click){
        SharedPreferences.Editor edit = prefs.edit();
        // Whatever text the caller passes is stored as given; getOrderclick returns "" when none
        // is set.
        edit.putString("click", click);
        edit.commit();
    }
    public String getOrderclick(){
        if(prefs.contains("click")){
            return prefs.getString("click","");}
        else{
            return "";
        }
    }

    //************************************** save Comment For Food Order**************************************************************
    public void setCommentForFoodOrder(String CommentForFoodOrder){
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("CommentForFoodOrder", CommentForFoodOrder);
        edit.commit();
    }
    public String getCommentForFoodOrder(){
        if(prefs.contains("CommentForFoodOrder")){
            return prefs.getString("CommentForFoodOrder","");}
        else{
            return "";
        }
    }

    //******************************************* online payment extracharge*****************************************

    public void setOnlineextracharge(String Onlineextracharge){
        SharedPreferences.Editor edit = prefs.edit();
        // The charge is kept as text; an unset value reads as "".
        edit.putString("Onlineextracharge", Onlineextracharge);
        edit.commit();
    }
    public String getOnlineextracharge(){
        if(prefs.contains("Onlineextracharge")){
            return prefs.getString("Onlineextracharge","");}
        else{
            return "";
        }
    }


    /**
     * Returns true whatever commit reports; afterwards getPromocodeAmount returns "not_used".
     */
    public boolean clearPromocodeprice() {

        SharedPreferences.Editor edit = prefs.edit();
        edit.remove("PromocodeAmount");
        edit.commit();
        return true;
    }
    /**
     * After removal, getCartAmount returns "".
     */
    public boolean clearCartAmount() {

        SharedPreferences.Editor edit = prefs.edit();
        edit.remove("CartAmount");
        edit.commit();
        return true;
    }

    /**
     * After removal, getOrderId returns "".
     */
    public boolean clearOrderId() {

        SharedPreferences.Editor edit = prefs.edit();
        edit.remove("OrderId");
        edit.commit();
        return true;
    }

    public boolean clearWalletUsed() {

        SharedPreferences.Editor edit = prefs.edit();
        edit.remove("WalletAmount");
        edit.commit();
        return true;
    }


    /**
     * Removes "wallet", so getUserWalletAmount then returns 0.
     */
    public boolean clearWalletRemain() {

        SharedPreferences.Editor edit = prefs.edit();
        edit.remove("wallet");
        edit.commit();
        return true;
    }

    /**
     * After removal, getgeoAddress returns "".
     */
    public boolean clearGeoaddress() {

        SharedPreferences.Editor edit = prefs.edit();
        edit.remove("geoAddress");
        edit.commit();
        return true;
    }


     /**
      * Empties every key in "UserStatus", so each getter then returns its default, such as
      * "not_used", "not_set", -2 or 0. The "general_pref" file and the mobile field are left as
      * they are.
      */
     public boolean clearPreference() {

        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.commit();
        // Returns true even if commit failed to write the cleared file.
        return true;
    }










}
