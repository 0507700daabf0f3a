/*
 * Shows the final bill passed in the intent and, on pay, calls PaymentGateway.pay with that amount
 * and order id. A true result opens BillPaymentActivity with the paymentSuccess and orderid
 * extras; false shows a failure toast. The screen finishes in both cases, so after a failure the
 * user is back on the previous screen.
 */
package com.galbeno.speedyfood.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galbeno.speedyfood.R;

import payment.gateway.PaymentGateway;

/**
 * Online payment of the final bill; a paid bill goes back to BillPaymentActivity to place the order.
 */
public class PayUMoneyActivity extends AppCompatActivity {
    /**
     * Both come from string intent extras and are null if the caller left them out.
     */
    String finalbill, order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_u_money);
        finalbill = getIntent().getStringExtra("finalbill");
        order_id = getIntent().getStringExtra("order_id");
        ((TextView) findViewById(R.id.tv_finalbill)).setText("Amount to pay: ₹ " + finalbill);
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is passed as the same string shown on screen, with no parsing here.
                if (PaymentGateway.pay(finalbill, order_id)) {
                    Intent in = new Intent(PayUMoneyActivity.this, BillPaymentActivity.class);
                    in.putExtra("paymentSuccess", "paymentSuccess");
                    in.putExtra("orderid", order_id);
                    startActivity(in);
                } else {
                    Toast.makeText(getApplicationContext(), "Payment failed", Toast.LENGTH_LONG).show();
                }
                finish();
            }
        });
    }
}
