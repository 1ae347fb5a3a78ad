/*
 * Robolectric tests that launch the splash screen as the launcher would, then check its ad
 * container size, its skip countdown and each path that hands over to AppActivity. Each test
 * starts a fresh SplashAdActivity from the package's launch intent. The main looper only moves
 * forward when a test calls wait, so countdown steps fire only when a test asks for them. A
 * handover counts only if the next started activity is AppActivity and the splash is finishing.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.AdError;

import com.jianle.herodiary.taptap.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {

    private ActivityController<SplashAdActivity> controller;
    private SplashAdActivity splash;
    private ViewGroup container;

    @Before
    public void launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails early if the manifest's launcher entry is not the splash screen, since every test
        // depends on starting there.
        assertEquals(SplashAdActivity.class.getName(), launch.getComponent().getClassName());
        // setup takes the activity through create, start, resume and visible, and the size checks
        // rely on that.
        controller = Robolectric.buildActivity(SplashAdActivity.class, launch).setup();
        splash = controller.get();
        container = splash.findViewById(R.id.splash_ad_container);
    }

    @Test
    public void opensWithAdInContainerOfFullWidthAnd85PercentHeight() {
        DisplayMetrics screen = splash.getResources().getDisplayMetrics();
        assertEquals(screen.widthPixels, container.getWidth());
        // The int cast truncates: a 799-pixel-high screen gives 679.15, which becomes 679.
        assertEquals((int) (screen.heightPixels * 0.85d), container.getHeight());
        // One child only, the ad view, which the other tests tap as child 0.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void skipCountsDownAndOpensGameWhenTimeIsUp() {
        TextView skip = splash.findViewById(R.id.splash_ad_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // Right after setup the label already shows 4, and one simulated second later it shows 3.
        assertEquals("4 | 跳过", skip.getText().toString());
        wait(1);
        assertEquals("3 | 跳过", skip.getText().toString());
        // Four more seconds, five in all, run the countdown out, and the game must then open with
        // no tap at all.
        wait(4);
        assertGameOpened();
    }

    @Test
    public void skipTapOpensGameOnlyOnce() {
        splash.findViewById(R.id.splash_ad_skip).performClick();
        assertGameOpened();
        // After the skip tap, an ad tap and a finished countdown must start nothing more, so the
        // handover happens once whichever routes fire.
        container.getChildAt(0).performClick();
        wait(5);
        // assertGameOpened already took the first recorded start, so null here means no second
        // start happened.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void noAdOpensGameAtOnce() {
        // Calls the listener method directly, as the ad SDK does when it has no ad, and expects
        // the game to open without waiting for the countdown.
        splash.onNoAdError(new AdError());
        assertGameOpened();
    }

    @Test
    public void adTapDismissesToGame() {
        // The tap makes the ad report a click and then a dismissal, and the activity must open the
        // game in response.
        container.getChildAt(0).performClick();
        assertGameOpened();
    }

    @Test
    public void destroyReleasesAd() {
        // Destroying the activity must release the ad, which takes the ad's view out of the
        // container.
        controller.pause().stop().destroy();
        assertEquals(0, container.getChildCount());
    }

    private static void wait(int seconds) {
        // Advances the main looper's fake clock and runs the tasks that fall due, so posted
        // countdown steps fire without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void assertGameOpened() {
        // Each call takes the next recorded start, so a later call sees only starts made after
        // this one.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
