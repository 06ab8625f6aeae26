/*
 * Persists per-type registration flags, a next-day login flag and its first-seen time through
 * AFSharedPreferencesUtil, and tests whether a stored time falls in the next-day window.
 * Registration flags are keyed by whatever string the caller passes. The next-day flag and its
 * time use the two fixed keys below.
 */
package com.talnora.ads.appsflyer;

import android.content.Context;
import android.util.Log;

public class AFUtil {
    private static final String TAG = "efunAFLog";
    
    private static final String AF_NEXTDAYLOGIN = "af_nextdaylogin";
    private static final String AF_NEXTDAYLOGIN_TIME = "af_nextdaylogin_time";

    /**
     * A key that was never written reads as false, so a type that was never flagged counts as not
     * yet sent.
     */
    public static boolean getAddRegState(Context mContext, String key) {
        return AFSharedPreferencesUtil.getInstance(mContext).getBooleanSp(key, false);
    }

    public static void setAddRegState(Context mContext, String key, boolean value) {
        AFSharedPreferencesUtil.getInstance(mContext).setBooleanSp(key, value);
    }

    // True when more than one day and less than two days have passed since oldTime
    public static boolean isTimeSatisfy(Context mContext, long oldTime) {
        long t = System.currentTimeMillis() - oldTime;
        Log.i(TAG, "time result:" + t);
        // Both bounds are exclusive and in milliseconds: 86,400,000 < t < 172,800,000. Example:
        // saved at 09:00 and checked at 10:00 the next day gives t = 90,000,000, so the result is
        // true. Checked three days later, the result is false. A clock set back makes t negative,
        // so the result is false.
        if (t > 1000 * 60 * 60 * 24 && t < 1000 * 60 * 60 * 24 * 2) {
            return true;
        }
        return false;
    }

    public static long getNextDayLoginTime(Context mContext) {
        // Returns 0 when nothing has been saved, and EfunAF reads 0 as "no first login recorded
        // yet".
        return AFSharedPreferencesUtil.getInstance(mContext).getLongSp(AF_NEXTDAYLOGIN_TIME, 0);
    }

    public static void setNextDayLoginTime(Context mContext, long value) {
        AFSharedPreferencesUtil.getInstance(mContext).setLongSp(AF_NEXTDAYLOGIN_TIME, value);
    }

    public static boolean getNextDayLoginState(Context mContext) {
        return AFSharedPreferencesUtil.getInstance(mContext).getBooleanSp(AF_NEXTDAYLOGIN, false);
    }

    public static void setNextDayLoginState(Context mContext, boolean value) {
        AFSharedPreferencesUtil.getInstance(mContext).setBooleanSp(AF_NEXTDAYLOGIN, value);
    }
}
