/*
 * Holds the option labels and the chosen index. Each dialog_select_remindbt_item row shows its
 * label, with remind_item_lq_img when its position equals index and remind_item_hq_img otherwise.
 * setArray and setIndex both refresh the list, so the mark moves as soon as a row is chosen.
 */
package com.ixleren.cfcalendar.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixleren.cfcalendar.R;

/**
 * Single-choice list of weather update intervals: the row at index carries the selected marker.
 * Taps go to the list's item click listener, which calls setIndex.
 */
public class DialogWeatherTimeSelectAdapter extends BaseAdapter {

    String[] array;

    /**
     * -1 means no row is chosen, so every row shows remind_item_hq_img until setIndex runs.
     * Example: with 3 labels, setIndex(1) marks only the middle row.
     */
    int index = -1;

    private Context context;

    public DialogWeatherTimeSelectAdapter(Context context) {
        this.context = context;
    }

    public void setArray(String[] array) {
        this.array = array;
        notifyDataSetChanged();
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return array == null ? 0 : array.length;
    }

    @Override
    public Object getItem(int i) {
        return array[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.dialog_select_remindbt_item, null);
        }
        ((TextView) convertView.findViewById(R.id.item_tv)).setText(array[position]);
        ((ImageView) convertView.findViewById(R.id.item_img)).setImageResource(position == index
                ? R.mipmap.remind_item_lq_img : R.mipmap.remind_item_hq_img);
        return convertView;
    }
}
