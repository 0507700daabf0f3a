/*
 * Shows a restaurant's menus as swipeable tabs, with a cart summary in a custom action bar.
 * onCreate reads the starting tab index from the intent and the restaurant id from
 * SharedPrefRestaurant, then wires up the back, title and cart views. When a network is available
 * it also calls get_tabmenuname. That request posts rest_id, adds one tab per returned menu and
 * collects the menu ids in mFragmentTitleList. It then hands the ids, the tab count, the start
 * index and the two cart TextViews to SubTabAdapter. commanFunction refreshes the item count and
 * total in tv_items and tv_rupees during onCreate and again on every resume.
 */
package com.galbeno.speedyfood.Activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.galbeno.speedyfood.Adaptors.SubTabAdapter;
import com.galbeno.speedyfood.AppMainClass;
import com.galbeno.speedyfood.DatabaseHandler.SQLiteDB;
import com.galbeno.speedyfood.HelperClass.CheckInternet;
import com.galbeno.speedyfood.HelperClass.SharedPrefAccStatus;
import com.galbeno.speedyfood.HelperClass.SharedPrefRestaurant;
import com.galbeno.speedyfood.HelperClass.commanFunction;
import com.galbeno.speedyfood.R;
import com.galbeno.speedyfood.WebHandler.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubMenuActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Index of the tab to open first, taken from the "menu_item_position" extra; it stays 0 when
     * the intent carries no extras, which opens the first menu.
     */
    int position;
    /**
     * Restaurant id, sent as the only POST parameter of the menu request.
     */
    String rest_id;
    /**
     * Created by showprogressdialog and dismissed on every outcome of the menu request: success,
     * parse failure or network error.
     */
    ProgressDialog pd;
    ImageView iv_back, iv_items;
    TextView tv_menu_name, tv_items, tv_activityname;
    TextView tv_rupees;
    RelativeLayout rv_sub;
    SQLiteDB sqLiteDB;
    SQLiteDatabase sqLiteDatabaseWrite;
    SQLiteDatabase sqLiteDatabaseRead;
    /**
     * Menu ids in tab order, so entry n belongs to tab n; it is passed to SubTabAdapter together
     * with the tab count, so its size equals the number of tabs.
     */
    List<String> mFragmentTitleList;
    private Handler mHandler = new Handler();
    int plates_items = 0;
    Cursor cursor;
    int select = 0;
    CharSequence Titles[];
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onResume() {
        // Recomputes the cart count and total each time the screen comes back to the front, so the
        // header reflects cart changes made while another screen was shown.
        super.onResume();
        commanFunction commanFunction = new commanFunction(SubMenuActivity.this, tv_items, tv_rupees);
        commanFunction.getItemsInCart();
        commanFunction.getTotal();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sub_menu);

        sqLiteDB = new SQLiteDB(this);
        sqLiteDatabaseWrite = sqLiteDB.getWritableDatabase();
        sqLiteDatabaseRead = sqLiteDB.getReadableDatabase();

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = preferences.edit();
        Intent menu_position = getIntent();
        Bundle b = menu_position.getExtras();
        if (b != null) {
            position = (int) b.get("menu_item_position");
        }


        // The action bar shows only the inflated custom_cartview layout; the title, logo and home
        // button are all turned off.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDefaultDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        LayoutInflater inflator = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflator.inflate(R.layout.custom_cartview, null);

        actionBar.setCustomView(v);
        // The custom view's parent is the Toolbar; clearing its padding and content insets lets
        // the layout span the whole bar instead of starting after the default inset.
        Toolbar parent = (Toolbar) v.getParent();
        parent.setPadding(0, 0, 0, 0);
        parent.setContentInsetsAbsolute(0, 0);

        SharedPrefRestaurant pref = new SharedPrefRestaurant(SubMenuActivity.this);
        rest_id = pref.getRestIdd();

        rv_sub = (RelativeLayout) findViewById(R.id.rv_sub);
        tv_activityname = (TextView) v.findViewById(R.id.tv_activityname);
        tv_items = (TextView) v.findViewById(R.id.tv_items);
        tv_rupees = (TextView) v.findViewById(R.id.tv_rupees);
        tv_activityname.setText("Sub Menu List");
        iv_back = (ImageView) v.findViewById(R.id.iv_back);
        // Tapping the title closes the screen directly, while the back icon goes through
        // onBackPressed.
        tv_activityname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                onBackPressed();
            }

        });
        iv_items = (ImageView) v.findViewById(R.id.iv_items);
        iv_items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The cart screen opens only when commanFunction reports at least one item in the
                // cart.
                commanFunction commanFunction1 = new commanFunction(getApplicationContext());
                int cart_item = commanFunction1.getTotalItemInCart();

                if (cart_item > 0) {
                    SharedPrefAccStatus pref = new SharedPrefAccStatus(getApplicationContext());
                    // An empty saved city sends the user to AddressActivity first; the
                    // "addresscheck" value "fromcart" in the default preferences records that this
                    // flow started from the cart icon.
                    if (pref.getUserCity().equals("")) {
                        editor.putString("addresscheck", "fromcart").commit();
                        Intent in = new Intent(SubMenuActivity.this, AddressActivity.class);
                        startActivity(in);
                    } else {
                        startActivity(new Intent(getApplicationContext(), CartItemListActivity.class));
                        overridePendingTransition(R.anim.side_in_from_right, R.anim.side_out_from_right);
                    }

                } else {
                    // With an empty cart a long Snackbar is shown instead, moved to the top of the
                    // coordinator layout by changing its layout gravity.
                    Snackbar snackbar = Snackbar.make((CoordinatorLayout) findViewById(R.id.myCoordinatorLayout_sub), "No Item In Cart", Snackbar.LENGTH_LONG);
                    View view1 = snackbar.getView();
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view1.getLayoutParams();
                    params.gravity = Gravity.TOP;
                    view1.setLayoutParams(params);
                    snackbar.show();
                }
            }
        });

        commanFunction commanFunction = new commanFunction(SubMenuActivity.this, tv_items, tv_rupees);
        commanFunction.getItemsInCart();
        commanFunction.getTotal();

        // Without a network the menu request is skipped and only a Snackbar is shown, so no tabs
        // or pages are created.
        CheckInternet ch = new CheckInternet(this);
        if (ch.isNetworkConnected()) {
            get_tabmenuname();
        } else {
            Snackbar snackbarr = Snackbar.make(rv_sub, "No internet connection!", Snackbar.LENGTH_LONG)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });

            snackbarr.setActionTextColor(Color.GREEN);
            View sbView = snackbarr.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbarr.show();
        }
        // The list and tab views are assigned after get_tabmenuname is called. This works because
        // Volley delivers the response on the main thread after onCreate has returned, by which
        // time they exist.
        mFragmentTitleList = new ArrayList<>();

        tabLayout = (TabLayout) findViewById(R.id.tabLayout1);
        viewPager = (ViewPager) findViewById(R.id.pager1);

        tabLayout.setOnTabSelectedListener(this);
        // Swiping the pager selects the matching tab, and selecting a tab moves the pager, keeping
        // the two in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // This anonymous listener is set after the activity itself was set as the listener; both
        // move the pager to the tapped tab's position.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        sqLiteDB = new SQLiteDB(this);
        sqLiteDatabaseWrite = sqLiteDB.getWritableDatabase();
        sqLiteDatabaseRead = sqLiteDB.getReadableDatabase();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        viewPager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * The dialog cannot be dismissed by touching outside it, so it stays until one of the
     * request's callbacks closes it.
     */
    private void showprogressdialog() {
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.progressmsg));
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCanceledOnTouchOutside(false);
        pd.show();

    }

    /**
     * Posts rest_id to Config.urlgetmenu and expects a JSON object whose "menu_list" array holds
     * objects with "menu_id", "menu_name", "menu_image" and "menu_description".
     */
    private void get_tabmenuname() {
        showprogressdialog();
        StringRequest postRequest1 = new StringRequest(Request.Method.POST, Config.urlgetmenu,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONArray jsonArray = object.getJSONArray("menu_list");
                            // Each entry adds its id to mFragmentTitleList and a tab labelled with
                            // its name, keeping both in the same order. Example: three entries
                            // give three tabs and a list of three ids.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String menu_id = jsonArray.getJSONObject(i).getString("menu_id");
                                String menu_name = jsonArray.getJSONObject(i).getString("menu_name");
                                String menu_image = jsonArray.getJSONObject(i).getString("menu_image");
                                String menu_description = jsonArray.getJSONObject(i).getString("menu_description");
                                mFragmentTitleList.add(menu_id);
                                tabLayout.addTab(tabLayout.newTab().setText(menu_name));
                                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                                pd.dismiss();

                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {


                                    }
                                }, -5);
                            }
                            pd.dismiss();
                            // The adapter is built only after the loop, so its page count is the
                            // final tab count. Example: with three tabs and position 1, the pager
                            // opens on the second menu.
                            SubTabAdapter adapter = new SubTabAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), getApplicationContext(), mFragmentTitleList, position, tv_items, tv_rupees);
                            // Keeps one page on each side of the current one alive.
                            viewPager.setOffscreenPageLimit(1);
                            viewPager.setAdapter(adapter);
                            viewPager.setCurrentItem(position);

                        } catch (Exception e) {
                            // A missing key or malformed body throws into this block. The dialog
                            // is closed, any tabs added before the failure remain, and no adapter
                            // is set.
                            pd.dismiss();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server failure the dialog is closed and the
                        // ConnectionFail message is shown; no tabs are added.
                        pd.dismiss();
                        Toast.makeText(getApplicationContext(), R.string.ConnectionFail, Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // These values are sent as form parameters in the POST body.
                Map<String, String> params = new HashMap<>();
                params.put("rest_id", rest_id);

                return params;
            }
        };
        // Allows up to 90000 ms per attempt, with Volley's default retry count and backoff;
        // caching is off, so each visit fetches the list again.
        RetryPolicy policy = new DefaultRetryPolicy(90000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest1.setRetryPolicy(policy);
        postRequest1.setShouldCache(false);
        // The request goes through the app-wide queue held by AppMainClass.
        AppMainClass.getInstance().addToReqQueue(postRequest1);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBackPressed() {
        // Calls finish after the default back handling, so the activity closes either way.
        super.onBackPressed();
        this.finish();
    }
}
