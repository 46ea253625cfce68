/*
 * Shows an array of strings as list rows, each with a label and an image that marks one row as the
 * selected one. The caller passes the labels and the selected position together through setData,
 * which redraws the list. A tap on a row only reports its position to OnSelectItemListener. The
 * adapter never changes index itself, so the highlight moves only when setData is called again
 * with a new index.
 */
package com.ixleren.cfcalendar.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixleren.cfcalendar.R;

public class RemindAddSelectBtAdapter extends BaseAdapter {

    String[] lists;

    /**
     * Position drawn with the selected image. If it falls outside 0..lists.length-1, every row
     * gets the other image.
     */
    int index;

    private Context context;

    public RemindAddSelectBtAdapter(Context context) {
        this.context = context;
    }

    public void setData(String[] lists, int index) {
        this.lists = lists;
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no array set the list is empty, so getView is never asked for a row before setData
        // has been called.
        return lists == null ? 0 : lists.length;
    }

    /**
     * getItem returns null and getItemId returns 0 for every row, so callers must read lists by
     * position themselves.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // A recycled row already carries its ViewHolder in its tag, so the child views are looked
        // up only when a row is first inflated.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.dialog_select_remindbt_item, null);
            viewHolder = new ViewHolder();

            viewHolder.item_img = (ImageView) convertView.findViewById(R.id.item_img);
            viewHolder.item_tv = (TextView) convertView.findViewById(R.id.item_tv);
            viewHolder.item_Rel = (RelativeLayout) convertView.findViewById(R.id.item_Rel);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.item_tv.setText(lists[position]);

        // Both branches set the image because a recycled row may still show the image of the row
        // it was last used for.
        if (position == index) {
            viewHolder.item_img.setImageResource(R.mipmap.remind_item_lq_img);
        } else {
            viewHolder.item_img.setImageResource(R.mipmap.remind_item_hq_img);
        }

        // A new listener is attached on each bind so that it captures this row's final position
        // rather than that of the row the view came from.
        viewHolder.item_Rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSelectItemListener != null) {
                    onSelectItemListener.onItemCheck(position);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView item_img;
        TextView item_tv;
        RelativeLayout item_Rel;
    }

    public OnSelectItemListener onSelectItemListener;

    public OnSelectItemListener getOnSelectItemListener() {
        return onSelectItemListener;
    }

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    public interface OnSelectItemListener {
        void onItemCheck(int postion);
    }

}
