package ir.dorravo.session

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import ir.dorravo.di.MetrixComponent
import ir.dorravo.internal.MetrixExecutors
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.lifecycle.AppState

/**
 * Runs once the app has stayed in the background for the session end threshold, and ends the
 * session unless an activity came back meanwhile. The work runs on the SDK's computation thread.
 */
class SessionEndDetectorTask(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    internal lateinit var sessionProvider: SessionProvider
    lateinit var appState: AppState

    override fun doWork(): Result {
        // Without the Metrix component nothing can be injected; retry lets WorkManager run the
        // task again later.
        val metrix = MetrixInternals.getComponent(MetrixComponent::class.java) ?: return Result.retry()
        metrix.inject(this)
        if (!appState.isAppOpened) {
            // get blocks this worker until endSession finishes on the CPU executor, so success is
            // reported only afterwards.
            MetrixExecutors.cpu.submit { sessionProvider.endSession() }.get()
        }
        return Result.success()
    }
}
