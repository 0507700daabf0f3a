/*
 * Lets the user edit the delivery address kept in SharedPrefAccStatus, then returns them to the
 * order flow. onCreate fills five fields from the stored values. The save button writes them back
 * once a city is given. It then reads the "addresscheck" key from default shared preferences,
 * which must be set before this screen opens, to choose the next screen.
 */
package com.galbeno.speedyfood.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galbeno.speedyfood.HelperClass.SharedPrefAccStatus;
import com.galbeno.speedyfood.R;

/**
 * The delivery address. "addresscheck" tells where the user came from: "fromcart" goes on to the
 * cart, "frombill" back to a fresh bill.
 */
public class AddressActivity extends AppCompatActivity {
    EditText et_city, et_house, et_area, et_landmark, et_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Final so the click listener writes through the same helper that filled the fields.
        final SharedPrefAccStatus pref = new SharedPrefAccStatus(this);
        et_city = (EditText) findViewById(R.id.et_city);
        et_house = (EditText) findViewById(R.id.et_house);
        et_area = (EditText) findViewById(R.id.et_area);
        et_landmark = (EditText) findViewById(R.id.et_landmark);
        et_address = (EditText) findViewById(R.id.et_address);
        // Because the fields are prefilled, saving without edits rewrites the stored values
        // unchanged.
        et_city.setText(pref.getUserCity());
        et_house.setText(pref.getUserHouse());
        et_area.setText(pref.getUserarea());
        et_landmark.setText(pref.getUserLandmark());
        et_address.setText(pref.getgeoAddress());

        Button btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String city = et_city.getText().toString().trim();
                // City is the only required field; the others may be saved empty. A city of only
                // spaces trims to "" and is refused.
                if (city.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter your city", Toast.LENGTH_LONG).show();
                    return;
                }
                pref.setUserCity(city);
                pref.setUserHouse(et_house.getText().toString().trim());
                pref.setUserarea(et_area.getText().toString().trim());
                pref.setUserLandmark(et_landmark.getText().toString().trim());
                pref.setgeoAddress(et_address.getText().toString().trim());
                // Read after the address is saved, so the next screen sees the new values. An
                // unset key gives "", matches neither branch, and the activity just finishes.
                String addresscheck = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("addresscheck", "");
                if (addresscheck.equals("fromcart")) {
                    startActivity(new Intent(AddressActivity.this, CartItemListActivity.class));
                } else if (addresscheck.equals("frombill")) {
                    // CLEAR_TOP closes any screens above an existing bill in the task and
                    // recreates it, so it reads the address again.
                    startActivity(new Intent(AddressActivity.this, BillPaymentActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                finish();
            }
        });
    }
}
