/*
 * Builds every backend endpoint address from one base URL, read from the speedyfood.server system
 * property when the class is first initialized. ipAddress appends the app directory to that base,
 * and each url field appends a script name to it. imagepath uses a separate admin directory under
 * the same base. Callers read the fields directly, as in
 * client.post(Config.urlupdatefirebasetoken, ...).
 */
package com.galbeno.speedyfood.WebHandler;

public class Config {
    // The backend's address is a setting: -Dspeedyfood.server=http://host:port/ (the stub server in tests)
    private static String server = System.getProperty("speedyfood.server", "http://app-host.example/webdir/");
    private static String ipAddress = server + "speedyfoodapp/";
    public static String imagepath = server + "speedyfoodadmin/images/";

    public static String urllogin = ipAddress + "login.php";
    /**
     * urlregistration, further down, names the same registration.php script.
     */
    public static String urlregister = ipAddress + "registration.php";
    public static String urlforgotpwd = ipAddress + "forgotpassword.php";
    public static String urlgetPromo = ipAddress + "getpromo.php";
    public static String urlgetDistance = ipAddress + "getDistance.php";
    public static String urlgetOrder = ipAddress + "userorder.php";
    public static String urlcancelOrder = ipAddress + "cancelorder.php";
    public static String urlgetOpenTime = ipAddress + "getOpenTime.php";
    public static String urlgetDeliveryboy = ipAddress + "getDeliverBoy.php";
    public static String urlDboyCost = ipAddress + "d_boycost.php";
    public static String urlstoreOrder = ipAddress + "order.php";
    public static String urlSendNotification = ipAddress + "sendtoMaster.php";
    public static String urlShowpromo = ipAddress + "checkpromo.php";
    public static String urlregistration = ipAddress + "registration.php";
    public static String urlgetmenu = ipAddress + "getMenuList.php";
    public static String urlgetsubmenu=ipAddress+"getSubMenuList.php";
    public static String urlApplypromo=ipAddress+"userPromocodes.php";
    public static String urlsetAddress=ipAddress+"add.php";
    public static String urlgetTermAndConditions=ipAddress+"getTermAndConditions.php";
    public static String urldeleteaddress=ipAddress+"deleteAddress.php";
    public static String urlinsertaddress=ipAddress+"insertAddress.php";
    public static String urlForgotEmail=ipAddress+"CheckForgotEmail.php";
    public static String urlsendOrder=ipAddress+"SendOrder.php";
    public static String urlgetGalleryImage=ipAddress+"getGalleryImage.php";
    public static String urlotpconfig=ipAddress+"otpconfig.php";
    public static String urlupdateprofile=ipAddress+"UpdateProfile.php";
    public static String urlgetRestInfo=ipAddress+"getRestInfo.php";
    public static String urlgetPromocode=ipAddress+"check_promocode.php";
    public static String urlgetWalletBalance=ipAddress+"getWalletBalance.php";
    /**
     * Absolute address on another host, so the speedyfood.server setting does not move it.
     */
    public static String urlgetAccessTocken="http://partner-host.example/web_dir/get-access-t.php";
    public static String urlgetCancelOrder=ipAddress+"getCancelOrder.php";
    public static String urlgetpastOrder = ipAddress + "getPastOrderDetails.php";
    public static String urlgetLiveOrder = ipAddress + "getLiveOrderDetails.php";
    public static String urlgetOrderDetail=ipAddress + "order_details.php";
    public static String urlgetMoneyIn=ipAddress+"MoneyIn.php";
    public static String urlgetRecharge=ipAddress+"UpdateWalletRecharge.php";
    public static String urlUpdateFb=ipAddress+"UpdateFbUser.php";
    /**
     * Receives the token update posted by MyFirebaseInstanceIDService, with the form fields mobile
     * and firebasetoken.
     */
    public static String urlupdatefirebasetoken = ipAddress+"UpdateFireBaseId.php";
    public static String urlsendSmsToBoth = ipAddress+"SendOrderPlacedSms.php";
    public static String urlsendEmailAdmin = ipAddress+"SendMailToAdmin.php";
    public static String urlsendEmailUser = ipAddress+"SendMailToUser.php";
    public static String urlsplashImage = ipAddress+"OnlineSplashImage.php";
    /**
     * Same value as ipAddress, with no script name appended.
     */
    public static String urlappImage = "" + ipAddress;
    public static  String urlDboyLocation= ipAddress + "getlatlong.php";
    public static String url_request_otp = ipAddress+"requestForOTP.php" ;
    public static String URL_VERY_OTP = ipAddress+"verifyOTP.php" ;
    public static String url_contact_us = ipAddress+"getContactUsList.php" ;
    public static String urlplaceorder = ipAddress +"placeorder.php";
    public static String update_placeorder = ipAddress +"update_placeorder.php";
    public static String get_contact_no = ipAddress +"upload_contact.php";
    public static String URL_APPUpdator = ipAddress+"isUpdateAvail.php";

}
