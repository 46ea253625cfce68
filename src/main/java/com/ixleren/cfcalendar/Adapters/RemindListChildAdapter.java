/*
 * Binds one group's reminder entries (content, start time and end time) into a RecyclerView in one
 * of two modes, fixed by state at construction. In selection mode each row shows a checkbox, and a
 * tap on the row or the box reports the opposite of the entry's isCheck value. Otherwise the row
 * shows the item_yq image, and a tap hands the whole entry to the listener. Every event goes to
 * one OnItemClickListener with the group index and row position. The adapter never writes the
 * check flag back into RemindListChildInfo, so the listener must update the data and trigger a
 * redraw.
 */
package com.ixleren.cfcalendar.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixleren.cfcalendar.Entitys.RemindListChildInfo;
import com.ixleren.cfcalendar.R;

import java.util.List;

public class RemindListChildAdapter extends RecyclerView.Adapter<RemindListChildAdapter.ViewHolder> {

    private List<RemindListChildInfo> remindListChildInfos;

    Context context;

    int group;

    /**
     * True means selection mode. It is read on every bind and click, and it has no setter, so
     * switching modes means building a new adapter.
     */
    boolean state;

    /**
     * group is the group's index in the outer list. It is sent back unchanged as group in every
     * callback.
     */
    public RemindListChildAdapter(Context context, int group, boolean state) {
        this.group = group;
        this.context = context;
        this.state = state;

    }


    @Override
    public RemindListChildAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_remind_list_child, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RemindListChildAdapter.ViewHolder viewHolder, final int position) {
        // remindListChildInfos is only read once setData has been called, because getItemCount
        // reports zero rows while it is null.
        viewHolder.item_con.setText(remindListChildInfos.get(position).getContent());
        viewHolder.startTime.setText(remindListChildInfos.get(position).getStartTime());
        viewHolder.endTime.setText(remindListChildInfos.get(position).getEndTime());
        viewHolder.item_Rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In selection mode a tap flips the entry's check state. For example, if isCheck()
                // is true, the listener gets onItemCheck(group, position, false) and the box is
                // cleared at once. Without a listener nothing is reported and the box stays as it
                // is.
                if (state) {
                    if (remindListChildInfos.get(position).isCheck()) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemCheck(group, position, false);
                            // The box is updated right away so the row reflects the tap before any
                            // rebind, even though the model flag has not changed yet.
                            viewHolder.check.setChecked(false);
                        }
                    } else {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemCheck(group, position, true);
                            viewHolder.check.setChecked(true);
                        }
                    }
                } else {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(remindListChildInfos.get(position));
                    }
                }

            }
        });

        // The long press is reported in both modes. Returning true consumes it, so no ordinary
        // click follows the long press.
        viewHolder.item_Rel.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onLongClick(group,position);
                }
                return true;
            }
        });

        // The box is reset from the model on every bind, because a recycled row may carry the
        // checked state of another entry.
        if (remindListChildInfos.get(position).isCheck()) {
            viewHolder.check.setChecked(true);
        } else {
            viewHolder.check.setChecked(false);
        }

        // A direct tap on the CheckBox lets the box toggle itself. This handler only reports the
        // opposite of the model's isCheck value and never reads the box.
        viewHolder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (remindListChildInfos.get(position).isCheck()) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemCheck(group, position, false);
                    }
                } else {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemCheck(group, position, true);
                    }
                }

            }
        });

        // In normal mode GONE takes the checkbox out of the layout. In selection mode item_yq is
        // only INVISIBLE, so it still holds its space in the row.
        if (state) {
            viewHolder.check.setVisibility(View.VISIBLE);
            viewHolder.item_yq.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.check.setVisibility(View.GONE);
            viewHolder.item_yq.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public int getItemCount() {
        return remindListChildInfos == null ? 0 : remindListChildInfos.size();
    }

    /**
     * Stores the given list itself and redraws every row from it.
     */
    public void setData(List<RemindListChildInfo> remindListChildInfos) {
        this.remindListChildInfos = remindListChildInfos;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_yq;
        TextView item_con;
        TextView startTime;
        TextView endTime;
        RelativeLayout item_Rel;
        CheckBox check;

        public ViewHolder(View itemView) {
            super(itemView);
            item_yq = (ImageView) itemView.findViewById(R.id.item_yq);
            item_con = (TextView) itemView.findViewById(R.id.item_con);
            startTime = (TextView) itemView.findViewById(R.id.startTime);
            endTime = (TextView) itemView.findViewById(R.id.endTime);
            item_Rel = (RelativeLayout) itemView.findViewById(R.id.item_Rel);
            check = (CheckBox) itemView.findViewById(R.id.check);
        }
    }

    public OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onItemClick fires only outside selection mode, onItemCheck from row taps in selection mode
     * or from the checkbox, and onLongClick in both modes.
     */
    public interface OnItemClickListener {
        void onItemClick(RemindListChildInfo remindListChildInfo);

        void onItemCheck(int group, int postion, boolean state);

        void onLongClick(int group,int position);
    }

}
