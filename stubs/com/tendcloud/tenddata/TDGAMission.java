// Stand-in for the analytics SDK's missions: no server is reached; each event goes to the Android log.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAMission {

    static final String TAG = "TDGA";

    public static void onBegin(String missionId) {
        Log.i(TAG, "mission " + missionId + " begun");
    }

    public static void onCompleted(String missionId) {
        Log.i(TAG, "mission " + missionId + " completed");
    }

    public static void onFailed(String missionId, String cause) {
        Log.i(TAG, "mission " + missionId + " failed, cause " + cause);
    }
}
