/*
 * Runs as a WorkManager job. It fetches the SDK component, has it inject postOffice, and then
 * waits while the sending runs on the CPU executor.
 */
package ir.metrix.messaging

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import ir.metrix.di.MetrixComponent
import ir.metrix.internal.MetrixExecutors
import ir.metrix.internal.MetrixInternals

/**
 * WorkManager task that sends the pending events in one parcel. The sending runs on the SDK's
 * computation thread, which owns the event store; the task waits for it.
 */
class EventsPosterTask(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    /**
     * Set by metrix.inject(this); because the property is lateinit, reading it before injection
     * throws.
     */
    internal lateinit var postOffice: PostOffice

    override fun doWork(): Result {
        // The SDK may still be starting in a fresh process; WorkManager retries later then.
        val metrix = MetrixInternals.getComponent(MetrixComponent::class.java) ?: return Result.retry()
        metrix.inject(this)
        // get() blocks this worker thread until sending ends. An exception from
        // collectAndSendParcel comes back wrapped in ExecutionException and leaves doWork.
        MetrixExecutors.cpu.submit { postOffice.collectAndSendParcel() }.get()
        return Result.success()
    }
}
