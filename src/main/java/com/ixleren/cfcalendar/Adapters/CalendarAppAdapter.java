/*
 * Lists recommended calendar apps in a ListView. setList stores the CalendarApp.DataBean entries
 * and redraws, and getView fills each row with the entry's icon, name, size plus download count,
 * and two category names. Each row's download button opens AppDetailActivity for that entry's
 * package, so the constructor's context is also used to start activities.
 */
package com.ixleren.cfcalendar.Adapters;

import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixleren.cfcalendar.Activitys.AppDetailActivity;
import com.ixleren.cfcalendar.Entitys.CalendarApp;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Views.ImageViewPlus;

import java.util.List;

/**
 * 日历软件推荐 适配器
 */


public class CalendarAppAdapter extends BaseAdapter {

    private Context context;

    public CalendarAppAdapter(Context context )
    {
        this.context=context;
    }

    /**
     * Null until setList is called; getCount reports 0 rows until then, so getView never reads a
     * null list.
     */
    List<CalendarApp.DataBean> dataBeans;
    public void setList(List<  CalendarApp.DataBean> dataBeans)
    {
        this.dataBeans=dataBeans;
        notifyDataSetChanged();
    }
    public List<CalendarApp.DataBean> getList()
    {
        return this.dataBeans;
    }

    @Override
    public int getCount() {
        return dataBeans==null?0:dataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int index, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row inflates the layout and looks up its views. A recycled row gets its
        // holder back from the view tag, so every field below has to be set again on each call.
        if(view==null)
        {
            view= View.inflate(context, R.layout.item_calendar_app,null);
            viewHolder=new ViewHolder();
            viewHolder.app_img=(ImageViewPlus) view.findViewById(R.id.app_img);
            viewHolder.app_load= (TextView) view.findViewById(R.id.app_load);
            viewHolder.app_name=(TextView)view.findViewById(R.id.app_name);
            viewHolder.app_size=(TextView)view.findViewById(R.id.app_size);
            viewHolder.app_pf= (TextView) view.findViewById(R.id.app_pf);
            viewHolder.app_mode=(TextView)view.findViewById(R.id.app_mode);
            viewHolder.app_mode2= (TextView) view.findViewById(R.id.app_mode2);
            view.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)view.getTag();
        }
        // The launcher icon is passed for both image arguments.
        AppConfig.GlideLoad(dataBeans.get(index).getIcon_url(), viewHolder.app_img,R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        viewHolder.app_img.setround(15);
        viewHolder.app_name.setText(dataBeans.get(index).getName());
        // getApk_size must hold a decimal byte count, or Long.parseLong throws. For example,
        // "2097152" is shown as about 2.00 MB, then a space and the download count.
        viewHolder.app_size.setText(Formatter.formatFileSize(context, Long.parseLong(dataBeans.get(index).getApk_size()))+" "+dataBeans.get(index).getDowncount() );
        viewHolder.app_mode.setText(dataBeans.get(index).getCategory_name1());
        viewHolder.app_mode2.setText(dataBeans.get(index).getCategory_name2());
        // A new listener is set on each bind and replaces the one left on a recycled row, so a
        // click opens the entry now at this index.
        viewHolder.app_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, AppDetailActivity.class);
                intent.putExtra("packageName",dataBeans.get(index).getPackage_name());
                intent.putExtra("versionname",dataBeans.get(index).getVersion_name());
                // The detail screen gets the package name and version name under these keys, plus
                // isStart set to true.
                intent.putExtra("isStart",true);
                context.startActivity(intent);
            }
        });
        return view;
    }



    class ViewHolder {
        ImageViewPlus app_img;
        TextView  app_load;
        TextView app_name;
        TextView app_size;
        TextView app_pf;
        TextView app_mode;
        TextView  app_mode2;
    }
}
