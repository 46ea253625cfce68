/*
 * Shows a non-cancelable dialog with a centered spinner over a semi-transparent background.
 * initLoadingView builds the dialog and must run before showDialog, which otherwise does nothing.
 * dismissDialog may be called at any time, even before setup or more than once.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 广告加载中的遮罩（半透明底色上的转圈）
 */
public class VideoLoadingDialog {
    private final Activity activity;
    private Dialog dialog;

    public VideoLoadingDialog(Activity activity) {
        this.activity = activity;
    }

    public void initLoadingView() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back button and outside taps do not close it; only dismissDialog does.
        dialog.setCancelable(false);
        FrameLayout root = new FrameLayout(activity);
        root.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
    }

    public void showDialog(int width, int height, int gravity) {
        // Skipping a finishing Activity avoids attaching a window to one that is going away.
        if (dialog == null || activity.isFinishing())
            return;
        dialog.show();
        Window window = dialog.getWindow();
        // Size and gravity are set on the window after show(), so each call can resize and
        // reposition the same dialog, for example full width at Gravity.BOTTOM.
        window.setLayout(width, height);
        window.setGravity(gravity);
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
