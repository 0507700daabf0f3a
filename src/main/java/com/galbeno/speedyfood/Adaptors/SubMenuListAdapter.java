/*
 * Backs a list of sub-menu items and keeps each row's checkbox, plate counter and plus/minus
 * buttons in step with the local "addtocart" SQLite table. For each row, getView reads the stored
 * plate count, then attaches handlers that insert, update or delete that item's cart row through
 * the three private helpers. After each change, a commanFunction built with the two TextViews from
 * the constructor has getItemsInCart and/or getTotal called on it. All rows share the database
 * handles opened in the constructor, and the single cursor field is reassigned by every query and
 * closed straight after.
 */
package com.galbeno.speedyfood.Adaptors;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.galbeno.speedyfood.DatabaseHandler.SQLiteDB;
import com.galbeno.speedyfood.HelperClass.SharedPrefRestaurant;
import com.galbeno.speedyfood.HelperClass.commanFunction;
import com.galbeno.speedyfood.PojoListClass.SubMenuList;
import com.galbeno.speedyfood.R;
import com.galbeno.speedyfood.WebHandler.Config;

import java.util.List;

public class SubMenuListAdapter extends BaseAdapter {

    Context context;
    List<SubMenuList> submenu_list;
    TextView tv_items,tv_rupees;
    SQLiteStatement sqLiteStatement,sqLiteStatementdelete;
    SQLiteDatabase sqLiteDatabaseWrite,sqLiteDatabaseRead;
    SQLiteDB sqLiteDB;
    Cursor cursor;
    /**
     * Opens the readable and writable handles once here, so each row and handler reuses them
     * instead of opening the database per click. tv_items and tv_rupees are only passed on to
     * commanFunction.
     */
    public SubMenuListAdapter(Context context,  List<SubMenuList> submenu_list, TextView tv_items, TextView tv_rupees) {
        this.context = context;
        this.submenu_list = submenu_list;
        this.tv_items = tv_items;
        this.tv_rupees = tv_rupees;
        this.sqLiteDB = new SQLiteDB(context);
        this.sqLiteDatabaseWrite = sqLiteDB.getWritableDatabase();
        this.sqLiteDatabaseRead = sqLiteDB.getReadableDatabase();
    }

    @Override
    public int getCount() {
        return submenu_list.size();
    }

