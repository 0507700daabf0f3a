/*
 * Application subclass that stores a static reference to itself in onCreate. On the first
 * addToReqQueue call it creates one Volley RequestQueue, which every later request shares.
 */
package com.galbeno.speedyfood;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the one Volley queue every screen sends its requests through.
 */
public class AppMainClass extends Application {
    /**
     * Set in onCreate, so getInstance returns null before the application is created.
     */
    private static AppMainClass instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static synchronized AppMainClass getInstance() {
        return instance;
    }

    public <T> void addToReqQueue(Request<T> request) {
        if (requestQueue == null) {
            // Built from the application context, so the queue is not tied to any activity's
            // lifetime.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }
}
