/*
 * Singleton that reports game events to AppsFlyer and uses AFUtil's persisted flags to limit
 * repeats. The registration event fires at most once per registration type, and the next-day login
 * event fires at most once until its flag is cleared. Each add method checks the stored state
 * first. It then sends through sendTrackingWithEvent with an empty value and records that the
 * event was sent.
 */
package com.talnora.ads.appsflyer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;

public class EfunAF {
    private static EfunAF mInstance;
    private static final String TAG = "efunAFLog";
    
    public static final String EVENT_REGISTRATION = "registration";
    public static final String EVENT_NEXTDAYLOGIN = "next_day_login";
    public static final String EVENT_FINISH_GUIDE = "newRole_finishguide";
    public static final String AF_FB_REGISTER = "af_fb_register";
    public static final String AF_MC_REGISTER = "af_mc_register";
    public static final String AF_EFUN_REGISTER = "af_efun_register";
    public static final String AF_GOOGLE_REGISTER = "af_google_register";
    public static final String AF_VK_REGISTER = "af_vk_register";
    public static final String AF_TWITTER_REGISTER = "af_twitter_register";

    /**
     * Lazily creates the shared instance. Synchronization means two threads making the first call
     * at the same time cannot create two instances.
     */
    public static synchronized EfunAF getInstance() {
        if (mInstance == null) {
            mInstance = new EfunAF();
        }
        return mInstance;
    }

    // Sends the registration event only once per registration type
    public void addRegisterEvent(Context mContext, String type) {
        if (!TextUtils.isEmpty(type)) {// Non-empty
            if (!AFUtil.getAddRegState(mContext, type)) {
                // Every type sends the same EVENT_REGISTRATION name, and the type only picks which
                // flag records it. For example, AF_FB_REGISTER and AF_GOOGLE_REGISTER each send
                // once.
                sendTrackingWithEvent(mContext, EVENT_REGISTRATION, "");
                // The flag is set only after the send returns, so if the send throws, the flag
                // stays false and the next call tries again.
                AFUtil.setAddRegState(mContext, type, true);
                Log.i(TAG, "addRegisterEvent:add success--" + type);
            } else {
                Log.i(TAG, "addRegisterEvent:has been added--" + type);
            }
        }
    }

    public void addNextDayLoginEvent(Context mContext) {
        if (!AFUtil.getNextDayLoginState(mContext)) {
            long time = AFUtil.getNextDayLoginTime(mContext);
            // The first call only records the current time and sends nothing. The event can fire
            // only on a later call that lands in the window.
            if (time == 0) {
                AFUtil.setNextDayLoginTime(mContext, System.currentTimeMillis());
                Log.i(TAG, "addNextDayLoginEvent:first save time success");
            } else {
                Log.i(TAG, "addNextDayLoginEvent:time=" + time);
                // The saved first time is never reset here, so once more than two days have passed
                // this check stays false.
                if (AFUtil.isTimeSatisfy(mContext, time)) {
                    sendTrackingWithEvent(mContext, EVENT_NEXTDAYLOGIN, "");
                    AFUtil.setNextDayLoginState(mContext, true);
                    Log.i(TAG, "addNextDayLoginEvent:add success");
                } else {
                    Log.i(TAG, "addNextDayLoginEvent:time not satisfy");
                }
            }
        } else {
            Log.i(TAG, "addNextDayLoginEvent:has been added");
        }
    }

    public void addGameTrackingEvent(Context mContext, String event) {
        if (!TextUtils.isEmpty(event)) {
            sendTrackingWithEvent(mContext, event, "");
        } else {
            // A null or empty event sends nothing. The exception is caught right away, so the only
            // result is an error log and nothing reaches the caller.
            try {
                throw new NullPointerException();
            } catch (Exception e) {
                Log.e(TAG, "event value is null");
            }
        }
    }

    private void sendTrackingWithEvent(Context mContext, String eventName, String eventValue) {
        // eventValue is passed straight through, and every caller in this class passes an empty
        // string.
        AppsFlyerLib.sendTrackingWithEvent(mContext, eventName, eventValue);
        Log.i(TAG, "sendTrackingWithEvent:has been complete");
    }
}
