/*
 * Runs, in order, the EfunAF calls a game would make and prints a narration line before each step.
 * Every event actually sent then shows up in the output under the step that caused it.
 */
package com.talnora.ads.appsflyer;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// Plays the game's part: run with `mvn -q test -Dtest=Example`
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        // Sends Robolectric's captured Log calls to standard output, so the AppsFlyerLib event
        // lines print alongside the narration.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        EfunAF af = EfunAF.getInstance();

        System.out.println("Game: sign-ups by Facebook, Facebook again, then Google");
        af.addRegisterEvent(context, EfunAF.AF_FB_REGISTER);
        // The repeated Facebook sign-up is expected to print no event line.
        af.addRegisterEvent(context, EfunAF.AF_FB_REGISTER);
        af.addRegisterEvent(context, EfunAF.AF_GOOGLE_REGISTER);

        System.out.println("Game: first opened");
        af.addNextDayLoginEvent(context);
        System.out.println("Game: opened again 30 hours after the first stamp");
        // 30 hours back is 30 × 3,600,000 = 108,000,000 ms, which puts the stamp inside the window
        // the tests accept.
        AFUtil.setNextDayLoginTime(context, System.currentTimeMillis() - 30 * 60 * 60 * 1000L);
        af.addNextDayLoginEvent(context);
        // The second call should print nothing, since the next-day login was already sent.
        af.addNextDayLoginEvent(context);

        System.out.println("Game: guide finished");
        af.addGameTrackingEvent(context, EfunAF.EVENT_FINISH_GUIDE);
    }
}
