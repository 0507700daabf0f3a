/*
 * Opens speedyfood.db at version 1 and creates the addtocart table that the cart screen reads. On
 * an upgrade the table is dropped and rebuilt, so all cart rows are lost.
 */
package com.galbeno.speedyfood.DatabaseHandler;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local cart. The adapters insert positionally, so the columns stay in this order.
 */
public class SQLiteDB extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "speedyfood.db";
    private static final int DATABASE_VERSION = 1;

    public SQLiteDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Ten columns. CartItemListActivity selects the first nine; add_charge_total is the only
        // one it doesn't read.
        db.execSQL("create table addtocart(submenu_id text, submenu_name text, submenu_price integer, "
                + "submenu_image text, submenu_desc text, submenu_plates integer, submenu_total_price integer, "
                + "menu_id text, add_charge integer, add_charge_total integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping before onCreate avoids a "table already exists" error when it is recreated.
        db.execSQL("drop table if exists addtocart");
        onCreate(db);
    }
}
