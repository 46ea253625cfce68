/*
 * ImageView that downloads a bitmap over HTTP on a new background thread with a shared OkHttp
 * client. It then sets the image and notifies the listener on the main thread.
 */
package com.tellatix.videoad.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tellatix.videoad.ImageLoadListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 从网络加载图片的 ImageView
 */
public class MyImageView extends ImageView {
    /**
     * One client is shared by all instances, so its connection pool and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(final String url, final ImageLoadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // try-with-resources closes the response, and with it the body stream, after
                // decoding.
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    // A non-2xx status or data that cannot be decoded leaves bitmap null, which is
                    // reported as a failure.
                    if (response.isSuccessful())
                        bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap result = bitmap;
                // Views may be changed only on the main thread, so both setImageBitmap and the
                // listener run there.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // listener must not be null, and exactly one of its methods is called per
                        // load.
                        if (result != null) {
                            setImageBitmap(result);
                            listener.loadImgSuccess();
                        } else {
                            listener.loadImgFail();
                        }
                    }
                });
            }
        }).start();
    }
}
