/*
 * Game activity that stores each newly created instance in a static field, so code outside it can
 * reach the live one.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: SplashAdActivity hands over to it, and GameBridge reaches it through
 * {@link #activity}.
 */
public class AppActivity extends Cocos2dxActivity {

    public static final String TAG = "AppActivity";
    /**
     * Null until the first onCreate runs.
     */
    public static AppActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }
}
