/*
 * Shows the live orders for the current account in a list. When its view is created it opens a
 * readable database handle, binds the list and posts the stored mobile id to the order endpoint
 * through the app-wide Volley queue. A spinner dialog is shown before the request goes out, and
 * both Volley listeners dismiss it. On success the response listener rebuilds the shared
 * live_order_list from the "order_list" JSON array. It then hands the list, together with the raw
 * response text, to LiveOrderAdaptor.
 */
package com.galbeno.speedyfood.Fragments;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.galbeno.speedyfood.Adaptors.LiveOrderAdaptor;
import com.galbeno.speedyfood.AppMainClass;
import com.galbeno.speedyfood.DatabaseHandler.SQLiteDB;
import com.galbeno.speedyfood.HelperClass.SharedPrefAccStatus;
import com.galbeno.speedyfood.PojoListClass.LiveOrderList;
import com.galbeno.speedyfood.R;
import com.galbeno.speedyfood.WebHandler.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are shared between view setup and the asynchronous Volley callbacks, so anything a
 * callback touches, such as live_order_list, lv_live_order and pd, must be assigned before the
 * request is queued.
 */
public class LiveOrderFragment extends Fragment {
    ListView lv_live_order;
    LiveOrderAdaptor live_order_adapter;
    int count = 0;
    List<LiveOrderList> live_order_list;
    TextView tv_no_live_order;
    SQLiteDatabase sqLiteDatabaseRead;
    SQLiteDB sqLiteDB;
    Cursor cursor;
    /**
     * Created in showprogressdialog and dismissed from the listeners; every call to
     * getOrder_details replaces it with a new dialog.
     */
    ProgressDialog pd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_order, container, false);


        // The helper is built from the hosting activity, and a readable handle is opened each time
        // onCreateView runs.
        sqLiteDB = new SQLiteDB(getActivity());
        sqLiteDatabaseRead = sqLiteDB.getReadableDatabase();

        // initializeview ends by starting the network fetch, so a new request goes out every time
        // this view is created.
        initializeview(view);
        return view;

    }


    private void initializeview(View view) {
        tv_no_live_order = (TextView) view.findViewById(R.id.tv_no_live_order);
        lv_live_order = (ListView) view.findViewById(R.id.lv_live_order);
        lv_live_order.setDivider(null);
        // Created here, before getOrder_details runs, so the response listener always has a list
        // to clear and fill.
        live_order_list = new ArrayList<LiveOrderList>();


        getOrder_details();
    }

    private void getOrderList() {

        StringRequest sr = new StringRequest(Request.Method.POST, Config.urlgetOrder, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
        };

    }

    private void showprogressdialog() {

        pd = new ProgressDialog(getActivity());
        pd.setMessage("Loading ....");
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // A touch outside the dialog closes the spinner, but the request keeps running and its
        // listener still fills the list.
        pd.setCanceledOnTouchOutside(true);
        pd.show();

    }


    /**
     * Shows the spinner, builds a form POST carrying the mobile id and queues it; all list updates
     * happen later in the listeners on the response.
     */
    public void getOrder_details() {
        showprogressdialog();

        StringRequest postRequest1 = new StringRequest(Request.Method.POST, Config.urlgetOrder,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {
                            // Dismissed before the detached check below, so the spinner closes
                            // even when the listener returns early.
                            pd.dismiss();
                            // Once the user has left this screen there is nothing left to fill.
                            if (getActivity() == null) return;
                            // Clearing first means a repeated fetch replaces the rows instead of
                            // appending to them.
                            live_order_list.clear();

                            // A parse failure or any missing key throws JSONException and jumps to
                            // the catch; rows added before the failure stay in the list, but no
                            // new adapter is set.
                            JSONObject object = new JSONObject(response);
                            String success = object.getString("success");
                            // "success" is compared as text: "1" builds the list, while "0" and
                            // any other value show the same toast.
                            if (success.equals("1")) {
                                Log.v("orderlist", "orderlist" + response);
                                JSONArray jsonArray = object.getJSONArray("order_list");
                                // Each array element becomes one LiveOrderList; getString throws
                                // on a missing key, which abandons the whole loop rather than
                                // skipping one row.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                   LiveOrderList liveOrderListpojo=new LiveOrderList();

                                    String mobile=jsonArray.getJSONObject(i).getString("mobile");
                                    liveOrderListpojo.setMobile(mobile);

                                    String address=jsonArray.getJSONObject(i).getString("address");
                                    liveOrderListpojo.setAddress(address);

                                    String restname=jsonArray.getJSONObject(i).getString("rest_name");
                                    liveOrderListpojo.setRestname(restname);

                                    String restid=jsonArray.getJSONObject(i).getString("rest_id");
                                    liveOrderListpojo.setRestid(restid);

                                    String menu=jsonArray.getJSONObject(i).getString("menu");
                                    liveOrderListpojo.setMenu(menu);

                                    String submenu=jsonArray.getJSONObject(i).getString("submenu");
                                    liveOrderListpojo.setSubmenu(submenu);

                                    String orderid=jsonArray.getJSONObject(i).getString("orderid");
                                    liveOrderListpojo.setOrderid(orderid);

                                    String price=jsonArray.getJSONObject(i).getString("price");
                                    liveOrderListpojo.setPrice(price);

                                    String date=jsonArray.getJSONObject(i).getString("date");
                                    liveOrderListpojo.setDate(date);

                                    String deliveryStatus=jsonArray.getJSONObject(i).getString("deliverystatus");
                                    liveOrderListpojo.setDeliveryStatus(deliveryStatus);



                                    // An empty or non-numeric cancel_time leaves 0, because the
                                    // NumberFormatException is swallowed: "15" gives 15, while ""
                                    // and "abc" give 0. A JSON number such as 15 also works, since
                                    // getString returns its text.
                                    String cnl_time = jsonArray.getJSONObject(i).getString("cancel_time");
                                    int cancel_time=0;
                                    try{
                                        if(!cnl_time.equals(""))
                                        {
                                            cancel_time=Integer.parseInt(cnl_time);
                                        }
                                    }catch (Exception ex)
                                    {

                                    }
                                    liveOrderListpojo.setCancel_time(cancel_time);

                                    String assign=jsonArray.getJSONObject(i).getString("assign");
                                    liveOrderListpojo.setAssign(assign);

                                    String boyid=jsonArray.getJSONObject(i).getString("boy_id");
                                    liveOrderListpojo.setBoyid(boyid);

                                    String name=jsonArray.getJSONObject(i).getString("name");
                                    liveOrderListpojo.setName(name);

                                    String mobiledboy=jsonArray.getJSONObject(i).getString("mobile");
                                    liveOrderListpojo.setMobiledboy(mobiledboy);

                                    String dboyaddress=jsonArray.getJSONObject(i).getString("address");
                                    liveOrderListpojo.setDboyaddress(dboyaddress);

                                    String orders=jsonArray.getJSONObject(i).getString("orders");
                                    liveOrderListpojo.setOrders(orders);

                                    String delivery_boy_cost=jsonArray.getJSONObject(i).getString("delivery_boy_cost");
                                    liveOrderListpojo.setDelivery_boy_cost(delivery_boy_cost);
                                    
                                    String ordertype = jsonArray.getJSONObject(i).getString("ordertype");
                                    liveOrderListpojo.setOrdertype(ordertype);

                                    String minorder_price = jsonArray.getJSONObject(i).getString("minorder_price");
                                    liveOrderListpojo.setMinorder_price(minorder_price);

                                    // Same default-zero rule, checked for empty before parsing:
                                    // "12" gives 12, while "" and "12.5" give 0, since
                                    // Integer.parseInt rejects decimals.
                                    String pck_charge=jsonArray.getJSONObject(i).getString("packing_charge");
                                    int packing_charge=0;
                                    if(!pck_charge.equals("")){
                                        try{
                                            packing_charge=Integer.parseInt(pck_charge);
                                        }catch (Exception ex){}
                                    }
                                    liveOrderListpojo.setPacking_charge(packing_charge);

                                    Log.v("xxxxxxxxxxx","charge ol"+packing_charge);
                                    // Parsed with the same rule as packing_charge, so a blank or
                                    // non-integer value is stored as 0.
                                    String add_chrge=jsonArray.getJSONObject(i).getString("additonal_charge");
                                    int additonal_charge=0;
                                    try{
                                        if(!add_chrge.equals(""))
                                        {
                                            additonal_charge=Integer.parseInt(add_chrge);
                                        }
                                    }catch (Exception ex)
                                    {

                                    }
                                    liveOrderListpojo.setAdditonal_charge(additonal_charge);


                                    // Added only after every field has parsed, so a row is either
                                    // complete or absent.
                                    live_order_list.add(liveOrderListpojo);
                                }
                        // The adapter is replaced only when the array has entries; with an empty
                        // array the ListView keeps whatever adapter it had.
                        if(jsonArray.length()>0)
                        {
                            // The adapter also receives the raw response string alongside the
                            // parsed list.
                            live_order_adapter=new LiveOrderAdaptor(getActivity(),live_order_list,response);
                            lv_live_order.setAdapter(live_order_adapter);
                            pd.dismiss();
                        }


                    } else if (success.equals("0")) {

                                // Shown when the server reports "0"; getActivity() was checked
                                // above, so the toast has a context.
                                Toast.makeText(getActivity(), "Please Select Your Order First....", Toast.LENGTH_LONG).show();
                                pd.dismiss();

                            } else {

                                Toast.makeText(getActivity(), "Please Select Your Order First....", Toast.LENGTH_LONG).show();
                                pd.dismiss();
                            }
                        } catch (JSONException e) {
                            pd.dismiss();
                            e.printStackTrace();


                        }

                        // Runs on every path that does not return early, including after the
                        // catch, so the spinner ends closed whatever the outcome.
                        pd.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Dismissed before the detached check so the spinner does not stay up; the
                        // toast appends the error's text to the message.
                        pd.dismiss();
                        if (getActivity() == null) return;

                        Toast.makeText(getActivity(), " Check Internet Connection First then try again" + error, Toast.LENGTH_SHORT).show();

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("mobile", new SharedPrefAccStatus(getActivity()).getMobileId());

                return params;
            }

        };


        // Each attempt may wait 90000 ms. Volley's default retry count is 1 and its backoff
        // multiplier is 1, so the retry's timeout grows to 90000 + 90000 × 1 = 180000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest1.setRetryPolicy(policy);
        // With caching off, each call goes to the network instead of reusing a stored response for
        // the same URL.
        postRequest1.setShouldCache(false);
        // The request is queued on the single application-wide queue that AppMainClass owns, and
        // the listeners are later invoked on the main thread.
        AppMainClass.getInstance().addToReqQueue(postRequest1);

    }
}
