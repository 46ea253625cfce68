/*
 * Grid that measures itself to its full content height so that an enclosing scroll view does the
 * scrolling.
 */
package com.ixleren.cfcalendar.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 月历网格：不自己滚动，按全部格子的高度展开（放在外层 ScrollView 中）。
 */
public class CalendarItemGridView extends GridView {

    public CalendarItemGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs keep the mode in the top two bits, so MAX_VALUE >> 2 is the largest size
        // that fits; with AT_MOST, GridView sizes itself to all of its rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
