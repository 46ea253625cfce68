/*
 * Lists Traffics.DataBean entries by city name and draws the entry at index with swapped
 * background and text colours. The adapter sets no click listeners of its own, so the highlight
 * changes only through setIndex. setIndex redraws the list and then passes the chosen entry's
 * getCity value to OnTrafficListener.
 */
package com.ixleren.cfcalendar.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixleren.cfcalendar.Entitys.Traffics;
import com.ixleren.cfcalendar.R;

import java.util.List;

public class TrafficAdapter extends BaseAdapter {

    List<Traffics.DataBean> data;

    /**
     * Starts at 0, so the first row is highlighted before setIndex is ever called.
     */
    int index = 0;

    private Context context;

    public TrafficAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Traffics.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * When a listener is set, data must already hold an entry at index, because data.get(index) is
     * called right after the redraw is requested.
     */
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
        if (onTrafficListener != null) {
            // The listener gets getCity, while the rows display getCityName.
            onTrafficListener.onTrafficClick(data.get(index).getCity());
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_courier, null);
            viewHolder = new ViewHolder();
            viewHolder.item_text = (TextView) convertView.findViewById(R.id.item_text);
            viewHolder.item_Rel = (RelativeLayout) convertView.findViewById(R.id.item_Rel);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each recycled row has both its background and its text colour set in either branch, so
        // the row leaves none of the highlight of a previous position.
        viewHolder.item_text.setText(data.get(position).getCityName());
        if (index == position) {
            viewHolder.item_text.setBackgroundResource(R.color.lunarTx);
            viewHolder.item_text.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            viewHolder.item_text.setBackgroundResource(R.color.colorWhite);
            viewHolder.item_text.setTextColor(context.getResources().getColor(R.color.lunartx));
        }
        return convertView;
    }

    class ViewHolder {
        TextView item_text;
        RelativeLayout item_Rel;
    }

    public OnTrafficListener onTrafficListener;

    public OnTrafficListener getOnTrafficListener() {
        return onTrafficListener;
    }

    public void setOnTrafficListener(OnTrafficListener onTrafficListener) {
        this.onTrafficListener = onTrafficListener;
    }

    public interface OnTrafficListener {
        void onTrafficClick(String city);
    }
}
