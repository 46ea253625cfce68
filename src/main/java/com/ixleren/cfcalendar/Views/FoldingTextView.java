/*
 * Vertical layout with a title TextView and a content TextView built in code. A click anywhere on
 * it flips folded, which switches the content between FOLD_LINES lines and no limit.
 */
package com.ixleren.cfcalendar.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleren.cfcalendar.R;

/**
 * 可折叠的文字段落：标题加内容，内容收起时显示 3 行，点击展开或收起
 */
public class FoldingTextView extends LinearLayout implements View.OnClickListener {
    private static final int FOLD_LINES = 3;
    private TextView title;
    private TextView content;
    /**
     * Starts as true to match the maxLines set in the constructor.
     */
    private boolean folded = true;

    public FoldingTextView(Context context) {
        this(context, null);
    }

    public FoldingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Converts 12 dp to pixels for the top gap.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, 0);
        title = new TextView(context);
        title.setTextSize(16);
        title.setTextColor(getResources().getColor(R.color.calendar_Tx));
        content = new TextView(context);
        content.setTextSize(14);
        content.setTextColor(getResources().getColor(R.color.lunartx));
        content.setMaxLines(FOLD_LINES);
        addView(title);
        addView(content);
        setOnClickListener(this);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setContent(String text) {
        content.setText(text);
    }

    @Override
    public void onClick(View v) {
        folded = !folded;
        // Integer.MAX_VALUE lines lifts the limit, so the full text shows when unfolded.
        content.setMaxLines(folded ? FOLD_LINES : Integer.MAX_VALUE);
    }
}
