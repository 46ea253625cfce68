/*
 * A five-icon rating bar. The coloured fill is drawn from x 0 to lineWidth, and the same bitmap is
 * then painted five times side by side over it. onFinishInflate must run before the first measure
 * or draw, because it creates the paint and bitmap and sets every size from the bitmap's width.
 * Dragging moves lineWidth and reports a fractional score through onProListener. setProgress turns
 * a score into a width, and setProgressPx turns a width back into a score.
 */
package com.ixleren.cfcalendar.Views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixleren.cfcalendar.R;

public class MyProgressBar extends View{
    /**
     * Gets the score and this view's id during a drag and on release.
     */
    private onProListener onProListener;
    /**
     * Fill colour behind the icons. color_false is used as the background.
     */
    String color_true="#E71515";
    String color_false="#cccccc";
    /**
     * When false, touches pass through and the score can only be set from code.
     */
    boolean isMove=false;
    Bitmap bitmap;
    Paint mPaint;
    BitmapFactory.Options options;
    int maxWidth,maxHeight;
    /**
     * Width of one icon cell. lineWidth is the right edge of the fill in pixels.
     */
    float drawWidth=0f;
    float lineWidth=0f;
    int xing= R.mipmap.huixing2;
    int item_padding=0;
    Canvas canvas;

    public interface onProListener{
        public void onPro(float f, int vid);
    }

    public MyProgressBar(Context context) {
        super(context);
        // Built in code, the bar is never inflated, so it is prepared here as after inflation.
        onFinishInflate();
    }

    public MyProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.MyProgressBar, 0, 0);
        // a colour the layout leaves out keeps its default
        if (typedArray.hasValue(R.styleable.MyProgressBar_color_true)) color_true = typedArray.getString(R.styleable.MyProgressBar_color_true);
        if (typedArray.hasValue(R.styleable.MyProgressBar_color_false)) color_false = typedArray.getString(R.styleable.MyProgressBar_color_false);
        isMove    = typedArray.getBoolean(R.styleable.MyProgressBar_isMove,false);
        xing    = typedArray.getResourceId(R.styleable.MyProgressBar_xing,R.mipmap.huixing2);
        item_padding=typedArray.getInteger(R.styleable.MyProgressBar_item_padding,0);
        typedArray.recycle();
        setBackgroundColor(Color.parseColor(color_false));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY uses the size it is given, AT_MOST is capped at five icon widths, and
        // UNSPECIFIED uses the default. For example, with a 60 px icon and AT_MOST 500, the width
        // comes out as 300.
        setMeasuredDimension(measureSpecHandler(widthMeasureSpec, maxWidth), measureSpecHandler(heightMeasureSpec, maxHeight));
    }

    private int measureSpecHandler(int measureSpec, int defaultSize) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            defaultSize = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            defaultSize = Math.min(defaultSize, size);
        }
        return defaultSize;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mPaint=new Paint();
        options = new BitmapFactory.Options();
        // decodeResource fills outWidth and outHeight, which every size below is taken from.
        bitmap  = BitmapFactory.decodeResource(getResources(), xing, options);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor(color_true));
        options.inJustDecodeBounds = true;
        drawWidth=options.outWidth;
        lineWidth=options.outWidth;
        maxWidth=options.outWidth*5;
        maxHeight=options.outHeight;
        // The padding is a seventh of the icon width: a 70 px icon gives 10 px, which is left out
        // of the fractional part on each side of a cell.
        item_padding= (int)(drawWidth/7);

    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        canvas=c;
        // The stroke is centred on y 0, so twice the height is needed for its lower half to cover
        // the whole view.
        mPaint.setStrokeWidth(maxHeight*2);
        canvas.drawLine(0,0, lineWidth,0,mPaint);
        canvas.drawBitmap(bitmap,0,0,mPaint);
        canvas.drawBitmap(bitmap,drawWidth,0,mPaint);
        canvas.drawBitmap(bitmap,2* drawWidth,0,mPaint);
        canvas.drawBitmap(bitmap,3* drawWidth,0,mPaint);
        canvas.drawBitmap(bitmap,4* drawWidth,0,mPaint);

    }

    int dx=0;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!isMove){
            return false;
        }
            // A move only changes the fill while x is above the first cell and below maxWidth plus
            // 10, so the first icon always stays filled. Outside that band the current score is
            // reported without a redraw.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dx=(int)event.getX();
                    break;
                case MotionEvent.ACTION_MOVE: {
                    int tx = (int) event.getX();
                    if (Math.abs(tx-dx)!=0) {
                        if (event.getX() < maxWidth + 10 && event.getX() > drawWidth) {
                            if (event.getX() > maxWidth) {
                                lineWidth = maxWidth;
                            } else {
                                lineWidth = event.getX();
                            }
                            invalidate();
                        } else {
                            if (onProListener != null) {
                                onProListener.onPro(setProgressPx(lineWidth, drawWidth), this.getId());
                            }
                            return true;
                        }
                    }
                        if (onProListener != null) {
                            onProListener.onPro(setProgressPx(lineWidth, drawWidth), this.getId());
                        }


                    dx=tx;
                    break;
                }
                case MotionEvent.ACTION_UP:
                  // On release, the score is clamped to full at maxWidth. A release over the first
                  // cell leaves the score as it was and reports nothing.
                  if(event.getX()>=maxWidth){
                        lineWidth=maxWidth;
                        if (onProListener != null) {
                            onProListener.onPro(setProgressPx(lineWidth, drawWidth), this.getId());
                        }
                        return true;
                  }else if(event.getX()<=drawWidth){
                    return true;
                }else{
                    lineWidth=event.getX();
                    invalidate();
                    }
                        if (onProListener != null) {
                        onProListener.onPro(setProgressPx(lineWidth, drawWidth), this.getId());
                    }
                    break;
            }

        return true;
    }

    /**
     * The cast applies to f before the multiply. For f 2.5, icon 70 and padding 10: 2×70 + 0.5×50
     * + 10 = 175.
     */
    public void setProgress(float f){
        lineWidth=(int)f*drawWidth ;
        lineWidth=lineWidth+(f-(int)f)*(drawWidth-2*item_padding)+item_padding;
        invalidate();
    }

    /**
     * The inverse of setProgress. For 175 and 70: fp is 2 and fy is 35, which lies between 10 and
     * 60, so 2 + 25/50 = 2.5. A remainder inside the right padding rounds up to the next whole
     * score, and one inside the left padding stays whole.
     */
    private float setProgressPx(float f,float ac){
        float fp=(float)(int)(f/ac);
        float fy=(int) (f-fp*ac);
        if(fy>ac-item_padding){
            fp=fp+1;
        }
        if(fy<ac-item_padding&&fy>item_padding){
            fp=fp+(fy-item_padding)/(ac-2*item_padding);
        }
        return fp;
    }

    public onProListener getOnProListener() {
        return onProListener;
    }
    public void setOnProListener(onProListener onProListener) {
        this.onProListener = onProListener;
    }

    public boolean isMove() {
        return isMove;
    }

    public void setMove(boolean move) {
        isMove = move;
    }
}
