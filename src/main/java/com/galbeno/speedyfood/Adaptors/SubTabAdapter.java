/*
 * Supplies the pages of a tabbed sub-menu pager. Each page is a new SubmenuTabFragment given its
 * tab title from the list, along with the two cart TextViews, so that every tab can refresh the
 * same item-count and total display.
 */
package com.galbeno.speedyfood.Adaptors;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.TextView;

import com.galbeno.speedyfood.Fragments.SubmenuTabFragment;

import java.util.List;

public class SubTabAdapter extends FragmentStatePagerAdapter {

    int tabCount;
    Context context;
    List<String> mFragmentTitleList;
    int position_send;
    TextView tv_items, tv_rupees;

    public SubTabAdapter(FragmentManager fragmentManager, int tabCount, Context context, List<String> mFragmentTitleList, int position,TextView tv_items, TextView tv_rupees) {
        super(fragmentManager);
        this.tabCount = tabCount;
        this.context = context;
        this.mFragmentTitleList = mFragmentTitleList;
        this.position_send = position;
        this.tv_items = tv_items;
        this.tv_rupees = tv_rupees;
    }

    @Override
    public int getCount() {
        // The page count is tabCount and not the list size, so tabCount must not exceed
        // mFragmentTitleList.size(), or getPageTitle fails with an index error.
        return tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        return new SubmenuTabFragment(getPageTitle(position), tv_items, tv_rupees);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}
