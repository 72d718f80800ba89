/*
 * Callback that holds an activity-result launcher and launches it with the intent from voiceIntent
 * on each invocation, so the result comes back through that launcher's callback.
 */
package ir.pelrotro.wave.compose.page.personalTransaction

import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

import ir.pelrotro.wave.compose.util.voiceIntent

@Suppress("FunctionName")
private class LaunchVoiceTitle(
    private val voiceTitleLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : () -> Unit {
    override operator fun invoke() {
        voiceTitleLauncher.launch(voiceIntent())
    }
}
