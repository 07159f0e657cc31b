/*
 * Reads the log server URL from the app's manifest meta-data into a static field that LogUploader
 * reads in each upload round, so init must run before the first round.
 */
package com.zeus.analytics.es.service.env;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zeus.log.api.LogUtils;

/**
 * The plug-in's environment: the log server URL, read from the app's manifest meta-data
 * es_log_server_url.
 */
public class EsEnv {
    private static String logServerUrl;

    public static void init(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Missing meta-data or a missing key leaves the URL null, and upload rounds then fail
            // and keep their entries.
            logServerUrl = metaData == null ? null : metaData.getString("es_log_server_url");
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("EsEnv", "[es env] " + e);
        }
    }

    public static String getLogServerUrl() {
        return logServerUrl;
    }
}
