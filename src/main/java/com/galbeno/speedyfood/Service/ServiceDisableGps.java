/*
 * Started service whose real work happens when the user removes the app's task: onTaskRemoved
 * rewrites the system's allowed location providers list without the GPS entry. onStartCommand only
 * logs and returns START_NOT_STICKY, so the system does not recreate the service after killing it.
 * onBind returns null, so clients cannot bind to it.
 */
package com.galbeno.speedyfood.Service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.Log;

public class ServiceDisableGps extends Service {
    /**
     * Holds the provider list without GPS. It is computed on the first turnGpsOff call and reused
     * afterwards, so later changes to the setting are not reread.
     */
    String beforeEnable = null;
    public ServiceDisableGps() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("", "Service Started");
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("", "Service Destroyed");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e("", "END");
        turnGpsOff(this);
    }
    private void turnGpsOn(Context context) {
        String provider = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

        String newProvider = String.format("%s,%s", provider , LocationManager.GPS_PROVIDER);

        try {
            android.provider.Settings.Secure.putString(context.getContentResolver(), android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED, newProvider);
        } catch (Exception e) {

        }
    }
   private void turnGpsOff(Context context) {

        if (beforeEnable == null) {

            String str = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);   //get all allowed location providers as a comma-separated string
            if (str != null) {

                // Example: "network,gps" splits to ["network","gps"] and the loop keeps only
                // "network". A list holding just "gps" yields the empty string.
                String[] list = str.split(",");

                str = "";
                int j=0;

                for(int i=0; i<list.length; i++) {
                    if(!list[i].equals(LocationManager.GPS_PROVIDER)) {
                        // j counts the kept entries, so commas go only between them and never
                        // lead.
                        if (j > 0) {
                            str += ",";
                        }
                        str += list[i];
                        j++;
                    }
                }
                beforeEnable = str;
            }
        }
        try {
            // If the setting read back was null, beforeEnable stays null and null is written here;
            // a failed write is ignored.
            Settings.Secure.putString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, beforeEnable);
        } catch(Exception e) {

        }
    }
}
