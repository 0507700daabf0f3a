/*
 * Shows the cart kept in the local addtocart table and opens the bill on checkout. onCreate reads
 * every row into ItemList objects. When there are none, it hides checkout and shows the empty
 * notice. It then gives the list, the price view, the checkout button and the notice to
 * ItemListAdapter, and has commanFunction write the total into tv_rupees.
 */
package com.galbeno.speedyfood.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeno.speedyfood.Adaptors.ItemListAdapter;
import com.galbeno.speedyfood.DatabaseHandler.SQLiteDB;
import com.galbeno.speedyfood.HelperClass.commanFunction;
import com.galbeno.speedyfood.PojoListClass.ItemList;
import com.galbeno.speedyfood.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart: the addtocart rows, their total, and checkout to the bill.
 */
public class CartItemListActivity extends AppCompatActivity {
    ListView lv_cart;
    TextView tv_rupees, tv_noitems;
    Button btn_checkout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_item_list);
        lv_cart = (ListView) findViewById(R.id.lv_list);
        tv_rupees = (TextView) findViewById(R.id.tv_rupees);
        tv_noitems = (TextView) findViewById(R.id.tv_noitems);
        btn_checkout = (Button) findViewById(R.id.btn_checkout);
        btn_checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CartItemListActivity.this, BillPaymentActivity.class));
            }
        });

        List<ItemList> item_list = new ArrayList<>();
        // The select's column order matches the ItemList constructor's parameter order;
        // add_charge_total is the one table column not read here.
        Cursor cursor = new SQLiteDB(this).getReadableDatabase().rawQuery("select submenu_id, submenu_name, submenu_price, "
                + "submenu_image, submenu_desc, submenu_plates, submenu_total_price, menu_id, add_charge from addtocart", null);
        while (cursor.moveToNext()) {
            item_list.add(new ItemList(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3),
                    cursor.getString(4), cursor.getInt(5), cursor.getInt(6), cursor.getString(7), cursor.getInt(8)));
        }
        cursor.close();
        // An empty cart makes checkout invisible rather than gone, so the layout keeps its space.
        if (item_list.isEmpty()) {
            btn_checkout.setVisibility(View.INVISIBLE);
            tv_noitems.setVisibility(View.VISIBLE);
        }
        // The adapter receives the same three views this method set up, not copies.
        lv_cart.setAdapter(new ItemListAdapter(this, item_list, tv_rupees, btn_checkout, tv_noitems));
        // The total comes from commanFunction, not from summing item_list here, and is written
        // after the adapter is set.
        new commanFunction(this, tv_rupees).getTotal();
    }
}
