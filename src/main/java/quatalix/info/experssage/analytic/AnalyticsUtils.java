/*
 * Forwards analytics events to Firebase Analytics through one shared instance and, in debug
 * builds, can echo each event as a toast. init must run with a non-null context before either
 * sendEvent overload, because both call logEvent on the instance field that init sets. The toast
 * echo passes two checks: setShowToast stores the flag only in debug builds, and isShowToast
 * requires debug again each time it is read.
 */
package quatalix.info.experssage.analytic;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import quatalix.info.experssage.utils.Utils;

/**
 * @Description 统计工具类
 */
public class AnalyticsUtils {
    private FirebaseAnalytics mInstance;
    /**
     * Debug-only switch for echoing events as toasts; it stays false until setShowToast turns it
     * on in a debug build.
     */
    private boolean isShowToast;

    private AnalyticsUtils() {
    }

    /**
     * Singleton
     *
     * @return instance
     */
    public static AnalyticsUtils getInstance() {
        // Holder's static field is built on first access, so the instance is created lazily and
        // exactly once, under the JVM's class-initialisation guarantee.
        return Holder.SELF;
    }

    /**
     * 初始化
     *
     * @param cxt
     */
    public void init(Context cxt) {
        if (cxt == null) {
            return;
        }
        mInstance = FirebaseAnalytics.getInstance(cxt.getApplicationContext());
    }

    /**
     * 发送统计事件（单个 key-value）
     *
     * @param category 事件类别
     * @param key      键
     * @param value    值
     */
    public void sendEvent(String category, String key, String value) {
        if (TextUtils.isEmpty(category) || TextUtils.isEmpty(key)) {
            return;
        }
        // A null value is logged as an empty string, so the event is still sent.
        if (value == null) {
            value = "";
        }

        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        mInstance.logEvent(category, bundle);
        if (isShowToast()) {
            Utils.showToast("category: " + category + "  key: " + key + "  value: " + value);
        }
    }

    /**
     * 发送统计事件（多个 key-value）
     *
     * @param category 事件类别
     * @param bundle   多个key-value
     */
    public void sendEvent(String category, Bundle bundle) {
        if (TextUtils.isEmpty(category) || bundle == null) {
            return;
        }
        mInstance.logEvent(category, bundle);
        if (isShowToast()) {
            Utils.showToast("category: " + category + "  bundle: " + bundle.toString());
        }
    }

    /**
     * Debug模式是否展示统计内容
     *
     * @param isShowToast
     */
    public void setShowToast(boolean isShowToast) {
        // Outside debug builds the call does nothing, so the flag stays false.
        if (!Utils.isDebug()) {
            return;
        }
        this.isShowToast = isShowToast;
        if (isShowToast) {
            Utils.showToast("统计Toast已打开");
            Utils.vibrate();
        } else {
            Utils.showToast("统计Toast已关闭");
            Utils.vibrate();
        }
    }

    /**
     * @return 是否显示事件（debug 打开的时候此控制开关才会起作用）
     */
    public boolean isShowToast() {
        return Utils.isDebug() && isShowToast;
    }

    static class Holder {
        static final AnalyticsUtils SELF = new AnalyticsUtils();
    }
}
