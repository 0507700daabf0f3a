/*
 * Adapts a list of terms to a ListView with the platform's one-line row layout, writing each
 * term's text into the row's text1 view.
 */
package com.galbeno.speedyfood.Adaptors;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeno.speedyfood.PojoListClass.Term_and_Conditions_List;

import java.util.List;

/**
 * One row per term, showing its text.
 */
public class Term_And_Condition_Adapter extends BaseAdapter {
    Context context;
    List<Term_and_Conditions_List> term_list;

    public Term_And_Condition_Adapter(Context context, List<Term_and_Conditions_List> term_list) {
        this.context = context;
        this.term_list = term_list;
    }

    @Override
    public int getCount() {
        return term_list.size();
    }

    @Override
    public Term_and_Conditions_List getItem(int position) {
        return term_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable if the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused and only has its text replaced; a new row is inflated only when
        // none is offered.
        if (view == null) {
            view = View.inflate(context, android.R.layout.simple_list_item_1, null);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getterm_text());
        return view;
    }
}
