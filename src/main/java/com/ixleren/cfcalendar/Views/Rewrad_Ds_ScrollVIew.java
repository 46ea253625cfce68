/*
 * Scroll view for pull-up-to-load. While the user drags near the bottom, it updates the load_tv
 * label and notifies onScrollLastListener. On release, it asks the listener to load or to reset.
 * It also passes every scroll position to OnScrollListener. Mostly vertical gestures are
 * intercepted, and mostly horizontal ones are left to the children. It expects a child at index 0
 * and a load_tv view inside it.
 */
package com.ixleren.cfcalendar.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixleren.cfcalendar.Base.MyApplication;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.Constant;

public class Rewrad_Ds_ScrollVIew  extends ScrollView {

    TextView load_tv;
    public Rewrad_Ds_ScrollVIew.onScrollLastListener onScrollLastListener;
    Rewrad_Ds_ScrollVIew.OnScrollListener onScrollListener;
    boolean isMove=false;

    public interface OnScrollListener
    {
        public void onScroll(int scrollY);
    }
    public void setOnScrollListener(OnScrollListener onScrollListener)
    {
        this.onScrollListener = onScrollListener;
    }

    public Rewrad_Ds_ScrollVIew(Context context) {
        super(context);
    }


    int heightMeasureSpec;
    public Rewrad_Ds_ScrollVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // Stored screen height, with a default of 1080, minus 320 and the stored title bar
            // height. Any exception from reading the config is printed and ignored.
            heightMeasureSpec=AppConfig.getIntConfig(Constant.PHONE_HEIGHT, 1080)-320-AppConfig.getIntConfig(Constant.TITLE_BAR_HEIGHT, MyApplication.DEFAUIT);
        } catch (Exception e) {e.printStackTrace();}
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The label is looked up once here, after the children exist. The touch and scroll
        // handlers use it without a null check.
        load_tv=(TextView)findViewById(R.id.load_tv);

    }

    private float xDistance, yDistance, xLast, yLast;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Travel is summed from the press. With moves of (12, 5), horizontal 12 beats vertical 5,
        // so the gesture is declined and a horizontally scrolling child keeps it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();

                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                if (xDistance > yDistance) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMove=true;
                break;
            case MotionEvent.ACTION_MOVE://移动时
                isMove=true;
                // The bottom distance is the child height minus the view height. With a 2000 px
                // child in a 1000 px view, scrollY 960 is past 950 and shows the pull-up prompt,
                // and 990 also passes 980 and switches to the release prompt.
                if(getScrollY()>(getChildAt(0).getHeight()-getHeight()-50)){
                    load_tv.setText(getResources().getString(R.string.pullup_to_load));
                    if(onScrollLastListener!=null){
                        onScrollLastListener.onShow();
                    }

                }
                if(getScrollY()>(getChildAt(0).getHeight()-getHeight()-20)){
                    load_tv.setText(getResources().getString(R.string.release_to_load));
                }
                break;
            case MotionEvent.ACTION_UP:
                isMove=false;
                // isMove was just cleared, so only the 20 px bottom check decides between onLast
                // and onDes.
                if(getScrollY()>(getChildAt(0).getHeight()-getHeight()-20)&&!isMove){
                    load_tv.setText(getResources().getString(R.string.release_to_loading));
                    if(onScrollLastListener!=null){
                        onScrollLastListener.onLast();
                    }
                }else{
                    if(onScrollLastListener!=null){
                        onScrollLastListener.onDes();
                    }

                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null)
        {
            onScrollListener.onScroll(getScrollY());
        }

        // Covers a fling that reaches the bottom after the finger is lifted. Because it runs on
        // every scroll change inside the band, onLast can arrive several times.
        if(getScrollY()>(getChildAt(0).getHeight()-getHeight()-20)&&!isMove){
            load_tv.setText(getResources().getString(R.string.release_to_loading));

            if(onScrollLastListener!=null){
                onScrollLastListener.onLast();
            }

        }
    }

    /**
     * onShow fires while dragging near the bottom, onLast fires when the view is released or
     * settles at the bottom, and onDes fires on a release elsewhere.
     */
    public interface onScrollLastListener{
        public void onLast();
        public void onDes();
        public void onShow();
    }

    public Rewrad_Ds_ScrollVIew.onScrollLastListener getOnScrollLastListener() {
        return onScrollLastListener;
    }

    public void setOnScrollLastListener(Rewrad_Ds_ScrollVIew.onScrollLastListener onScrollLastListener) {
        this.onScrollLastListener = onScrollLastListener;
    }

    public Rewrad_Ds_ScrollVIew.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

}
