/*
 * Two equal-width TextViews built in code act as a two-state switch. indicator holds the selected
 * index, and show() colours the selected item with lunarTx and the other with colorGregorian. A
 * click on the other side updates both and informs the listener, while a click on the side already
 * selected does nothing.
 */
package com.ixleren.cfcalendar.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleren.cfcalendar.R;

/**
 * 公历 / 农历 两态指示器：点哪一边就选中哪一边，并以 mode 0（公历）或 1（农历）通知。
 */
public class IndicatorView extends LinearLayout implements View.OnClickListener {

    private final TextView[] items = new TextView[2];
    private int indicator = 0;
    private OnIndicatorChangedListener onIndicatorChangedListener;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int[] texts = {R.string.tx_gl, R.string.tx_hl};
        for (int i = 0; i < items.length; i++) {
            items[i] = new TextView(context);
            items[i].setText(texts[i]);
            items[i].setGravity(Gravity.CENTER);
            // This padding is in raw pixels, not dp.
            items[i].setPadding(0, 12, 0, 12);
            items[i].setOnClickListener(this);
            addView(items[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Applies the starting colours, with index 0 selected.
        show();
    }

    @Override
    public void onClick(View v) {
        // Any view other than items[0] counts as the second item; only the two items have this
        // listener.
        int i = v == items[0] ? 0 : 1;
        if (i == indicator) return;
        indicator = i;
        show();
        if (onIndicatorChangedListener != null) {
            // The same index goes into both arguments, since the mode equals the selected index.
            onIndicatorChangedListener.onIndicatorChanged(indicator, indicator);
        }
    }

    private void show() {
        for (int i = 0; i < items.length; i++) {
            items[i].setTextColor(i == indicator ? getResources().getColor(R.color.lunarTx) : getResources().getColor(R.color.colorGregorian));
        }
    }

    public void setOnIndicatorChangedListener(OnIndicatorChangedListener onIndicatorChangedListener) {
        this.onIndicatorChangedListener = onIndicatorChangedListener;
    }

    public interface OnIndicatorChangedListener {
        /**
         * indicator 为选中的一项，mode 为其模式：0 公历，1 农历
         */
        void onIndicatorChanged(int indicator, int mode);
    }
}
