/*
 * Shows courier company names as selectable items and keeps one index highlighted. setData
 * replaces the list and redraws. setIndex moves the highlight, then reports the chosen company to
 * the OnCourierListener if one is set. getView draws the item at index with the accent background
 * and white text, and every other item with the reverse colours.
 */
package com.ixleren.cfcalendar.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixleren.cfcalendar.Entitys.Couriers;
import com.ixleren.cfcalendar.R;

import java.util.List;

/**
 * 查快递随机选择公司适配器
 */

public class CourierAdapter extends BaseAdapter {

    private Context  context;
    public CourierAdapter(Context context)
    {
        this.context=context;
    }

   List<Couriers.DataBean>  data ;
   public  void  setData(List<Couriers.DataBean> list)
    {
        this.data = list;
        notifyDataSetChanged();
    }

    /**
     * Starts at 0, so the first item is drawn highlighted before setIndex is ever called.
     */
    int index;
    /**
     * Needs data set and index within range, or data.get throws. The listener is told after the
     * redraw, with the item's company code and company name.
     */
    public  void setIndex(int index)
    {
        this.index=index;
        notifyDataSetChanged();
        if(onCourierListener!=null)
        {
            onCourierListener.onClick(data.get(index).getNo(),data.get(index).getCom());
        }
    }

    @Override
    public int getCount() {
        return data==null?0:data.size();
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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new item is inflated once and keeps its holder in the view tag; a recycled item reuses
        // that holder.
        if(view==null)
        {
            viewHolder=new ViewHolder();
            view=View.inflate(context,R.layout.item_courier,null);
            viewHolder.item_text=(TextView) view.findViewById(R.id.item_text);
            viewHolder.item_Rel=(RelativeLayout)view.findViewById(R.id.item_Rel);
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)view.getTag();
        }
      viewHolder.item_text.setText(data.get(position).getCom() );
        // Both branches set the background and the text colour, so a recycled item never keeps the
        // selected look from another position.
        if(index==position)
        {
            viewHolder.item_text.setBackgroundResource(R.color.lunarTx);
            viewHolder.item_text.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }else
        {
            viewHolder.item_text.setBackgroundResource(R.color.colorWhite);
            viewHolder.item_text.setTextColor(context.getResources().getColor(R.color.lunartx));
        }
        return view;
    }
    public CourierAdapter.OnCourierListener getOnCourierListener() {
        return onCourierListener;
    }

    public void setOnCourierListener(CourierAdapter.OnCourierListener onCourierListener) {
        this.onCourierListener = onCourierListener;
    }
    public OnCourierListener onCourierListener;

    /**
     * Receives the company code (getNo) and name (getCom) of the item chosen through setIndex.
     */
    public   interface   OnCourierListener {
        void onClick(String companyCode, String companyName);
    }

    class ViewHolder {
        TextView item_text;
        RelativeLayout item_Rel;
    }
}
