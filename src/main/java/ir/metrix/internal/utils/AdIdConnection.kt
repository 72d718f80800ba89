/*
 * Passes the binder from a service connection callback to a waiting caller through a queue with
 * one slot.
 */
package ir.metrix.internal.utils

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import ir.metrix.internal.log.Mlog
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.BlockingQueue

@Suppress("BlockingMethodInNonBlockingContext")
internal class AdIdConnection : ServiceConnection {

    private val queue: BlockingQueue<IBinder> = ArrayBlockingQueue(1)

    override fun onServiceDisconnected(componentName: ComponentName) {
        // Not necessary
    }

    override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        try {
            queue.put(iBinder)
        } catch (e: InterruptedException) {
            Mlog.warn("Utils", "Exception trying to parse GMS connection", e)
        }
    }

    /**
     * Blocks until onServiceConnected puts a binder; if that put was interrupted, nothing arrives
     * and this call keeps waiting.
     */
    fun getBinder(): IBinder = queue.take()

}
