/*
 * Static helpers that read resources and convert sizes through the application context from
 * MyApplication, so callers need no Context of their own.
 */
package com.ixleren.cfcalendar.Nets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixleren.cfcalendar.Base.MyApplication;

public class UIUtils {
    public static Context getContext(){
        return MyApplication.getContext();
    }
    /**
     * dp转px
     */
    public static int dip2px(int dip) {
        // Adding 0.5 before the int cast rounds positive values to the nearest whole number: 5 dip
        // at density 1.5 is 7.5, plus 0.5 gives 8.
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int)(dip*density+0.5f);
    }

    /**
     * px转dp
     */
    public static int px2dip(int px) {
        // Same rounding in reverse: 25 px at density 2.0 is 12.5, plus 0.5 gives 13.
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int)(px/density+0.5f);
    }

    /**
     * 获取资源
     */
    public static Resources getResources() {
        return getContext().getResources();
    }

    /**
     * 获取文字资源
     */
    public static String getString(int resId) {
        return getResources().getString(resId);
    }
    /**
     * 获取文字资源
     */
    public static String[] getStringArray(int resId) {
        return getResources().getStringArray(resId);
    }

    /**
     * 获取颜色
     */
    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    /**
     * 获取尺寸
     */
    public static int getDimens(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    /**
     * 获取图片
     */
    public static Drawable getDrawable(int resId) {
        return getResources().getDrawable(resId);
    }
    public static View inflate(int resId){
        // Inflates without a parent view, so the layout's root gets no layout params from a
        // container.
        return View.inflate(getContext(), resId, null);
    }
}
