// Stand-in for the Zeus SDK's ads: fills no real ad. A load makes the ad
// ready and a show uses it up; each reports its life to the ES analytics plug-in, as the SDK does.
package com.zeus.ads.api.plugin;

import android.app.Activity;
import android.util.Log;

import com.zeus.analytics.es.service.EsAnalyticsService;
import com.zeus.analytics.impl.ifc.entity.AdEvent;

public abstract class StandInAd {
    static final String TAG = "ZeusAds";
    private final String type;
    protected boolean ready;

    protected StandInAd(String type) {
        this.type = type;
    }

    public void load(Activity activity) {
        report("sdk_req_ad", "");
        ready = true;
        report("sdk_req_ad_success", "");
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, String scene) {
        shown(scene, "");
    }

    public void loadAndShow(Activity activity, String scene) {
        load(activity);
        show(activity, scene);
    }

    public void hide() {
        Log.d(TAG, type + " hide");
    }

    public void destroy() {
        ready = false;
    }

    /** Logs what the ad was asked to show, with where, and uses the ad up. */
    protected void shown(String scene, String where) {
        Log.d(TAG, type + " show " + scene + where);
        ready = false;
        report("show_ad", scene);
    }

    protected void report(String event, String scene) {
        AdEvent adEvent = new AdEvent();
        adEvent.setAdEvent(event);
        adEvent.setAdType(type);
        adEvent.setAdScene(scene);
        EsAnalyticsService.getInstance().onAdEvent(adEvent);
    }
}
