package ir.metrix.session

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import ir.metrix.internal.MetrixStorage
import ir.metrix.internal.ServerConfig
import ir.metrix.internal.log.Mlog
import ir.metrix.internal.utils.common.Time
import ir.metrix.internal.utils.common.now
import ir.metrix.internal.utils.common.rx.BehaviorRelay
import ir.metrix.internal.utils.common.rx.justDo
import ir.metrix.messaging.EventCourier
import java.util.concurrent.TimeUnit

/**
 * Main class to manage a session of user behaviour in the app
 * creates, resumes and restores the session memory
 */
internal class SessionProvider(
    private val eventCourier: EventCourier,
    private val serverConfig: ServerConfig,
    private val appLifecycleListener: MetrixAppLifecycleListener,
    private val sessionIdProvider: SessionIdProvider,
    private val context: Context,
    private val lastSessionHolder: LastSessionHolder,
    metrixStorage: MetrixStorage
) {

    /**
     * This list is for keeping track of activities during the session.
     */
    private val sessionFlow = metrixStorage.createStoredList("user_session_flow", SessionActivity::class.java)

    /**
     * True until the first session is started, then it is changed to false.
     */
    private var firstSession: Boolean by metrixStorage.storedBoolean("is_first_session", true)

    /**
     * This variable keeps track of the session status, by listening on activity life-cycle:
     * true when an activity is resumed and false when it is paused.
     */
    private val sessionStateDebounce = BehaviorRelay<Boolean>()

    /**
     * Time of the last activity pause or resume, used as the approximate session end time
     * when the session stops.
     */
    private var activityPauseTime: Time by metrixStorage.storedObject(
        "activity_pause_time",
        Time(0, TimeUnit.MILLISECONDS),
        Time::class.java
    )

    private fun activityPaused() {
        activityPauseTime = now()
        sessionStateDebounce.accept(false)
    }

    private fun activityResumed() {
        // A resume also refreshes this time, so a session that ends while a screen is open still
        // gets a recent end time.
        activityPauseTime = now()
        sessionStateDebounce.accept(true)
    }

    /**
     * Adds a new activity to the session flow
     *
     * @param activityName is the name of the opened activity
     */
    private fun addNewSessionActivity(activityName: String) {
        val activity = SessionActivity(activityName, now(), now(), 0)
        sessionFlow.add(activity)
        Mlog
            .trace("Session", "Added a new activity to session", "Session" to sessionFlow)
    }

    /**
     * This function defines what must be done when a new session is started.
     */
    private fun onNewSession() {
        // The session id is renewed before the new session event, so that event carries the new
        // id.
        sessionIdProvider.renewSessionInfo()
        eventCourier.newSession(firstSession)
        // Cleared only after the event has been sent, so only the first session ever is reported
        // with the first-session flag set.
        firstSession = false
    }

    /**
     * Adds 2 listeners to [sessionStateDebounce]:
     * 1. Schedules the session end detection task when an activity is paused.
     * 2. Cancels the end session task if app becomes active (e.g. a new activity resumes)
     */
    private fun registerEndSessionListener() {
        sessionStateDebounce
            .filter { !it }
            .justDo {
                // Each pause restarts the countdown for ending the session; if no resume cancels
                // it within the threshold, the worker runs and the session is considered ended.
                scheduleSessionEndDetectionTask()
            }

        sessionStateDebounce
            .filter { it }
            .justDo {
                // Must use the same unique name as the scheduler, or the pending end task would
                // not be cancelled.
                WorkManager.getInstance(context).cancelUniqueWork("metrix_session_end_detector")
            }
    }

    /**
     * Enqueues a one time worker as the session end detection task,
     * delayed by the session end threshold from the server config.
     */
    private fun scheduleSessionEndDetectionTask() {
        val taskRequest = OneTimeWorkRequest.Builder(SessionEndDetectorTask::class.java)
            .addTag("metrix_session_end_detector")
            .addTag("metrix")
            .addTag("SessionNumber: ${sessionIdProvider.sessionNumber}")
            .setInitialDelay(serverConfig.config.sessionEndThreshold.toMillis(), TimeUnit.MILLISECONDS)

        // REPLACE makes a second pause drop the earlier pending task, so only one end detector
        // waits at a time and its delay is counted from the latest pause.
        WorkManager.getInstance(context).beginUniqueWork(
            "metrix_session_end_detector",
            ExistingWorkPolicy.REPLACE,
            taskRequest.build()
        ).enqueue()
    }

    /**
     * Sends the session stop event with the session flow and the last activity pause time.
     */
    private fun sendSessionStopEvent() {
        eventCourier.sessionStopped(sessionFlow, activityPauseTime)
    }

    /**
     * Updates the duration of the last seen activity in session flow by adding
     * the time passed since the activity was last started to its previous duration.
     *
     * @param activityName name of the activity which just got paused
     * @throws SessionException
     *          if the flow is empty or the last activity in flow and paused activity are not the same.
     */
    private fun updateActivityDuration(activityName: String) {
        // A pause with no recorded activity has nothing to measure; the exception goes to the
        // pause subscriber's onError, which logs it and still marks the pause.
        if (sessionFlow.isEmpty())
            throw SessionException("SessionFlow is empty", "Activity Name" to activityName)
        // The paused screen must be the one last added, or the time would be charged to the wrong
        // activity.
        if (sessionFlow.last().name != activityName)
            throw SessionException(
                "Wrong value as last seen activity in sessionFlow",
                "Expected Last Seen Activity" to activityName,
                "Last Activity In Session" to sessionFlow.last().name
            )

        val activity = sessionFlow.last()
        val duration: Long = activity.duration
        // Adds the time since the last resume to the time already stored, so a screen left and
        // resumed several times keeps its total. Example: stored duration 4000 ms, resumed at
        // 10:00:00 and paused at 10:00:03, giving 7000 ms.
        activity.duration = (now() - sessionFlow.last().startTime).toMillis() + duration
        // The flow is a stored list and the item was changed in place, so without this save the
        // new duration is lost after a restart.
        sessionFlow.save() // Persists the updated duration
    }

    /**
     * Updates the session flow based on the resumed activity by comparing with the
     * last activity in the flow. If the last activity is different from the one with given name,
     * it means that a new activity is started. Otherwise, it is actually the same activity resumed
     * from background.
     *
     * @param activityName name of the activity which is just resumed
     */
    private fun updateSessionFlow(activityName: String) {
        // An empty flow means a new session is starting
        if (sessionFlow.isEmpty()) {
            // The activity is added before onNewSession, so the flow is never empty once the new
            // session event has been raised.
            addNewSessionActivity(activityName)
            onNewSession()
        } else if (sessionFlow.last().name != activityName) {
            // If current activity is different from previously seen activity,
            // it means that it is a new activity
            addNewSessionActivity(activityName)
        } else if (sessionFlow.last().name == activityName) {
            // If current activity is the same as previously seen activity,
            // it is the same activity resumed again.
            sessionFlow.last().startTime = now()
            sessionFlow.save()
        }
    }

    /**
     * Sends the session stop event and cleans up the session state.
     */
    fun endSession() {
        Mlog.info(
            "Session", "User session ended",
            "Id" to sessionIdProvider.sessionId,
            "Session Number" to sessionIdProvider.sessionNumber,
            "Flow" to sessionFlow
        )

        // The stop event is sent before the flow is cleared, because it is given the flow itself.
        sendSessionStopEvent()

        // Clearing the flow makes the next resume find it empty, which starts a new session.
        sessionFlow.clear()
        appLifecycleListener.activityFunnel.clear() // Clear all the saved functions of activity in lifecycle handler
        sessionIdProvider.dirtySessionInfo = true // Marks the session info as dirty
        // Saves the pause time as the end of the session just closed.
        lastSessionHolder.lastSession = activityPauseTime
    }

    /**
     * Registers end session listener,
     * and updates the flow based on the activities.
     */
    fun initializeSessionFlow() {

        // Registered before the lifecycle subscriptions so the first resume or pause already
        // reaches the end-session listeners.
        registerEndSessionListener()

        appLifecycleListener.onActivityResumed()
            .subscribe(
                onError = {
                    Mlog.error(
                        "Session", "Error trying to update session flow on activity resume", it,
                        "Session Id" to sessionIdProvider.sessionId,
                        "Session Number" to sessionIdProvider.sessionNumber
                    )
                    activityResumed()
                },
                onVal = { activityName ->
                    updateSessionFlow(activityName)

                    Mlog.info(
                        "Session", "SessionFlow was updated due to activity resume",
                        "Session Id" to sessionIdProvider.sessionId,
                        "Session Number" to sessionIdProvider.sessionNumber,
                        "Last Activity" to sessionFlow.last()
                    )
                    activityResumed()
                }
            )

        appLifecycleListener.onActivityPaused()
            .subscribe(
                onError = {
                    Mlog.error(
                        "Session", "Error trying to update activity duration in sessionFlow", it,
                        "Session Id" to sessionIdProvider.sessionId,
                        "Session Number" to sessionIdProvider.sessionNumber,
                        *(it as? SessionException)?.data.orEmpty()
                    )
                    activityPaused()
                },
                onVal = { activityName ->
                    updateActivityDuration(activityName)

                    Mlog.trace(
                        "Session", "Activity duration was updated in the sessionFlow",
                        "Session Id" to sessionIdProvider.sessionId,
                        "Session Number" to sessionIdProvider.sessionNumber,
                        "Activity" to sessionFlow.last().name,
                        "Duration" to sessionFlow.last().duration
                    )
                    activityPaused()
                }
            )
    }

}
