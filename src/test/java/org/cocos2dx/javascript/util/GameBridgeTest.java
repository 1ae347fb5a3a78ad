/*
 * Robolectric tests for GameBridge, the static entry point the game script calls, checked mostly
 * through the lines it leaves in the Android log. Before each test an AppActivity is created, so
 * AppActivity.activity points at a live instance that the tests use to reach system services and
 * the GL thread. call takes a numeric command and a text argument. Analytics commands are checked
 * by the lines their SDK calls log under the TDGA tag, and script calls by lines under the
 * bridge's tag.
 */
package org.cocos2dx.javascript.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;
import android.telephony.TelephonyManager;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {

    @Before
    public void startGame() {
        // Robolectric resets its log shadow between tests, so logged sees only this test's lines.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void initSdkAndUMengLogTheirData() {
        // Command 0 returns an empty string and logs its argument under AppActivity's tag, and
        // command 2 does the same.
        assertEquals("", GameBridge.call(0, "init"));
        GameBridge.call(2, "umeng");
        assertEquals("init\numeng\n", logged(AppActivity.TAG));
    }

    @Test
    public void malformedJsonIsIgnored() {
        // Command 1 with an empty object and command 3 with text that is not JSON both return an
        // empty string and send nothing to analytics.
        assertEquals("", GameBridge.call(1, "{}"));
        assertEquals("", GameBridge.call(3, "oops"));
        assertEquals("", logged("TDGA"));
    }

    @Test
    public void loginGameSetsRegisteredAccount() {
        GameBridge.call(3, "{\"userId\":\"u1\"}");
        // One login writes two lines: the account is set from userId, then that same account gets
        // the type REGISTERED.
        assertEquals("account u1\naccount u1 type REGISTERED\n", logged("TDGA"));
    }

    @Test
    public void rankStateReportsMissionByState() {
        // Four states are sent but only three lines come out, begun, completed and failed in that
        // order, so one state reports nothing.
        for (int state = 0; state < 4; state++) {
            GameBridge.call(4, "{\"rankId\":\"r1\",\"state\":" + state + "}");
        }
        assertEquals("mission r1 begun\nmission r1 completed\nmission r1 failed, cause dead\n", logged("TDGA"));
    }

    @Test
    public void callJsMethodEvaluatesOnGlThread() throws InterruptedException {
        GameBridge.callJsMethod("onReward");
        CountDownLatch done = new CountDownLatch(1);
        // If callJsMethod queued its work on the single GL thread, this task runs after it, so
        // once the latch opens the script has been evaluated.
        AppActivity.activity.runOnGLThread(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The method name gets an empty call appended: onReward becomes onReward();.
        assertEquals("onReward();\n", logged("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void channelIsTaptap() {
        assertEquals("taptap", GameBridge.getChannelIndex());
        // Reading the channel also writes it to the log under AppActivity's tag.
        assertTrue(logged(AppActivity.TAG).contains("taptap"));
    }

    @Test
    public void machineImeiIsReadFromSlotZero() {
        // An IMEI is set only in slot 0, so getting it back proves that slot was read.
        shadowOf(AppActivity.activity.getSystemService(TelephonyManager.class)).setImei(0, "490154203237518");
        assertEquals("490154203237518", GameBridge.getMachineImei(AppActivity.activity));
    }

    @Test
    public void vibratorRunsForDuration() {
        GameBridge.callVibrator(300);
        // The shadow records the duration of the last vibration in milliseconds.
        assertEquals(300, shadowOf(AppActivity.activity.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void setTDGAAcccountSetsAccount() {
        // Only the account line appears, because unlike login no account type is set.
        GameBridge.setTDGAAcccount("u2");
        assertEquals("account u2\n", logged("TDGA"));
    }

    @Test
    public void analyticsCallsLogAsWritten() throws Exception {
        GameBridge.initCocosAnalytics("app", "taptap");
        GameBridge.sendCocosEvent("e1", "k1", "m");
        GameBridge.sendCocosEvent("e2", "k2", 1);
        // Event lines carry the id and tag but not the value, whether it is a string or a number,
        // and init logs the channel rather than the app id.
        assertEquals("Cocos init taptap\nCocos eventId -> e1 eventTag -> k1\nCocos eventId -> e2 eventTag -> k2\n",
                logged(AppActivity.TAG));
    }

    /**
     * Joins one tag's messages in order, each followed by a newline, and gives an empty string
     * when nothing was logged.
     */
    private static String logged(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }
}
