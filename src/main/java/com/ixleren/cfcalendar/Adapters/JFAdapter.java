/*
 * Lists points records in a RecyclerView. setData stores the records and redraws, and each row
 * shows the record's creation time, its source wrapped as a download label, and the points added
 * with a leading plus sign.
 */
package com.ixleren.cfcalendar.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixleren.cfcalendar.Entitys.JFList;
import com.ixleren.cfcalendar.R;

import java.util.List;

/**
 * 积分记录列表 适配器
 */

public class JFAdapter  extends RecyclerView.Adapter<JFAdapter.ViewHolder> {
 public  JFAdapter()
 {

 }
    /**
     * Null until setData is called; getItemCount returns 0 until then, so onBindViewHolder is not
     * reached.
     */
    private List<JFList.DataBean.ListBean> data;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jf,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.item_time.setText(data.get(position).getCreateTime());
        // For example, a source of "Foo" is shown as 下载“Foo”.
        holder.item_text.setText("下载“"+data.get(position).getSource()+"”");
        // For example, getAddJifen of 500 is shown as "+500".
        holder.item_sum.setText("+"+data.get(position).getAddJifen());
    }

    @Override
    public int getItemCount() {
        return  data==null?0:data.size();
    }
  public void setData(List<JFList.DataBean.ListBean> data)
  {
      this.data=data;
      notifyDataSetChanged();
  }
    class  ViewHolder  extends RecyclerView.ViewHolder{

        TextView item_time;
        TextView  item_text;
        TextView item_sum;
        public ViewHolder (View view)
        {
            super(view);
            item_time=(TextView)view.findViewById(R.id.item_time);
            item_text=(TextView)view.findViewById(R.id.item_text);
            item_sum=(TextView)view.findViewById(R.id.item_sum);
        }

    }
}
