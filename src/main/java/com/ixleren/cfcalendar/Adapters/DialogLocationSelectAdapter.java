/*
 * Reads the saved city from AppConfig on every call instead of keeping it. getCount, getItem and
 * each row's text therefore follow the stored value whenever the list redraws, and getItem and
 * getView return that same string for any index.
 */
package com.ixleren.cfcalendar.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.Constant;

/**
 * The location list of the location dialog: the saved weather city (Constant.LOCATION_PROVINCE),
 * one row, or no row while none is saved.
 */
public class DialogLocationSelectAdapter extends BaseAdapter {

    private Context context;

    public DialogLocationSelectAdapter(Context context) {
        this.context = context;
    }

    private String location() {
        return AppConfig.getStringConfig(Constant.LOCATION_PROVINCE, "");
    }

    @Override
    public int getCount() {
        // Example: a stored empty string gives 0 rows, and a stored city name gives exactly 1 row.
        return location().length() == 0 ? 0 : 1;
    }

    @Override
    public Object getItem(int i) {
        return location();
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
        ((TextView) convertView.findViewById(R.id.item_tv)).setText(location());
        return convertView;
    }
}
