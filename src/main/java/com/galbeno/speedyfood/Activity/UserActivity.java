/*
 * Sign-in screen that pairs a two-tab TabLayout with a ViewPager. The tabs are added before the
 * adapter is built, because the adapter gets their count. The two listeners keep swipes and tab
 * taps in step in both directions.
 */
package com.galbeno.speedyfood.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.galbeno.speedyfood.Adaptors.TabPagerAdapter;
import com.galbeno.speedyfood.R;

/**
 * The sign-in screen: Login and Register tabs over one pager.
 */
public class UserActivity extends AppCompatActivity {
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Tab order matters: Login is index 0, which RegistrationFragment turns to after signing
        // up.
        tabLayout.addTab(tabLayout.newTab().setText("Login"));
        tabLayout.addTab(tabLayout.newTab().setText("Register"));
        // The adapter gets the tab count, 2 here, and the pager itself.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
