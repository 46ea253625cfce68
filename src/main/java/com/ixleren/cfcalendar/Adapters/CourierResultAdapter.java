/*
 * Turns a list of tracking records into item_courier_result rows, with the time in item_time and
 * the remark in item_tv. setData replaces the list and refreshes, and a null list gives zero rows.
 * getView keeps a new row's two TextViews in a ViewHolder stored as the view's tag, so a recycled
 * row skips findViewById.
 */
package com.ixleren.cfcalendar.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixleren.cfcalendar.Entitys.Courier;
import com.ixleren.cfcalendar.R;

import java.util.List;

/**
 * The tracking records of one shipment: time and description per row, in the server's order.
 */
public class CourierResultAdapter extends BaseAdapter {

    /**
     * setData keeps the caller's list itself, not a copy, so changes to it appear only after the
     * next notifyDataSetChanged.
     */
    List<Courier.DataBean.ListBean> list;

    private Context context;

    public CourierResultAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Courier.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_courier_result, null);
            viewHolder = new ViewHolder();
            viewHolder.item_time = (TextView) convertView.findViewById(R.id.item_time);
            viewHolder.item_tv = (TextView) convertView.findViewById(R.id.item_tv);
            convertView.setTag(viewHolder);
        } else {
            // The tag is only set in the branch above, so any convertView passed in here must be a
            // row this adapter made.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.item_time.setText(list.get(position).getDatetime());
        viewHolder.item_tv.setText(list.get(position).getRemark());
        return convertView;
    }

    class ViewHolder {
        TextView item_time;
        TextView item_tv;
    }
}
