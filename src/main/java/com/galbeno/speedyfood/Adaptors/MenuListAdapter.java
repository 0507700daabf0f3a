/*
 * Shows menu categories as cards with a name and an image loaded by Glide. Tapping a card saves
 * the menu's id, its trimmed name and a back-stack marker in shared preferences, then opens
 * SubMenuActivity with a slide animation and the card's position as an extra.
 */
package com.galbeno.speedyfood.Adaptors;

import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galbeno.speedyfood.Activity.SubMenuActivity;
import com.galbeno.speedyfood.HelperClass.SharedPrefBackStackFragment;
import com.galbeno.speedyfood.HelperClass.SharedPrefRestaurant;
import com.galbeno.speedyfood.PojoListClass.MenuList;
import com.galbeno.speedyfood.R;
import com.galbeno.speedyfood.WebHandler.Config;

import java.util.List;

public class MenuListAdapter extends BaseAdapter {

    /**
     * Held by reference; getCount and getItem read it directly, so the caller's later changes to
     * the list show up here.
     */
    List<MenuList> menu_list;
    Context context;

    public MenuListAdapter(Context context, List<MenuList> menu_list) {
        this.menu_list = menu_list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return menu_list.size();
    }

    @Override
    public MenuList getItem(int position) {
        return menu_list.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }


    /**
     * Paired with getItemViewType ignoring every row, no view is recycled, and one view type
     * holds for any list size, empty or grown.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            // A new row gets its Holder, which tags the view for the getTag lookup below.
            view = View.inflate(context, R.layout.menu_list_layout, null);
            new Holder(view);

        }
        final MenuList menuitem = getItem(position);
        Holder holder = (Holder) view.getTag();
        holder.tv_menuname.setText(menuitem.getmenu_name());
        // The image URL is Config.imagepath joined with the item's file name; the placeholder
        // shows while it loads.
        Glide.with(context).load(Config.imagepath + menuitem.getmenu_image()).placeholder(R.drawable.placeholdersubitem).into(holder.iv_menuimage);
        // The listener is set on each bind so it captures this row's item and position.
        holder.cv_memu.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                new SharedPrefRestaurant(context).setMenuId(menuitem.getmenu_id());
                // Only the name is trimmed; the id is stored as given.
                new SharedPrefRestaurant(context).setMenuName(menuitem.getmenu_name().trim());
                new SharedPrefBackStackFragment(context).setFragment("Menulist");
                Intent in = new Intent(context, SubMenuActivity.class);
                Bundle bundle = ActivityOptions.makeCustomAnimation(context,R.anim.side_in_from_right, R.anim.side_out_from_right).toBundle();
                in.putExtra("menu_item_position", position);
                context.startActivity(in,bundle);
            }
        });

        return view;
    }

    /**
     * Finds the name, image and card views once per inflated row and stores itself as the view's
     * tag.
     */
    class Holder {

        TextView tv_menuname, tv_description;
        ImageView iv_menuimage;
        CardView cv_memu;


        public Holder(View view) {
            tv_menuname = (TextView) view.findViewById(R.id.tv_menuname);
            iv_menuimage = (ImageView) view.findViewById(R.id.iv_menuimage);
            cv_memu = (CardView) view.findViewById(R.id.cv_memu);
            view.setTag(this);
        }
    }
}
