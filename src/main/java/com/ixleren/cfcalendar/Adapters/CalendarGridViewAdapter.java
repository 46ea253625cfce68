/*
 * Fills a month grid of day cells for the calendar pager. setData lets a CalendarUtils set the
 * date, keeps the year, month and day it reports, and takes its list of MyCalendar entries.
 * getView then sizes each new cell from MyApplication.VIEWPAGER_HEIGHT and draws the day number,
 * one holiday or solar-term label and a work-or-rest mark. setSeclection stores the tapped index
 * so only that cell gets the highlight background. Today is found by comparing each cell with a
 * GregorianCalendar taken when the adapter is built.
 */
package com.ixleren.cfcalendar.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleren.cfcalendar.Base.MyApplication;
import com.ixleren.cfcalendar.Entitys.MyCalendar;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.CalendarUtils;
import com.ixleren.cfcalendar.Utils.LunarCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 日历GridView适配器
 */

public class CalendarGridViewAdapter extends BaseAdapter {

    Context context;

    public CalendarGridViewAdapter(Context context)
    {
        this.context=context;
        // Captured once in the constructor; getView compares cells against this instant, not the
        // time of drawing.
        c= new GregorianCalendar();
    }
    List<MyCalendar> list;
    Calendar c;
    LunarCalendar lunarCalendar;

    public List<MyCalendar> getData()
    {
        return list;
    }
    public void  setData(CalendarUtils calendarUtils, int year, int month, int day)
    {
        lunarCalendar=new LunarCalendar();//获取农历日历工具类
        // CalendarUtils must get the date first, because the year, month, day and entry list read
        // below all come from it after this call.
        calendarUtils.setTime(year,month,day);

        this.year=calendarUtils.getSystemYear();
        this.month=calendarUtils.getSystemMonth();
        this.day=calendarUtils.getSystemDay();
        if(list!=null)
        {
            // Empties the previous list in place, so a list obtained earlier through getData is
            // emptied too before the new one replaces it.
            list.clear();
        }
        list=calendarUtils.initArraysEntity();
        lunarCalendar.setTime(this.year,this.month);
        this.calendarUtils=calendarUtils;
            notifyDataSetChanged();
    }

    /**
     * Index of the highlighted cell; -1 means no cell is highlighted.
     */
    private int clickTemp=-1;

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    int year;
    int month;
    int day;
    public int getYear()
    {
        return  this.year;
    }
    public int getMonth()
    {
        return this.month;
    }

