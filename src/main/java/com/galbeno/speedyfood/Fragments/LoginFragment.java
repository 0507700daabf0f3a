/*
 * Login page inside UserActivity's pager. The button checks that mobile and password are non-empty
 * after trimming, then login POSTs them to Config.urllogin. A reply whose success field is "1"
 * marks the account signed in, stores the mobile, name and email from the reply, and replaces
 * UserActivity with MainNavActivity. Any other success value shows an invalid-credentials toast,
 * and a network error shows the connection toast. MainNavActivity's launch check relies on the
 * stored login status, and its list requests use the stored mobile.
 */
package com.galbeno.speedyfood.Fragments;

import android.content.Intent;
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
import com.galbeno.speedyfood.Activity.MainNavActivity;
import com.galbeno.speedyfood.AppMainClass;
import com.galbeno.speedyfood.HelperClass.SharedPrefAccStatus;
import com.galbeno.speedyfood.R;
import com.galbeno.speedyfood.WebHandler.Config;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Login page of UserActivity: a mobile and password accepted by the server sign the user in.
 */
public class LoginFragment extends Fragment {
    ViewPager viewPager;
    EditText et_mobile, et_password;

    public LoginFragment(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        et_mobile = (EditText) view.findViewById(R.id.et_mobile);
        et_password = (EditText) view.findViewById(R.id.et_password);
        Button btn_login = (Button) view.findViewById(R.id.btn_login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = et_mobile.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                // Both fields must be non-empty after trimming; no other check is made on the
                // device.
                if (mobile.equals("") || password.equals("")) {
                    Toast.makeText(getActivity(), "Please enter mobile and password", Toast.LENGTH_LONG).show();
                } else {
                    login(mobile, password);
                }
            }
        });
        return view;
    }

    private void login(final String mobile, final String password) {
        StringRequest postRequest1 = new StringRequest(Request.Method.POST, Config.urllogin,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A reply that isn't JSON or has no success key throws and is only
                            // logged, so the user sees no message.
                            JSONObject object = new JSONObject(response);
                            // Compared as a string; getString also turns a numeric 1 in the JSON
                            // into "1", so both forms match.
                            if (object.getString("success").equals("1")) {
                                SharedPrefAccStatus accStatus = new SharedPrefAccStatus(getActivity());
                                accStatus.setLoginStatus(true);
                                // The stored mobile comes from the server reply, not the typed
                                // text, and MainNavActivity sends it with its list requests.
                                accStatus.setMobileId(object.getString("mobile"));
                                accStatus.setUserName(object.getString("name"));
                                accStatus.setUserEmail(object.getString("email"));
                                startActivity(new Intent(getActivity(), MainNavActivity.class));
                                // UserActivity is finished, so pressing back from the main screen
                                // does not return to login.
                                getActivity().finish();
                            } else {
                                Toast.makeText(getActivity(), "Invalid mobile or password", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getActivity(), R.string.ConnectionFail, Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The trimmed values, captured as final parameters, are sent as the mobile and
                // password form fields.
                params.put("mobile", mobile);
                params.put("password", password);
                return params;
            }
        };
        // 90000 ms timeout per attempt, default retries and backoff, and no caching, so every
        // attempt reaches the server.
        postRequest1.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        postRequest1.setShouldCache(false);
        AppMainClass.getInstance().addToReqQueue(postRequest1);
    }
}
