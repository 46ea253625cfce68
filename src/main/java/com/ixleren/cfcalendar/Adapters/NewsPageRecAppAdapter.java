/*
 * Feeds the horizontal app strip inside one news-feed row. Each item shows an app's icon and name
 * from the list given to setData. Tapping the download icon or the item itself opens
 * AppDetailActivity with that app's package and version name, and the download icon also adds
 * isStart set to true.
 */
package com.ixleren.cfcalendar.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleren.cfcalendar.Activitys.AppDetailActivity;
import com.ixleren.cfcalendar.Entitys.AppList;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;

import java.util.List;

public class NewsPageRecAppAdapter extends RecyclerView.Adapter<NewsPageRecAppAdapter.ViewHolder> {
    private Context context;
    /**
     * Null until setData is called, and getItemCount returns 0 until then.
     */
    private List<AppList> data;

    public NewsPageRecAppAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_page_apps_rec, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        AppConfig.GlideLoad(data.get(position).getIcon(), viewHolder.item_app_img, R.mipmap.app_img_loadding, R.mipmap.app_load_error);
        viewHolder.item_app_name.setText(data.get(position).getAppname());
        // position is captured at bind time and used to read the list when the click happens.
        viewHolder.item_app_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, AppDetailActivity.class);
                intent.putExtra("packageName", data.get(position).getPackagename());
                intent.putExtra("versionname", data.get(position).getVersionname());
                intent.putExtra("isStart", true);
                context.startActivity(intent);
            }
        });
        // The whole item opens the same screen without the isStart extra.
        viewHolder.item_app_Lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, AppDetailActivity.class);
                intent.putExtra("packageName", data.get(position).getPackagename());
                intent.putExtra("versionname", data.get(position).getVersionname());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports no items while the list is null.
        return data == null ? 0 : data.size();
    }

    /**
     * Stores the list without notifying. The feed adapter calls this on a newly created instance
     * right after attaching it, before the inner list lays out.
     */
    public void setData(List<AppList> data) {
        this.data = data;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_app_img;
        TextView item_app_name;
        ImageView item_app_load;
        LinearLayout item_app_Lin;

        public ViewHolder(View itemView) {
            super(itemView);
            item_app_img = (ImageView) itemView.findViewById(R.id.item_app_img);
            item_app_name = (TextView) itemView.findViewById(R.id.item_app_name);
            item_app_load = (ImageView) itemView.findViewById(R.id.item_app_load);
            item_app_Lin = (LinearLayout) itemView.findViewById(R.id.item_app_Lin);
        }
    }
}
