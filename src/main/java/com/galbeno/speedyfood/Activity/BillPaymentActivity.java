/*
 * Runs the checkout screen for the cart stored in the local addtocart table. It totals the cart
 * with a rounded tax, delivery and packaging charge, shows the user's address and the restaurant,
 * and offers cash on delivery, parcel collection or online payment. Totals and promo state pass
 * between methods through fields and shared-preference values, chiefly the stored bill, which
 * applyPromocode overwrites with the discounted amount and placeorder reads back. showPromo runs
 * at start and chains into applyPromocode. Placing an order goes send_order_to_server, then
 * placeorder, which posts a new order or, when the stored order id is not "0", calls
 * update_Order_Data.
 */
package com.galbeno.speedyfood.Activity;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.galbeno.speedyfood.AppMainClass;
import com.galbeno.speedyfood.DatabaseHandler.SQLiteDB;
import com.galbeno.speedyfood.HelperClass.SharedPrefAccStatus;
import com.galbeno.speedyfood.HelperClass.SharedPrefBackStackFragment;
import com.galbeno.speedyfood.HelperClass.SharedPrefRestaurant;
import com.galbeno.speedyfood.HelperClass.commanFunction;
import com.galbeno.speedyfood.R;
import com.galbeno.speedyfood.WebHandler.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillPaymentActivity extends AppCompatActivity {
    TextView tv_total_amount;
    TextView tv_delivery_charges;

    /**
     * Item total from commanFunction plus the rounded tax added in onCreate; later shown as the
     * order amount and used as the undiscounted base for bills.
     */
    double cart_total = 0.0;

    ImageView iv_items, iv_back;
    Button btn_apply_promo, btn_get_parcel, btn_get_code, btn_cancel_order, btn_online;

    TextView et_aply_pro;
    /**
     * finalbill is the amount sent as "price" and passed to payment; type is the order kind
     * ("cashondelivery", "collectparcel" or "OnlinePayment"), which update_Order_Data reads from
     * this field rather than from a parameter.
     */
    String price, address,finalbill, type;

    TextView tv_show_promo, tv_activityname, tv_rupees, tv_usernme, tv_useradd, tvhouse, tvlandmark, tvarea, tv_restname,tv_gst_tax;
    TextView tv_order, tv_discount_amount, tv_additional_charge;
    Button btn_cash_on;
    CardView cv_promo, cv_edit_add;
    TextView tv_packaging_charge;

    String username, mobile_id, rest_id, restname, promo_id;
    String promo_code, promo_price, promo_percent;
    String menu, order_id;
    String submenu;
    ProgressDialog pd;
    SQLiteDatabase sqLiteDatabaseRead, sqLiteDatabaseWrite;
    SQLiteStatement sqLiteStatementdelete;
    Cursor cursor;
    SQLiteDB sqLiteDB;
    /**
     * Additional charge read once in onCreate; it is only displayed and sent as
     * "additonal_charge", never added into any total here.
     */
    double addcharge = 0.0;
    /**
     * Online-payment surcharge; it is mirrored into the "sharingcharge" preference, which is what
     * the order requests actually send.
     */
    Double sharing_value = 0.0;
    /**
     * Stays 0.0 until applyPromocode succeeds; placeorder treats any non-zero value as "promo
     * applied" and switches to the stored discounted bill.
     */
    double Final_Amount = 0.0;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    LinearLayout linearLayoutGst,linearLayoutDiscount,linearGSTTax;


    double BillPayAmount;
    /**
     * Rounded tax amount already folded into cart_total; sent to the server as "gst_tax", and 0.0
     * when the tax rate could not be parsed.
     */
    double gst_tax = 0.0;
    /**
     * Item summary built by send_order_to_server; it is appended to and never reset, so repeated
     * sends in one activity instance keep growing it.
     */
    String order_is = "";
    String gst="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_payment);
        // Default preferences hold "gst_tax", "sharingcharge" and "addresscheck"; the editor is
        // shared by the click handlers that write them.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = preferences.edit();
        // The write handle is used only by delete_addtocart and the read handle only by the cart
        // query in send_order_to_server.
        sqLiteDB = new SQLiteDB(BillPaymentActivity.this);
        sqLiteDatabaseWrite = sqLiteDB.getWritableDatabase();
        sqLiteDatabaseRead = sqLiteDB.getReadableDatabase();
        tv_gst_tax= (TextView)findViewById(R.id.tv_gst_tax);
        linearLayoutGst = (LinearLayout)findViewById(R.id.linearLayoutGst);
        linearGSTTax = (LinearLayout)findViewById(R.id.linearLayoutGst);
        linearLayoutDiscount =  (LinearLayout)findViewById(R.id.linearLayoutDiscount);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setHomeButtonEnabled(false);

        // The action bar shows only this inflated back-button layout; title, logo and home are
        // switched off above so nothing else appears beside it.
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //Inflate the custom view
        View v = inflater.inflate(R.layout.backbutton, null);
        actionBar.setCustomView(v);
        tv_delivery_charges = (TextView) findViewById(R.id.tv_deliver_charges);


        tv_packaging_charge = (TextView) findViewById(R.id.tv_packaging_charge);
        // Packaging charge comes from the restaurant preferences and is added again wherever a
        // delivery or online total is computed.
        tv_packaging_charge.setText("Packaging Charge :" + new SharedPrefRestaurant(getApplicationContext()).getPackage_Charge());
        // Clearing the toolbar's padding and content insets lets the custom view span the full bar
        // width.
        Toolbar parent = (Toolbar) v.getParent();
        parent.setPadding(0, 0, 0, 0);
        parent.setContentInsetsAbsolute(0, 0);

        tv_total_amount = (TextView) findViewById(R.id.tv_total_amount);
        tv_activityname = (TextView) findViewById(R.id.tv_activityname);
        tv_activityname.setText("Details");
        iv_back = (ImageView) findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The cart total and additional charge are read once here; later cart changes are not
        // reflected while this screen stays open.
        commanFunction comman = new commanFunction(this);
        cart_total = comman.getTotalAmount();

        addcharge = comman.getAdditionalCharge();
        try {
            // The rate is stored as a string; with the default "" the parseFloat below throws and
            // the catch branch drops the tax to 0.
            gst = preferences.getString("gst_tax","");
            if(gst.equals("0")||gst.equals(null)|| gst.equals("null")){
                tv_gst_tax.setVisibility(View.GONE);
            }
            else {
                tv_gst_tax.setVisibility(View.VISIBLE);
                tv_gst_tax.setText("GST:        "+gst + " %");
            }

            // Tax is rounded up to a whole unit before being added. Example: rate "5", cart 230
            // gives 5 * 230 / 100 = 11.5, ceil 12, cart_total 242; with delivery 20 and packaging
            // 10 the label shows 272.0.
            gst_tax = Math.ceil(Float.parseFloat(gst) * cart_total / 100);
            cart_total += gst_tax;
            double deliver_charge = Double.parseDouble(new SharedPrefAccStatus(BillPaymentActivity.this).getDeliveryBoyCost()) + new SharedPrefRestaurant(getApplicationContext()).getPackage_Charge();
            tv_total_amount.setText("Total Amount: ₹ " + (cart_total + deliver_charge));
        }catch (Exception e){
            gst_tax = 0.00;
            e.printStackTrace();
            double deliver_charge = Double.parseDouble(new SharedPrefAccStatus(BillPaymentActivity.this).getDeliveryBoyCost()) + new SharedPrefRestaurant(getApplicationContext()).getPackage_Charge();
            tv_total_amount.setText("Total Amount ₹ " + (cart_total + deliver_charge));
        }



        // Stores the tax-inclusive cart total for other screens to read.
        new SharedPrefAccStatus(getApplicationContext()).setCartAmount("" + cart_total);

        tv_usernme = (TextView) findViewById(R.id.tv_bill_user_name);
        tv_useradd = (TextView) findViewById(R.id.tv_bill_user_address);
        tvhouse = (TextView) findViewById(R.id.tvhouse);
        tvarea = (TextView) findViewById(R.id.tvarea);
        tvlandmark = (TextView) findViewById(R.id.tvlandmark);
        tv_restname = (TextView) findViewById(R.id.tv_bill_rest_name);
        tv_order = (TextView) findViewById(R.id.tv_bill_order);
        btn_cash_on = (Button) findViewById(R.id.btn_bill_cash);
        cv_promo = (CardView) findViewById(R.id.cv_promo);
        btn_get_code = (Button) findViewById(R.id.btn_get_code);
        tv_discount_amount = (TextView) findViewById(R.id.tv_discount_bill);
        tv_discount_amount.setVisibility(View.GONE);
        cv_edit_add = (CardView) findViewById(R.id.cv_edit_add);
        tv_additional_charge = (TextView) findViewById(R.id.tv_additional_charge);
        btn_online = (Button) findViewById(R.id.btn_online);
        // An order id of "0" means a fresh order; any other value means an existing order is being
        // edited, so online payment is hidden and the cash button relabelled, and placeorder will
        // route to update_Order_Data.
        if(new SharedPrefBackStackFragment(getApplicationContext()).getOrderid().equals("0")){
            btn_online.setVisibility(View.VISIBLE);
        }
        else {
            btn_cash_on.setText("Update Order");
            btn_online.setVisibility(View.GONE);
        }
        // Asks the user to accept the online surcharge percentage before computing the payable
        // amount and opening the online-payment activity.
        btn_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(BillPaymentActivity.this);
                builder.setTitle("Alert")
                        .setMessage("Extra Charge "+ new SharedPrefAccStatus(BillPaymentActivity.this).getOnlineextracharge()+"%")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The payment screen opens only when the stored online status is
                                // "1"; otherwise accepting the dialog does nothing.
                                if (new SharedPrefAccStatus(BillPaymentActivity.this).getOnlineStatus().equals("1")) {
                                    type = "OnlinePayment";
                                    Intent intent = new Intent(BillPaymentActivity.this, PayUMoneyActivity.class);
                                    // Payable = stored bill + delivery + packaging, then a
                                    // rounded-up surcharge. Example: bill 242, delivery 20,
                                    // packaging 10 gives 272; at 2% the surcharge is 5.44, ceil 6,
                                    // finalbill "278.0".
                                    double a1 = Double.parseDouble(new SharedPrefAccStatus(BillPaymentActivity.this).getBill());
                                    double a2 = Double.parseDouble(new SharedPrefAccStatus(BillPaymentActivity.this).getDeliveryBoyCost());
                                    double total = a1+a2;
                                    finalbill = "" + (total + new SharedPrefRestaurant(getApplicationContext()).getPackage_Charge());
                                    sharing_value = Double.parseDouble(finalbill) * Double.parseDouble(new SharedPrefAccStatus(BillPaymentActivity.this).getOnlineextracharge()) / 100;
                                    sharing_value = Math.ceil(sharing_value);
                                    finalbill = "" + Math.ceil(Double.parseDouble(finalbill) + sharing_value);
                                    // commit() writes synchronously so the surcharge is already
                                    // stored when the order request later reads "sharingcharge".
                                    editor.putString("sharingcharge", "" + sharing_value).commit();

                                    intent.putExtra("finalbill", finalbill);
                                    intent.putExtra("order_id", order_id);
                                    startActivity(intent);
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });

        btn_get_parcel = (Button) findViewById(R.id.btn_get_parsel);
        // Parcel orders first post the delivery address through sendCustomerAddress, which then
        // sends the order itself if the server accepts it.
        btn_get_parcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(BillPaymentActivity.this);
                dialogBuilder.setMessage("Do You Want to Place Collect parcel Order?");
                dialogBuilder.setCancelable(false);
                dialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        type = "collectparcel";
                        sendCustomerAddress(type);
                        dialog.cancel();
                    }
                });

                dialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                dialogBuilder.create();
                AlertDialog alert = dialogBuilder.create();
                alert.show();
                // getButton returns the dialog's buttons only after show(), so the text colours
                // are set after the dialog is displayed.
                Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                nbutton.setTextColor(Color.rgb(2, 123, 193));
                Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                pbutton.setTextColor(Color.rgb(2, 123, 193));

            }
        });


        // Lets the user re-run the promo request by hand, using the promo details showPromo last
        // stored in preferences.
        btn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyPromocode();
            }
        });

        cv_edit_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks that the address screen was opened from billing before launching it.
                editor.putString("addresscheck", "frombill").commit();
                Intent in = new Intent(BillPaymentActivity.this, AddressActivity.class);
                Bundle bundle = ActivityOptions.makeCustomAnimation(BillPaymentActivity.this,
                        R.anim.side_in_from_right, R.anim.side_out_from_right).toBundle();
                in.putExtra("send_to_address_Fragment", "address_Fragment");
                startActivity(in, bundle);

            }
        });

        // append keeps the labels' existing layout text as a prefix and adds the stored user and
        // restaurant details after it.
        tv_usernme.append(new SharedPrefAccStatus(BillPaymentActivity.this).getUserName());
        tv_useradd.append(new SharedPrefAccStatus(BillPaymentActivity.this).getgeoAddress());
        tv_restname.append(new SharedPrefRestaurant(BillPaymentActivity.this).getRestName());
        tvarea.append(new SharedPrefAccStatus(BillPaymentActivity.this).getUserarea());
        tvhouse.append(new SharedPrefAccStatus(BillPaymentActivity.this).getUserHouse());
        tvlandmark.append(new SharedPrefAccStatus(BillPaymentActivity.this).getUserLandmark());
        tv_order.append("₹ " + cart_total);
        tv_delivery_charges.setText("Delivery Charge ₹ " + new SharedPrefAccStatus(BillPaymentActivity.this).getDeliveryBoyCost());
        // Cash orders skip the address post and go straight to send_order_to_server once
        // confirmed.
        btn_cash_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears any surcharge left from an earlier online attempt so a cash order is sent
                // with "sharingcharge" 0.0.
                sharing_value = 0.00;
                editor.putString("sharingcharge", "" + sharing_value).commit();

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(BillPaymentActivity.this);
                dialogBuilder.setMessage("Do You Want Place Cash On Delivery Order? ");
                dialogBuilder.setCancelable(false);
                dialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        type = "cashondelivery";
                        try {
                            send_order_to_server(type);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dialog.cancel();
                    }
                });

                dialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                dialogBuilder.create();
                AlertDialog alert = dialogBuilder.create();
                alert.show();
                Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                nbutton.setTextColor(Color.rgb(2, 123, 193));
                Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                pbutton.setTextColor(Color.rgb(2, 123, 193));

            }
        });
        // Snapshot of request values; getParams in the request builders reads these fields when
        // the request is sent.
        mobile_id = new SharedPrefAccStatus(BillPaymentActivity.this).getMobileId();
        rest_id = new SharedPrefRestaurant(BillPaymentActivity.this).getRestIdd();
        address = new SharedPrefAccStatus(BillPaymentActivity.this).getgeoAddress();
        restname = new SharedPrefRestaurant(BillPaymentActivity.this).getRestNamee();
        menu = new SharedPrefRestaurant(BillPaymentActivity.this).getMenuName();
        submenu = new SharedPrefRestaurant(BillPaymentActivity.this).getSubMenuName();
        // Tax-inclusive cart total as text; sent as "cart_amount" and used by applyPromocode as
        // the base for the discount.
        price = cart_total + "";
        tv_additional_charge.setText("" + addcharge);
        // Resets the stored bill to the undiscounted total on every entry, so a discount from an
        // earlier visit is replaced until applyPromocode succeeds again.
        new SharedPrefAccStatus(BillPaymentActivity.this).setBill(price);
        username = new SharedPrefAccStatus(BillPaymentActivity.this).getUserName();
        // Only queues the promo lookup; its result arrives after this method returns.
        showPromo();
        // Extras mean a return from online payment; with none, a new random order id is generated.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The order is sent straight away with the id handed back by payment; since showPromo
            // has only been queued, Final_Amount is normally still 0 here and placeorder uses the
            // no-promo totals.
            if (bundle.getString("paymentSuccess").equals("paymentSuccess")) {
                type = "OnlinePayment";
                order_id = bundle.getString("orderid");
                try {
                    send_order_to_server(type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        else {
            order_id = getOrderId();
        }
    }

    /**
     * Produces a six-digit id from 100000 to 999899: nextFloat lies in [0, 1), so the scaled value
     * truncates to 0..899899 before the offset. Example: 0.5 gives 449950, so the id is "549950".
     * Values can repeat between calls.
     */
    public String getOrderId() {
        Random rnd = new Random();
        int n = 100000 + (int) (rnd.nextFloat() * 899900);
        return String.valueOf(n);
    }

    /**
     * Each call creates and shows a fresh dialog in pd; the request callbacks dismiss whichever
     * dialog pd holds at that moment.
     */
    private void showprogressdialog() {
        pd = new ProgressDialog(BillPaymentActivity.this);
        pd.setMessage(getString(R.string.progressmsg));
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCanceledOnTouchOutside(true);
        // Set after setCanceledOnTouchOutside, this makes the dialog ignore both back and outside
        // touches, so every result path of a request has to call pd.dismiss().
        pd.setCancelable(false);
        pd.show();
    }

    /**
     * Posts the user's stored address with the current order id; only a "success" of "1" lets the
     * flow go on, and any other reply or parse failure just shows a toast.
     */
    public void sendCustomerAddress(final String type) {
        StringRequest postRequest1 = new StringRequest(Request.Method.POST, Config.urlsetAddress,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        try {
                            JSONObject jObj = new JSONObject(response);
                            String ss = jObj.getString("success");
                            if (ss.equals("1")) {
                                try {
                                    // The parcel button is the only caller shown and passes
                                    // "collectparcel", so the else branch sends the order; the
                                    // online branch would open payment with bill + delivery and no
                                    // packaging or surcharge.
                                    if (type.equals("OnlinePayment")) {

                                        Intent intent = new Intent(BillPaymentActivity.this, PayUMoneyActivity.class);
                                        double a1 = Double.parseDouble(new SharedPrefAccStatus(BillPaymentActivity.this).getBill());
                                        double a2 = Double.parseDouble(new SharedPrefAccStatus(BillPaymentActivity.this).getDeliveryBoyCost());
                                        double total = a1 + a2;
                                        finalbill = "" + total;
                                        intent.putExtra("finalbill", finalbill);
                                        intent.putExtra("order_id",order_id);
                                        startActivity(intent);
                                    } else {
                                        send_order_to_server(type);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            Log.v("aaaa", "Exception " + e);
                            Toast.makeText(getApplicationContext(), "" + e, Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.v("aaaa", "VolleyError " + error);
                        Toast.makeText(getApplicationContext(), " Check Internet Connection First then try again " + error, Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            // Volley calls getParams when it builds the request body, so the address values are
            // read from preferences at send time, not when this method is called.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobile_id);
                params.put("order_id", order_id);
                params.put("geo_address", new SharedPrefAccStatus(getApplicationContext()).getgeoAddress());
                params.put("city", new SharedPrefAccStatus(getApplicationContext()).getUserCity());
                params.put("house", new SharedPrefAccStatus(getApplicationContext()).getUserHouse());
                params.put("area", new SharedPrefAccStatus(getApplicationContext()).getUserarea());
                params.put("landmark", new SharedPrefAccStatus(getApplicationContext()).getUserLandmark());
                params.put("latitude", new SharedPrefAccStatus(getApplicationContext()).getCurrentlatAdd());
                params.put("longitude", new SharedPrefAccStatus(getApplicationContext()).getCurrentlongAdd());
                return params;
            }
        };
        // Timeout is in milliseconds (90 s) with Volley's default retry count and backoff; the
        // same policy is used by each 90-second request here.
        int socketTimeout = 90000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest1.setRetryPolicy(policy);
        postRequest1.setShouldCache(false);
        AppMainClass.getInstance().addToReqQueue(postRequest1);
    }

    /**
     * Asks the server for the restaurant's promo; on success it stores the promo in preferences
     * and immediately applies it, otherwise it hides the promo controls.
     */
    public void showPromo() {
        StringRequest postRequest1 = new StringRequest(Request.Method.POST, Config.urlShowpromo,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        try {
                            JSONObject obj = new JSONObject(response);
                            String ss = obj.getString("success");
                            if (ss.equals("1")) {
                                // Each entry overwrites the same four preference values, so with
                                // several promos the last entry wins; an empty array still reaches
                                // applyPromocode with whatever promo values were stored before.
                                JSONArray jsonArray = obj.getJSONArray("Check_Promo");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String promo_id = jsonArray.getJSONObject(i).getString("promo_id");
                                    String promo_name = jsonArray.getJSONObject(i).getString("promo_name");
                                    String promo_code = jsonArray.getJSONObject(i).getString("promo_code");
                                    String promo_price = jsonArray.getJSONObject(i).getString("promo_price");
                                    new SharedPrefAccStatus(getApplicationContext()).setPromo_id(promo_id);
                                    new SharedPrefAccStatus(getApplicationContext()).setPromo_name(promo_name);
                                    new SharedPrefAccStatus(getApplicationContext()).setpromo_code(promo_code);
                                    new SharedPrefAccStatus(getApplicationContext()).setpromo_pricee(promo_price);
                                    tv_discount_amount.setVisibility(View.VISIBLE);
                                }
                                applyPromocode();


                            } else {
                                // INVISIBLE keeps the space reserved in the layout while hiding
                                // the get-code button and promo card.
                                btn_get_code.setVisibility(View.INVISIBLE);
                                cv_promo.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            Log.v("aaaa", "Exception " + e);
                            Toast.makeText(getApplicationContext(), "" + e, Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.v("aaaa", "VolleyError " + error);
                        Toast.makeText(getApplicationContext(), " Check Internet Connection First then try again " + error, Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Only the restaurant id and name are sent; the server decides which promo
                // applies.
                params.put("rest_id", rest_id);
                params.put("restname", restname);
                return params;
            }
        };

        int socketTimeout = 90000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest1.setRetryPolicy(policy);
        postRequest1.setShouldCache(false);
        AppMainClass.getInstance().addToReqQueue(postRequest1);
    }

    /**
     * Turns every cart row into a JSON item and hands the array to placeorder. An empty cart shows
     * two toasts and sends nothing.
     */
    private void send_order_to_server(final String type) throws JSONException {
        final JSONArray foodItemArray = new JSONArray();
        // Column order here fixes the indices 0 to 6 used by the getters below.
        cursor = sqLiteDatabaseRead.rawQuery("select submenu_id,submenu_name,submenu_image,submenu_desc,menu_id,submenu_plates,submenu_total_price from addtocart", null);
        if (cursor.moveToFirst()) {
            do {
                // Builds a readable summary of name and plate count per item into the shared
                // field.
                order_is = order_is + " Item :" +  cursor.getString(1) + " - " + cursor.getInt(5) + " ;";

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("submenu_id", cursor.getString(0));
                jsonObject.put("submenu_name", cursor.getString(1));
                jsonObject.put("submenu_image", cursor.getString(2));
                jsonObject.put("submenu_desc", cursor.getString(3));
                jsonObject.put("menu_id", cursor.getString(4));
                // Plates and item total are read with getInt, so any fractional part stored in
                // those columns is dropped from the JSON.
                jsonObject.put("submenu_plates", cursor.getInt(5));
                jsonObject.put("submenu_total_price", cursor.getInt(6));
                foodItemArray.put(jsonObject);
            } while (cursor.moveToNext());
        } else {
            Toast.makeText(this, "Order could not saved ..!", Toast.LENGTH_LONG).show();
        }
        // The cursor is closed whether or not rows were found, before any request is made.
        cursor.close();

        if (foodItemArray.length() > 0) {
            placeorder(foodItemArray, type);
        } else {
            Toast.makeText(this, "could not connect..!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Works out finalbill and promo_percent for the order type, then posts a new order or hands
     * off to update_Order_Data. a1 is the stored bill, discounted and including packaging when a
     * promo was applied, and a2 the delivery cost.
     */
    public void placeorder(final JSONArray foodItemArray, final String type) {
        double a1 = Double.parseDouble(new SharedPrefAccStatus(BillPaymentActivity.this).getBill());
        double a2 = Double.parseDouble(new SharedPrefAccStatus(BillPaymentActivity.this).getDeliveryBoyCost());
        double total = a1+a2;
        // Example without promo (cart_total 242, delivery 20, packaging 10): cash and online both
        // give "272.0", parcel gives "242.0". With a promo the stored bill replaces cart_total and
        // packaging is not added again.
        if (type.equals("cashondelivery")) {

            // With a promo, promo_percent carries the stored promo value; without one it is "0".
            if (Final_Amount != 0.0) {
                finalbill = "" + total ;
                promo_percent = new SharedPrefAccStatus(BillPaymentActivity.this).getpromo_pricee();


            } else {
                finalbill = "" + (cart_total + a2 + new SharedPrefRestaurant(getApplicationContext()).getPackage_Charge());
                promo_percent = "0";
            }
        } else if (type.equals("collectparcel")) {
            if (Final_Amount != 0.0) {
                finalbill = new SharedPrefAccStatus(BillPaymentActivity.this).getBill();
                promo_percent = new SharedPrefAccStatus(BillPaymentActivity.this).getpromo_pricee();

            } else {
                finalbill = cart_total + "";
                promo_percent = "0";
            }
        } else if (type.equals("OnlinePayment")) {
            // The online surcharge is not added here; it travels separately as "sharing_value".
            if (Final_Amount != 0.0) {
                finalbill = "" + ( total + new SharedPrefRestaurant(getApplicationContext()).getPackage_Charge());
                promo_percent = new SharedPrefAccStatus(BillPaymentActivity.this).getpromo_pricee();
            } else {
                finalbill = "" + (cart_total + a2 + new SharedPrefRestaurant(getApplicationContext()).getPackage_Charge());
                promo_percent = "0";
            }
        }
        Log.v("xxxxxx finalbill: ",finalbill);
        Log.v("xxxxxx total: ",total+"");
        // A stored id other than "0" means an existing order is being edited, so the update
        // endpoint is used and no progress dialog is shown here.
        String orderid = new SharedPrefBackStackFragment(getApplicationContext()).getOrderid();
        if(!orderid.equals("0")){
            update_Order_Data(orderid, foodItemArray);
        }
        else {
            showprogressdialog();
            StringRequest postRequest1 = new StringRequest(Request.Method.POST, Config.urlplaceorder,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                // Both counters must be positive for success; a reply without them
                                // throws JSONException and is handled as an error toast.
                                int count = object.getInt("count");
                                int count1 = object.getInt("count1");
                                if (count > 0 && count1 > 0) {

                                    pd.dismiss();
                                    // The notification carries the locally generated order id and
                                    // the computed bill, not values returned by the server.
                                    sendNotiToMasterAdmin(order_id, finalbill);
                                    Toast.makeText(getApplicationContext(), "Your order is submited...!", Toast.LENGTH_LONG).show();
                                    Intent in = new Intent(getApplicationContext(), MainNavActivity.class);
                                    Bundle bundle = ActivityOptions.makeCustomAnimation(getApplicationContext(),
                                            R.anim.side_in_from_left, R.anim.side_out_from_left).toBundle();

                                    startActivity(in, bundle);
                                    // finish() only schedules the close, so the cart delete and
                                    // flag reset below still run in this callback.
                                    finish();
                                    delete_addtocart();
                                    new SharedPrefBackStackFragment(getApplicationContext()).clearOrderFragmetAvailable();
                                } else {
                                    pd.dismiss();
                                    Toast.makeText(getApplicationContext(), R.string.ConnectionFail, Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                pd.dismiss();
                                Toast.makeText(getApplicationContext(), "" + e, Toast.LENGTH_LONG).show();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            pd.dismiss();
                            Toast.makeText(getApplicationContext(), " Check Internet Connection First then try again ", Toast.LENGTH_SHORT).show();
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // The item array is sent as one JSON string field alongside the flat order
                    // fields.
                    params.put("foodItemArray", String.valueOf(foodItemArray));
                    params.put("mobile", mobile_id);
                    params.put("rest_id", rest_id);
                    params.put("cart_amount", price);
                    params.put("address", address);
                    params.put("orderid",order_id);
                    params.put("rest_name", restname);
                    params.put("menu", menu);
                    params.put("submenu", submenu);
                    params.put("promocode_used", promo_percent);
                    params.put("price", finalbill);
                    params.put("name", new SharedPrefAccStatus(getApplicationContext()).getUserName());
                    params.put("ordertype", type);
                    params.put("geo_address", new SharedPrefAccStatus(getApplicationContext()).getgeoAddress());
                    params.put("city", new SharedPrefAccStatus(getApplicationContext()).getUserCity());
                    params.put("house", new SharedPrefAccStatus(getApplicationContext()).getUserHouse());
                    params.put("area", new SharedPrefAccStatus(getApplicationContext()).getUserarea());
                    params.put("landmark", new SharedPrefAccStatus(getApplicationContext()).getUserLandmark());
                    params.put("latitude", new SharedPrefAccStatus(getApplicationContext()).getCurrentlatAdd());
                    params.put("longitude", new SharedPrefAccStatus(getApplicationContext()).getCurrentlongAdd());
                    params.put("packing_charge", "" + new SharedPrefRestaurant(getApplicationContext()).getPackage_Charge());
                    params.put("additonal_charge", "" + addcharge);
                    // The surcharge comes from preferences, not the sharing_value field, so it
                    // survives the trip through the payment activity.
                    params.put("sharing_value", "" + preferences.getString("sharingcharge", "0"));
                    Log.v("xxxxxx", "" + preferences.getString("sharingcharge", "0"));
                    params.put("gst_tax", "" + gst_tax);
                    return params;
                }
            };
            // New orders and updates use a longer 200-second timeout than the other requests.
            int socketTimeout = 200000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            postRequest1.setRetryPolicy(policy);
            postRequest1.setShouldCache(false);
            AppMainClass.getInstance().addToReqQueue(postRequest1);
        }
    }

    /**
     * Sends the stored promo details to the server and, on acceptance, stores the discounted bill
     * that placeorder later relies on.
     */
    public void applyPromocode() {
        new SharedPrefAccStatus(BillPaymentActivity.this).getpromo_name();
        // The promo details are captured into finals now, so the request posts the values stored
        // when this method ran.
        final String ppromo_price = new SharedPrefAccStatus(BillPaymentActivity.this).getpromo_pricee();
        final String ppromo_id = new SharedPrefAccStatus(BillPaymentActivity.this).getpromo_id();
        final String ppromo_code = new SharedPrefAccStatus(BillPaymentActivity.this).getpromo_code();
        showprogressdialog();
        StringRequest postRequest1 = new StringRequest(Request.Method.POST, Config.urlApplypromo,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        try {
                            JSONObject jObj = new JSONObject(response);
                            String ss = jObj.getString("success");
                            if (ss.equals("1")) {
                                // The promo value is treated as a percentage of price. Example:
                                // price "242.0", promo "10" gives 24.2 off, 217.8, plus packaging
                                // 10 makes 227.8, stored as the bill; the label appends 247, the
                                // integer part of 227.8 + delivery 20.
                                promo_price = new SharedPrefAccStatus(BillPaymentActivity.this).getpromo_pricee();
                                double b = Double.parseDouble(promo_price) / 100;
                                double a = b * Double.parseDouble(price);
                                Final_Amount = Double.parseDouble(price) - a;
                                Final_Amount = Final_Amount +new SharedPrefRestaurant(getApplicationContext()).getPackage_Charge();
                                String finalbill = Final_Amount + "";
                                new SharedPrefAccStatus(BillPaymentActivity.this).setBill(finalbill);

                                // append adds to the existing text, so each successful apply adds
                                // another amount to the label.
                                tv_discount_amount.append("₹ " + (int) (Final_Amount + Double.parseDouble(new SharedPrefAccStatus(BillPaymentActivity.this).getDeliveryBoyCost())));
                                tv_order.setVisibility(View.INVISIBLE);
                                pd.dismiss();
                                Toast.makeText(getApplicationContext(), "Your Promocode is applied...!", Toast.LENGTH_LONG).show();

                            } else {
                                pd.dismiss();
                                tv_discount_amount.setVisibility(View.INVISIBLE);
                                // On rejection the stored bill falls back to cart_total without
                                // packaging; Final_Amount keeps whatever value it already had.
                                new SharedPrefAccStatus(BillPaymentActivity.this).setBill(cart_total + "");
                                Toast.makeText(getApplicationContext(), "Sorry You already used that Code...!", Toast.LENGTH_LONG).show();

                            }
                        } catch (Exception e) {
                            pd.dismiss();
                            Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        pd.dismiss();
                        Toast.makeText(getApplicationContext(), " Check Internet Connection First then try again ", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", new SharedPrefAccStatus(BillPaymentActivity.this).getMobileId());
                params.put("rest_id", rest_id);
                params.put("promo_id", ppromo_id);
                params.put("username", username);
                params.put("restname", restname);
                params.put("promo_code", ppromo_code);
                params.put("promo_price", ppromo_price);

                return params;
            }
        };
        int socketTimeout = 90000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest1.setRetryPolicy(policy);
        postRequest1.setShouldCache(false);
        AppMainClass.getInstance().addToReqQueue(postRequest1);
    }


    /**
     * Empties the whole local cart; runs only after the server confirms a new or updated order.
     */
    private void delete_addtocart() {
        sqLiteStatementdelete = sqLiteDatabaseWrite.compileStatement("delete from addtocart");
        sqLiteStatementdelete.executeUpdateDelete();
    }

    /**
     * Sends the order id and price to the notification endpoint; only network errors are reported
     * to the user.
     */
    public void sendNotiToMasterAdmin(final String orderidd, final String pricee) {
        StringRequest postRequest1 = new StringRequest(Request.Method.POST, Config.urlSendNotification,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // The result of this comparison is discarded, so a reply with any
                            // "success" value is treated the same.
                            jObj.getString("success").equals("1");
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(BillPaymentActivity.this, " Check Internet Connection First then try again ", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("order_id", orderidd);
                params.put("price", pricee);
                return params;
            }
        };

        int socketTimeout = 90000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest1.setRetryPolicy(policy);
        postRequest1.setShouldCache(false);
        AppMainClass.getInstance().addToReqQueue(postRequest1);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity; the extra finish() has no further
        // effect.
        super.onBackPressed();
        finish();

    }

    /**
     * Sends the edited order to the update endpoint with the same fields as a new order; on
     * success it clears the cart and returns to the main screen but sends no admin notification.
     */
    public void update_Order_Data(final String orderid, final JSONArray foodItemArray) {
        Log.v("xxxxxx","xxxxx"+orderid);
        showprogressdialog();
        StringRequest postRequest1 = new StringRequest(Request.Method.POST, Config.update_placeorder,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int count = object.getInt("count");
                            int count1 = object.getInt("count1");
                            if (count > 0 && count1 > 0) {

                                pd.dismiss();
                                Toast.makeText(getApplicationContext(), "Your order is submited...!", Toast.LENGTH_LONG).show();
                                Intent in = new Intent(getApplicationContext(), MainNavActivity.class);
                                Bundle bundle = ActivityOptions.makeCustomAnimation(getApplicationContext(),
                                        R.anim.side_in_from_left, R.anim.side_out_from_left).toBundle();

                                startActivity(in, bundle);
                                finish();
                                delete_addtocart();
                                new SharedPrefBackStackFragment(getApplicationContext()).clearOrderFragmetAvailable();
                            } else {
                                pd.dismiss();
                                Toast.makeText(getApplicationContext(), R.string.ConnectionFail, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            pd.dismiss();
                            Toast.makeText(getApplicationContext(), "" + e, Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.dismiss();
                        Toast.makeText(getApplicationContext(), " Check Internet Connection First then try again ", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The existing order's id goes in "orderid_update", while "orderid" still carries
                // this screen's own order_id.
                params.put("orderid_update",orderid);
                params.put("foodItemArray", String.valueOf(foodItemArray));
                params.put("mobile", mobile_id);
                params.put("rest_id", rest_id);
                params.put("cart_amount", price);
                params.put("address", address);
                params.put("orderid",order_id);
                params.put("rest_name", restname);
                params.put("menu", menu);
                params.put("submenu", submenu);
                // promo_percent and finalbill are the values placeorder set just before calling
                // here.
                params.put("promocode_used", promo_percent);
                params.put("price", finalbill);
                params.put("name", new SharedPrefAccStatus(getApplicationContext()).getUserName());
                params.put("ordertype", type);
                params.put("geo_address", new SharedPrefAccStatus(getApplicationContext()).getgeoAddress());
                params.put("city", new SharedPrefAccStatus(getApplicationContext()).getUserCity());
                params.put("house", new SharedPrefAccStatus(getApplicationContext()).getUserHouse());
                params.put("area", new SharedPrefAccStatus(getApplicationContext()).getUserarea());
                params.put("landmark", new SharedPrefAccStatus(getApplicationContext()).getUserLandmark());
                params.put("latitude", new SharedPrefAccStatus(getApplicationContext()).getCurrentlatAdd());
                params.put("longitude", new SharedPrefAccStatus(getApplicationContext()).getCurrentlongAdd());
                params.put("packing_charge", "" + new SharedPrefRestaurant(getApplicationContext()).getPackage_Charge());
                params.put("additonal_charge", "" + addcharge);
                params.put("gst_tax", "" + gst_tax);
                params.put("sharing_value", "" + preferences.getString("sharingcharge", "0"));

                return params;
            }
        };
        int socketTimeout = 200000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest1.setRetryPolicy(policy);
        postRequest1.setShouldCache(false);
        AppMainClass.getInstance().addToReqQueue(postRequest1);

    }

}
