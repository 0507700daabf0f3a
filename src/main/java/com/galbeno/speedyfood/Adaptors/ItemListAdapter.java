/*
 * Binds a list of ItemList entries to rows showing a name, price, image and plate count, and keeps
 * the local addtocart table in step with each row's buttons. Every getView reads the row's current
 * plates and total from addtocart by submenu_id. The add button inserts a row at the first plate
 * and updates plates, total and add_charge_total after that; the minus button updates or deletes;
 * the delete button removes the item from the table and from the list. After each change,
 * commanFunction is given tv_rupees and asked for the total, and when the list empties the
 * checkout button is hidden and tv_noitems is shown.
 */
package com.galbeno.speedyfood.Adaptors;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.galbeno.speedyfood.DatabaseHandler.SQLiteDB;
import com.galbeno.speedyfood.HelperClass.commanFunction;
import com.galbeno.speedyfood.PojoListClass.ItemList;
import com.galbeno.speedyfood.R;
import com.galbeno.speedyfood.WebHandler.Config;

import java.util.List;

public class ItemListAdapter extends BaseAdapter {
    List<ItemList> item_list;
    Context context;
    Button btn_checkout;
    TextView tv_rupees;
    TextView tv_noitems;
    SQLiteDB sqLiteDB;
    SQLiteDatabase sqLiteDatabaseWrite;
    SQLiteDatabase sqLiteDatabaseRead;
    Cursor cursor;
    SQLiteStatement sqLiteStatement;
    SQLiteStatement sqLiteStatementdelete;

    /**
     * Opens its own SQLiteDB handles; every cart read and write in this adapter goes through them.
     */
    public ItemListAdapter(Context context, List<ItemList> item_list, TextView tv_rupees, Button btn_checkout, TextView tv_noitems) {
        this.item_list = item_list;
        this.context = context;
        this.tv_rupees = tv_rupees;
        this.btn_checkout = btn_checkout;
        this.tv_noitems = tv_noitems;
        sqLiteDB = new SQLiteDB(context);
        sqLiteDatabaseWrite = sqLiteDB.getWritableDatabase();
        sqLiteDatabaseRead = sqLiteDB.getReadableDatabase();

    }

    @Override
    public int getCount() {
        return item_list.size();
    }

    @Override
    public ItemList getItem(int i) {
        return item_list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }


