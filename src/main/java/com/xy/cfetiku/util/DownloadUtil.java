/*
 * Downloads a URL to a file on OkHttp's worker thread, using one shared client. Every listener
 * call is posted through a main-thread Handler. The bytes are streamed to disk, and progress with
 * speed is reported at most every 200 ms. A final report comes next, then onDownloadSuccess. A
 * failed request, a bad status, an empty body or an IOException each end in onDownloadFailed
 * instead.
 */
package com.xy.cfetiku.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file with OkHttp and reports progress; every listener call runs on the main thread.
 */
public class DownloadUtil {

    /**
     * Created on first use in getInstance, which is synchronized so concurrent callers get the
     * same object.
     */
    private static DownloadUtil instance;
    //进度回调的最小间隔（毫秒）
    private static final long REPORT_INTERVAL = 200;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadUtil getInstance() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    /**
     * Downloads url to saveDir/fileName, replacing any file there.
     */
    public void download(String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        // enqueue returns at once, and both callbacks run off the main thread.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                mainHandler.post(listener::onDownloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the body in try-with-resources releases the connection on every path out
                // of this block.
                try (ResponseBody body = response.body()) {
                    // isSuccessful means a status from 200 to 299; any other status skips writing
                    // the file.
                    if (!response.isSuccessful() || body == null) {
                        mainHandler.post(listener::onDownloadFailed);
                        return;
                    }
                    File dir = new File(saveDir);
                    // A directory that cannot be created throws into the catch below, so the
                    // listener hears onDownloadFailed.
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + saveDir);
                    }
                    // contentLength is -1 when the server sends no length; the final report then
                    // uses the bytes actually read as the total.
                    long total = body.contentLength();
                    long done = 0;
                    long lastTime = SystemClock.elapsedRealtime();
                    long lastDone = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream();
                         OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            long now = SystemClock.elapsedRealtime();
                            // Speed is the bytes since the last report over the time since then,
                            // in bytes per second. For example, 150000 bytes in 300 ms gives
                            // 150000 * 1000 / 300 = 500000. The gap is at least 200 ms, so the
                            // division never uses zero.
                            if (now - lastTime >= REPORT_INTERVAL) {
                                long speed = (done - lastDone) * 1000 / (now - lastTime);
                                report(listener, new ProgressInfo(done, total, speed));
                                lastTime = now;
                                lastDone = done;
                            }
                        }
                    }
                    // The last report carries the full length, so it reads as finished.
                    report(listener, new ProgressInfo(done, total < 0 ? done : total, 0));
                    // Posts run in order on the Handler, so the listener sees the final progress
                    // before success.
                    mainHandler.post(listener::onDownloadSuccess);
                } catch (IOException e) {
                    // Read, write and directory errors all end here.
                    e.printStackTrace();
                    mainHandler.post(listener::onDownloadFailed);
                }
            }
        });
    }

    /**
     * Moves onDownloading from the worker thread to the main thread.
     */
    private void report(final OnDownloadListener listener, final ProgressInfo info) {
        mainHandler.post(() -> listener.onDownloading(info));
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(ProgressInfo progressInfo);

        void onDownloadFailed();
    }
}
