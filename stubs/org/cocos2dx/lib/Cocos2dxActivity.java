// Stand-in for the game engine's activity: no engine or renderer; one background thread stands in
// for the GL thread.
package org.cocos2dx.lib;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {

    /**
     * One static thread serves all instances, whereas the engine queues work on its GL view.
     */
    private static final ExecutorService GL_THREAD = Executors.newSingleThreadExecutor();

    public void runOnGLThread(Runnable runnable) {
        GL_THREAD.execute(runnable);
    }
}
