/*
 * Drives a signed-in user from a restaurant's menu list through the sub-menu tabs, the cart, the
 * address screen and the bill, and checks the texts, totals, visibilities and stored preferences
 * at each step. Each test starts from launch() and picks a restaurant and a menu by position, so
 * the asserted names and prices depend on what the backend holds for restaurants 0 and 1. Prices
 * in the cart tests add up from the row for index 0 at ₹120 a plate and the row for index 1 at
 * ₹90.
 */
package com.galbeno.speedyfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeno.speedyfood.Activity.AddressActivity;
import com.galbeno.speedyfood.Activity.BillPaymentActivity;
import com.galbeno.speedyfood.Activity.CartItemListActivity;
import com.galbeno.speedyfood.Activity.MenuListActivity;
import com.galbeno.speedyfood.Activity.SubMenuActivity;
import com.galbeno.speedyfood.HelperClass.SharedPrefAccStatus;
import com.galbeno.speedyfood.HelperClass.SharedPrefRestaurant;
import com.galbeno.speedyfood.PojoListClass.MenuList;
import com.galbeno.speedyfood.PojoListClass.SubMenuList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MenusAndCartTest extends AppTestBase {
    Application app;

    /**
     * Runs before each test so every screen starts signed in. It also keeps the application for
     * reading preferences and started activities.
     */
    @Before
    public void signedIn() {
        app = RuntimeEnvironment.getApplication();
        signIn();
    }

    /**
     * Reads the shown text of a TextView found under view, searching its whole subtree for the id.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theMenusAreListedAndATapOpensThatMenusTab() {
        // Restaurant 0 has two menus. The first is checked through the adapter's MenuList item and
        // the second through its rendered row, so both the data and the row binding are covered.
        MenuListActivity menus = pickRestaurant(launch(), 0);
        ListView list = menus.findViewById(R.id.lv_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Starters", ((MenuList) list.getAdapter().getItem(0)).getmenu_name());
        assertEquals("Main Course", text(row(list, 1), R.id.tv_menuname));

        // Tapping menu position 1 stores that menu's name and opens the sub-menu pager on the same
        // index, so tab 1 and its first item belong to that menu.
        SubMenuActivity subMenu = openMenu(menus, 1);
        assertEquals("Main Course", new SharedPrefRestaurant(app).getMenuName());
        assertEquals(1, ((ViewPager) subMenu.findViewById(R.id.pager1)).getCurrentItem());
        TabLayout tabs = subMenu.findViewById(R.id.tabLayout1);
        assertEquals("Main Course", tabs.getTabAt(1).getText());
        assertEquals("Dal Makhani", ((SubMenuList) currentItems(subMenu).getAdapter().getItem(0)).getsubmenu_name());
    }

    @Test
    public void aSubMenuTabListsItsItems() {
        SubMenuActivity subMenu = openMenu(pickRestaurant(launch(), 1), 0);
        ListView items = currentItems(subMenu);
        assertEquals(2, items.getAdapter().getCount());
        View prawns = row(items, 1);
        assertEquals("Prawn Fry", text(prawns, R.id.tv_submenu_title));
        assertEquals("₹ 220", text(prawns, R.id.tv_sub_menu_cost));
        assertEquals("Spiced prawns", text(prawns, R.id.tv_submenu_desc));
        // No plate of this item has been added, so the plus/minus group is INVISIBLE and keeps its
        // space in the row.
        assertEquals(View.INVISIBLE, prawns.findViewById(R.id.ll_button).getVisibility());
    }

    @Test
    public void itemsAddedAndRaisedUpdateTheCountAndTotal() {
        SubMenuActivity subMenu = openMenu(pickRestaurant(launch(), 0), 0);
        // Ticking the checkbox adds the first plate of row 0, and the two plus clicks below bring
        // it to 3 plates.
        row(currentItems(subMenu), 0).findViewById(R.id.cbk_submenu).performClick();
        addPlates(subMenu, 1, 1);
        View paneer = row(currentItems(subMenu), 0);
        paneer.findViewById(R.id.btn_add).performClick();
        paneer.findViewById(R.id.btn_add).performClick();
        assertEquals("3", text(paneer, R.id.btn_plates));
        // Two distinct items are counted, not plates. The total is 3 × ₹120 + 1 × ₹90 = ₹450.
        assertEquals("2", text(subMenu.getWindow().getDecorView(), R.id.tv_items));
        assertEquals("₹ 450", text(subMenu.getWindow().getDecorView(), R.id.tv_rupees));

        // a fresh row shows what the cart holds; minus at one plate takes the item out
        View rolls = row(currentItems(subMenu), 1);
        assertEquals("1", text(rolls, R.id.btn_plates));
        rolls.findViewById(R.id.btn_minus).performClick();
        assertEquals("1", text(subMenu.getWindow().getDecorView(), R.id.tv_items));
        // With row 1 removed, only the 3 plates of row 0 remain: 3 × ₹120 = ₹360.
        assertEquals("₹ 360", text(subMenu.getWindow().getDecorView(), R.id.tv_rupees));
    }

    @Test
    public void theCartButtonSaysEmptyAsksForAnAddressThenOpensTheCart() {
        SubMenuActivity subMenu = openMenu(pickRestaurant(launch(), 0), 0);
        subMenu.findViewById(R.id.iv_items).performClick();
        View coordinator = subMenu.findViewById(R.id.myCoordinatorLayout_sub);
        // The snackbar view is added asynchronously, so the test waits for it before reading its
        // text.
        idleUntil(() -> coordinator.findViewById(R.id.snackbar_text) != null);
        assertEquals("No Item In Cart", text(coordinator, R.id.snackbar_text));
        // getNextStartedActivity returns null, so the empty-cart click started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        addPlates(subMenu, 0, 1);
        subMenu.findViewById(R.id.iv_items).performClick();
        // With an item but no kept address, the cart button opens the address screen and stores
        // "fromcart" so that screen knows where to return.
        next(AddressActivity.class);
        assertEquals("fromcart", PreferenceManager.getDefaultSharedPreferences(app).getString("addresscheck", ""));

        keepAddress();
        subMenu.findViewById(R.id.iv_items).performClick();
        next(CartItemListActivity.class);
    }

    @Test
    public void theCartEditsItsRowsAndEmptiesToNoItems() {
        SubMenuActivity subMenu = openMenu(pickRestaurant(launch(), 0), 0);
        addPlates(subMenu, 0, 2);
        addPlates(subMenu, 1, 1);
        keepAddress();
        subMenu.findViewById(R.id.iv_items).performClick();
        CartItemListActivity cart = next(CartItemListActivity.class);
        ListView list = cart.findViewById(R.id.lv_list);
        // 2 plates × ₹120 + 1 × ₹90 gives ₹330 on opening the cart.
        assertEquals("₹ 330", text(cart.getWindow().getDecorView(), R.id.tv_rupees));

        View paneer = row(list, 0);
        assertEquals("2", text(paneer, R.id.tv_plates));
        paneer.findViewById(R.id.iv_btn_add).performClick();
        // The row cost follows its plates: 3 × ₹120 = ₹360, and the total rises by one plate to
        // ₹450.
        assertEquals("₹ 360", text(paneer, R.id.tv_item_cost));
        assertEquals("₹ 450", text(cart.getWindow().getDecorView(), R.id.tv_rupees));
        paneer.findViewById(R.id.iv_btn_minus).performClick();
        assertEquals("₹ 330", text(cart.getWindow().getDecorView(), R.id.tv_rupees));

        cart.findViewById(R.id.btn_checkout).performClick();
        BillPaymentActivity bill = next(BillPaymentActivity.class);
        // The cart starts the bill with no extras.
        assertNull(bill.getIntent().getExtras());

        // Row 1 is deleted before row 0 because deleting row 0 first would leave a single row, and
        // position 1 would no longer exist.
        row(list, 1).findViewById(R.id.iv_btn_delete).performClick();
        row(list, 0).findViewById(R.id.iv_btn_delete).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("₹ 0", text(cart.getWindow().getDecorView(), R.id.tv_rupees));
        // An empty cart hides checkout but keeps its space, and shows the no-items text instead.
        assertEquals(View.INVISIBLE, cart.findViewById(R.id.btn_checkout).getVisibility());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.tv_noitems).getVisibility());
    }

    @Test
    public void theAddressIsRefusedWithoutACityAndKeptOtherwise() {
        SubMenuActivity subMenu = openMenu(pickRestaurant(launch(), 0), 0);
        addPlates(subMenu, 0, 1);
        subMenu.findViewById(R.id.iv_items).performClick();
        AddressActivity address = next(AddressActivity.class);
        ((EditText) address.findViewById(R.id.et_house)).setText("4B");
        address.findViewById(R.id.btn_save).performClick();
        assertEquals("Please enter your city", ShadowToast.getTextOfLatestToast());
        // The refused save stores nothing: the house typed above is not kept.
        assertEquals("", new SharedPrefAccStatus(app).getUserHouse());
        assertNull(shadowOf(app).getNextStartedActivity());

        ((EditText) address.findViewById(R.id.et_city)).setText("Pune");
        ((EditText) address.findViewById(R.id.et_address)).setText("4B Lake View, Kothrud");
        address.findViewById(R.id.btn_save).performClick();
        // A successful save closes the address screen and, because it was reached from the cart,
        // opens the cart.
        assertTrue(address.isFinishing());
        assertEquals("Pune", new SharedPrefAccStatus(app).getUserCity());
        assertEquals("4B", new SharedPrefAccStatus(app).getUserHouse());
        CartItemListActivity cart = next(CartItemListActivity.class);

        // from the bill, the address screen returns to a fresh bill that shows the new address
        cart.findViewById(R.id.btn_checkout).performClick();
        BillPaymentActivity bill = next(BillPaymentActivity.class);
        bill.findViewById(R.id.cv_edit_add).performClick();
        address = next(AddressActivity.class);
        ((EditText) address.findViewById(R.id.et_address)).setText("9 River Road");
        address.findViewById(R.id.btn_save).performClick();
        bill = next(BillPaymentActivity.class);
        assertEquals("Address: 9 River Road", text(bill.getWindow().getDecorView(), R.id.tv_bill_user_address));
    }
}
