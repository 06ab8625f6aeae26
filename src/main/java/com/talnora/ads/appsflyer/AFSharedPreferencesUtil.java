/*
 * Wraps one private SharedPreferences file so that boolean and long flags can be read and written
 * by key. Each getInstance call builds a new wrapper over the Context it is given, and both
 * setters commit before they return.
 */
package com.talnora.ads.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

public class AFSharedPreferencesUtil {
    /**
     * Every instance opens this same file name, so values written through one instance can be read
     * through any other in the same app.
     */
    private static final String SP_NAME = "efun_af_sp";
    private final SharedPreferences mSp;

    private AFSharedPreferencesUtil(Context mContext) {
        mSp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    // A new instance a call, so that each Context reads its own preferences
    public static AFSharedPreferencesUtil getInstance(Context mContext) {
        return new AFSharedPreferencesUtil(mContext);
    }

    public boolean getBooleanSp(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public void setBooleanSp(String key, boolean value) {
        // commit finishes the write synchronously rather than in the background like apply, so a
        // read made straight after it sees the new value.
        mSp.edit().putBoolean(key, value).commit();
    }

    public long getLongSp(String key, long defValue) {
        return mSp.getLong(key, defValue);
    }

    public void setLongSp(String key, long value) {
        mSp.edit().putLong(key, value).commit();
    }
}
