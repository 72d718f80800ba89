package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

/**
 * Composable singletons for BackDialog composer.
 */
internal object ComposableSingletonsBackDialogKt {
    /* A composable lambda expression used as the content of the "Save" button. */
    val saveButtonText: @Composable RowScope.() -> Unit = @Composable {
        // These lambdas take a RowScope receiver, so they can only be passed where a button
        // content slot supplies one.
        Text(
            text = stringResource(R.string.save)
        )
    }

    /* A composable lambda expression used as the content of the "No Save" button. */
    val noSaveButtonText: @Composable RowScope.() -> Unit = @Composable {
        // Resolved on each composition, so the label follows a locale change.
        Text(
            text = stringResource(R.string.no_save)
        )
    }

    /* A composable lambda expression used as the content of the "Stay On Page" button. */
    val stayOnPageButtonText: @Composable RowScope.() -> Unit = @Composable {
        // Like the other two labels, this one comes from a resource and is not hardcoded.
        Text(
            text = stringResource(R.string.stay_on_page)
        )
    }
}
