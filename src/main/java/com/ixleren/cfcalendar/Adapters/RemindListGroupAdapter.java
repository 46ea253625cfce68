/*
 * Shows reminders grouped by creation date. Each outer row holds a date heading and its own nested
 * RecyclerView, backed by a new RemindListChildAdapter built on every bind. The adapter registers
 * itself as each child's listener and passes every child event on unchanged to its own listener.
 * This lets the caller handle all groups in one place, using the group index and child position.
 * The selection-mode flag lives here and is handed to each child on bind, so setState redraws
 * every group to rebuild its children in the new mode.
 */
package com.ixleren.cfcalendar.Adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixleren.cfcalendar.Entitys.RemindListChildInfo;
import com.ixleren.cfcalendar.Entitys.RemindListGroupInfo;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;

import java.util.List;

public class RemindListGroupAdapter extends RecyclerView.Adapter<RemindListGroupAdapter.ViewHolder>
        implements RemindListChildAdapter.OnItemClickListener {

    List<RemindListGroupInfo> remindListGroupInfos;

    Context context;

    private boolean state;

    public RemindListGroupAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<RemindListGroupInfo> data) {
        this.remindListGroupInfos = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_remind_list_group, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // getCreatDate is parsed with the pattern yyyy-MM-dd and reformatted as yyyy年MM月dd through
        // AppConfig. The week text is then appended after a single space to form the heading.
        long creatTime = AppConfig.getStringToDate(remindListGroupInfos.get(position).getCreatDate(), "yyyy-MM-dd");
        String creat = AppConfig.getDateToString(creatTime, "yyyy年MM月dd");
        String weekSTr = creat + " " + remindListGroupInfos.get(position).getWeek();
        viewHolder.time.setText(weekSTr);
        // A fresh layout manager and child adapter are created on every bind, so a recycled row
        // never keeps the children or the mode of the group it showed before.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.item_Rec.setLayoutManager(linearLayoutManager);
        // The outer position at bind time becomes the child's group index, which comes back in
        // every onItemCheck and onLongClick call.
        RemindListChildAdapter remindListChildAdapter = new RemindListChildAdapter(context, position, state);
        viewHolder.item_Rec.setAdapter(remindListChildAdapter);
        // Setting the listener after the data is harmless, because the child reads its listener
        // only when a click happens.
        remindListChildAdapter.setData(remindListGroupInfos.get(position).getRemindListChildInfos());
        remindListChildAdapter.setOnItemClickListener(RemindListGroupAdapter.this);
    }

    @Override
    public int getItemCount() {
        return remindListGroupInfos == null ? 0 : remindListGroupInfos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        RecyclerView item_Rec;

        public ViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            item_Rec = (RecyclerView) itemView.findViewById(R.id.item_Rec);

        }
    }

    /**
     * Receives every event forwarded from all child adapters. While it is null, child events are
     * dropped.
     */
    public OnItemClickListener onItemClickListener;

    @Override
    public void onItemClick(RemindListChildInfo remindListChildInfo) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(remindListChildInfo);
        }
    }

    @Override
    public void onLongClick(int group, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onLongClick(group, position);
        }
    }

    @Override
    public void onItemCheck(int group, int postion, boolean state) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemCheck(group, postion, state);
        }

    }

    /**
     * Redraws every group, so each one gets a new child adapter that was built with the new mode.
     */
    public void setState(boolean state) {
        this.state = state;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(RemindListChildInfo remindListChildInfo);

        void onItemCheck(int group, int postion, boolean state);

        void onLongClick(int group, int position);
    }

}
