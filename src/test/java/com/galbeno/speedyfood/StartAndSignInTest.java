/*
 * Covers the way in to the app: a signed-out launch handing over to the sign-in pager, registering
 * and logging in, a launch with the backend stopped, the charges stored when a restaurant is
 * picked, and the GPS-off service started by the main screen. Screens are built with Robolectric,
 * and the screens they start are taken up with next().
 */
package com.galbeno.speedyfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galbeno.speedyfood.Activity.MainNavActivity;
import com.galbeno.speedyfood.Activity.UserActivity;
import com.galbeno.speedyfood.Fragments.LoginFragment;
import com.galbeno.speedyfood.Fragments.RegistrationFragment;
import com.galbeno.speedyfood.HelperClass.SharedPrefAccStatus;
import com.galbeno.speedyfood.HelperClass.SharedPrefBackStackFragment;
import com.galbeno.speedyfood.HelperClass.SharedPrefRestaurant;
import com.galbeno.speedyfood.Service.ServiceDisableGps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartAndSignInTest extends AppTestBase {

    @Test
    public void signedOutTheLauncherOpensTheSignInScreen() {
        MainNavActivity main = Robolectric.buildActivity(MainNavActivity.class).setup().get();
        // Signed out, the main screen finishes as soon as it is set up and starts UserActivity.
        assertTrue(main.isFinishing());
        next(UserActivity.class);
    }

    /** The page of the sign-in pager that the given fragment shows. */
    private static View page(UserActivity user, Class<?> fragment) {
        for (android.support.v4.app.Fragment f : user.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(fragment.getSimpleName() + " not shown");
    }

    @Test
    public void registerThenLoginReachesTheRestaurantList() {
        // Launching the main screen signed out is how the test reaches UserActivity.
        Robolectric.buildActivity(MainNavActivity.class).setup();
        UserActivity user = next(UserActivity.class);
        ViewPager pager = user.findViewById(R.id.viewPager);
        // Page 1 of the pager holds the registration form, and page 0 holds the login form.
        pager.setCurrentItem(1);
        View register = page(user, RegistrationFragment.class);
        ((EditText) register.findViewById(R.id.et_name)).setText("Neha Joshi");
        ((EditText) register.findViewById(R.id.et_mobile)).setText(MOBILE);
        ((EditText) register.findViewById(R.id.et_email)).setText("neha@example.com");
        register.findViewById(R.id.btn_register).performClick();
        // an empty password is refused before any request, a registered mobile by the server
        assertEquals("Please fill all the fields", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.et_password)).setText("pw2");
        register.findViewById(R.id.btn_register).performClick();
        idleUntil(() -> "This mobile is already registered".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) register.findViewById(R.id.et_mobile)).setText("9000000002");
        register.findViewById(R.id.btn_register).performClick();
        idleUntil(() -> pager.getCurrentItem() == 0);

        View login = page(user, LoginFragment.class);
        ((EditText) login.findViewById(R.id.et_mobile)).setText("9000000002");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(() -> "Invalid mobile or password".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.et_password)).setText("pw2");
        login.findViewById(R.id.btn_login).performClick();
        // A correct login finishes UserActivity and then starts MainNavActivity.
        idleUntil(user::isFinishing);

        SharedPrefAccStatus accStatus = new SharedPrefAccStatus(user);
        assertTrue(accStatus.getLoginStatus());
        // Name and email come from the registration, so they show that signing in stored the
        // account's details.
        assertEquals("Neha Joshi", accStatus.getUserName());
        assertEquals("neha@example.com", accStatus.getUserEmail());
        MainNavActivity main = next(MainNavActivity.class);
        ListView list = main.findViewById(R.id.lv_main);
        idleUntil(() -> list.getAdapter() != null);
        // The restaurant list adapter holds plain name strings, in backend order.
        assertEquals("Spice Garden", list.getAdapter().getItem(0));
        assertEquals("Coastal Kitchen", list.getAdapter().getItem(1));
    }

    @Test
    public void withTheBackendDownTheLauncherSaysTheConnectionFailed() {
        stopServer();
        signIn();
        MainNavActivity main = Robolectric.buildActivity(MainNavActivity.class).setup().get();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.ConnectionFail), ShadowToast.getTextOfLatestToast());
        // The toast is the app's ConnectionFail string, and the restaurant list never gets an
        // adapter.
        assertNull(((ListView) main.findViewById(R.id.lv_main)).getAdapter());
    }

    @Test
    public void pickingARestaurantKeepsItsChargesAndOpensItsMenus() {
        signIn();
        // A leftover order id is set first so the test can show that picking a restaurant resets
        // it to "0".
        new SharedPrefBackStackFragment(RuntimeEnvironment.getApplication()).setOrderid("500002");
        pickRestaurant(launch(), 1);
        SharedPrefRestaurant rest = new SharedPrefRestaurant(RuntimeEnvironment.getApplication());
        SharedPrefAccStatus acc = new SharedPrefAccStatus(RuntimeEnvironment.getApplication());
        // Restaurant position 1 stores its id, name, minimum, charges and tax. All of these are
        // strings except the package charge, which is an int.
        assertEquals("2", rest.getRestIdd());
        assertEquals("Coastal Kitchen", rest.getRestNamee());
        assertEquals("150", rest.getRestMin());
        assertEquals(0, rest.getPackage_Charge());
        assertEquals("20", acc.getDeliveryBoyCost());
        assertEquals("1", acc.getOnlineStatus());
        assertEquals("2", acc.getOnlineextracharge());
        assertEquals("12", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("gst_tax", ""));
        assertEquals("0", new SharedPrefBackStackFragment(RuntimeEnvironment.getApplication()).getOrderid());
    }

    @Test
    public void removingTheTaskTurnsGpsAloneOff() {
        signIn();
        MainNavActivity main = launch();
        // Launching while signed in starts ServiceDisableGps, and its intent is reused below to
        // start the service.
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(ServiceDisableGps.class.getName(), started.getComponent().getClassName());
        // Both network and GPS providers are allowed beforehand, so the result can show which one
        // the service removes.
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED,
                "network," + LocationManager.GPS_PROVIDER);
        ServiceDisableGps service = Robolectric.buildService(ServiceDisableGps.class, started).create().startCommand(0, 1).get();
        service.onTaskRemoved(new Intent());
        // Removing the task takes GPS out of the allowed providers and leaves network in place.
        assertEquals("network", Settings.Secure.getString(main.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED));
    }
}
