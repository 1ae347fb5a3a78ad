package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.jianle.herodiary.taptap.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {

    private ActivityController<SplashAdActivity> controller;
    private SplashAdActivity splash;
    private ViewGroup container;

    @Before
    public void launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashAdActivity.class.getName(), launch.getComponent().getClassName());
        controller = Robolectric.buildActivity(SplashAdActivity.class, launch).setup();
        splash = controller.get();
        container = splash.findViewById(R.id.splash_ad_container);
    }

    @Test
    public void opensWithAdInContainerOfFullWidthAnd85PercentHeight() {
        DisplayMetrics screen = splash.getResources().getDisplayMetrics();
        assertEquals(screen.widthPixels, container.getWidth());
        assertEquals((int) (screen.heightPixels * 0.85d), container.getHeight());
        assertEquals(1, container.getChildCount());
    }
}
