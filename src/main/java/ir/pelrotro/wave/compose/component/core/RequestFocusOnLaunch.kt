/*
 * Requests focus through the given FocusRequester, which must already be attached.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.ui.focus.FocusRequester

fun requestFocusOnLaunch(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
