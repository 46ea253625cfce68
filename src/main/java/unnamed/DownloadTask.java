/*
 * Downloads one url to a fixed file in a given directory on a new background thread, retrying on
 * any exception, and reports the outcome to a Handler. download prepares the directory
 * synchronously, so a directory error surfaces to the caller as an exception. Network and file
 * errors surface only as messages: okWhat with the saved path, or failWhat with an empty string
 * after the last attempt.
 */
package unnamed;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 把视频下载到缓存目录：成功时以 okWhat 把文件路径交给 handler，重试 retries 次仍失败时发 failWhat
 */
public class DownloadTask {
    /**
     * The 30 s read timeout applies to each read, not to the whole download.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private final String url;
    private final File dir;
    private final String fileName;
    private final int retries;
    private final Handler handler;
    private final int okWhat;
    private final int failWhat;

    public DownloadTask(String url, String dirPath, String fileName, int retries, Handler handler, int okWhat, int failWhat) {
        this.url = url;
        this.dir = new File(dirPath);
        this.fileName = fileName;
        this.retries = retries;
        this.handler = handler;
        this.okWhat = okWhat;
        this.failWhat = failWhat;
    }

    /**
     * 建好目录后在后台线程下载；目录建不了时抛出 IOException
     */
    public void download() throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs())
            throw new IOException("cannot create " + dir);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // At least one attempt is made even when retries is 0 or negative. For example,
                // retries 3 means up to three fetches back to back with no delay, followed by the
                // failure message.
                for (int i = 0; i < Math.max(1, retries); i++) {
                    try {
                        String path = fetch();
                        // The first successful fetch posts its path and ends the thread, so each
                        // download call sends the handler exactly one message, either this one or
                        // the failure message.
                        handler.sendMessage(handler.obtainMessage(okWhat, path));
                        return;
                    } catch (Exception e) {
                        AdLogger.logInfo("YtRewardedVideoAd.Api:", "download failed " + e);
                    }
                }
                handler.sendMessage(handler.obtainMessage(failWhat, ""));
            }
        }).start();
    }

    //先写临时文件，完整后再改名，避免播放到半个文件
    private String fetch() throws IOException {
        File tmp = new File(dir, fileName + ".tmp");
        File target = new File(dir, fileName);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful())
                throw new IOException("HTTP " + response.code());
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1)
                    out.write(buf, 0, n);
            }
        }
        // && binds tighter than ||, so saving fails if an existing target cannot be deleted or if
        // the rename fails. A leftover .tmp from a failed attempt is truncated and rewritten by
        // the next attempt.
        if (target.exists() && !target.delete() || !tmp.renameTo(target))
            throw new IOException("cannot save " + target);
        return target.getPath();
    }
}
