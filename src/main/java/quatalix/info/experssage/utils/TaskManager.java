/*
 * Singleton that posts Runnables to the main thread through one Handler bound to the main Looper,
 * created on first use; a null runnable is ignored.
 */
package quatalix.info.experssage.utils;

import android.os.Handler;
import android.os.Looper;

public class TaskManager {

    private Handler mHandler;

    public static TaskManager getInstance() {
        return Holder.SELF;
    }

    private TaskManager(){
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void runMainThreadTask(Runnable runnable) {
        if (runnable == null){
            return;
        }

        mHandler.post(runnable);
    }

    private static class Holder {
        static final TaskManager SELF = new TaskManager();
    }
}
