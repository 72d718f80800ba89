/*
 * Keeps four composable lambdas in singleton fields, so each field holds one lambda instance
 * shared by every reader rather than a new one per call; two are column-scoped content blocks and
 * two draw rounded Material icons.
 */
package ir.pelrotro.wave.compose.page.notes

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ir.pelrotro.wave.compose.screen.common.noteScreen.component.add.ColumnAttachs

object ComposableSingletonsAddNoteKt {
    /**
     * The ColumnScope receiver goes unused here; it only fixes which slots accept this lambda.
     */
    internal var lambda_1: @Composable (ColumnScope.() -> Unit) = {
        Content()
    }

    /**
     * The ColumnAttachs call gets a full-width modifier.
     */
    internal var lambda_2: @Composable (ColumnScope.() -> Unit) = {
        ColumnAttachs(
            modifier = Modifier.fillMaxWidth()
        )
    }

    /**
     * Being var, these fields can be replaced anywhere in the module.
     */
    internal var lambda_3: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Done,
            contentDescription = "ذخیره"
        )
    }

    internal var lambda_4: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Delete,
            contentDescription = "حذف"
        )
    }

}
