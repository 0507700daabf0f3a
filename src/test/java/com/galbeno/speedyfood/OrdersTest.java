/*
 * Checks what a signed-in user sees from the navigation drawer: live orders with their per-order
 * buttons, cancelling, calling and tracking the delivery boy, editing an order back through the
 * cart and bill, past orders and the terms. Every test opens the main screen once in setUp and
 * reaches a list by clicking a drawer position: 1 for live orders, 2 for past orders and 3 for
 * terms. The list is then read only after its adapter is set. Server-side effects are checked
 * through serverState(), which exposes orders keyed by order id.
 */
package com.galbeno.speedyfood;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeno.speedyfood.Activity.BillPaymentActivity;
import com.galbeno.speedyfood.Activity.MainNavActivity;
import com.galbeno.speedyfood.Activity.MenuListActivity;
import com.galbeno.speedyfood.Activity.SubMenuActivity;
import com.galbeno.speedyfood.Activity.TrackActivity;
import com.galbeno.speedyfood.HelperClass.SharedPrefAccStatus;
import com.galbeno.speedyfood.HelperClass.SharedPrefBackStackFragment;
import com.galbeno.speedyfood.HelperClass.commanFunction;
import com.galbeno.speedyfood.PojoListClass.LiveOrderList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The seed user's live orders: 500001 assigned to Ravi Kumar (5 minutes old, cancel time 15),
 * 500002 pending and unassigned (just placed), 500003 paid online 30 minutes ago; 400001 delivered.
 */
public class OrdersTest extends AppTestBase {
    /**
     * The main screen shared by all of a test's drawer navigations. It is set after sign-in so the
     * drawer belongs to a signed-in user.
     */
    MainNavActivity main;

    @Before
    public void signedIn() {
        signIn();
        main = launch();
    }

