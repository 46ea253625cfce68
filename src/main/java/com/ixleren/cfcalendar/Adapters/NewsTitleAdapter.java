/*
 * Shows a row of news category titles from a string array and highlights one of them. poi holds
 * the highlighted index; binding gives that row the highlight colour and every other row the
 * normal colour. A tap passes the row's index and title to the registered listener but does not
 * move the highlight; only setTextColor does, by rebinding every row.
 */
package com.ixleren.cfcalendar.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixleren.cfcalendar.R;

public class NewsTitleAdapter extends RecyclerView.Adapter<NewsTitleAdapter.ViewHolder> {
    Context context;
    /**
     * Null until setDate is called, and getItemCount returns 0 until then.
     */
    private String[]  newsTitle;
    /**
     * Index of the highlighted title, starting with the first one.
     */
    private int poi = 0;

    public NewsTitleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the array reference without notifying, so a redraw is needed before the new titles
     * appear.
     */
    public void setDate(String[] newss) {
        this.newsTitle = newss;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_title, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Every bind sets one colour or the other, so a recycled row never keeps a stale
        // highlight.
        if (poi == position) {
            viewHolder.item_tx.setTextColor(context.getResources().getColorStateList(R.color.news_title_tr));
        } else {
            viewHolder.item_tx.setTextColor(context.getResources().getColorStateList(R.color.lunartx));
        }
        viewHolder.item_tx.setText(newsTitle[position]);
        viewHolder.item_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing when no listener has been set.
                if (itemClickListener != null) {
                    itemClickListener.onClick(position, newsTitle[position]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return newsTitle == null ? 0 : newsTitle.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_tx;

        public ViewHolder(View itemView) {
            super(itemView);
            item_tx = (TextView) itemView.findViewById(R.id.item_tx);
        }
    }

    public interface itemClickListener {
        void onClick(int position, String title);
    }

    public itemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(itemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public itemClickListener itemClickListener;

    /**
     * Any int is accepted, and an index outside the array highlights no row.
     */
    public void setTextColor(int i) {
        this.poi = i;
        notifyDataSetChanged();
    }
}
