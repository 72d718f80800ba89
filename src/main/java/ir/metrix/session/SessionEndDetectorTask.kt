/*
 * A WorkManager worker that ends the current session if, when it runs, the app is still not open.
 * It fetches the SDK component, injects its own fields, and checks AppState. It then hands
 * endSession to MetrixExecutors.cpu and waits on the returned future before reporting success.
 */
package ir.metrix.session

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import ir.metrix.di.MetrixComponent
import ir.metrix.internal.MetrixExecutors
import ir.metrix.internal.MetrixInternals
import ir.metrix.lifecycle.AppState

/**
 * Runs once the app has stayed in the background for the session end threshold, and ends the
 * session unless an activity came back meanwhile. The work runs on the SDK's computation thread.
 */
class SessionEndDetectorTask(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    /**
     * Both fields are filled by metrix.inject(this) in doWork; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var sessionProvider: SessionProvider
    lateinit var appState: AppState

    override fun doWork(): Result {
        // With no component registered in this process, retry has WorkManager run the work again
        // later instead of dropping the session end.
        val metrix = MetrixInternals.getComponent(MetrixComponent::class.java) ?: return Result.retry()
        metrix.inject(this)
        if (!appState.isAppOpened) {
            // get() blocks this worker thread until endSession has run; an exception thrown there
            // comes back out of doWork as an ExecutionException.
            MetrixExecutors.cpu.submit { sessionProvider.endSession() }.get()
        }
        return Result.success()
    }
}
