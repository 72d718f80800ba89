/*
 * Holds one shared composable lambda for each fixed piece of the add-loan page: an empty row slot,
 * a loading row, colon-suffixed field labels, the every and day words, and note, save and delete
 * icons. None of the lambdas captures outer values, so each is built once when the object is first
 * used and the same instance can be reused on every composition. Every node is tagged
 * "<anonymous>" for Sentry.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Note
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

/**
 * Every property passes tracked = false because its block reads no captured state that could
 * differ between compositions.
 */
internal object `ComposableSingletons$AddLoanPageKt` {
    /**
     * Emits no UI at all; it fills a slot typed RowScope.() -> Unit where nothing should appear,
     * and the RowScope receiver is ignored.
     */
    internal val `lambda$1640087746` = composableLambdaInstance(
        key = 1640087746,
        tracked = false,
    ) @Composable { _: RowScope ->
    } as @Composable RowScope.() -> Unit
    /**
     * Loading row for use inside a column: a label and a spinner on one vertically centred line
     * spanning the full width.
     */
    internal val `lambda$-2073292435` = composableLambdaInstance(
        key = -2073292435,
        tracked = false,
    ) @Composable { _: ColumnScope ->
        Row(
            modifier = Modifier
                .sentryTag("<anonymous>")
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text all the width the spinner leaves, which pushes the spinner
            // to the row's end; the 4.dp padding sits inside the text's share.
            Text(
                text = stringResource(R.string.loading),
                modifier = Modifier
                    .sentryTag("<anonymous>")
                    .then(Modifier.weight(1f).padding(4.dp))
            )
            // No progress value is given, so the spinner is indeterminate and keeps its default
            // size.
            CircularProgressIndicator(modifier = Modifier.sentryTag("<anonymous>"))
        }
    } as @Composable ColumnScope.() -> Unit
    /**
     * Each label is the resolved string followed by a colon, so a resource value "X" renders as
     * "X:"; the next three labels repeat this pattern.
     */
    internal val `lambda$-1401614749` = composableLambdaInstance(
        key = -1401614749,
        tracked = false,
    ) @Composable {
        Text(
            text = "${stringResource(R.string.loan_type)}:",
            modifier = Modifier.sentryTag("<anonymous>")
        )
    } as @Composable () -> Unit
    internal val `lambda$1325966991` = composableLambdaInstance(
        key = 1325966991,
        tracked = false,
    ) @Composable {
        Text(
            text = "${stringResource(R.string.received_amount2)}:",
            modifier = Modifier.sentryTag("<anonymous>")
        )
    } as @Composable () -> Unit
    internal val `lambda$-1898457479` = composableLambdaInstance(
        key = -1898457479,
        tracked = false,
    ) @Composable {
        Text(
            text = "${stringResource(R.string.installment_amount)}:",
            modifier = Modifier.sentryTag("<anonymous>")
        )
    } as @Composable () -> Unit
    internal val `lambda$1398974184` = composableLambdaInstance(
        key = 1398974184,
        tracked = false,
    ) @Composable {
        Text(
            text = "${stringResource(R.string.installment_count)}:",
            modifier = Modifier.sentryTag("<anonymous>")
        )
    } as @Composable () -> Unit
    /**
     * Icon descriptions in this object are literal strings rather than resources, so they stay the
     * same whatever the device language.
     */
    internal val `lambda$409274851` = composableLambdaInstance(
        key = 409274851,
        tracked = false,
    ) @Composable {
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.Note,
            contentDescription = "یادداشت",
            modifier = Modifier.sentryTag("<anonymous>")
        )
    } as @Composable () -> Unit
    /**
     * The every and day words come from separate resources and separate lambdas, so each can fill
     * its own slot.
     */
    internal val `lambda$-2038569539` = composableLambdaInstance(
        key = -2038569539,
        tracked = false,
    ) @Composable {
        Text(
            text = stringResource(R.string.every),
            modifier = Modifier.sentryTag("<anonymous>")
        )
    } as @Composable () -> Unit
    internal val `lambda$-812903746` = composableLambdaInstance(
        key = -812903746,
        tracked = false,
    ) @Composable {
        Text(
            text = stringResource(R.string.day),
            modifier = Modifier.sentryTag("<anonymous>")
        )
    } as @Composable () -> Unit
    internal val `lambda$-1215902077` = composableLambdaInstance(
        key = -1215902077,
        tracked = false,
    ) @Composable {
        Icon(
            imageVector = Icons.Rounded.Done,
            contentDescription = "ذخیره",
            modifier = Modifier.sentryTag("<anonymous>")
        )
    } as @Composable () -> Unit
    /**
     * Like the save icon above, the delete icon gets a literal description and no tint, so it
     * takes the colour its container provides.
     */
    internal val `lambda$-1362938146` = composableLambdaInstance(
        key = -1362938146,
        tracked = false,
    ) @Composable {
        Icon(
            imageVector = Icons.Rounded.Delete,
            contentDescription = "حذف",
            modifier = Modifier.sentryTag("<anonymous>")
        )
    } as @Composable () -> Unit
}
