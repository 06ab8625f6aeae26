/*
 * Tests EfunAF under Robolectric by counting the log lines AppsFlyerLib writes under its tag for
 * each event name, and by reading back through AFUtil the state EfunAF stores. Counts start at
 * zero in each test because Robolectric resets its log and the app between tests.
 */
package com.talnora.ads.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EfunAFTest {
    /**
     * One hour in milliseconds: 1000 × 60 × 60 = 3,600,000.
     */
    private static final long HOUR = 1000L * 60 * 60;
    private final Context mContext = RuntimeEnvironment.getApplication();
    private final EfunAF af = EfunAF.getInstance();

    // How many times the AppsFlyer stand-in was handed this event
    private static long sent(String event) {
        // AppsFlyerLib logs "event=NAME value=VALUE", and the trailing space stops one event name
        // from also counting another name that starts with it.
        return ShadowLog.getLogsForTag(AppsFlyerLib.TAG).stream()
                .filter(log -> log.msg.startsWith("event=" + event + " ")).count();
    }

    /**
     * Backdates the stored first-login stamp by hoursBack hours, then logs in now. For example, 30
     * hours gives now − 108,000,000 ms.
     */
    private void nextDayLoginFrom(long hoursBack) {
        AFUtil.setNextDayLoginTime(mContext, System.currentTimeMillis() - hoursBack * HOUR);
        af.addNextDayLoginEvent(mContext);
    }

    @Test
    public void registrationIsSentAndStored() {
        af.addRegisterEvent(mContext, EfunAF.AF_FB_REGISTER);
        assertEquals(1, sent(EfunAF.EVENT_REGISTRATION));
        assertTrue(AFUtil.getAddRegState(mContext, EfunAF.AF_FB_REGISTER));
    }

    @Test
    public void registrationRepeatSendsNothingButNewTypeSends() {
        af.addRegisterEvent(mContext, EfunAF.AF_FB_REGISTER);
        // The second Facebook sign-up must be dropped because its type is already stored as sent,
        // while a new type still sends.
        af.addRegisterEvent(mContext, EfunAF.AF_FB_REGISTER);
        assertEquals(1, sent(EfunAF.EVENT_REGISTRATION));
        af.addRegisterEvent(mContext, EfunAF.AF_GOOGLE_REGISTER);
        assertEquals(2, sent(EfunAF.EVENT_REGISTRATION));
    }

    @Test
    public void emptyRegistrationTypeSendsAndStoresNothing() {
        af.addRegisterEvent(mContext, "");
        af.addRegisterEvent(mContext, null);
        assertEquals(0, sent(EfunAF.EVENT_REGISTRATION));
        // Only the empty key is checked here, since null cannot be looked up as a stored type.
        assertFalse(AFUtil.getAddRegState(mContext, ""));
    }

    @Test
    public void firstNextDayLoginOnlyStampsTheTime() {
        // With no stamp stored yet, the first call only records the time and sends nothing.
        af.addNextDayLoginEvent(mContext);
        assertTrue(AFUtil.getNextDayLoginTime(mContext) > 0);
        assertEquals(0, sent(EfunAF.EVENT_NEXTDAYLOGIN));
    }

    @Test
    public void nextDayLoginIsSentOnceOnlyInsideTheWindow() {
        // Neither 23 nor 49 hours back sends anything, but 30 does, so the accepted gap lies
        // somewhere strictly between those bounds.
        nextDayLoginFrom(23);
        nextDayLoginFrom(49);
        assertEquals(0, sent(EfunAF.EVENT_NEXTDAYLOGIN));
        assertFalse(AFUtil.getNextDayLoginState(mContext));
        nextDayLoginFrom(30);
        // An immediate repeat inside the window must not send again, because the sent state is now
        // true.
        af.addNextDayLoginEvent(mContext);
        assertEquals(1, sent(EfunAF.EVENT_NEXTDAYLOGIN));
        assertTrue(AFUtil.getNextDayLoginState(mContext));
    }

    @Test
    public void gameEventIsSent() {
        af.addGameTrackingEvent(mContext, EfunAF.EVENT_FINISH_GUIDE);
        assertEquals(1, sent(EfunAF.EVENT_FINISH_GUIDE));
    }

    @Test
    public void emptyGameEventSendsNothingAndThrowsNothing() {
        af.addGameTrackingEvent(mContext, "");
        af.addGameTrackingEvent(mContext, null);
        // Both bad names must leave no log line under the tag at all, and the test only passes if
        // neither call throws.
        assertTrue(ShadowLog.getLogsForTag(AppsFlyerLib.TAG).isEmpty());
    }
}
