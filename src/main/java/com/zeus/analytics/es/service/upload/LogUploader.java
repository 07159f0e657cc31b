/*
 * A lazily made singleton keeps one single-thread scheduler, so scheduled rounds and uploadNow
 * rounds run one after another and never overlap. Each round reads up to BATCH of the oldest
 * entries from the LogSender passed to init, posts them as one JSON array, and deletes that same
 * batch on success.
 */
package com.zeus.analytics.es.service.upload;

import android.content.Context;

import com.zeus.analytics.es.service.env.EsEnv;
import com.zeus.analytics.es.service.sender.LogSender;
import com.zeus.analytics.es.service.sender.entity.LoggerEntity;
import com.zeus.log.api.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Uploads the stored entries to EsEnv's log server, on its own thread: every INTERVAL_SECONDS,
 * and at once on uploadNow. Entries are deleted from the store only after a 200 answer, else they
 * wait for the next round. After stop nothing is uploaded.
 */
public class LogUploader {
    private static final String TAG = "LogUploader";
    private static final long INTERVAL_SECONDS = 10;
    private static final int BATCH = 100;
    private static LogUploader instance;
    private ScheduledExecutorService executor;
    private LogSender logSender;

    public static synchronized LogUploader getInstance() {
        if (instance == null) {
            instance = new LogUploader();
        }
        return instance;
    }

    /** Only the first call counts: it keeps logSender and starts the schedule. */
    public synchronized void init(Context context, LogSender logSender) {
        // The executor stays non-null after stop, so a later init on this instance does nothing.
        if (executor != null) {
            return;
        }
        this.logSender = logSender;
        executor = Executors.newSingleThreadScheduledExecutor();
        // Fixed delay: the first round runs 10 s after init, and each later one 10 s after the
        // previous round ends, however long that round took.
        executor.scheduleWithFixedDelay(this::upload, INTERVAL_SECONDS, INTERVAL_SECONDS,
                TimeUnit.SECONDS);
    }

    public synchronized void uploadNow() {
        if (executor != null && !executor.isShutdown()) {
            // Queued on the same thread, so it runs after any round in progress.
            executor.execute(this::upload);
        }
    }

    public synchronized void stop() {
        if (executor != null) {
            // shutdownNow drops queued rounds and interrupts the running one; uploadNow is ignored
            // afterwards.
            executor.shutdownNow();
        }
    }

    private void upload() {
        try {
            // At most 100 per round: 250 waiting entries go out as 100, 100 and 50 over three
            // rounds.
            List<LoggerEntity> entities = logSender.getLogs(BATCH);
            if (entities.isEmpty()) {
                return;
            }
            JSONArray array = new JSONArray();
            for (LoggerEntity entity : entities) {
                // content is already JSON text and goes in as a string value.
                array.put(new JSONObject().put("log_type", entity.getLogType())
                        .put("content", entity.getContent())
                        .put("create_time", entity.getCreateTime()));
            }
            HttpURLConnection connection =
                    (HttpURLConnection) new URL(EsEnv.getLogServerUrl()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(array.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Reading the code completes the request and waits up to the 10 s read timeout.
            int code = connection.getResponseCode();
            connection.disconnect();
            // Any other code, such as 500, keeps the batch, so the same entries are sent again
            // next round.
            if (code == HttpURLConnection.HTTP_OK) {
                logSender.delete(entities);
            }
            LogUtils.d(TAG, "[es upload] " + entities.size() + " entries, answer " + code);
        } catch (Exception e) {
            LogUtils.e(TAG, "[es upload failed] " + e);
        }
    }
}
