/*
 * Text view that centres its text and is measured square: its width fills the space offered, and
 * its height is set equal to that width.
 */
package com.ixleren.cfcalendar.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyTextView extends TextView {
    public MyTextView(Context context) {
        this(context, null);
        setGravity(Gravity.CENTER);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setGravity(Gravity.CENTER);
    }


    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives 0 when unspecified and the offered size otherwise.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize,
                View.MeasureSpec.EXACTLY);
        LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        margin.setMargins(5,5,5,5);
        // The width spec is passed for both dimensions, so an offered width of 120 gives a 120 by
        // 120 view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        setGravity(Gravity.CENTER);

    }

}
