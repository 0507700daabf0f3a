package com.galbeno.speedyfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.galbeno.speedyfood.Activity.BillPaymentActivity;
import com.galbeno.speedyfood.Activity.CartItemListActivity;
import com.galbeno.speedyfood.Activity.MainNavActivity;
import com.galbeno.speedyfood.Activity.MenuListActivity;
import com.galbeno.speedyfood.Activity.SubMenuActivity;
import com.galbeno.speedyfood.Fragments.SubmenuTabFragment;
import com.galbeno.speedyfood.HelperClass.SharedPrefAccStatus;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app in Robolectric against a fresh stub backend (stubs/backend/server.py) for every
 * test; Config finds it through the speedyfood.server setting.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    public static final String MOBILE = "9000000001";
    static final File STATE = new File("target/stub-state.json");

    static {
        if (System.getProperty("speedyfood.server") == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("speedyfood.port", String.valueOf(socket.getLocalPort()));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            System.setProperty("speedyfood.server", "http://127.0.0.1:" + System.getProperty("speedyfood.port") + "/");
            Runtime.getRuntime().addShutdownHook(new Thread(() -> ProcessHandle.of(
                    Long.parseLong(System.getProperty("speedyfood.server.pid", "-1"))).ifPresent(ProcessHandle::destroy)));
        }
    }

    /** Starts the stub backend with its seed data on the port Config points at, ending the last one. */
    public static void restartServer() throws Exception {
        stopServer();
        STATE.delete();
        Process process = new ProcessBuilder("python3", "stubs/backend/server.py", "--port",
                System.getProperty("speedyfood.port"), "--state", STATE.getPath()).redirectErrorStream(true).start();
        System.setProperty("speedyfood.server.pid", String.valueOf(process.pid()));
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        if (line == null || !line.startsWith("listening")) {
            fail("stub backend did not start: " + line);
        }
    }

    /** Ends the stub backend, as a backend that is down. */
    public static void stopServer() {
        String pid = System.getProperty("speedyfood.server.pid");
        if (pid != null) {
            ProcessHandle.of(Long.parseLong(pid)).ifPresent(p -> {
                p.destroy();
                p.onExit().join();
            });
        }
    }

    @Before
    public void startServer() throws Exception {
        restartServer();
    }

    /** The backend's data as it stands after the last request. */
    protected static JSONObject serverState() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(STATE.toPath()), "UTF-8"));
    }

    /** Runs the main looper until the condition holds (Volley answers arrive there). */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }

    /** The screen the app started last, created as Android would. */
    public static <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** What LoginFragment keeps for the seed user. */
    protected static void signIn() {
        SharedPrefAccStatus accStatus = new SharedPrefAccStatus(RuntimeEnvironment.getApplication());
        accStatus.setLoginStatus(true);
        accStatus.setMobileId(MOBILE);
        accStatus.setUserName("Asha Rao");
    }

    public static MainNavActivity launch() {
        MainNavActivity main = Robolectric.buildActivity(MainNavActivity.class).setup().get();
        ListView list = main.findViewById(R.id.lv_main);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return main;
    }

    /** Picks restaurant position (0: Spice Garden, 1: Coastal Kitchen) and waits for its menus. */
    protected static MenuListActivity pickRestaurant(MainNavActivity main, int position) {
        ListView list = main.findViewById(R.id.lv_main);
        list.performItemClick(null, position, position);
        MenuListActivity menus = next(MenuListActivity.class);
        ListView menuList = menus.findViewById(R.id.lv_list);
        idleUntil(() -> menuList.getAdapter() != null);
        return menus;
    }

    protected static SubMenuActivity openMenu(MenuListActivity menus, int position) {
        ListView list = menus.findViewById(R.id.lv_list);
        row(list, position).findViewById(R.id.cv_memu).performClick();
        SubMenuActivity subMenu = next(SubMenuActivity.class);
        idleUntil(() -> currentItems(subMenu) != null && currentItems(subMenu).getAdapter() != null);
        return subMenu;
    }

    /** The item list of the sub-menu tab on screen. */
    protected static ListView currentItems(SubMenuActivity subMenu) {
        for (android.support.v4.app.Fragment f : subMenu.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubmenuTabFragment && f.getUserVisibleHint() && f.getView() != null) {
                return (ListView) f.getView();
            }
        }
        return null;
    }

    /** Presses + on an item of the tab on screen: the first press adds it, each next one adds a plate. */
    protected static void addPlates(SubMenuActivity subMenu, int position, int plates) {
        View item = row(currentItems(subMenu), position);
        for (int i = 0; i < plates; i++) {
            item.findViewById(R.id.btn_add).performClick();
        }
    }

    /** What AddressActivity keeps, so the cart button opens the cart. */
    protected static void keepAddress() {
        SharedPrefAccStatus accStatus = new SharedPrefAccStatus(RuntimeEnvironment.getApplication());
        accStatus.setUserCity("Pune");
        accStatus.setUserHouse("4B");
        accStatus.setUserarea("Kothrud");
        accStatus.setUserLandmark("Near the park");
        accStatus.setgeoAddress("4B Lake View, Kothrud");
    }

    /** Cart button, then checkout: the bill of what the cart holds, once the promo answer is in. */
    protected static BillPaymentActivity checkout(SubMenuActivity subMenu) {
        subMenu.findViewById(R.id.iv_items).performClick();
        CartItemListActivity cart = next(CartItemListActivity.class);
        cart.findViewById(R.id.btn_checkout).performClick();
        BillPaymentActivity bill = next(BillPaymentActivity.class);
        TextView discount = bill.findViewById(R.id.tv_discount_bill);
        idleUntil(() -> bill.findViewById(R.id.cv_promo).getVisibility() == View.INVISIBLE
                || discount.getText().toString().contains("₹") || String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Code"));
        return bill;
    }

    /** Answers the dialog on screen with its positive button. */
    protected static void confirmDialog() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The cash button with the backend down, until the app says so; the backend is then back. */
    protected static void orderWhileBackendDown(BillPaymentActivity bill) throws Exception {
        stopServer();
        bill.findViewById(R.id.btn_bill_cash).performClick();
        confirmDialog();
        idleUntil(() -> " Check Internet Connection First then try again ".equals(ShadowToast.getTextOfLatestToast()));
        restartServer();
    }

    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }
}
