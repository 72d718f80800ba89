/*
 * A no-argument callback that passes the stored Context and View to screenShot each time it is
 * invoked.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.view.View
import ir.pelrotro.wave.compose.util.screenShot

class ScreenshotAction(
    private val context: Context,
    private val view: View
) : Function0<Unit> {
    override fun invoke() {
        screenShot(context, view)
    }

}
