/*
 * Keeps the backend's copy of this device's push token current. When the push library reports a
 * new token, onTokenRefresh logs it and saves it twice: in the default shared preferences under
 * "firebasetoken" and through SharedPrefFireBaseId. It then calls updateresttoken, which reads the
 * saved token back, pairs it with the stored mobile id and posts both to the update endpoint. If
 * that request fails, a toast is shown on the main thread.
 */
package com.galbeno.speedyfood.Service;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.galbeno.speedyfood.HelperClass.SharedPrefAccStatus;
import com.galbeno.speedyfood.HelperClass.SharedPrefFireBaseId;
import com.galbeno.speedyfood.WebHandler.Config;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "SpedyFood";
    /**
     * Both fields are reassigned on every onTokenRefresh and are not used by updateresttoken.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;


    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //Displaying token on logcat
        Log.d(TAG, "Refreshed token: " + refreshedToken);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = preferences.edit();
        preferences.getString("firebasetoken", "");
        SharedPrefFireBaseId sharedFirebase = new SharedPrefFireBaseId(MyFirebaseInstanceIDService.this);

        // Must run before updateresttoken, which reads the token from SharedPrefFireBaseId rather
        // than taking it as an argument; saving after the call would send the previous token.
        sharedFirebase.setFirebaseId(refreshedToken);

        // commit writes synchronously, so the value is stored before the network call that
        // follows.
        editor.putString("firebasetoken", refreshedToken).commit();
        updateresttoken();
    }

    private void updateresttoken() {
        // SyncHttpClient runs the request on the calling thread and invokes the handler there
        // before post returns, so this method blocks until the server answers.
        SyncHttpClient client = new SyncHttpClient();
        RequestParams params = new RequestParams();
        SharedPrefAccStatus accStatus = new SharedPrefAccStatus(MyFirebaseInstanceIDService.this);
        String mobile = accStatus.getMobileId();
        SharedPrefFireBaseId sharedFirebase = new SharedPrefFireBaseId(MyFirebaseInstanceIDService.this);
        // Trimmed so stray whitespace in the stored value is not sent to the server.
        String firebase = sharedFirebase.getFirebaseId().trim();
        params.put("mobile", mobile);
        params.put("firebasetoken", firebase);

        // The reply is parsed as JSON, and onSuccess receives it as a JSONObject.
        client.post(Config.urlupdatefirebasetoken, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    response.getString("success").equals("1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                // The failure is logged at verbose level under the tag "rest", and the user is
                // then told through a toast.
                Log.v("rest", "error");
                // The push host calls onTokenRefresh off the main thread, which has no looper to toast on.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Connection Failed", Toast.LENGTH_LONG).show();
                    }
                });

            }
        });

    }
}
