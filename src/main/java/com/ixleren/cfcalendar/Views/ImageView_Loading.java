/*
 * Loading indicator that spins itself. When it is inflated with attributes, it loads the rotation
 * from R.anim.loading and starts it only if the view is visible at that moment; otherwise any
 * running animation is cleared.
 */
package com.ixleren.cfcalendar.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.ixleren.cfcalendar.R;

public class ImageView_Loading extends ImageView {
    public ImageView_Loading(Context context) {
        super(context);
    }
    public ImageView_Loading(Context context, AttributeSet attrs) {
        super(context, attrs);

        Animation rotateAnim =AnimationUtils.loadAnimation(getContext(), R.anim.loading);
        // A linear interpolator keeps the speed constant, so a repeating spin does not slow down
        // at the end of each turn.
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnim.setInterpolator(lin);
        if (getVisibility() == View.VISIBLE) {
            this.startAnimation(rotateAnim);
        } else {
            this.clearAnimation();
        }
    }

    public ImageView_Loading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Animation rotateAnim =AnimationUtils.loadAnimation(getContext(), R.anim.loading);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnim.setInterpolator(lin);
    }


}
