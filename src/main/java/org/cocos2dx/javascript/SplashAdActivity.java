/*
 * Shows a splash ad before the game starts, then opens AppActivity exactly once. onCreate sizes
 * the ad container and creates the ad with this activity as its listener, and the ad's callbacks
 * drive the rest of the flow. A missing ad or a dismissal jumps straight on. A shown ad reveals a
 * skip label whose click or five-second countdown also jumps. The hasHandleJump flag merges these
 * exit paths into a single start of AppActivity.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.jianle.herodiary.taptap.R;

public class SplashAdActivity  extends Activity implements ATSplashAdListener {

    ATSplashAd splashAd;
    boolean hasHandleJump = false;    // 防止多次跳转调用，一般点击后跳转调一次即可。
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置窗口根布局
        setContentView(R.layout.splash_ad_show);
        FrameLayout rootView = findViewById(R.id.splash_ad_container);
        ViewGroup.LayoutParams rootViewParams = rootView.getLayoutParams();
        // The width is the full screen width and the height is 85% of the screen height, so a
        // 2000-px tall screen gives a 1700-px ad area.
        rootViewParams.width = this.getResources().getDisplayMetrics().widthPixels;
        // 广告区域高度为屏幕高度的85%，底部预留一些距离
        rootViewParams.height = (int) (this.getResources().getDisplayMetrics().heightPixels * 0.85d);

        // Passing this activity as the listener routes onNoAdError, onAdShow and onAdDismiss back
        // here.
        splashAd = new ATSplashAd(this, rootView, getString(R.string.SplashAdId), this);
    }

    @Override
    public void onNoAdError(AdError adError) {
        jumpToMainActivity();
    }

    private void skipViewSetting() {
        final TextView skipView = findViewById(R.id.splash_ad_skip);

        //使用倒计时，让按钮显示几秒钟之后自动跳转
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The division is on a long, so 3400 ms remaining shows "3 | 跳过".
                skipView.setText(millisUntilFinished / 1000 + " | 跳过");
            }

            @Override
            public void onFinish() {
                jumpToMainActivity();
            }
        }.start();
        skipView.setVisibility(View.VISIBLE);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToMainActivity();
            }
        });
    }

    public void onAdClick(ATAdInfo entity) {
    }

    public void onAdDismiss(ATAdInfo entity) {
        jumpToMainActivity();
    }

    public void onAdShow(ATAdInfo entity) {
        skipViewSetting();
    }

    public void onAdLoaded() {
    }

    public void onAdTick(long millisUntilFinished) {
    }

    /**
     * 开屏结束后，跳转到AppActivity
     */
    public void jumpToMainActivity() {
        // Dismissal, a skip click and countdown expiry can all fire, but only the first one starts
        // AppActivity. The finish call removes the splash from the back stack.
        if (!hasHandleJump) {
            hasHandleJump = true;
            Intent intent = new Intent(SplashAdActivity.this, AppActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 销毁窗口时释放开屏广告
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != splashAd) {
            splashAd.onDestory();
        }
    }
}
