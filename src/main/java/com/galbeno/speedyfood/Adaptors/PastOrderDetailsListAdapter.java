/*
 * Read-only list of the items in a past order. Each row shows the item name, its total price after
 * a rupee sign, its description and an image that Glide loads from Config.imagepath. Rows have no
 * click handling.
 */
package com.galbeno.speedyfood.Adaptors;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galbeno.speedyfood.PojoListClass.PastOrderDetailItemList;
import com.galbeno.speedyfood.R;
import com.galbeno.speedyfood.WebHandler.Config;

import java.util.List;

public class PastOrderDetailsListAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference, not copied, so getCount follows the caller's list.
     */
    List<PastOrderDetailItemList> past_order_item_list;

    public PastOrderDetailsListAdapter(Context context, List<PastOrderDetailItemList> past_order_item_list) {
        this.context = context;
        this.past_order_item_list = past_order_item_list;
    }

    @Override
    public int getCount() {
        return past_order_item_list.size();
    }

    @Override
    public PastOrderDetailItemList getItem(int position) {
        return past_order_item_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // A new row gets a Holder, which tags the view so the getTag call below finds it.
            view = View.inflate(context, R.layout.order_details_layout, null);
            new Holder(view);

        }
        PastOrderDetailItemList item=getItem(position);
        Holder holder=(Holder)view.getTag();
        holder.tv_item_title_pastorder.setText(item.getsubmenu_name());
        holder.tv_item_cost_pastorder.setText("\u20B9 " + item.getsubmenu_total_price());
        holder.tv_item_desc_pastorder.setText(item.getsubmenu_description());
        // The placeholder shows while the image loads.
        Glide.with(context).load(Config.imagepath + item.getsubmenu_image()).placeholder(R.drawable.placeholdersubitem).into(holder.iv_itemimage_pastorder);

        return view;
    }

    /**
     * Looks up the four child views once per inflated row and attaches itself as the tag.
     */
    class Holder {

        TextView tv_item_title_pastorder,tv_item_cost_pastorder,tv_item_desc_pastorder;
        ImageView iv_itemimage_pastorder;
        public Holder(View view) {
            tv_item_cost_pastorder=(TextView)view.findViewById(R.id.tv_item_cost_pastorder);
            tv_item_desc_pastorder=(TextView)view.findViewById(R.id.tv_item_desc_pastorder);
            tv_item_title_pastorder=(TextView)view.findViewById(R.id.tv_item_title_pastorder);
            iv_itemimage_pastorder=(ImageView)view.findViewById(R.id.iv_itemimage_pastorder);
            view.setTag(this);
        }
    }
}
