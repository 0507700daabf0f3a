/*
 * Binds a list of open orders to rows that show date, order id, rupee price, restaurant name and
 * delivery status. For each row it decides whether the cancel button and edit link appear, from
 * the minutes elapsed, the status, the assignment, the payment type and whether the order is from
 * today. Rows with an assigned delivery person show the item's details, then refresh them through
 * a Volley POST in getDeliveryboyDetails. Cancel runs cancelOrder, which shows the dialog held in
 * pd and removes the row on success. Edit copies the order's items from the response string into
 * the local addtocart table and opens MenuListActivity.
 */
package com.galbeno.speedyfood.Adaptors;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.galbeno.speedyfood.Activity.MenuListActivity;
import com.galbeno.speedyfood.Activity.TrackActivity;
import com.galbeno.speedyfood.AppMainClass;
import com.galbeno.speedyfood.DatabaseHandler.SQLiteDB;
import com.galbeno.speedyfood.HelperClass.SharedPrefAccStatus;
import com.galbeno.speedyfood.HelperClass.SharedPrefBackStackFragment;
import com.galbeno.speedyfood.HelperClass.SharedPrefRestaurant;
import com.galbeno.speedyfood.PojoListClass.LiveOrderList;
import com.galbeno.speedyfood.R;
import com.galbeno.speedyfood.WebHandler.Config;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveOrderAdaptor extends BaseAdapter {

    /**
     * Backing list, held by reference; cancelOrder removes from it, so the caller's list shrinks
     * too.
     */
    List<LiveOrderList> live_order_list;
    Context context;
    Date datetime;
    /**
     * Set by getDeliveryboyDetails to the id of the last entry in its reply; one field shared by
     * every row.
     */
    String boy_id;
    /**
     * Delay in milliseconds (5 seconds) for the handler post after a successful cancellation.
     */
    private static int TIME_OUT = 5000;
    /**
     * Raw JSON reply shared by all rows; the edit link reads its "sub_order_list" array, which can
     * hold items of several orders, and keeps only those whose "orderid" matches the row.
     */
    String response;
    /**
     * Created by showprogressdialog; cancelOrder's callbacks dismiss it, so it has to be shown
     * before the request can answer.
     */
    ProgressDialog pd;
    Dialog dialog;
    /**
     * Built on the thread that constructs the adapter, so its posts run on that thread's looper.
     */
    private Handler mHandler = new Handler();

    public LiveOrderAdaptor(Context context, List<LiveOrderList> live_order_list, String response) {
        this.context = context;
        this.live_order_list = live_order_list;
        this.response = response;
    }

    @Override
    public int getCount() {
        return live_order_list.size();
    }

    @Override
    public LiveOrderList getItem(int position) {
        return live_order_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so after a cancel removes a row the ids of later rows shift
        // down by one.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            // A fresh row is inflated without a parent; the Holder constructor stores itself as
            // the view's tag, which the getTag lookup below relies on.
            view = inflater.inflate(R.layout.live_order_layout, null);
            new Holder(view);
        }

        final LiveOrderList items = getItem(position);
        Holder holder = (Holder) view.getTag();

        holder.tv_date.setText("Date: " + items.getDate());
        holder.tv_order_id.setText("Order Id: " + items.getOrderid());
        holder.tv_liveorder_price.setText("\u20B9 " + items.getPrice());
        holder.tv_namerest.setText("Restaurent Name: " + items.getRestname());

        holder.imgcal.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                // Dials this row's own delivery number, the one the row shows.
                String phone = items.getMobiledboy();
                Intent in = new Intent(Intent.ACTION_DIAL, Uri.fromParts(
                        "tel", phone, null));
                context.startActivity(in);

            }
        });

        // Reset on each bind so a recycled row does not keep a visible Track button; only the
        // assigned branch below shows it again, and INVISIBLE keeps its space in the layout.
        holder.btn_dboy_track.setVisibility(View.INVISIBLE);

        holder.btn_dboy_track.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(context, TrackActivity.class);
                // Passes the delivery id stored on the item, not the boy_id field filled by the
                // server reply.
                in.putExtra("id", items.getBoyid());
                context.startActivity(in);

            }
        });
        // The mobile text dials the same item number as the call icon.
        holder.tv_deliveryMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = items.getMobiledboy();
                Intent in = new Intent(Intent.ACTION_DIAL, Uri.fromParts(
                        "tel", phone, null));
                context.startActivity(in);

            }
        });
        // The order date arrives as "yyyy-MM-dd HH:mm:ss"; it is rewritten in the minute-precision
        // pattern and parsed back, so seconds are dropped, matching getCurrentTimeStampNew, which
        // gives the current time in that same pattern.
        String dateStr = items.getDate();
        DateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat writeFormat = new SimpleDateFormat("EEE MMM dd yyyy hh:mm aaa");
        Date date = null;
        try {
            date = readFormat.parse(dateStr);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        // An unparsable date leaves this empty, and parsing the empty string below fails, leaving
        // orderDate null.
        String formattedDate = "";
        if (date != null) {
            formattedDate = writeFormat.format(date);
        }
        SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM dd yyyy hh:mm aaa");
        Date orderDate = null;
        try {
            orderDate = formatter.parse(formattedDate);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        String currentTimeStamp = getCurrentTimeStampNew();
        Date currentDate = null;
        try {
            currentDate = formatter.parse(currentTimeStamp);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        // Example: an order at 10:05:40 checked at 10:20:10 becomes 10:05 and 10:20, a difference
        // of 900,000 ms.
        long diff = (currentDate.getTime() - orderDate.getTime());

        // With the example above, 900,000 / 60,000 gives 15 minutes.
        long diffMinutes = diff / (60 * 1000);

        // Cancel window in minutes, taken from the item.
        long min = items.getCancel_time();

        // Strictly greater: with a window of 15 the buttons stay at exactly 15 minutes and hide at
        // 16; both controls are set on every bind before the checks below may hide them again.
        if (diffMinutes > min) {
            holder.btn_order_cancel.setVisibility(View.GONE);
            holder.tv_edit_order.setVisibility(View.GONE);
        } else {
            holder.tv_edit_order.setVisibility(View.VISIBLE);
            holder.btn_order_cancel.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on each bind so it captures this bind's order id and position.
        holder.btn_order_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelOrder(items.getOrderid(), position);
            }
        });
        Log.v("xxxxxx", "" + items.getDeliveryStatus());
        // Status overrides the time check: "confirm" and both cancelled states hide both controls,
        // "no_action" shows the edit link even after the window has passed but leaves the cancel
        // button as the time check set it, and any other value leaves the status text and controls
        // unchanged.
        if (items.getDeliveryStatus().equals("confirm")) {
            holder.tv_deliverystatus.setText("Delivery Status: Confirmed");
            holder.btn_order_cancel.setVisibility(View.GONE);
            holder.tv_edit_order.setVisibility(View.GONE);
        } else if (items.getDeliveryStatus().equals("no_action")) {
            holder.tv_deliverystatus.setText("Delivery Status: Pending");
            holder.tv_edit_order.setVisibility(View.VISIBLE);
        } else if (items.getDeliveryStatus().equals("cancel_by_admin") || items.getDeliveryStatus().equals("cancel_by_user")) {
            holder.tv_deliverystatus.setText("Delivery Status: Cancelled");
            holder.btn_order_cancel.setVisibility(View.GONE);
            holder.tv_edit_order.setVisibility(View.GONE);
        }

        // "1" means a delivery person is assigned: the fields show the item's name and mobile at
        // once, editing is hidden, and a POST is sent on every bind of this row to replace them
        // with the server's values when it answers.
        if (items.getAssign().equals("1")) {
            holder.tv_deliveryBoyName.setText("Delivery Boy: " + items.getName());
            holder.tv_deliveryMobile.setText("Delivery Boy Mobile: " + items.getMobiledboy());
            holder.btn_dboy_track.setVisibility(View.VISIBLE);
            holder.imgcal.setVisibility(View.VISIBLE);
            holder.tv_deliveryBoyName.setVisibility(View.VISIBLE);
            holder.tv_deliveryMobile.setVisibility(View.VISIBLE);
            holder.tv_edit_order.setVisibility(View.GONE);
            getDeliveryboyDetails(items.getOrderid(), holder.tv_deliveryBoyName, holder.tv_deliveryMobile, holder.btn_dboy_track, holder.imgcal);

        } else {
            // Unassigned rows hide the delivery fields; the Track button stays invisible from the
            // reset above.
            holder.tv_deliveryBoyName.setVisibility(View.GONE);
            holder.tv_deliveryMobile.setVisibility(View.GONE);
            holder.imgcal.setVisibility(View.GONE);
        }
        // Online-paid orders never offer the edit link.
        if (items.getOrdertype().equals("OnlinePayment")) {
            holder.tv_edit_order.setVisibility(View.GONE);
        }
        // Editing stays possible only for orders whose date text contains today's "yyyy-MM-dd";
        // any exception here is ignored and leaves the link as set above.
        try {
            Date c = Calendar.getInstance().getTime();
            System.out.println("Current time => " + c);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String formattedDated = df.format(c);
            if (items.getDate().contains(formattedDated)) {
            } else {
                holder.tv_edit_order.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        holder.tv_edit_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores restaurant, minimum order, delivery and packing charges, and marks the
                // next menu screen as an update of this order id, all in shared preferences.
                new SharedPrefRestaurant(context).setRestIdd(items.getRestid());
                new SharedPrefRestaurant(context).setRestNamee(items.getRestname());
                new SharedPrefRestaurant(context).setRestMin(items.getMinorder_price());
                new SharedPrefAccStatus(context).setDeliveryBoyCost(items.getDelivery_boy_cost());
                new SharedPrefBackStackFragment(context).setFragment("Restaurent list");
                new SharedPrefBackStackFragment(context).setUpdateOrder("yes");
                new SharedPrefBackStackFragment(context).setOrderid(items.getOrderid());
                new SharedPrefRestaurant(context).setPackage_Charge(items.getPacking_charge());
                Log.v("xxxxxxxxx ", "charge " + items.getPacking_charge());
                SQLiteDB sqLiteDB = new SQLiteDB(context);
                SQLiteDatabase sqLiteDatabaseWrite = sqLiteDB.getWritableDatabase();
                // The cart table is emptied first so it ends up holding only this order's items;
                // it stays empty if the JSON below fails to parse.
                SQLiteStatement st = sqLiteDatabaseWrite.compileStatement("delete from addtocart");
                st.executeUpdateDelete();
                st.close();
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray arrays = jsonObject.getJSONArray("sub_order_list");
                    // Each matching entry fills all ten columns; columns 3 and 7 both get
                    // "submenu_total_price", and the two charge values are read as ints. An
                    // exception mid-loop stops the copy, keeping the rows inserted so far.
                    SQLiteStatement sqLiteStatement = sqLiteDatabaseWrite.compileStatement("insert into addtocart values(?,?,?,?,?,?,?,?,?,?)");
                    for (int i = 0; i < arrays.length(); i++) {

                        if (arrays.getJSONObject(i).getString("orderid").equals(items.getOrderid())) {
                            sqLiteStatement.bindString(1, arrays.getJSONObject(i).getString("submenuid"));
                            sqLiteStatement.bindString(2, arrays.getJSONObject(i).getString("submenu"));
                            sqLiteStatement.bindString(3, arrays.getJSONObject(i).getString("submenu_total_price"));
                            sqLiteStatement.bindString(4, arrays.getJSONObject(i).getString("submenu_image"));
                            sqLiteStatement.bindString(5, arrays.getJSONObject(i).getString("submenu_desc"));
                            sqLiteStatement.bindString(6, arrays.getJSONObject(i).getString("quantity"));
                            sqLiteStatement.bindString(7, arrays.getJSONObject(i).getString("submenu_total_price"));
                            sqLiteStatement.bindString(8, arrays.getJSONObject(i).getString("typeid"));
                            sqLiteStatement.bindLong(9, arrays.getJSONObject(i).getInt("add_charge"));
                            sqLiteStatement.bindLong(10, arrays.getJSONObject(i).getInt("add_charge_total"));
                            sqLiteStatement.executeInsert();
                        }

                    }
                    sqLiteStatement.close();
                } catch (Exception e) {
                }
                sqLiteDB.close();

                // Opens the menu screen with a slide-in animation, passing this row's position as
                // "rest_item_position".
                Intent in = new Intent(context, MenuListActivity.class);
                Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.side_in_from_right, R.anim.side_out_from_right).toBundle();
                in.putExtra("rest_item_position", position);
                context.startActivity(in, bundle);


            }
        });
        return view;
    }

    /**
     * Uses the same pattern as the formatter in getView, so both times can be parsed with one
     * formatter and compared at minute precision.
     */
    public static String getCurrentTimeStampNew() {
        SimpleDateFormat sdfDate = new SimpleDateFormat("EEE MMM dd yyyy hh:mm aaa");
        Date now = new Date();
        return sdfDate.format(now);
    }

    /**
     * Spinner dialog that a touch outside may close; it is stored in pd for cancelOrder's
     * callbacks to dismiss.
     */
    private void showprogressdialog() {
        pd = new ProgressDialog(context);
        pd.setMessage("Loading ....");
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCanceledOnTouchOutside(true);
        pd.show();
    }

    /**
     * Built once per inflated row, it looks up the child views and attaches itself as the row's
     * tag; it also sets the button labels and starts the call icon invisible.
     */
    class Holder {

        TextView tv_date, tv_order_id, tv_namerest, tv_liveorder_price;
        TextView tv_deliveryBoyName;
        TextView tv_deliveryMobile, tv_edit_order;
        CardView cv_liveorder;
        Button btn_order_cancel;
        TextView tv_deliverystatus;
        Button btn_dboy_track;
        ImageView imgcal;


        public Holder(View view) {
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_order_id = (TextView) view.findViewById(R.id.tv_order_id);
            tv_namerest = (TextView) view.findViewById(R.id.tv_namerest);
            tv_deliveryMobile = (TextView) view.findViewById(R.id.tv_deliveryMobile);
            tv_deliveryBoyName = (TextView) view.findViewById(R.id.tv_deliveryBoyName);
            tv_liveorder_price = (TextView) view.findViewById(R.id.tv_liveorder_price);
            btn_order_cancel = (Button) view.findViewById(R.id.btn_order_cancel);
            btn_order_cancel.setText("Cancel");
            cv_liveorder = (CardView) view.findViewById(R.id.cv_liveorder);
            tv_deliverystatus = (TextView) view.findViewById(R.id.tv_deliverstatus);
            btn_dboy_track = (Button) view.findViewById(R.id.btn_dboy_track);
            btn_dboy_track.setText("Track");
            imgcal = (ImageView) view.findViewById(R.id.imgcall);
            imgcal.setVisibility(View.INVISIBLE);
            tv_edit_order = (TextView) view.findViewById(R.id.tv_edit_order);
            view.setTag(this);
        }
    }

    /**
     * Posts the order id. On "success" "1", every entry in "order_listt" fills the given views in
     * turn, so the last entry wins. Its mobile number is also saved in SharedPrefAccStatus.
     */
    public void getDeliveryboyDetails(final String orderid, final TextView d_name, final TextView d_mobile, final Button d_track, final ImageView img) {
        StringRequest postRequest1 = new StringRequest(Request.Method.POST, Config.urlgetDeliveryboy,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject obj = new JSONObject(response);
                            String success = obj.getString("success");
                            if (success.equals("1")) {
                                JSONArray jsonArray = obj.getJSONArray("order_listt");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String id = jsonArray.getJSONObject(i).getString("id");
                                    String name = jsonArray.getJSONObject(i).getString("name");
                                    String dboymobile = jsonArray.getJSONObject(i).getString("mobile");
                                    String address = jsonArray.getJSONObject(i).getString("address");
                                    String orders = jsonArray.getJSONObject(i).getString("orders");
                                    boy_id = id;
                                    d_name.setText("Delivery Boy: " + name);
                                    d_mobile.setText("Delivery Boy Mobile: " + dboymobile);
                                    new SharedPrefAccStatus(context).setDboyMobile(dboymobile);
                                    d_track.setVisibility(View.VISIBLE);
                                    img.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Any "success" other than "1" only shows a toast; the views keep
                                // the item's values set in getView.
                                Toast.makeText(context, "Delivery Boy Not Assign Yet....", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // A missing key or malformed reply is printed and ignored, which also
                            // leaves the views as they were.
                            e.printStackTrace();
                        }


                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(context, R.string.ConnectionFail, Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("orderid", orderid);
                return params;
            }


        };

        // 90-second timeout per attempt with Volley's default retry count and backoff; caching is
        // off, so each call reaches the server.
        int socketTimeout = 90000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest1.setRetryPolicy(policy);
        postRequest1.setShouldCache(false);
        AppMainClass.getInstance().addToReqQueue(postRequest1);
    }

    /**
     * Shows the spinner, then POSTs the account mobile id from SharedPrefAccStatus together with
     * the order id.
     */
    public void cancelOrder(final String orderid, final int pos) {
        showprogressdialog();
        StringRequest postRequest1 = new StringRequest(Request.Method.POST, Config.urlcancelOrder,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("success");
                            // Each of the four outcomes (success, refusal, bad JSON and network
                            // error) dismisses the spinner.
                            if (success.equals("1")) {
                                pd.dismiss();
                                Toast.makeText(context, "Your Order is cancelled Successfully....", Toast.LENGTH_LONG).show();
                                // Removes the row at the position captured when its button was
                                // bound, and notifyDataSetChanged redraws the list.
                                live_order_list.remove(pos);
                                notifyDataSetChanged();
                                mHandler.postDelayed(new Runnable() {
                                    public void run() {
                                    }
                                }, TIME_OUT);

                            } else {
                                pd.dismiss();
                                Toast.makeText(context, "Your Order is not cancelled Successfully", Toast.LENGTH_LONG).show();

                            }
                        } catch (JSONException e) {
                            pd.dismiss();
                            e.printStackTrace();
                        }


                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.dismiss();
                        // The error object's text is appended to the message.
                        Toast.makeText(context, " Check Internet Connection First then try again " + error, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("mobile", new SharedPrefAccStatus(context).getMobileId());
                params.put("orderid", orderid);
                return params;
            }
        };
        int socketTimeout = 90000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest1.setRetryPolicy(policy);
        postRequest1.setShouldCache(false);
        AppMainClass.getInstance().addToReqQueue(postRequest1);
    }
}
