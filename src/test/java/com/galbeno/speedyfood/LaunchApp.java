/*
 * Launches the main screen under Robolectric, moves to the sign-in screen if the main screen
 * closes at once, waits about a second, then prints every visible text and list row of the shown
 * window.
 */
package com.galbeno.speedyfood;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galbeno.speedyfood.Activity.MainNavActivity;
import com.galbeno.speedyfood.Activity.UserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: starts the stub backend, launches MainNavActivity in Robolectric
 * and prints what the first screen shows.
 */
public class LaunchApp extends AppTestBase {

    @Test
    public void start() throws InterruptedException {
        Activity screen = Robolectric.buildActivity(MainNavActivity.class).setup().get();
        // A signed-out launch finishes MainNavActivity right away and starts UserActivity, so the
        // dump follows on to that screen.
        if (screen.isFinishing()) {
            screen = next(UserActivity.class);
        }
        // 50 rounds of an always-true idleUntil plus a 20 ms sleep let about one second pass
        // before printing.
        for (int i = 0; i < 50; i++) {
            idleUntil(() -> true);
            Thread.sleep(20);
        }
        System.out.println("=== " + screen.getClass().getSimpleName() + " ===");
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // INVISIBLE and GONE views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, and String.valueOf turns a null hint into
            // "null", which the next check drops.
            String shown = text.getText().length() > 0 ? text.getText().toString() : String.valueOf(text.getHint());
            if (!shown.equals("null")) {
                System.out.println(view.getClass().getSimpleName() + ": " + shown);
            }
        }
        // Adapter views print each item's toString rather than their child rows, so rows not laid
        // out are listed too. One without an adapter falls to the ViewGroup branch, because
        // AdapterView is a ViewGroup.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            for (int i = 0; i < ((AdapterView<?>) view).getAdapter().getCount(); i++) {
                System.out.println("row: " + ((AdapterView<?>) view).getAdapter().getItem(i));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
