package ir.pelrotro.wave.Other.alarm;

import android.content.Context;
import android.os.PowerManager;

public abstract class WakeLocker {

    private static PowerManager.WakeLock wakeLock;

    /**
     * acquire() and release() do not keep a ref count. So the first release will
     * release the wake lock, even if there were two calls to acquire.
     */

    public static void acquire(Context ctx) {
        // Only one lock is held at a time. A new acquire releases the previous lock before
        // replacing it.
        if (wakeLock != null)
            wakeLock.release();
        PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(
                PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                        | PowerManager.ON_AFTER_RELEASE, "wave:showNotif");
        wakeLock.acquire();

    }

    public static void release() {
        // Clearing the field after release lets a later release call do nothing instead of
        // releasing the same lock twice.
        if (wakeLock != null) wakeLock.release();
        wakeLock = null;
    }


}
