/*
 * Shows a forecast list of WeatherInfo.DataBean.FutureBean entries, one row per entry. Each row
 * holds the reformatted date, the weather text, the temperature range and the wind direction.
 * Every odd-numbered row also shows the item_bg view, which gives alternating rows.
 */
package com.ixleren.cfcalendar.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixleren.cfcalendar.Entitys.WeatherInfo;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;

import java.util.List;

public class WeatherInfoAdapter extends BaseAdapter {

    /**
     * Null until setData is called, and getCount reports zero rows while it is.
     */
    private List<WeatherInfo.DataBean.FutureBean> data;

    Context context;

    public WeatherInfoAdapter(Context context) {
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled row brings its ViewHolder in the tag, so the child views are looked up only
        // on first inflation.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_weather_info, null);
            viewHolder = new ViewHolder();
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.tqqk = (TextView) convertView.findViewById(R.id.tqqk);
            viewHolder.wdqj = (TextView) convertView.findViewById(R.id.wdqj);
            viewHolder.fx = (TextView) convertView.findViewById(R.id.fx);
            viewHolder.item_bg = (TextView) convertView.findViewById(R.id.item_bg);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The getWDate string is parsed with the pattern yyyy-MM-dd into a time value, then
        // formatted back as MM月dd, dropping the year.
        long creatTime = AppConfig.getStringToDate(data.get(position).getWDate(), "yyyy-MM-dd");

        String time = AppConfig.getDateToString(creatTime, "MM月dd");
        viewHolder.time.setText(time);
        viewHolder.tqqk.setText(data.get(position).getWeather());
        viewHolder.wdqj.setText(data.get(position).getTemperatures());
        viewHolder.fx.setText(data.get(position).getDirect());

        // Rows at positions 0, 2 and 4 hide item_bg, while rows at 1, 3 and 5 show it. Both
        // branches are needed because views are recycled.
        int num = position % 2;
        if (num == 1) {
            viewHolder.item_bg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.item_bg.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Stores the list itself and redraws all rows from it.
     */
    public void setData(List<WeatherInfo.DataBean.FutureBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView time;
        TextView tqqk;
        TextView wdqj;
        TextView fx;
        TextView item_bg;
    }
}
