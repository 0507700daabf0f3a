/*
 * Two tests in one class. The first drives SubMenuListAdapter rows directly and reads the
 * resulting cart back through commanFunction, checking counts, the rupee total and the extra
 * charges. The second triggers a push token refresh for the signed-in user. It then checks the
 * token in both local preference stores and in the backend's token table, keyed by the user's
 * mobile.
 */
package com.galbeno.speedyfood;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeno.speedyfood.Adaptors.SubMenuListAdapter;
import com.galbeno.speedyfood.HelperClass.SharedPrefFireBaseId;
import com.galbeno.speedyfood.HelperClass.commanFunction;
import com.galbeno.speedyfood.PojoListClass.SubMenuList;
import com.galbeno.speedyfood.Service.MyFirebaseInstanceIDService;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CartAndPushTokenTest extends AppTestBase {

    @Test
    public void theCartTableTakesTheAdaptersInsertAndCommanFunctionReadsIt() {
        Application app = RuntimeEnvironment.getApplication();
        TextView tv_items = new TextView(app), tv_rupees = new TextView(app);
        commanFunction cart = new commanFunction(app, tv_items, tv_rupees);
        // Read straight away so the views show an empty cart before anything is added.
        cart.getItemsInCart();
        cart.getTotal();
        assertEquals("0", tv_items.getText().toString());
        assertEquals("₹ 0", tv_rupees.getText().toString());
        assertEquals(0, cart.getTotalAmount());

        SubMenuListAdapter adapter = new SubMenuListAdapter(app, Arrays.asList(
                new SubMenuList("101", "11", "Paneer Tikka", "paneer.png", 120, "Grilled", 5),
                new SubMenuList("104", "12", "Butter Naan", "naan.png", 40, "Bread", 2)), tv_items, tv_rupees);
        ListView list = new ListView(app);
        ((CheckBox) adapter.getView(0, null, list).findViewById(R.id.cbk_submenu)).setChecked(true);
        View naan = adapter.getView(1, null, list);
        // Two presses of + leave Butter Naan at two plates.
        naan.findViewById(R.id.btn_add).performClick();
        naan.findViewById(R.id.btn_add).performClick();

        assertEquals("2", tv_items.getText().toString());
        // 120 × 1 + 40 × 2 = 200.
        assertEquals("₹ 200", tv_rupees.getText().toString());
        // Two cart rows, although there are three plates.
        assertEquals(2, cart.getTotalItemInCart());
        assertEquals(200, cart.getTotalAmount());
        // Additional charges per plate: 5 × 1 + 2 × 2 = 9.
        assertEquals(9, cart.getAdditionalCharge());
    }

    @Test
    public void aRefreshedPushTokenIsKeptAndSentWithTheMobile() throws Exception {
        // Sign-in stores the mobile under which the backend is expected to keep the token.
        signIn();
        MyFirebaseInstanceIDService service = Robolectric.setupService(MyFirebaseInstanceIDService.class);
        service.onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, new SharedPrefFireBaseId(service).getFirebaseId());
        assertEquals(token, PreferenceManager.getDefaultSharedPreferences(service).getString("firebasetoken", ""));
        // The backend keys the token by the signed-in mobile.
        assertEquals(token, serverState().getJSONObject("tokens").getString(MOBILE));
    }
}
