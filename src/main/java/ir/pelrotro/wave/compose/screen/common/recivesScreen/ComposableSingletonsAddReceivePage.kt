/*
 * Holds reusable composable lambdas for the add-receive page, stored as top-level values so
 * callers pass the same content blocks wherever they need them. The card content lays out two
 * selectors in a padded column split by a divider. The other values are small label and icon slots
 * for the add-row, note, delete and save actions. Add-row text and icon share one string resource,
 * while the other three icons carry fixed content descriptions.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Note
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.R

/**
 * Content for the WaveShadowCard holding the receive type and payment selectors.
 */
val `waveShadowCardContent`: @Composable() (ColumnScope.() -> Unit) = {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier
            .padding(12.dp)) {
        // The first child sits 12dp inside the column's padding, and spacedBy adds 12dp between it
        // and each later child.
        RecTypeSelector()

        Modifier.fillMaxWidth()
        // Only this divider separates the two selectors, with 12dp of spacing on each side from
        // the column arrangement.
        HorizontalDivider()

        // The last child, so nothing follows it and no trailing gap is added.
        RecPaySelector()
    }
}

/**
 * Label for the add-row action.
 */
val `addRowText`: @Composable() (() -> Unit) = {
    Text(
        text = stringResource(R.string.add_row),
    )
}

/**
 * Icon for the add-row action.
 */
val `addRowIcon`: @Composable() (() -> Unit) = {
    Icon(
        Icons.Rounded.Add,
        stringResource(R.string.add_row))
}

/**
 * Note icon.
 */
val `noteIcon`: @Composable() (() -> Unit) = {
    Icon(
        Icons.AutoMirrored.Rounded.Note,
        "\u06cc\u0627\u062f\u062f\u0627\u0634\u062a")
}

/**
 * Delete icon.
 */
val `deleteIcon`: @Composable() (() -> Unit) = {
    Icon(
        Icons.Rounded.Delete,
        "\u062d\u0630\u0641")
}

/**
 * Save icon.
 */
val `doneIcon`: @Composable() (() -> Unit) = {
    Icon(
        Icons.Rounded.Done,
        "\u0630\u062e\u06cc\u0631\u0647")
}
