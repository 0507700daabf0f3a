/*
 * Register page inside UserActivity's pager. The button gathers name, mobile, email and password
 * into one map and refuses it if any trimmed value is empty. Otherwise register POSTs that same
 * map to Config.urlregister. A reply with success "1" shows a toast and turns the pager to page 0,
 * the Login tab; any other value is reported as a mobile already registered. Nothing is stored on
 * the device here, so the user still has to log in afterwards.
 */
package com.galbeno.speedyfood.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.galbeno.speedyfood.AppMainClass;
import com.galbeno.speedyfood.R;
import com.galbeno.speedyfood.WebHandler.Config;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Register page of UserActivity: once the server takes the new user, the pager turns to Login.
 */
public class RegistrationFragment extends Fragment {
    /**
     * The pager of UserActivity, turned to page 0 once registration succeeds.
     */
    ViewPager viewPager;
    EditText et_name, et_mobile, et_email, et_password;

    public RegistrationFragment(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration, container, false);
        et_name = (EditText) view.findViewById(R.id.et_name);
        et_mobile = (EditText) view.findViewById(R.id.et_mobile);
        et_email = (EditText) view.findViewById(R.id.et_email);
        et_password = (EditText) view.findViewById(R.id.et_password);
        Button btn_register = (Button) view.findViewById(R.id.btn_register);
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map doubles as the request body, so its keys are the form field names the
                // server receives.
                Map<String, String> params = new HashMap<>();
                params.put("name", et_name.getText().toString().trim());
                params.put("mobile", et_mobile.getText().toString().trim());
                params.put("email", et_email.getText().toString().trim());
                params.put("password", et_password.getText().toString().trim());
                // containsValue("") catches any field that is blank or only spaces; for example,
                // an email of "  " trims to "" and is refused.
                if (params.containsValue("")) {
                    Toast.makeText(getActivity(), "Please fill all the fields", Toast.LENGTH_LONG).show();
                } else {
                    register(params);
                }
            }
        });
        return view;
    }

    private void register(final Map<String, String> params) {
        StringRequest postRequest1 = new StringRequest(Request.Method.POST, Config.urlregister,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Any success value other than "1" is shown as a duplicate mobile,
                            // whatever the server's reason.
                            if (new JSONObject(response).getString("success").equals("1")) {
                                Toast.makeText(getActivity(), "Registered, please login", Toast.LENGTH_LONG).show();
                                // Page 0 is Login, because UserActivity adds that tab first.
                                viewPager.setCurrentItem(0);
                            } else {
                                Toast.makeText(getActivity(), "This mobile is already registered", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            // A malformed reply is only logged, and the user sees no message.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures show the shared connection message instead of the
                        // duplicate-mobile one.
                        Toast.makeText(getActivity(), R.string.ConnectionFail, Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Returns the map built at click time; it is not rebuilt from the fields when
                // Volley asks for it.
                return params;
            }
        };
        // Same request settings as the other screens: 90000 ms timeout per attempt, default
        // retries and backoff, no caching.
        postRequest1.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        postRequest1.setShouldCache(false);
        AppMainClass.getInstance().addToReqQueue(postRequest1);
    }
}
