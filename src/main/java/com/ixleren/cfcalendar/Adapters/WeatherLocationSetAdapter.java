/*
 * Lists WeatherLocationInfo.DataBean entries by city name in a RecyclerView, one TextView per row.
 * A tap on the text reports only the row position to onItemClickListener, so the caller looks the
 * entry up in the list it passed to setData.
 */
package com.ixleren.cfcalendar.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixleren.cfcalendar.Entitys.WeatherLocationInfo;
import com.ixleren.cfcalendar.R;

import java.util.List;

public class WeatherLocationSetAdapter extends RecyclerView.Adapter<WeatherLocationSetAdapter.ViewHolder> {

    List<WeatherLocationInfo.DataBean> weatherLocationInfos;

    /**
     * Stores the list itself and rebinds every visible row, which also refreshes the positions
     * captured by the click listeners.
     */
    public void setData(List<WeatherLocationInfo.DataBean> weatherLocationInfos) {
        this.weatherLocationInfos = weatherLocationInfos;
        notifyDataSetChanged();
    }

    @Override
    public WeatherLocationSetAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_weather_loca_set, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.item_tx.setText(weatherLocationInfos.get(position).getCity());
        // Each bind attaches a new listener that captures this row's position, so a recycled view
        // never reports the position it had before.
        viewHolder.item_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder only runs after setData.
        return weatherLocationInfos == null ? 0 : weatherLocationInfos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_tx;

        public ViewHolder(View itemView) {
            super(itemView);
            item_tx = (TextView) itemView.findViewById(R.id.item_tx);
        }
    }

    public onItemClickListener onItemClickListener;

    public onItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onClick(int postion);
    }

}
