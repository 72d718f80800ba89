/*
 * Supplies fixed icon and text lambdas for the group-share dialog: confirm and print icons, an
 * empty slot and two type labels. Each is one shared instance, so passing it as a parameter never
 * looks like a changed value between recompositions.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.sentry.compose.SentryModifier

import ir.pelrotro.wave.R

object `ComposableSingletons$GroupShareDialogKt` {
    internal val `lambda$2079099641`: @Composable () -> Unit = {
        Icon(Icons.Rounded.Check, 
            "تایید", 
            SentryModifier.sentryTag(Modifier, "<anonymous>"),)
    }
    internal val `lambda$_371797062`: @Composable () -> Unit = {
        Icon(Icons.Rounded.Print, 
            "print", 
            SentryModifier.sentryTag(Modifier, "<anonymous>"),)
    }
    /**
     * Emits nothing when invoked, so it can fill a composable slot without drawing anything.
     */
    internal val `lambda$882984955`: @Composable () -> Unit = {}
    /**
     * This lambda and the next resolve their labels from R.string.type_1 and R.string.type_2
     * during composition.
     */
    internal val `lambda$_1666274548`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.type_1),
            SentryModifier.sentryTag(Modifier, "<anonymous>"),)
    }
    internal val `lambda$1948026819`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.type_2),
            SentryModifier.sentryTag(Modifier, "<anonymous>"),)
    }
}