    /**
     * A newly inflated row gets a Holder whose constructor stores itself as the view's tag, so the
     * getTag below returns it for both new and recycled views.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_list_layout, null);
            holder = new Holder(view);

        }
        final ItemList ob = getItem(i);
        holder = (Holder) view.getTag();
        holder.tv_item_title.setText(ob.getsubmenu_name());
        // Shows the list price first; a matching cart row replaces it below with the stored total.
        holder.tv_item_cost.setText("₹ " + ob.getsubmenu_total_price());

        // The image URL is Config.imagepath followed by the item's image name; the placeholder
        // shows until Glide has loaded it.
        Glide.with(context).load(Config.imagepath + ob.getsubmenu_image())
                .placeholder(R.drawable.placeholdersubitem)
                .into(holder.iv_itemimage);

        holder.cv_item.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {

            }
        });

        // One-element arrays let the click listeners change the count and total they capture. They
        // are created fresh on each bind, so every listener starts from what the table held at
        // bind time.
        final int[] Plates = {0};
        final int[] total = {0};

        // Looks up the cart row by submenu_id only. Example: a stored row with 2 plates and a
        // total of 240 shows "2" and "₹ 240"; when there is no row, "0" is shown.
        cursor = sqLiteDatabaseRead.rawQuery("select submenu_plates,submenu_total_price " +
                "from addtocart where submenu_id=?", new String[]{String.valueOf(ob.getsubmenu_id())});

        if (cursor.moveToFirst()) {
            Plates[0] = cursor.getInt(0);
            total[0] = cursor.getInt(1);
            holder.tv_item_cost.setText("₹ " + total[0]);
            holder.tv_plates.setText("" + Plates[0]);
        } else {
            holder.tv_plates.setText("0");
        }
        // Closed before any listener runs, since the listeners work from the copied values.
        cursor.close();

        final Holder finalHolder = holder;
        // Removes the table row matching both the submenu id and the menu id, drops the item at
        // this position from the list and redraws the list.
        holder.iv_btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete_extramenuitem(ob.getsubmenu_id(), ob.getmenu_id());
                item_list.remove(i);
                if (item_list.size() <= 0) {
                    btn_checkout.setVisibility(View.INVISIBLE);
                    tv_noitems.setVisibility(View.VISIBLE);
                }
                notifyDataSetChanged();
                commanFunction commanFunction = new commanFunction(context, tv_rupees);
                commanFunction.getTotal();
            }
        });


        holder.iv_btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From one plate up, the total is recomputed from the unit price rather than added
                // to. Example: price 120 at 2 plates becomes 3 plates and 360, with
                // add_charge_total set to three times the additional charge.
                if (Plates[0] >= 1) {
                    Plates[0] = Plates[0] + 1;
                    total[0] = ob.getsubmenu_price() * Plates[0];
                    finalHolder.tv_plates.setText("" + Plates[0]);
                    finalHolder.tv_item_cost.setText("₹ " + total[0]);
                    update_addtocart(ob.getsubmenu_id(), Plates[0], total[0], ob.getmenu_id(), (ob.getAdditional_charge()) * Plates[0]);
                    commanFunction commanFunction = new commanFunction(context, tv_rupees);
                    commanFunction.getTotal();

                } else if (Plates[0] == 0) {
                    // The first plate inserts a new cart row whose total is the unit price; both
                    // its per-plate and total additional charges are set to the item's additional
                    // charge.
                    Plates[0] = Plates[0] + 1;
                    finalHolder.tv_plates.setText("" + Plates[0]);
                    total[0] = ob.getsubmenu_price();

                    finalHolder.tv_item_cost.setText("₹ " + total[0]);
                    insert_addtocart(ob.getsubmenu_id(), ob.getsubmenu_name()
                            , ob.getsubmenu_price(), ob.getsubmenu_image()
                            , ob.getsubmenu_description(), Plates[0], total[0], ob.getmenu_id()
                            , ob.getAdditional_charge(), ob.getAdditional_charge());
                    commanFunction commanFunction = new commanFunction(context, tv_rupees);
                    commanFunction.getTotal();

                } else {


                    // For a negative count only the displayed values change; neither Plates nor
                    // the table is touched.
                    finalHolder.tv_plates.setText("" + 1);
                    finalHolder.tv_item_cost.setText("₹ " + ob.getsubmenu_total_price());

                    commanFunction commanFunction = new commanFunction(context, tv_rupees);
                    commanFunction.getTotal();
                }
            }
        });

        holder.iv_btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Above one plate, the total is lowered by one unit price. Example: 3 plates and
                // 360 at price 120 become 2 plates and 240.
                if (Plates[0] > 1) {
                    Plates[0] = Plates[0] - 1;
                    finalHolder.tv_plates.setText("" + Plates[0]);
                    total[0] = total[0] - ob.getsubmenu_price();
                    finalHolder.tv_item_cost.setText("₹ " + total[0]);
                    update_addtocart(ob.getsubmenu_id(), Plates[0], total[0], ob.getmenu_id(), (ob.getAdditional_charge()) * Plates[0]);
                    commanFunction commanFunction = new commanFunction(context, tv_rupees);
                    commanFunction.getTotal();

                } else if (Plates[0] == 1) {
                    // Going from one plate to zero deletes the cart row rather than storing a zero
                    // count.
                    Plates[0] = Plates[0] - 1;
                    finalHolder.tv_plates.setText("" + Plates[0]);
                    total[0] = 0;
                    finalHolder.tv_item_cost.setText("₹ " + total[0]);
                    delete_extramenuitem(ob.getsubmenu_id(), ob.getmenu_id());
                    commanFunction commanFunction = new commanFunction(context, tv_rupees);
                    commanFunction.getTotal();

                } else {
                    // A count already at zero resets the display to 0 and runs the delete, which
                    // removes nothing when no row exists and so shows no toast.
                    Plates[0] = 0;
                    finalHolder.tv_plates.setText("" + Plates[0]);
                    total[0] = 0;
                    finalHolder.tv_item_cost.setText("₹ " + total[0]);
                    delete_extramenuitem(ob.getsubmenu_id(), ob.getmenu_id());
                    commanFunction commanFunction = new commanFunction(context, tv_rupees);
                    commanFunction.getTotal();
                }
            }
        });

        return view;
    }

    /**
     * Deletes by both submenu_id and menu_id. executeUpdateDelete returns the number of removed
     * rows, and the toast appears only when at least one row was removed.
     */
    private void delete_extramenuitem(String id, String menuid) {
        sqLiteStatementdelete = sqLiteDatabaseWrite.compileStatement("delete from addtocart where submenu_id=? and menu_id=?");
        sqLiteStatementdelete.bindString(1, String.valueOf(id));
        sqLiteStatementdelete.bindString(2, String.valueOf(menuid));
        int result = sqLiteStatementdelete.executeUpdateDelete();
        sqLiteStatementdelete.close();

        if (result > 0) {

            Toast.makeText(context, "Item Remove From Cart", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only integer values are written into the SQL text, while the two ids are bound as
     * parameters. Rows are matched by both ids, and nothing is created when no row matches.
     */
    private void update_addtocart(String id, int plates, int total, String menuid, int add_charge_total) {
        SQLiteStatement st = sqLiteDatabaseWrite.compileStatement("UPDATE addtocart SET " +
                "submenu_plates='" + plates + "',submenu_total_price='" + total + "',"
                + "add_charge_total='" + add_charge_total + "' WHERE submenu_id=? and menu_id=?");
        st.bindString(1, String.valueOf(id));
        st.bindString(2, String.valueOf(menuid));
        st.executeUpdateDelete();
        st.close();

    }

    private void insert_addtocart(String id, String Title, int price, String image, String detail, int plate, int Total_price, String menu_id, int add_charge, int add_charge_total) {
        // Values are bound by position, so their order must match the column order of addtocart:
        // id, title, price, image, detail, plates, total, menu id, additional charge, additional
        // charge total.
        sqLiteStatement = sqLiteDatabaseWrite.compileStatement("insert into addtocart values(?,?,?,?,?,?,?,?,?,?)");
        sqLiteStatement.bindString(1, id);
        sqLiteStatement.bindString(2, Title);
        sqLiteStatement.bindDouble(3, price);
        sqLiteStatement.bindString(4, image);
        sqLiteStatement.bindString(5, detail);
        sqLiteStatement.bindLong(6, plate);
        sqLiteStatement.bindDouble(7, Total_price);
        sqLiteStatement.bindString(8, menu_id);
        sqLiteStatement.bindDouble(9, add_charge);
        sqLiteStatement.bindDouble(10, add_charge_total);

        // executeInsert returns the new row id, or -1 on failure, so the toast appears only after
        // a successful insert.
        long result = sqLiteStatement.executeInsert();
        sqLiteStatement.close();
        if (result > 0) {

            Toast.makeText(context, "Item Add To Cart", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Caches the row's child views once per inflated layout, so recycled rows skip the
     * findViewById lookups.
     */
    class Holder {
        TextView tv_item_title, tv_item_desc, tv_item_cost, tv_plates;
        ImageView iv_itemimage, iv_btn_delete, iv_btn_add, iv_btn_minus;
        Button btn_add_items, btn_minus_item, btn_item_plates;
        CardView cv_item;
        LinearLayout ll_card;

        public Holder(View v) {
            tv_item_cost = (TextView) v.findViewById(R.id.tv_item_cost);
            tv_item_title = (TextView) v.findViewById(R.id.tv_item_title);
            iv_itemimage = (ImageView) v.findViewById(R.id.iv_itemimage);
            iv_btn_delete = (ImageView) v.findViewById(R.id.iv_btn_delete);
            cv_item = (CardView) v.findViewById(R.id.cv_item);
            ll_card = (LinearLayout) v.findViewById(R.id.ll_card);
            tv_plates = (TextView) v.findViewById(R.id.tv_plates);
            iv_btn_add = (ImageView) v.findViewById(R.id.iv_btn_add);
            iv_btn_minus = (ImageView) v.findViewById(R.id.iv_btn_minus);

            v.setTag(this);
        }
    }
}
