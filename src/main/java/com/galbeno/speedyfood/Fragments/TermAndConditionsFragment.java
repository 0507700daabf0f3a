/*
 * Shows a list of terms and conditions fetched from the server. When the view is created,
 * onCreateView builds an empty list and an adapter over it, then calls getTermAndCondition. That
 * method shows a spinner dialog and posts a request with no parameters. The response callback
 * parses each JSON entry into term_list and attaches the adapter only when at least one entry
 * arrived. Each branch of the two callbacks dismisses the dialog held in pd.
 */
package com.galbeno.speedyfood.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.galbeno.speedyfood.Adaptors.Term_And_Condition_Adapter;
import com.galbeno.speedyfood.AppMainClass;
import com.galbeno.speedyfood.PojoListClass.Term_and_Conditions_List;
import com.galbeno.speedyfood.R;
import com.galbeno.speedyfood.WebHandler.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TermAndConditionsFragment extends Fragment {
    ListView lv_term_and_condition;
    /**
     * Filled by the response callback and given to term_adapter at creation, so rows reach the
     * screen only through this one list instance.
     */
    List<Term_and_Conditions_List> term_list;
    Term_And_Condition_Adapter term_adapter;
    /**
     * Spinner created by showprogressdialog before the request is queued, so every callback that
     * calls dismiss finds it already set.
     */
    ProgressDialog pd;

    public TermAndConditionsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_term_and_conditions, container, false);

        lv_term_and_condition=(ListView)view.findViewById(R.id.lv_term_and_condition);
        // A null divider removes the separator lines between rows.
        lv_term_and_condition.setDivider(null);
        // Recreated on every view creation, so entries from an earlier view do not pile up when
        // the fragment is shown again.
        term_list=new ArrayList<>();
        // The adapter gets term_list while it is still empty; it is attached to the list view only
        // after parsing succeeds.
        term_adapter=new Term_And_Condition_Adapter(getActivity(),term_list);

        // Runs each time the view is created, so returning to this fragment fetches the terms
        // again.
        getTermAndCondition();
        return view;
    }

    private void showprogressdialog() {

        pd = new ProgressDialog(getActivity());
        pd.setMessage(getString(R.string.progressmsg));
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Touching outside closes the spinner, but the request keeps running and its callbacks
        // still call dismiss.
        pd.setCanceledOnTouchOutside(true);
        pd.show();
    }

    private void getTermAndCondition() {

        showprogressdialog();
        StringRequest postRequest1 = new StringRequest(Request.Method.POST, Config.urlgetTermAndConditions,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object=new JSONObject(response);
                            // A missing "success" key throws JSONException, which the catch below
                            // handles by closing the dialog with no message.
                            String success=object.getString("success");
                            if (success.equals("1"))
                            {
                                JSONArray jsonArray=object.getJSONArray("term_and_condition_data");

                                // With an array of two objects, two entries are appended in order.
                                // A missing term_id or term_text throws and jumps to the catch,
                                // leaving earlier entries in term_list but the adapter unattached.
                                for (int i=0;i<jsonArray.length();i++)
                                {
                                    String term_id=jsonArray.getJSONObject(i).getString("term_id");
                                    String term_text=jsonArray.getJSONObject(i).getString("term_text");

                                    term_list.add(new Term_and_Conditions_List(term_id,term_text));

                                    pd.dismiss();
                                }
                                pd.dismiss();

                                // An empty array leaves the list view without an adapter, so
                                // nothing is shown and no message appears.
                                if (jsonArray.length()>0)
                                {
                                    lv_term_and_condition.setAdapter(term_adapter);

                                }

                            }
                            else if (success.equals("0"))
                            {
                                // A success value of "0" and any other value other than "1" are
                                // handled the same way, with a generic toast.
                                Toast.makeText(getActivity(),"error",Toast.LENGTH_LONG).show();
                                pd.dismiss();
                            }
                            else {
                                Toast.makeText(getActivity(),"error",Toast.LENGTH_LONG).show();
                                pd.dismiss();
                            }
                        } catch (JSONException e) {
                            pd.dismiss();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener()
                {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.dismiss();
                        // The Volley error's string form is appended to the toast text.
                        Toast.makeText(getActivity()," Check Internet Connection First then try again "+error,Toast.LENGTH_SHORT).show();
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                // No body parameters are added, so the POST carries an empty map.
                Map<String, String>  params = new HashMap<String, String>();


                return params;
            }
        };

        // 90000 ms is the per-attempt socket timeout given to DefaultRetryPolicy; the retry count
        // and backoff multiplier keep Volley's defaults.
        int socketTimeout = 90000;//90 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest1.setRetryPolicy(policy);
        // Caching is off, so each call reaches the server instead of reusing a stored response.
        postRequest1.setShouldCache(false);
        AppMainClass.getInstance().addToReqQueue(postRequest1);
    }
}
