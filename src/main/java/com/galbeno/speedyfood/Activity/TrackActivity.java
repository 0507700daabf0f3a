/*
 * Fetches and shows, as text, the position of the delivery boy whose id arrives in the "id" extra.
 * onCreate sends one POST with that id to Config.urlDboyLocation. The reply's latitude and
 * longitude are saved in SharedPrefAccStatus and then read back into tv_location. Only one request
 * is made each time the screen opens, so the text does not refresh by itself.
 */
package com.galbeno.speedyfood.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.galbeno.speedyfood.AppMainClass;
import com.galbeno.speedyfood.HelperClass.SharedPrefAccStatus;
import com.galbeno.speedyfood.R;
import com.galbeno.speedyfood.WebHandler.Config;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Where the delivery boy of the "id" extra is now, shown as text.
 */
public class TrackActivity extends AppCompatActivity {
    TextView tv_location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        tv_location = (TextView) findViewById(R.id.tv_location);
        // Final so getParams can send it; it is read once, before the request is queued.
        final String id = getIntent().getStringExtra("id");
        StringRequest postRequest1 = new StringRequest(Request.Method.POST, Config.urlDboyLocation,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A reply without numeric latitude and longitude throws here, is only
                            // logged, and leaves the text unchanged.
                            JSONObject object = new JSONObject(response);
                            SharedPrefAccStatus pref = new SharedPrefAccStatus(TrackActivity.this);
                            // The coordinates are saved first, and the text shows the values read
                            // back from preferences, not the parsed doubles directly.
                            pref.setDboylat(object.getDouble("latitude"));
                            pref.setDboylongi(object.getDouble("longitude"));
                            tv_location.setText("Delivery boy is at " + pref.getDboylat() + ", " + pref.getDboylongi());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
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
                params.put("id", id);
                return params;
            }
        };
        // 90000 ms timeout per attempt, Volley's default retries and backoff, and no caching so
        // each opening asks for a current position.
        postRequest1.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        postRequest1.setShouldCache(false);
        AppMainClass.getInstance().addToReqQueue(postRequest1);
    }
}
