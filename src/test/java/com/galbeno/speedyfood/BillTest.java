/*
 * Runs the bill screen end to end against the stub backend. Each test signs in, keeps an address,
 * then goes from the launch screen to a restaurant and a menu, adds plates and checks out. It then
 * compares the bill's texts with amounts worked out by hand. Tests that place an order read the
 * backend's state file to find the new order, its notification or its address. Between them the
 * tests cover the GST, delivery and packing sums, a promo that works only once, cash on delivery
 * after one attempt made while the backend was down, parcel collection, and online payment through
 * PaymentGateway's static paid switch.
 */
package com.galbeno.speedyfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galbeno.speedyfood.Activity.BillPaymentActivity;
import com.galbeno.speedyfood.Activity.MainNavActivity;
import com.galbeno.speedyfood.Activity.PayUMoneyActivity;
import com.galbeno.speedyfood.Activity.SubMenuActivity;
import com.galbeno.speedyfood.HelperClass.SharedPrefAccStatus;
import com.galbeno.speedyfood.HelperClass.commanFunction;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import payment.gateway.PaymentGateway;

/**
 * Bills worked out by hand from seed.json. Coastal Kitchen: GST 12 %, delivery 20, packing 0, no
 * promo; 2 x Fish Curry (150) + 1 x Prawn Fry (220, extra charge 10) = 520, GST ceil(62.4) = 63,
 * so 583 with GST and 603 with delivery. Spice Garden: GST 5 %, delivery 30, packing 10, promo
 * 10 %; 2 x Paneer Tikka (120) = 240, GST 12, so 252, 292 in all.
 */
public class BillTest extends AppTestBase {
    /**
     * Kept as a field so the promo test can add more plates on the same screen after its first
     * order and check out a second time.
     */
    SubMenuActivity subMenu;

    @Before
    public void signedIn() {
        // Runs before every test, so each order is placed under the seed mobile with an address on
        // record.
        signIn();
        keepAddress();
    }

    private BillPaymentActivity coastalBill() {
        // Restaurant 1, first menu. Row 0 gets two plates and row 1 gets one, which gives the
        // Coastal Kitchen cart of the class comment.
        subMenu = openMenu(pickRestaurant(launch(), 1), 0);
        addPlates(subMenu, 0, 2);
        addPlates(subMenu, 1, 1);
        return checkout(subMenu);
    }

    private static String text(BillPaymentActivity bill, int id) {
        return ((TextView) bill.findViewById(id)).getText().toString();
    }

