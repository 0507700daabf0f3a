/*
 * Lists the menus of the restaurant stored in SharedPrefRestaurant. onCreate titles the screen
 * with the stored name and calls getMenuList. That POSTs the stored rest_id to Config.urlgetmenu
 * and, from a reply holding a menu_list array, fills menu_list and hands it to MenuListAdapter.
 * The restaurant must be stored before this screen opens, as MainNavActivity does when one is
 * picked.
 */
package com.galbeno.speedyfood.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.galbeno.speedyfood.Adaptors.MenuListAdapter;
import com.galbeno.speedyfood.AppMainClass;
import com.galbeno.speedyfood.HelperClass.SharedPrefRestaurant;
import com.galbeno.speedyfood.PojoListClass.MenuList;
import com.galbeno.speedyfood.R;
import com.galbeno.speedyfood.WebHandler.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The menus of the restaurant kept in SharedPrefRestaurant; a tap opens that menu's tab.
 */
public class MenuListActivity extends AppCompatActivity {
    ListView lv_menu;
    /**
     * Filled once per activity instance, because getMenuList is called only from onCreate, so
     * entries are not duplicated.
     */
    List<MenuList> menu_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view);
        lv_menu = (ListView) findViewById(R.id.lv_list);
        // The title comes from preferences, not from the intent extras.
        setTitle(new SharedPrefRestaurant(this).getRestNamee());
        getMenuList();
    }

    private void getMenuList() {
        StringRequest postRequest1 = new StringRequest(Request.Method.POST, Config.urlgetmenu,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A reply without menu_list, or an entry missing a key, throws and is
                            // only logged. Entries parsed before the failure stay in menu_list,
                            // but no adapter is set.
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("menu_list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject item = jsonArray.getJSONObject(i);
                                menu_list.add(new MenuList(item.getString("menu_id"), item.getString("menu_name"),
                                        item.getString("menu_image"), item.getString("menu_description")));
                            }
                            // The adapter is set once after the loop, so the whole list appears at
                            // once.
                            lv_menu.setAdapter(new MenuListAdapter(MenuListActivity.this, menu_list));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley error, including a timeout after retries, shows the same
                        // connection message.
                        Toast.makeText(getApplicationContext(), R.string.ConnectionFail, Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Read from preferences when Volley builds the body, not captured when the request
                // is created.
                params.put("rest_id", new SharedPrefRestaurant(MenuListActivity.this).getRestIdd());
                return params;
            }
        };
        // 90000 ms timeout per attempt with Volley's default retries and backoff. No caching, so
        // the menu is fetched fresh each time.
        postRequest1.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        postRequest1.setShouldCache(false);
        AppMainClass.getInstance().addToReqQueue(postRequest1);
    }
}
