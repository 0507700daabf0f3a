/*
 * Reads cart figures from the addtocart table through database handles opened from SQLiteDB. It
 * either returns the numbers or writes them into the TextViews given to the constructor. Each
 * query is a COUNT or SUM aggregate whose first column is read with getInt, and the cursor is
 * closed before the method returns. The three constructors differ only in which TextViews they
 * keep, so getItemsInCart needs the constructor that takes tv_items and getTotal needs one that
 * takes tv_rupees. The cursor, total and plates fields are reused and overwritten by every call.
 */
package com.galbeno.speedyfood.HelperClass;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.widget.TextView;

import com.galbeno.speedyfood.DatabaseHandler.SQLiteDB;

public class commanFunction {
    SQLiteDB sqLiteDB;
    int total = 0;
    int plates = 0;
    SQLiteDatabase sqLiteDatabaseWrite;
    SQLiteDatabase sqLiteDatabaseRead;
    Cursor cursor;
    SQLiteStatement sqLiteStatement;
    SQLiteStatement sqLiteStatement2;
    SQLiteStatement sqLiteStatementdelete;
    Context context;
    TextView tv_items, tv_rupees;

    public commanFunction(Context context, TextView tv_items, TextView tv_rupees) {
        this.context = context;
        this.tv_items = tv_items;
        this.tv_rupees = tv_rupees;
        sqLiteDB = new SQLiteDB(context);

        sqLiteDatabaseWrite = sqLiteDB.getWritableDatabase();
        sqLiteDatabaseRead = sqLiteDB.getReadableDatabase();
    }

    public commanFunction(Context context) {
        this.context = context;

        sqLiteDB = new SQLiteDB(context);

        sqLiteDatabaseWrite = sqLiteDB.getWritableDatabase();
        sqLiteDatabaseRead = sqLiteDB.getReadableDatabase();
    }

    public commanFunction(Context context, TextView tv_rupees) {
        this.context = context;
        this.tv_rupees = tv_rupees;
        sqLiteDB = new SQLiteDB(context);

        sqLiteDatabaseWrite = sqLiteDB.getWritableDatabase();
    sqLiteDatabaseRead = sqLiteDB.getReadableDatabase();
    }

    public void getItemsInCart() {
        // COUNT(*) without GROUP BY always yields exactly one row, so moveToFirst succeeds even
        // for an empty cart and shows 0; for example, three cart rows display "3".
        cursor = sqLiteDatabaseRead.rawQuery("select COUNT(*) from addtocart", null);
        if (cursor.moveToFirst()) {
            tv_items.setText("" + cursor.getInt(0));

        } else {
            tv_items.setText("0");
        }
        cursor.close();
    }

    // Shows the cart sum in tv_rupees; the returned value stays 0.
    public int getTotal() {
        int total = 0;
        try {
            // For an empty cart SUM returns one row holding NULL, so the first branch runs rather
            // than the else branch.
            cursor = sqLiteDatabaseRead.rawQuery("SELECT SUM(submenu_total_price) FROM addtocart", null);
            if (cursor.moveToFirst()) {
                tv_rupees.setText("₹ " + cursor.getInt(0));

            } else {
                tv_rupees.setText("₹ " + "0");
                total = 0;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }

    public int getTotalItemInCart() {
        cursor = sqLiteDatabaseRead.rawQuery("SELECT COUNT(*) FROM addtocart", null);
        if (cursor.moveToFirst()) {
            plates = cursor.getInt(0);
        } else {
            plates = 0;
        }
        cursor.close();
        return plates;
    }

    public int getTotalAmount() {
        cursor = sqLiteDatabaseRead.rawQuery("SELECT SUM(submenu_total_price) FROM addtocart", null);
        if (cursor.moveToFirst()) {
            // Example: rows with submenu_total_price 120 and 80 give a SUM of 200, which is stored
            // in the shared total field and returned.
            total = cursor.getInt(0);
        } else {
            total = 0;
        }
        cursor.close();
        return total;
    }

    public int getAdditionalCharge() {
        // Follows the same pattern as getTotalAmount but sums add_charge_total, and it reuses the
        // total field, so calling it replaces the value getTotalAmount left there.
        cursor = sqLiteDatabaseRead.rawQuery("SELECT SUM(add_charge_total) FROM addtocart", null);
        if (cursor.moveToFirst()) {
            total = cursor.getInt(0);
        } else {
            total = 0;
        }
        cursor.close();
        return total;
    }
}