    /** The order the app placed, waiting until the main screen is back. */
    private static JSONObject placedOrder() throws Exception {
        // Both conditions must hold: the order is stored and a new screen is queued. next then
        // asserts that the screen is MainNavActivity and creates it, clearing it from the
        // started-activity queue.
        idleUntil(() -> newOrder() != null
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(MainNavActivity.class);
        return newOrder();
    }

    /**
     * Skips order ids that begin with 500 or 400 and returns the first other order. It returns
     * null while the state file can't be read yet or when no other order exists. If several orders
     * qualify, JSONObject's key order decides which one is returned.
     */
    private static JSONObject newOrder() {
        try {
            JSONObject orders = serverState().getJSONObject("orders");
            for (Iterator<String> ids = orders.keys(); ids.hasNext(); ) {
                String id = ids.next();
                if (!id.startsWith("500") && !id.startsWith("400")) {
                    return orders.getJSONObject(id);
                }
            }
        } catch (Exception e) {
            // no request has reached the backend yet
        }
        return null;
    }

    /**
     * Matches a notification's order_id against the order's orderid and returns null when none
     * matches yet; read errors are rethrown here, whereas newOrder swallows them.
     */
    private static JSONObject notificationOf(JSONObject order) {
        try {
            JSONArray notifications = serverState().getJSONArray("notifications");
            for (int i = 0; i < notifications.length(); i++) {
                if (notifications.getJSONObject(i).getString("order_id").equals(order.getString("orderid"))) {
                    return notifications.getJSONObject(i);
                }
            }
            return null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void theBillAddsGstRoundedUpDeliveryAndPacking() {
        BillPaymentActivity bill = coastalBill();
        // 520 plus GST ceil(520 × 0.12 = 62.4) = 63 gives 583.
        assertEquals("Order Amount: ₹ 583.0", text(bill, R.id.tv_bill_order));
        assertEquals("GST:        12 %", text(bill, R.id.tv_gst_tax));
        assertEquals("Delivery Charge ₹ 20", text(bill, R.id.tv_deliver_charges));
        assertEquals("Packaging Charge :0", text(bill, R.id.tv_packaging_charge));
        // The Prawn Fry's extra charge of 10 on its single plate.
        assertEquals("10.0", text(bill, R.id.tv_additional_charge));
        // 583 + delivery 20 + packing 0 = 603.
        assertEquals("Total Amount: ₹ 603.0", text(bill, R.id.tv_total_amount));
        assertEquals("Restaurant: Coastal Kitchen", text(bill, R.id.tv_bill_rest_name));
        // Hidden because Coastal Kitchen has no promo.
        assertEquals(View.INVISIBLE, bill.findViewById(R.id.cv_promo).getVisibility());
    }

    @Test
    public void thePromoIsAppliedOnceAndGoesIntoTheOrder() throws Exception {
        // Restaurant 0 is Spice Garden, the one with the 10 % promo.
        subMenu = openMenu(pickRestaurant(launch(), 0), 0);
        addPlates(subMenu, 0, 2);
        BillPaymentActivity bill = checkout(subMenu);
        assertEquals("Your Promocode is applied...!", ShadowToast.getTextOfLatestToast());
        // 240 + GST 12 + packing 10 + delivery 30 = 292, before the promo.
        assertEquals("Total Amount: ₹ 292.0", text(bill, R.id.tv_total_amount));
        // 252 less 10 % is 226.8, with packing 236.8, with delivery 266
        assertEquals("Amount after Promo: ₹ 266", text(bill, R.id.tv_discount_bill));
        // The stored bill is the promo amount plus packing, without delivery.
        assertEquals("236.8", new SharedPrefAccStatus(bill).getBill());

        bill.findViewById(R.id.btn_bill_cash).performClick();
        confirmDialog();
        JSONObject order = placedOrder();
        // The order carries 236.8 + 30 = 266.8, while the screen showed 266.
        assertEquals("266.8", order.getString("price"));

        // One more plate of the same item; the second checkout is refused because the code was
        // already used.
        addPlates(subMenu, 0, 1);
        bill = checkout(subMenu);
        assertEquals("Sorry You already used that Code...!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, bill.findViewById(R.id.tv_discount_bill).getVisibility());
        // The backend records only the first use.
        assertEquals(1, serverState().getJSONArray("promo_uses").length());
    }

    @Test
    public void cashOnDeliveryPlacesTheOrderAndNotifiesTheAdmin() throws Exception {
        BillPaymentActivity bill = coastalBill();
        // The same coastalBill cart and amounts as the first test.
        assertEquals("Cash On Delivery", text(bill, R.id.btn_bill_cash));
        // an order that never reached the backend leaves the cart to try again
        orderWhileBackendDown(bill);
        // 2 counts the cart's two rows, not its three plates.
        assertEquals(2, new commanFunction(bill).getTotalItemInCart());
        bill.findViewById(R.id.btn_bill_cash).performClick();
        confirmDialog();
        JSONObject order = placedOrder();
        // The full total, delivery included.
        assertEquals("603.0", order.getString("price"));
        assertEquals("cashondelivery", order.getString("ordertype"));
        assertEquals(2, order.getJSONArray("items").length());
        // Item 0 is the dish added with two plates.
        assertEquals("2", order.getJSONArray("items").getJSONObject(0).getString("quantity"));
        // The cart is emptied once the order is placed.
        assertEquals(0, new commanFunction(bill).getTotalItemInCart());

        // the notification goes once placeorder.php has answered
        idleUntil(() -> notificationOf(order) != null);
        JSONObject notification = notificationOf(order);
        // The notification carries the same price as the order.
        assertEquals("603.0", notification.getString("price"));
    }

    @Test
    public void aParcelToCollectSendsTheAddressThenTheOrder() throws Exception {
        BillPaymentActivity bill = coastalBill();
        bill.findViewById(R.id.btn_get_parsel).performClick();
        confirmDialog();
        JSONObject order = placedOrder();
        assertEquals("collectparcel", order.getString("ordertype"));
        // 583.0 is the total without the 20 delivery charge.
        assertEquals("583.0", order.getString("price"));
        // The address is stored under the new order's id, so it belongs to this order.
        JSONObject address = serverState().getJSONObject("addresses").getJSONObject(order.getString("orderid"));
        assertEquals("Pune", address.getString("city"));
        assertEquals("4B Lake View, Kothrud", address.getString("geo_address"));
    }

    @Test
    public void anOnlinePaymentIsRefusedUnlessPaidThenOrdersWithItsCharge() throws Exception {
        BillPaymentActivity bill = coastalBill();
        bill.findViewById(R.id.btn_online).performClick();
        // Choosing online payment first asks the user to accept a 2 % extra charge.
        assertEquals("Extra Charge 2%", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirmDialog();
        // Peeked, not taken, so next can still create the pay screen; the intent is reused below
        // to build a second pay screen.
        Intent payIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // 603 with 2 % extra: ceil(12.06) = 13, so 616
        PayUMoneyActivity pay = next(PayUMoneyActivity.class);
        assertEquals("Amount to pay: ₹ 616.0", ((TextView) pay.findViewById(R.id.tv_finalbill)).getText().toString());
        pay.findViewById(R.id.btn_pay).performClick();
        // With the gateway unpaid, the pay screen shows a failure, finishes and starts no other
        // screen.
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The finally block switches the static flag back off, even if building the screen throws,
        // so later tests see an unpaid gateway.
        PaymentGateway.setPaid(true);
        try {
            pay = Robolectric.buildActivity(PayUMoneyActivity.class, payIntent).setup().get();
            pay.findViewById(R.id.btn_pay).performClick();
        } finally {
            PaymentGateway.setPaid(false);
        }
        // A successful payment returns to the bill screen with a "paymentSuccess" extra, and that
        // places the order.
        BillPaymentActivity paid = next(BillPaymentActivity.class);
        assertEquals("paymentSuccess", paid.getIntent().getStringExtra("paymentSuccess"));
        JSONObject order = placedOrder();
        // The placed order reuses the order id that was handed to the pay screen.
        assertEquals(payIntent.getStringExtra("order_id"), order.getString("orderid"));
        assertEquals("OnlinePayment", order.getString("ordertype"));
        // The price stays 603.0; the 2 % extra of 13 travels separately as sharing_value.
        assertEquals("603.0", order.getString("price"));
        assertEquals("13.0", order.getString("sharing_value"));
    }
}