    CalendarUtils calendarUtils;
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder  viewHolder;
        // Stays 0 for recycled views, which keep the height they were given when first inflated.
        int gridViewHeight=0;
        if(view==null)
        {
            view= LayoutInflater.from(context).inflate(R.layout.item_calendar_gridview, null);
            viewHolder=new ViewHolder();
            viewHolder.tv1=(TextView) view.findViewById(R.id.tv1);
            viewHolder.tv2=(TextView) view.findViewById(R.id.tv2);
            viewHolder.tv3=(TextView) view.findViewById(R.id.tv3);
            viewHolder.lin=(LinearLayout) view.findViewById(R.id.lin);
            viewHolder.lin_img=(ImageView) view.findViewById(R.id.lin_img);
            //设置日历每天的高度
            if(MyApplication.VIEWPAGER_HEIGHT!=0)
            {
                // When the pager height is known, each row gets an equal share. A 1200 px pager
                // gives 240 px cells with 35 cells (5 rows) and 200 px cells with 42 cells (6
                // rows). Any count other than 28, 35 or 42 is treated as 6 rows.
                int viewPagerHeights=MyApplication.VIEWPAGER_HEIGHT;
                if(list.size()==35)//35格（5行）
                {
                    gridViewHeight=viewPagerHeights/5;
                }else if(list.size()==42)//42格（6行）
                {
                    gridViewHeight=viewPagerHeights/6;

                }else if(list.size()==28){//28格（4行）

                    gridViewHeight=viewPagerHeights/4;
                }else{//默认按6行
                    gridViewHeight=viewPagerHeights/6;
                }
               // Both the inner layout and the cell view get the height. The cell uses
               // AbsListView.LayoutParams because it is a child of the grid.
               viewHolder.lin.setLayoutParams( new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,gridViewHeight));
                view.setLayoutParams(new AbsListView.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,gridViewHeight));

            }

            view.setTag(viewHolder);

        }else{
            viewHolder=(ViewHolder) view.getTag();
        }
        // The background is reset on every bind, so a recycled cell does not keep the highlight
        // from another position.
        if(clickTemp==position)
        {
            viewHolder.lin_img.setBackgroundResource(R.mipmap.riqibg);
        }else{
            viewHolder.lin_img.setBackgroundResource(R.color.colorWhite);

        }

        // A cell counts as today when its day equals today's date and the stored year and month
        // equal the Calendar fields. Calendar.MONTH is zero-based (January is 0), so this matches
        // only if month is held in that form too.
        if (list.get(position).getDay()==c.get(Calendar.DATE)&&year==c.get(Calendar.YEAR)&&month==c.get(Calendar.MONTH)) {

            viewHolder.tv1.setText(list.get(position).getDay()+"");
            viewHolder.tv1.setTextColor(context.getResources().getColorStateList(R.color.calendar_red));

        }else if(list.get(position).getDay()>0)//本月的日期
        {
            // Positive day numbers belong to the month being shown.
            viewHolder.tv1.setTextColor(context.getResources().getColorStateList(R.color.calendar_Tx));
            viewHolder.tv1.setText(list.get(position).getDay()+"");
        }else
        {
            // Zero or negative days are cells from the neighbouring months. For example, -30 is
            // shown as 30 in light grey.
            viewHolder.tv1.setText(Math.abs(list.get(position).getDay())+"");//获取当前值的绝对值
            viewHolder.tv1.setTextColor(Color.parseColor("#DDDDDD"));
        }

        // The label order is: solar-term text first, then the Gregorian holiday, then getCtHoliday
        // text, or getHlHoliday text when that is empty. These getters must not return null, since
        // equals is called on the result.
        if(!list.get(position).getJqHoliday().equals(""))
        {
            viewHolder.tv2.setText(list.get(position).getJqHoliday());
            viewHolder.tv2.setTextColor(context.getResources().getColorStateList(R.color.lunarTx));

        }else if(!list.get(position).getGjHoliday().equals("")){

            viewHolder.tv2.setText(list.get(position).getGjHoliday());
            viewHolder.tv2.setTextColor(context.getResources().getColorStateList(R.color.colorGregorian));
        }else{

            viewHolder.tv2.setText( list.get(position).getCtHoliday().equals("")?  list.get(position).getHlHoliday(): list.get(position).getCtHoliday());
            viewHolder.tv2.setTextColor(context.getResources().getColorStateList(R.color.lunartx));
        }
        // isHoliday "0" marks a working day (班) in green, and "1" a rest day (休) in red. Any other
        // value clears the mark.
        if(list.get(position).isHoliday().equals("0"))
        {
            viewHolder.tv3.setText("班");
            viewHolder.tv3.setTextColor(context.getResources().getColorStateList(R.color.green));
        }else if(list.get(position).isHoliday().equals("1")){
            viewHolder.tv3.setText("休");
            viewHolder.tv3.setTextColor(context.getResources().getColorStateList(R.color.calendar_red));
        }else
        {
            viewHolder.tv3.setText("");
            viewHolder.tv3.setTextColor(context.getResources().getColorStateList(R.color.colorWhite));
        }
        return view;
    }

    /**
     * Redraws the whole grid so both the old and the new selected cell change.
     */
    public void setSeclection(int position) {
        clickTemp=position;
        notifyDataSetChanged();
    }

    public class ViewHolder  {
        LinearLayout lin;
        TextView tv1;
        TextView tv2;
        TextView tv3;
        ImageView lin_img;
    }
}
