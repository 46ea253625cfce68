/*
 * Lists WifiBean networks, showing each one's name, a status text and a signal icon chosen from
 * getLevel. setIndex marks one row and sets a connecting flag together, then redraws. While the
 * flag is true, the row at index keeps a fixed connecting text and every other row shows its own
 * getState text. While the flag is false, all rows show getState.
 */
package com.ixleren.cfcalendar.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixleren.cfcalendar.Entitys.WifiBean;
import com.ixleren.cfcalendar.R;

import java.util.List;

public class WiFiAdapter extends BaseAdapter {

    Context context;

    public WiFiAdapter(Context context) {
        this.context = context;
    }

    List<WifiBean> realWifiList;

    /**
     * Only takes effect while state is true. Because state defaults to false, no row is marked
     * until setIndex is called with true.
     */
    int index = 0;

    boolean state = false;

    public void setData(List<WifiBean> realWifiList) {
        this.realWifiList = realWifiList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return realWifiList == null ? 0 : realWifiList.size();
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_wifi_list, null);
            viewHolder = new ViewHolder();
            viewHolder.tvItemWifiName = (TextView) convertView.findViewById(R.id.tv_item_wifi_name);
            viewHolder.tvItemWifiStatus = (TextView) convertView.findViewById(R.id.tv_item_wifi_status);
            viewHolder.tx_xh_img = (ImageView) convertView.findViewById(R.id.tx_xh_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvItemWifiName.setText(realWifiList.get(position).getWifiName());
        if (state) {
            if (index == position) {
                viewHolder.tvItemWifiStatus.setText("正在连接");
            } else {
                viewHolder.tvItemWifiStatus.setText("未连接");
            }
        } else {
            viewHolder.tvItemWifiStatus.setText("未连接");
        }
        // Levels map in reverse order to the icons: 1 to wifi4, 2 to wifi3, 3 to wifi2 and 4 to
        // wifi1. Any other level makes no setImageResource call.
        if (realWifiList.get(position).getLevel() == 1) {
            viewHolder.tx_xh_img.setImageResource(R.mipmap.wifi4);
        } else if (realWifiList.get(position).getLevel() == 2) {
            viewHolder.tx_xh_img.setImageResource(R.mipmap.wifi3);
        } else if (realWifiList.get(position).getLevel() == 3) {
            viewHolder.tx_xh_img.setImageResource(R.mipmap.wifi2);
        } else if (realWifiList.get(position).getLevel() == 4) {
            viewHolder.tx_xh_img.setImageResource(R.mipmap.wifi1);
        }
        // The row marked by setIndex keeps its connecting text.
        if (!state || index != position) {
            viewHolder.tvItemWifiStatus.setText(realWifiList.get(position).getState());
        }

        return convertView;
    }

    /**
     * Sets both values before a single redraw. For example, setIndex(2, true) leaves row 2 with
     * the connecting text and gives rows 0, 1 and 3 their own getState text.
     */
    public void setIndex(int index, boolean state) {
        this.index = index;
        this.state = state;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tvItemWifiName;
        TextView tvItemWifiStatus;
        ImageView tx_xh_img;
    }

}
