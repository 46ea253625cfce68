/*
 * Text button that paints its own progress background beneath the text; setProgress stores the
 * value, replaces the text and asks for a redraw.
 */
package com.ixleren.cfcalendar.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixleren.cfcalendar.R;

/**
 * 下载按钮：背景按下载进度（0-100）从左向右填充，文字显示进度或状态
 */
public class DownloadProgressButton extends TextView {
    private float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DownloadProgressButton(Context context) {
        super(context);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress, CharSequence text) {
        this.progress = progress;
        setText(text);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(getResources().getColor(R.color.lineGray));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // setColor also sets the alpha from the colour value, so the setAlpha on the next line
        // must come after it.
        paint.setColor(getResources().getColor(R.color.titleBg));
        paint.setAlpha(0x66);//淡红填充，深色文字在上面仍看得清
        // Fill width scales linearly: on a 300 px wide button, progress 40 fills 300 * 40 / 100 =
        // 120 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100, getHeight(), paint);
        // super.onDraw runs last so the text paints over both rectangles.
        super.onDraw(canvas);
    }
}
