/*
 * Supplies a two-page pager: page 0 is a LoginFragment and page 1 is a RegistrationFragment, and
 * each is given the ViewPager.
 */
package com.galbeno.speedyfood.Adaptors;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.galbeno.speedyfood.Fragments.LoginFragment;
import com.galbeno.speedyfood.Fragments.RegistrationFragment;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    int tabCount;
    ViewPager viewPager;

    public TabPagerAdapter(FragmentManager fragmentManager, int tabCount, ViewPager viewPager) {
        super(fragmentManager);
        this.tabCount=tabCount;
        this.viewPager=viewPager;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new LoginFragment(viewPager);
                break;
            case 1:
                fragment = new RegistrationFragment(viewPager);
                break;
            // Returns null for any other position, but getCount limits positions to 0 and 1.
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at 2 to match the two cases in getItem. The tabCount passed to the constructor is
        // stored but not used for the count.
        return 2;
    }
}
