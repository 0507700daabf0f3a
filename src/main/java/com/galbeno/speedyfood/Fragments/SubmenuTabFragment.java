/*
 * Fetches the items of one menu from the backend with a Volley POST and shows them in a list.
 * onCreateView inflates the list layout, starts with an empty item list and sends the request. The
 * response callback turns the "submenu_list" array into SubMenuList objects and hands them to
 * SubMenuListAdapter together with the two text views from the constructor. The adapter is set, or
 * the failure toast shown, only while the fragment still has an activity.
 */
package com.galbeno.speedyfood.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.galbeno.speedyfood.Adaptors.SubMenuListAdapter;
import com.galbeno.speedyfood.AppMainClass;
import com.galbeno.speedyfood.PojoListClass.SubMenuList;
import com.galbeno.speedyfood.R;
import com.galbeno.speedyfood.WebHandler.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One sub-menu tab: the items of the menu whose id SubTabAdapter hands in.
 */
public class SubmenuTabFragment extends Fragment {
    CharSequence menuId;
    /**
     * These views are not part of this fragment's layout; they are handed on to
     * SubMenuListAdapter, which writes the item count and rupee total into them.
     */
    TextView tv_items, tv_rupees;
    ListView lv_submenu;
    /**
     * Replaced by a new empty list in onCreateView; the response callback appends to it.
     */
    List<SubMenuList> submenu_list;

    public SubmenuTabFragment(CharSequence menuId, TextView tv_items, TextView tv_rupees) {
        this.menuId = menuId;
        this.tv_items = tv_items;
        this.tv_rupees = tv_rupees;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_view, container, false);
        lv_submenu = (ListView) view.findViewById(R.id.lv_list);
        submenu_list = new ArrayList<>();
        // Sent only after lv_submenu is bound, because the callback sets that list's adapter.
        getSubMenu();
        return view;
    }

    private void getSubMenu() {
        StringRequest postRequest1 = new StringRequest(Request.Method.POST, Config.urlgetsubmenu,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A body that is not JSON, a missing key or a non-integer price throws
                            // into the catch below; any items parsed before that stay in
                            // submenu_list, but no adapter is set.
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("submenu_list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject item = jsonArray.getJSONObject(i);
                                // Both prices arrive as strings and go through Integer.parseInt,
                                // so "120" becomes 120, while "120.5" throws.
                                submenu_list.add(new SubMenuList(item.getString("submenu_id"), item.getString("menu_id"),
                                        item.getString("submenu_name"), item.getString("submenu_image"),
                                        Integer.parseInt(item.getString("submenu_price")), item.getString("submenu_description"),
                                        Integer.parseInt(item.getString("additional_charge"))));
                            }
                            // getActivity() is null once the fragment is detached, for example if
                            // the screen closed before the answer came; the items are then left
                            // unshown.
                            if (getActivity() != null) {
                                lv_submenu.setAdapter(new SubMenuListAdapter(getActivity(), submenu_list, tv_items, tv_rupees));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), R.string.ConnectionFail, Toast.LENGTH_LONG).show();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // String.valueOf turns a null menuId into the text "null" rather than failing.
                params.put("menu_id", String.valueOf(menuId));
                return params;
            }
        };
        // Each attempt waits up to 90000 ms; Volley's default retry count and backoff multiplier
        // still apply.
        postRequest1.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The answer is kept out of Volley's cache, so every request goes to the backend.
        postRequest1.setShouldCache(false);
        // Volley delivers both callbacks on the main thread, so they may touch the views directly.
        AppMainClass.getInstance().addToReqQueue(postRequest1);
    }
}
