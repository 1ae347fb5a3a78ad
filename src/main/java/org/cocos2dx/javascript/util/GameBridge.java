/*
 * Bridges calls from the Cocos JavaScript side into native Android and back. Script code passes an
 * InterfCall ordinal and a JSON string to call, which routes it to handlers. These handlers log
 * SDK setup or report account logins and level missions through the tenddata analytics classes.
 * callJsMethod goes the other way and runs a global JS function on the GL thread. Every member is
 * static and depends on AppActivity.activity and AppActivity.TAG.
 */
package org.cocos2dx.javascript.util;

import android.content.Context;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAMission;

import java.lang.reflect.Method;
import java.util.Locale;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class GameBridge {

    /**
     * getChannelIndex reads this array by position, so inserting or removing an entry changes
     * which channel each index names.
     */
    public static String[] channel_ids = new String[]
            {
                    "ug_41",
                    "ug_42",
                    "ug_43",
                    "ug_44",
                    "ug_45",
                    "ug_46",
                    "ug_47",
                    "ug_48",
                    "ug_49",
                    "ug_50",
                    "baidu",
                    "taptap",
            };




//    当前渠道在channel_ids中的下标
    static int channelIndex = 11;

    public static enum SDKTYPE {
        baidu,
        chuanSJ,
        topon,
        umeng,
    }

    /**
     * The declaration order is the protocol, because call maps an id through values(): InitSdk is
     * 0, LoadVideo 1, UMeng 2, LoginGame 3 and RankState 4. Reordering the constants changes what
     * script ids mean.
     */
    enum InterfCall
    {
        InitSdk,
        LoadVideo,
        UMeng,
        LoginGame,
        RankState,
    }

    public static String call(int id, String data)
    {
        // An id outside 0..4 throws ArrayIndexOutOfBoundsException here.
        switch ( InterfCall.values()[id]) {
            case UMeng:
            {
                initSdkByType(data);
            }
            break;
            case InitSdk:
            {
                initSdkByType(data);
            }
            break;
            case LoadVideo:
                loadVideo(data);
                break;

            case LoginGame:
                loginGame( data);
                break;

            case RankState:
                RankMission(data);
                break;
        }
        return "";
    }


//    在GL线程调用JS全局函数
    public static void callJsMethod(String functionName)
    {
        // The function is called with no arguments, so "onVideoEnd" becomes "onVideoEnd();".
        final String jsCallStr = String.format(Locale.getDefault(), functionName + "();");
        // The script engine runs on the GL thread, so the evaluation is posted there instead of
        // running on the caller's thread.
        AppActivity.activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);

            }
        });
    }

    public static void callVibrator(int duration)
    {
        if (AppActivity.activity != null )
        {
            Vibrator vibrator = (Vibrator) AppActivity.activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(duration);
        }
    }
    public static void initSdkByType(String info) {
        Log.d(AppActivity.TAG,info);

    }

    public static void loadVideo( String info ){
        try {
            JSONObject jsonObject = new JSONObject(info);

            jsonObject.getInt("type");
        }catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void initCocosAnalytics(String appid, String channel) {
        Log.d(AppActivity.TAG,"Cocos init " + channel);
    }

    static public void setTDGAAcccount(String userID)
    {
        TDGAAccount.setAccount(userID);
    }


    private static void  loginGame(String str) {
        try {
            // Expects JSON such as {"userId":"abc"}. Bad JSON or a missing key is printed and
            // skips the login.
            JSONObject jsonObject = new JSONObject(str);
            String userId = jsonObject.getString("userId");
            TDGAAccount tdgaAccount=TDGAAccount.setAccount(userId);
            tdgaAccount.setAccountType(TDGAAccount.AccountType.REGISTERED);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    static public void registerAndLogin(int type)
    {

    }


    public static void RankMission(String info)
    {
        try{

            JSONObject jsonObject = new JSONObject(info);
            String rankId = jsonObject.getString("rankId" );
            int state = jsonObject.getInt("state");

            // A state of 0 begins the mission, 1 completes it and 2 fails it with reason "dead".
            // Any other state is ignored. For example, {"rankId":"r3","state":1} marks r3
            // completed.
            if (state == 0){
                TDGAMission.onBegin(rankId);
            }
            else if(state == 1){
                TDGAMission.onCompleted(rankId);
            }
            else if (state == 2 ) {
                TDGAMission.onFailed(rankId, "dead");
            }

        }  catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void sendCocosEvent( String eventId,String key, String msg) throws JSONException {
        Log.d(AppActivity.TAG,"Cocos eventId -> " + eventId + " eventTag -> " + key );
    }

    public static void sendCocosEvent(String eventId,String key, int msg) throws JSONException  {
        Log.d(AppActivity.TAG,"Cocos eventId -> " + eventId + " eventTag -> " + key );
    }

    public static void logoutGame() {
        //结束登录

    }

    public static void  adCall(int  type, int lev, String param){}

public static void initATSDK(String packageName, String packageid){}
public static String  getMachineImei(Context context)
{
    String imei = "";
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    Method getImei = null;
    try {
        // Looks up getImei(int) on the runtime class by reflection and reads slot 0. Every failure
        // is swallowed, and the initial empty value is returned.
        getImei = tm.getClass().getDeclaredMethod("getImei", int.class);
        getImei.setAccessible(true);
        imei = (String) getImei.invoke(tm, 0);
    } catch (NoSuchMethodException e) {

    } catch (Exception e) {

    }
    return imei;
}
    public static String  getChannelIndex()
    {
        // With channelIndex 11, this returns "taptap", the twelfth entry.
        String retID   = channel_ids[channelIndex];
        Log.d(AppActivity.TAG,"getChannelIndex" + retID + " channelIndex -> " + channelIndex);
        return retID;
    }
}
