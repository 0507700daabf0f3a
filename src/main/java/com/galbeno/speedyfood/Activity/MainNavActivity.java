/*
 * Entry screen that sends signed-out users to UserActivity and otherwise shows a navigation drawer
 * over one shared list. Drawer positions 0 and 2 fill lv_main from server POSTs sent through
 * post(). Any other position adds a fragment into content_frame. Every tap first clears the
 * previous fragment, adapter and click listener. Picking a restaurant stores its details and the
 * global online settings in shared preferences, resets the order id and opens MenuListActivity.
 */
package com.galbeno.speedyfood.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.galbeno.speedyfood.Adaptors.PastOrderDetailsListAdapter;
import com.galbeno.speedyfood.AppMainClass;
import com.galbeno.speedyfood.Fragments.LiveOrderFragment;
import com.galbeno.speedyfood.Fragments.TermAndConditionsFragment;
import com.galbeno.speedyfood.HelperClass.SharedPrefAccStatus;
import com.galbeno.speedyfood.HelperClass.SharedPrefBackStackFragment;
import com.galbeno.speedyfood.HelperClass.SharedPrefRestaurant;
import com.galbeno.speedyfood.PojoListClass.PastOrderDetailItemList;
import com.galbeno.speedyfood.PojoListClass.RestList;
import com.galbeno.speedyfood.R;
import com.galbeno.speedyfood.Service.ServiceDisableGps;
import com.galbeno.speedyfood.WebHandler.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The launcher. Signed out it opens the sign-in screen; signed in it lists the restaurants, and
 * its drawer leads to live orders, past orders and the terms.
 */
