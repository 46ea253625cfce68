/*
 * Feeds a grid from a string array. getCount treats a null array as empty. Each cell is an
 * item_dialog_text view whose item_tv shows the name at that position; a recycled cell is reused
 * as it is, and only its text is set again.
 */
package com.ixleren.cfcalendar.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixleren.cfcalendar.R;

/**
 * Grid of constellation names for the constellation picker dialog. Taps are handled by the
 * grid's item click listener in DialogManager.
 */
public class ConstellationAdapter extends BaseAdapter {

    /**
     * setData keeps the caller's array itself, not a copy, so later edits to it show up after the
     * next refresh.
     */
    String[] xz;

    private Context context;

    public ConstellationAdapter(Context context) {
        this.context = context;
    }

    public void setData(String[] xz) {
        this.xz = xz;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return xz == null ? 0 : xz.length;
    }

    @Override
    public Object getItem(int i) {
        // getItem and getView index xz directly. They rely on setData having run, because while xz
        // is null getCount returns 0 and the grid asks for no items.
        return xz[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_dialog_text, null);
        }
        ((TextView) convertView.findViewById(R.id.item_tv)).setText(xz[position]);
        return convertView;
    }
}