    /**
     * Clicks the drawer row at position item. It then waits for both the target list view to exist
     * and its adapter to be set, since either may still be missing right after the click.
     */
    private ListView navigateTo(int item, int listId) {
        ((ListView) main.findViewById(R.id.lv_nav)).performItemClick(null, item, item);
        idleUntil(() -> main.findViewById(listId) != null && ((ListView) main.findViewById(listId)).getAdapter() != null);
        return main.findViewById(listId);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the View.VISIBLE, INVISIBLE or GONE constant, so tests can tell a hidden button that
     * keeps its space from one taken out of the layout.
     */
    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void liveOrdersShowTheirStatusAndOnlyTheAllowedActions() {
        ListView list = navigateTo(1, R.id.lv_live_order);
        assertEquals(3, list.getAdapter().getCount());
        // Rows come back in server order: the assigned order, the unassigned pending one, and the
        // one past its cancel time.
        View assigned = row(list, 0), pending = row(list, 1), late = row(list, 2);
        assertEquals("Order Id: 500001", text(assigned, R.id.tv_order_id));
        assertEquals("Delivery Status: Pending", text(assigned, R.id.tv_deliverstatus));
        assertEquals("Delivery Boy: Ravi Kumar", text(assigned, R.id.tv_deliveryBoyName));
        assertEquals(View.VISIBLE, shown(assigned, R.id.btn_order_cancel));
        assertEquals(View.VISIBLE, shown(assigned, R.id.btn_dboy_track));
        assertEquals(View.GONE, shown(assigned, R.id.tv_edit_order));

        assertEquals("₹ 188.0", text(pending, R.id.tv_liveorder_price));
        assertEquals("Restaurent Name: Coastal Kitchen", text(pending, R.id.tv_namerest));
        assertEquals(View.VISIBLE, shown(pending, R.id.btn_order_cancel));
        assertEquals(View.VISIBLE, shown(pending, R.id.tv_edit_order));
        assertEquals(View.GONE, shown(pending, R.id.tv_deliveryBoyName));
        // The track button is INVISIBLE rather than GONE, so it keeps its place in the row while
        // the delivery-boy name is removed.
        assertEquals(View.INVISIBLE, shown(pending, R.id.btn_dboy_track));

        // past its cancel time, and paid online
        assertEquals(View.GONE, shown(late, R.id.btn_order_cancel));
        assertEquals(View.GONE, shown(late, R.id.tv_edit_order));

        // a cancelled order bound into a recycled row says so, not the row's old status
        ((LiveOrderList) list.getAdapter().getItem(2)).setDeliveryStatus("cancel_by_admin");
        // Row 0's view is passed as the convertView for item 2. This exercises the recycling path,
        // which must overwrite the "Pending" status left in that view.
        list.getAdapter().getView(2, assigned, list);
        assertEquals("Delivery Status: Cancelled", text(assigned, R.id.tv_deliverstatus));
    }

    /** A user with no live orders goes on to Past Orders before the live list has answered. */
    @Test
    public void leavingLiveOrdersBeforeTheirAnswerIsSafe() {
        // Switches to another mobile whose live list is empty, so the next answer has nothing to
        // show.
        new SharedPrefAccStatus(main).setMobileId("9000000002");
        ListView nav = main.findViewById(R.id.lv_nav);
        // The second click follows without idling, so the live-orders request is still outstanding
        // when Past Orders replaces it.
        nav.performItemClick(null, 1, 1);
        nav.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog spinner = ShadowDialog.getLatestDialog();
        // The test passes once the progress dialog closes without the late answer throwing.
        idleUntil(() -> !spinner.isShowing());
    }

    @Test
    public void aCancelledOrderLeavesTheListAndIsNotCancelledTwice() throws Exception {
        ListView list = navigateTo(1, R.id.lv_live_order);
        View pending = row(list, 1);
        pending.findViewById(R.id.btn_order_cancel).performClick();
        // The cancelled order drops out of the list once the backend answers, and the backend
        // records it as cancelled by the user.
        idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("Your Order is cancelled Successfully....", ShadowToast.getTextOfLatestToast());
        assertEquals("cancel_by_user", serverState().getJSONObject("orders").getJSONObject("500002").getString("deliverystatus"));

        // The same row view is clicked again. The second request is refused and the list keeps its
        // two rows.
        pending.findViewById(R.id.btn_order_cancel).performClick();
        idleUntil(() -> "Your Order is not cancelled Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void theCallIconDialsTheAssignedDeliveryBoy() {
        View assigned = row(navigateTo(1, R.id.lv_live_order), 0);
        // The delivery boy's mobile reaches preferences asynchronously, so the test waits for it
        // before reading the row.
        idleUntil(() -> new SharedPrefAccStatus(main).getDboyMobile().equals("9000000099"));
        assertEquals("Delivery Boy Mobile: 9000000099", text(assigned, R.id.tv_deliveryMobile));
        // another row's delivery boy, fetched last, is not the one this row calls
        new SharedPrefAccStatus(main).setDboyMobile("9000000055");
        // Earlier started activities are cleared so the next one read is the dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assigned.findViewById(R.id.imgcall).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial uses the number bound to this row, not the later value just written to
        // preferences.
        assertEquals("tel:9000000099", dial.getData().toString());
    }

    @Test
    public void trackingShowsTheDeliveryBoysPosition() {
        row(navigateTo(1, R.id.lv_live_order), 0).findViewById(R.id.btn_dboy_track).performClick();
        TrackActivity track = next(TrackActivity.class);
        // The row's track button passes the id "7" in the "id" extra.
        assertEquals("7", track.getIntent().getStringExtra("id"));
        TextView location = track.findViewById(R.id.tv_location);
        // The location text is filled after a request, so the test waits for any text before
        // comparing.
        idleUntil(() -> location.getText().length() > 0);
        assertEquals("Delivery boy is at 18.5196, 73.8553", location.getText().toString());
        assertEquals("18.5196", new SharedPrefAccStatus(track).getDboylat());
    }

    @Test
    public void editingAnOrderRefillsTheCartAndTheBillUpdatesIt() throws Exception {
        row(navigateTo(1, R.id.lv_live_order), 1).findViewById(R.id.tv_edit_order).performClick();
        // Editing the pending order loads its one item back into the cart at ₹150 and keeps the
        // order id, so the next checkout updates that order.
        assertEquals(1, new commanFunction(main).getTotalItemInCart());
        assertEquals(150, new commanFunction(main).getTotalAmount());
        assertEquals("500002", new SharedPrefBackStackFragment(main).getOrderid());
        MenuListActivity menus = next(MenuListActivity.class);
        ListView menuList = menus.findViewById(R.id.lv_list);
        idleUntil(() -> menuList.getAdapter() != null);

        SubMenuActivity subMenu = openMenu(menus, 0);
        addPlates(subMenu, 1, 1);
        keepAddress();
        BillPaymentActivity bill = checkout(subMenu);
        // For an edited order the cash button reads "Update Order" and the online button is
        // removed.
        assertEquals("Update Order", ((TextView) bill.findViewById(R.id.btn_bill_cash)).getText().toString());
        assertEquals(View.GONE, bill.findViewById(R.id.btn_online).getVisibility());
        // an update that never reached the backend leaves the cart to try again
        orderWhileBackendDown(bill);
        // Two items are the reloaded one plus the row added above, still held because the update
        // failed.
        assertEquals(2, new commanFunction(main).getTotalItemInCart());
        bill.findViewById(R.id.btn_bill_cash).performClick();
        confirmDialog();
        // A successful update empties the cart and returns to the main screen.
        idleUntil(() -> new commanFunction(main).getTotalItemInCart() == 0);
        next(MainNavActivity.class);
        JSONObject order = serverState().getJSONObject("orders").getJSONObject("500002");
        assertEquals(2, order.getJSONArray("items").length());
        // The backend's order 500002 now holds both items, with the added one second.
        assertEquals("Prawn Fry", order.getJSONArray("items").getJSONObject(1).getString("submenu"));
    }

    @Test
    public void pastOrdersListTheDeliveredItems() {
        ListView list = navigateTo(2, R.id.lv_main);
        assertEquals(1, list.getAdapter().getCount());
        View prawns = row(list, 0);
        assertEquals("Prawn Fry", text(prawns, R.id.tv_item_title_pastorder));
        assertEquals("₹ 440.0", text(prawns, R.id.tv_item_cost_pastorder));
    }

    @Test
    public void theTermsAreListed() {
        ListView list = navigateTo(3, R.id.lv_term_and_condition);
        assertEquals(3, list.getAdapter().getCount());
        // Terms rows use the platform's simple list layout, so their text sits in
        // android.R.id.text1.
        assertEquals("Online payments carry the extra charge shown before paying.",
                ((TextView) row(list, 1).findViewById(android.R.id.text1)).getText().toString());
    }
}