public class MainNavActivity extends AppCompatActivity {
    DrawerLayout drawer_layout;
    ActionBarDrawerToggle drawer_toggle;
    ListView lv_main, lv_nav;
    /**
     * Filled in the same order as the names shown in lv_main, so a tapped position indexes the
     * matching restaurant.
     */
    List<RestList> rest_list = new ArrayList<>();
    /**
     * Global values from the restaurant response, held here until a restaurant is picked and then
     * copied into SharedPrefAccStatus. They stay "" until the first response arrives.
     */
    String online_status = "", online_extra_charge = "";
    /**
     * The fragment currently in content_frame, or null while lv_main is in use.
     */
    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started before the login check, so it runs whether or not the user is signed in.
        startService(new Intent(this, ServiceDisableGps.class));
        // finish and return stop the drawer being set up for a signed-out user; onPostCreate copes
        // with this through its null check.
        if (!new SharedPrefAccStatus(this).getLoginStatus()) {
            startActivity(new Intent(this, UserActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main_nav);
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer_toggle = new ActionBarDrawerToggle(this, drawer_layout, R.string.drawer_open, R.string.drawer_close);
        drawer_layout.addDrawerListener(drawer_toggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        lv_main = (ListView) findViewById(R.id.lv_main);
        lv_nav = (ListView) findViewById(R.id.lv_nav);
        lv_nav.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.nav_items)));
        lv_nav.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                drawer_layout.closeDrawers();
                // Removing the old fragment first keeps at most one fragment over the list.
                if (fragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                    fragment = null;
                }
                // Cleared so the previous page's rows and taps don't linger while the new response
                // is pending. Past orders set no listener, so their rows don't respond to taps.
                lv_main.setAdapter(null);
                lv_main.setOnItemClickListener(null);
                // Position 0 is restaurants, 1 live orders and 2 past orders; any other position
                // opens the terms.
                if (position == 0) {
                    getRestaurants();
                } else if (position == 2) {
                    getPastOrders();
                } else {
                    fragment = position == 1 ? new LiveOrderFragment() : new TermAndConditionsFragment();
                    getSupportFragmentManager().beginTransaction().add(R.id.content_frame, fragment).commit();
                }
            }
        });
        // The restaurant list is the default page on launch.
        getRestaurants();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Null when onCreate returned early for a signed-out user.
        if (drawer_toggle != null) {
            drawer_toggle.syncState();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets the home button first to open or close the drawer; anything else falls
        // through to normal menu handling.
        return drawer_toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    private void getRestaurants() {
        post(Config.urlgetRestInfo, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Expects an object with online_status, online_extra_charge and a rest_list
                    // array. Any missing key throws, the exception is only logged, and lv_main
                    // gets no adapter.
                    JSONObject object = new JSONObject(response);
                    online_status = object.getString("online_status");
                    online_extra_charge = object.getString("online_extra_charge");
                    JSONArray jsonArray = object.getJSONArray("rest_list");
                    // Cleared before refilling, so a repeat tap on the restaurant page rebuilds
                    // the list instead of appending to it.
                    rest_list.clear();
                    List<String> names = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject r = jsonArray.getJSONObject(i);
                        rest_list.add(new RestList(r.getString("rest_id"), r.getString("rest_name"), r.getString("rest_min_price"),
                                r.getString("rest_image"), r.getString("rest_type"), r.getString("delivery_boy_cost"),
                                r.getString("rest_latitude"), r.getString("rest_longitude"), r.getString("gst_tax"),
                                r.getString("open_time"), r.getString("close_time"), r.getString("t1"), r.getString("t2"),
                                r.getString("packing_charges")));
                        names.add(r.getString("rest_name"));
                    }
                    // Only names are shown; the full records stay in rest_list for pickRestaurant.
                    lv_main.setAdapter(new ArrayAdapter<>(MainNavActivity.this, android.R.layout.simple_list_item_1, names));
                    lv_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            pickRestaurant(position);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Keeps what the menu, cart and bill screens read about the chosen restaurant; order id "0"
     * makes the bill place a new order.
     */
    private void pickRestaurant(int position) {
        // position comes from the tap on lv_main and indexes rest_list, which was filled in the
        // same order.
        RestList rest = rest_list.get(position);
        SharedPrefRestaurant pref = new SharedPrefRestaurant(this);
        pref.setRestIdd(rest.getRest_id());
        pref.setRestNamee(rest.getRest_name());
        pref.setRestMin(rest.getRest_min_price());
        // packing_charges must be a whole-number string; for example "20" stores 20, while "20.5"
        // throws NumberFormatException here.
        pref.setPackage_Charge(Integer.parseInt(rest.getPacking_charges()));
        SharedPrefAccStatus accStatus = new SharedPrefAccStatus(this);
        accStatus.setDeliveryBoyCost(rest.getDelivery_boy_cost());
        accStatus.setOnlineStatus(online_status);
        accStatus.setOnlineextracharge(online_extra_charge);
        // gst_tax goes to default shared preferences rather than a helper class. commit writes it
        // synchronously, before the menu opens.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("gst_tax", rest.getGst_tax()).commit();
        // Order id "0" tells the later bill screen to place a new order.
        new SharedPrefBackStackFragment(this).setOrderid("0");
        Intent in = new Intent(this, MenuListActivity.class);
        in.putExtra("rest_item_position", position);
        startActivity(in);
    }

    private void getPastOrders() {
        post(Config.urlgetpastOrder, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Past orders are not kept in a field, so this page only displays them.
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("past_order_list");
                    List<PastOrderDetailItemList> items = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        items.add(new PastOrderDetailItemList(item.getString("submenu_id"), item.getString("submenu_name"),
                                item.getString("submenu_image"), item.getString("submenu_description"), item.getString("menu_id"),
                                item.getString("orderid"), item.getDouble("submenu_total_price")));
                    }
                    lv_main.setAdapter(new PastOrderDetailsListAdapter(MainNavActivity.this, items));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * POST helper for both list pages. It sends the signed-in mobile as the only form parameter
     * and shows a connection toast on any Volley error.
     */
    private void post(String url, Response.Listener<String> listener) {
        StringRequest postRequest1 = new StringRequest(Request.Method.POST, url, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), R.string.ConnectionFail, Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // getParams runs when Volley builds the body, so the mobile is read from
                // preferences at send time.
                params.put("mobile", new SharedPrefAccStatus(MainNavActivity.this).getMobileId());
                return params;
            }
        };
        // 90000 ms timeout per attempt, with Volley's default retry count and backoff multiplier.
        postRequest1.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Not cached, so each tap fetches current data from the server.
        postRequest1.setShouldCache(false);
        // Goes through the application-wide queue held by AppMainClass.
        AppMainClass.getInstance().addToReqQueue(postRequest1);
    }
}
