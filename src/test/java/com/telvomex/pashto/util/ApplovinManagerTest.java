/*
 * Checks when ApplovinManager runs the action it is given, around loading and showing an
 * interstitial.
 */
package com.telvomex.pashto.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ApplovinManagerTest {

    @Test
    public void callbackRunsAtOnceWithNoAdReadyElseOnlyAfterTheAdIsDismissed() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The package-private constructor gives a fresh manager, apart from the shared instance.
        ApplovinManager manager = new ApplovinManager();
        AtomicInteger runs = new AtomicInteger();
        manager.showInterstitialAd(activity, runs::incrementAndGet);
        assertEquals(1, runs.get());
        // The first call ran its callback at once and loaded an ad, so this one shows the ad and
        // keeps the callback.
        manager.showInterstitialAd(activity, runs::incrementAndGet);
        assertEquals(1, runs.get());
        // The interstitial posts its dismissal to the main looper; idling delivers it, and the
        // manager runs the kept callback.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, runs.get());
    }
}
