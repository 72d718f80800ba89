/*
 * Groups composable slot lambdas for a file picker dialog: a check icon, an attach-file icon and a
 * name label.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AttachFile
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import ir.pelrotro.wave.R

object WaveFilePickerDialog {
    val checkIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Check, "تایید"
        )
    }
    /**
     * The type is inferred as a composable no-argument lambda, the same shape as the explicitly
     * typed neighbours.
     */
    val attachFileIcon = @Composable {
        Icon(
            imageVector = Icons.Rounded.AttachFile,
            contentDescription = "file_picker"
        )
    }
    /**
     * The text comes from string resources, so it follows the app's locale.
     */
    val selectNameText: @Composable () -> Unit = {
        Text(
            stringResource(R.string.select_name),
            fontWeight = FontWeight.W300
        )
    }
}