    @Override
    public SubMenuList getItem(int position) {
        return submenu_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The list recycles no row, so getView builds each row for its own position. One view type
     * holds for any list size, empty or grown.
     */
    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A non-null view is being reused, and its tag already holds the Holder made when it was
        // first inflated.
        if (view == null) {

            view = View.inflate(context, R.layout.sub_menu_list_layout, null);
            // the holder stores itself as the view's tag
            new Holder(view);
        }
        final SubMenuList submenuitem = getItem(position);
        final Holder holder = (Holder) view.getTag();
        holder.tv_submenu_title.setText(submenuitem.getsubmenu_name());

        holder.tv_sub_menu_cost.setText("\u20B9"+" "+submenuitem.getsubmenu_price());
        holder.tv_submenu_desc.setText(submenuitem.getsubmenu_description());

        // Stays 0 when the item has no cart row, so the counter shows "0" and the button panel
        // stays hidden.
        int submenuplate=0;

        // The lookup matches on submenu_id alone, while the update and delete helpers match on
        // both submenu_id and menu_id.
        cursor = sqLiteDatabaseRead.rawQuery("select submenu_plates from addtocart where submenu_id=?", new String[]{String.valueOf(submenuitem.getsubmenu_id())});

        // A cart row means the item is in the cart: the box is ticked and the plate count comes
        // from column 0, submenu_plates.
        if(cursor.moveToFirst())
        {
            holder.chbox.setChecked(true);
            holder.ll_button.setVisibility(View.VISIBLE);

            submenuplate=cursor.getInt(0);
        }
        else
        {
            holder.chbox.setChecked(false);
            holder.ll_button.setVisibility(View.INVISIBLE);
        }
        cursor.close();
        holder.btn_plates.setText(submenuplate+"");

        // The image URL is Config.imagepath followed by the item's image name, and the placeholder
        // drawable shows until it loads.
        Glide.with(context).load(Config.imagepath+submenuitem.getsubmenu_image())
                .placeholder(R.drawable.placeholdersubitem)
                .into(holder.iv_submenuimage);

        // Ticking inserts a one-plate row if none exists yet, and unticking deletes the row and
        // shows "0". Both branches then refresh the item count and the total.
        holder.chbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if(compoundButton.isChecked())
                {
                    holder.ll_button.setVisibility(View.VISIBLE);

                    holder.btn_plates.setText("1");

                    // Records the name of the item most recently ticked in the restaurant shared
                    // preferences.
                    SharedPrefRestaurant sharedPrefRestaurant=new SharedPrefRestaurant(context);
                    sharedPrefRestaurant.setSubMenuName(submenuitem.getsubmenu_name());

                    cursor = sqLiteDatabaseRead.rawQuery("select submenu_plates from addtocart where submenu_id=?", new String[]{String.valueOf(submenuitem.getsubmenu_id())});


                   // Inserts only when no row exists for this submenu_id, so re-ticking an item
                   // already in the cart adds no duplicate row.
                   if(!cursor.moveToFirst())
                   {
                       holder.ll_button.setVisibility(View.VISIBLE);
                       // A fresh row holds 1 plate, so its total price equals the unit price and
                       // its additional-charge total equals one unit's charge.
                       insert_addtocart(submenuitem.getsubmenu_id(),submenuitem.getsubmenu_name(),submenuitem.getsubmenu_price(),
                               submenuitem.getsubmenu_image(),
                               submenuitem.getsubmenu_description(),1,
                               submenuitem.getsubmenu_price(),submenuitem.getmenu_id(),submenuitem.getAdditional_charge(),submenuitem.getAdditional_charge());
                   }
                   cursor.close();

                    commanFunction cm=new commanFunction(context,tv_items,tv_rupees);
                    cm.getItemsInCart();
                    cm.getTotal();

                }
                else
                {
                    holder.ll_button.setVisibility(View.INVISIBLE);

                    holder.btn_plates.setText("0");

                    delete_extramenuitem(submenuitem.getsubmenu_id(),submenuitem.getmenu_id());

                    commanFunction cm=new commanFunction(context,tv_items,tv_rupees);
                    cm.getItemsInCart();
                    cm.getTotal();
                }
            }
        });

        // Re-reads the plate count from the table rather than from the button label, so the
        // database decides which branch runs.
        holder.btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int submenuplate=0;
                cursor = sqLiteDatabaseRead.rawQuery("select submenu_plates from addtocart where submenu_id=?", new String[]{String.valueOf(submenuitem.getsubmenu_id())});
                if(cursor.moveToFirst())
                {
                    submenuplate=cursor.getInt(0);
                }
                cursor.close();
                // Example: unit price 120 with 2 plates stored gives 3 plates, a total of 360 and
                // an additional-charge total of 3 times the unit charge. The number of rows does
                // not change, so only getTotal is refreshed.
                if(submenuplate>=1)
                {
                    submenuplate=submenuplate+1;
                    holder.btn_plates.setText(submenuplate+"");
                    int menuprice=submenuitem.getsubmenu_price()*submenuplate;

                    update_addtocart(submenuitem.getsubmenu_id(),submenuplate,menuprice,submenuitem.getmenu_id(),submenuitem.getAdditional_charge()*submenuplate);

                    commanFunction cm=new commanFunction(context,tv_items,tv_rupees);
                    cm.getTotal();
                }
                else if(submenuplate==0)
                {
                    submenuplate=submenuplate+1;
                    holder.btn_plates.setText(submenuplate+"");
                    holder.ll_button.setVisibility(View.VISIBLE);
                    insert_addtocart(submenuitem.getsubmenu_id(),submenuitem.getsubmenu_name(),submenuitem.getsubmenu_price(),
                            submenuitem.getsubmenu_image(),
                            submenuitem.getsubmenu_description(),submenuplate,
                            submenuitem.getsubmenu_price(),submenuitem.getmenu_id(),submenuitem.getAdditional_charge(),submenuitem.getAdditional_charge());
                    commanFunction cm=new commanFunction(context,tv_items,tv_rupees);
                    cm.getItemsInCart();
                    cm.getTotal();
                }
                else
                {
                    // Reached only if the stored count is negative. It resets the label to "1"
                    // without touching the table.
                    holder.btn_plates.setText("1");
                    commanFunction cm=new commanFunction(context,tv_items,tv_rupees);
                    cm.getTotal();
                }

            }
        });


        // Uses the same fresh read as the add button. Dropping below one plate removes the item
        // rather than storing 0.
        holder.btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int submenuplate=0;
                cursor = sqLiteDatabaseRead.rawQuery("select submenu_plates from addtocart where submenu_id=?", new String[]{String.valueOf(submenuitem.getsubmenu_id())});
                if(cursor.moveToFirst())
                {
                    submenuplate=cursor.getInt(0);
                }
                cursor.close();

               // Example: 3 plates at unit price 120 becomes 2 plates with a total of 240, and the
               // additional-charge total is recomputed for 2.
               if(submenuplate>1)
               {
                   submenuplate=submenuplate-1;
                   holder.btn_plates.setText(submenuplate+"");
                   int menuprice=submenuitem.getsubmenu_price()*submenuplate;
                   update_addtocart(submenuitem.getsubmenu_id(),submenuplate,menuprice,submenuitem.getmenu_id(),submenuitem.getAdditional_charge()*submenuplate);

                   commanFunction cm=new commanFunction(context,tv_items,tv_rupees);
                   cm.getTotal();
               }
               else if(submenuplate==1)
               {
                   submenuplate=submenuplate-1;
                   holder.btn_plates.setText(submenuplate+"");
                   // When the box was ticked, setChecked(false) runs the checkbox listener first,
                   // and that listener already deletes the row. The delete below then matches
                   // nothing and shows no second toast.
                   holder.chbox.setChecked(false);
                   delete_extramenuitem(submenuitem.getsubmenu_id(),submenuitem.getmenu_id());
                   holder.ll_button.setVisibility(View.INVISIBLE);

                   commanFunction cm=new commanFunction(context,tv_items,tv_rupees);
                   cm.getItemsInCart();
                   cm.getTotal();
               }
               else
               {
                   // Reached when no cart row exists. It resets the row to its unticked,
                   // zero-plate state.
                   holder.btn_plates.setText(0+"");
                   holder.chbox.setChecked(false);
                   delete_extramenuitem(submenuitem.getsubmenu_id(),submenuitem.getmenu_id());
                   holder.ll_button.setVisibility(View.INVISIBLE);

                   commanFunction cm=new commanFunction(context,tv_items,tv_rupees);
                   cm.getItemsInCart();
                   cm.getTotal();
               }
            }
        });

        holder.cv_submenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        return view;
    }


    /*
    * Local database cart handling: add to cart, delete cart item, update cart item
    * */

    private void delete_extramenuitem(String submenu_id,String menuid )
    {
        // The statement is compiled on each call and closed afterwards. Both ids must match, so a
        // row stored under another menu_id stays.
        sqLiteStatementdelete=sqLiteDatabaseWrite.compileStatement("delete from addtocart where submenu_id=? and menu_id=?");
        sqLiteStatementdelete.bindString(1,String.valueOf(submenu_id));
        sqLiteStatementdelete.bindString(2,String.valueOf(menuid));
        int result=sqLiteStatementdelete.executeUpdateDelete();
        sqLiteStatementdelete.close();
        // executeUpdateDelete returns the number of rows removed, so the toast appears only when
        // something was actually deleted.
        if(result>0)
        {
            Toast.makeText(context,"Item Remove From Cart",Toast.LENGTH_SHORT).show();
        }
    }


    private void update_addtocart(String submenu_id, int plates, int total, String menuid,int add_charge_total) {

        // The plate count and both totals are written into the SQL text as quoted literals, and
        // only the two ids are bound as parameters. Each call compiles a new statement.
        SQLiteStatement st=sqLiteDatabaseWrite.compileStatement("UPDATE addtocart "+"SET submenu_plates='"+plates+"',"+ "submenu_total_price='"+total+"'," +
                "add_charge_total='"+add_charge_total+"'" +
                " WHERE submenu_id=? and menu_id=?");
        st.bindString(1,String.valueOf(submenu_id));
        st.bindString(2,String.valueOf(menuid));
        st.executeUpdateDelete();
        st.close();

    }


    private void insert_addtocart(String submenu_id, String submenu_name, int menu_price,String image,String desc,int submenu_plates,
                                  int submenu_total_price,String menu_id,int add_charge,int add_charge_total)
    {
        // The insert has no column list, so the ten bound values must follow the table's column
        // order exactly. The prices and charges are bound as doubles.
        sqLiteStatement= sqLiteDatabaseWrite.compileStatement("insert into addtocart values(?,?,?,?,?,?,?,?,?,?)");
        sqLiteStatement.bindString(1,submenu_id);
        sqLiteStatement.bindString(2,submenu_name);
        sqLiteStatement.bindDouble(3,menu_price);
        sqLiteStatement.bindString(4,image);
        sqLiteStatement.bindString(5,desc);
        sqLiteStatement.bindLong(6,submenu_plates);
        sqLiteStatement.bindDouble(7,submenu_total_price);
        sqLiteStatement.bindString(8,menu_id);
        sqLiteStatement.bindDouble(9,add_charge);
        sqLiteStatement.bindDouble(10,add_charge_total);
        long returnres=sqLiteStatement.executeInsert();
        sqLiteStatement.close();
        // executeInsert returns the new row ID, or -1 on failure, so the toast appears only after
        // a successful insert.
        if(returnres>0)
        {
            Toast.makeText(context,"Item Add To Cart",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Caches the row's child views so getView looks them up once per inflated view instead of on
     * every bind.
     */
    class Holder {
        CheckBox chbox;
        LinearLayout ll_button;
        TextView tv_submenu_title, tv_sub_menu_cost,tv_submenu_desc;
        Button btn_add, btn_minus,btn_plates;
        ImageView iv_submenuimage;
        CardView cv_submenu;

        public Holder(View view) {

            chbox = (CheckBox) view.findViewById(R.id.cbk_submenu);
            ll_button = (LinearLayout) view.findViewById(R.id.ll_button);
            tv_submenu_title = (TextView) view.findViewById(R.id.tv_submenu_title);
            tv_sub_menu_cost = (TextView) view.findViewById(R.id.tv_sub_menu_cost);
            tv_submenu_desc = (TextView) view.findViewById(R.id.tv_submenu_desc);
            btn_add = (Button) view.findViewById(R.id.btn_add);
            btn_plates = (Button) view.findViewById(R.id.btn_plates);
            btn_minus = (Button) view.findViewById(R.id.btn_minus);
            iv_submenuimage = (ImageView) view.findViewById(R.id.iv_submenuimage);
            cv_submenu = (CardView) view.findViewById(R.id.cv_submenu);
            // A new row starts with its button panel hidden until getView finds a cart row or the
            // box is ticked.
            ll_button.setVisibility(View.INVISIBLE);
            // getView reads this Holder back with getTag, so the tag must be set before the
            // constructor returns.
            view.setTag(this);
        }
    }

}
