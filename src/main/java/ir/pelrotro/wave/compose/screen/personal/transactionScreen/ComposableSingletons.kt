/*
 * Keeps a fixed set of composable lambdas as properties of one object, so each lambda instance is
 * created once and callers can pass the same one every time. Most supply an icon or a text label,
 * while the transaction column holds a labelled TypeSelector.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Note
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.R

object ComposableSingletons {
    val deleteLambda: @Composable () -> Unit = {
        Icon(Icons.Rounded.Delete, "حذف")
    }

    val doneLambda: @Composable () -> Unit = {
        Icon(Icons.Rounded.Done, "ذخیره")
    }

    /**
     * The ColumnScope receiver means this only runs inside a caller's Column. It nests its own
     * Column padded 12dp, with 12dp between the label and the selector.
     */
    val transactionColumnLambda: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The label is the transaction resource string with a colon appended.
            Text(
                stringResource(R.string.transaction) + ":",
            )
            TypeSelector()
        }
    }

    val addRowTextLambda: @Composable () -> Unit = {
        Text(text = stringResource(R.string.add_row))
    }

    /**
     * The content description reuses the add_row string, matching the text lambda above.
     */
    val addRowIconLambda: @Composable () -> Unit = {
        Icon(Icons.Rounded.Add, contentDescription = stringResource(R.string.add_row))
    }

    val noteLambda: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Rounded.Note, contentDescription = "یادداشت") }
}
