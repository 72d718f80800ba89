package ir.pelrotro.wave.compose.util

import android.content.Intent
import android.speech.RecognizerIntent

/**
 * The speech-recognition request the voice buttons launch: free-form Persian speech; the result
 * comes back as RecognizerIntent.EXTRA_RESULTS, best candidate first.
 */
fun voiceIntent(): Intent =
    Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
        putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        // A BCP 47 language tag asking the recognizer for Persian whatever the device locale is.
        putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa-IR")
    }
