/*
 * ImageView that clips its drawing to a rounded rectangle before the image is painted; the path is
 * reused and rebuilt on each draw.
 */
package com.ixleren.cfcalendar.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：未调用 setround 时画成圆形（头像、图标），setround 设圆角半径（像素），0 为直角
 */
public class ImageViewPlus extends ImageView {
    private int round = -1;
    private final Path path = new Path();

    public ImageViewPlus(Context context) {
        super(context);
    }

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setround(int round) {
        this.round = round;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (round != 0) {
            // A negative round (the default -1) uses half the shorter side: a 100 x 80 view gets
            // radius 40, which makes a circle only when the view is square.
            float r = round < 0 ? Math.min(getWidth(), getHeight()) / 2f : round;
            path.reset();
            path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), r, r, Path.Direction.CW);
            // The clip is set before super.onDraw so the image is drawn inside the path; round 0
            // skips clipping entirely.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
