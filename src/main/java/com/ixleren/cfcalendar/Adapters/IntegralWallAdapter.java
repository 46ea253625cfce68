/*
 * RecyclerView adapter for the hot apps list on the main screen, built from the same
 * CalendarApp.DataBean entries as the app recommendation list. setData swaps the list and redraws.
 * Each bound row shows a fixed "+500" points label, the rounded icon, name, description, and size
 * with download count. Tapping the row's action area passes that entry's package name and version
 * name to the OnIntegralwallListener, if one is set.
 */
package com.ixleren.cfcalendar.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleren.cfcalendar.Entitys.CalendarApp;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Views.ImageViewPlus;

import java.util.List;

/**
 * 主界面 热门应用
 */

public class IntegralWallAdapter extends RecyclerView.Adapter<IntegralWallAdapter.ViewHolder> {
    private Context context;
    public IntegralWallAdapter(Context context)
    {
        this.context=context;
    }
    /**
     * Null until setData is called; getItemCount returns 0 until then, so binding never reads it.
     */
    List<CalendarApp.DataBean> data ;
   @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, since RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integralwall, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The points value is a constant shown on every row, not read from the entry.
        holder.item_jf.setText("+" + 500);
        holder.item_img.setround(20);
        AppConfig.GlideLoad(data.get(position).getIcon_url(), holder.item_img,
                R.mipmap.app_img_loadding, R.mipmap.app_load_error);
        holder.item_tx1.setText(data.get(position).getName());
        holder.item_tx2.setText(data.get(position).getDesc());
        // getApk_size must hold a decimal byte count, or Long.parseLong throws. The text is the
        // formatted size, a space, then the download count.
        holder.item_tx3.setText(Formatter.formatFileSize(context, Long.parseLong(data.get(position).getApk_size())) + " " + data.get(position).getDowncount());
        // The handler reads the list at the position given to this bind, so it reports the entry
        // shown here when the row was bound.
        holder.item_ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onIntegralwallListener != null) {
                    onIntegralwallListener.onIntegral(data.get(position).getPackage_name(),data.get(position).getVersion_name());
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return  data ==null?0: data.size();
    }
    public void setData(List<CalendarApp.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public IntegralWallAdapter.OnIntegralwallListener getOnIntegralwallListener() {
        return onIntegralwallListener;
    }

    public void setOnIntegralwallListener(IntegralWallAdapter.OnIntegralwallListener onIntegralwallListener) {
        this.onIntegralwallListener = onIntegralwallListener;
    }

    OnIntegralwallListener onIntegralwallListener;
    public interface OnIntegralwallListener {
        void onIntegral(String packageName, String packageVersion);
    }
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageViewPlus item_img;
        TextView item_tx1;
        TextView item_tx2;
        TextView item_tx3;
        TextView  item_jf;
        LinearLayout  item_ck;
        public ViewHolder(View view) {
            super(view);
            item_img= (ImageViewPlus)view.findViewById(R.id.item_img);
            item_tx1= (TextView) view.findViewById(R.id.item_tx1);
            item_tx2= (TextView) view.findViewById(R.id.item_tx2);
            item_tx3= (TextView) view.findViewById(R.id.item_tx3);
            item_jf= (TextView) view.findViewById(R.id.item_jf);
            item_ck=(LinearLayout)view.findViewById(R.id.item_ck);
        }
    }
}
