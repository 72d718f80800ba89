/*
 * Renders a status number as a rounded Material 3 filter chip, taking its label and colors from
 * that number. The label comes from the chk_status string array or from fixed strings, and the
 * colors come from a separate when on the same number. Selection and clicks are left to the
 * caller.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.all

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.business.Receive

@Composable
fun ReceiveChip(
    modifier: Modifier = Modifier,
    status: Int,
    slctd: Boolean = false,
    onClick: () -> Unit = { }
) {
    val context = LocalContext.current
    // Receive.STATUS_KHARJ_SHODE is checked first, so it gets the spent label even if it is also a
    // valid array index. Any other value outside the array, such as -1, gets the unknown label.
    val statusText = context.resources.getStringArray(R.array.chk_status).let { statuses ->
        when {
            status == Receive.STATUS_KHARJ_SHODE -> stringResource(R.string.spent)
            status in statuses.indices -> statuses[status]
            else -> stringResource(R.string.unknown)
        }
    }

    val customShape = RoundedCornerShape(24.dp)
    // Statuses 3 and 4 get error container colors, and Receive.STATUS_KHARJ_SHODE and 2 get
    // primary container colors. Every other status uses the chip defaults.
    val colors = when (status) {
        3, 4 -> FilterChipDefaults.filterChipColors(
            containerColor = MaterialTheme.colorScheme.errorContainer,
            labelColor = MaterialTheme.colorScheme.onErrorContainer
        )

        Receive.STATUS_KHARJ_SHODE, 2 -> FilterChipDefaults.filterChipColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            labelColor = MaterialTheme.colorScheme.onPrimaryContainer
        )

        else -> FilterChipDefaults.filterChipColors()
    }

    FilterChip(
        selected = slctd,
        onClick = onClick,
        label = {
            Text(
                text = statusText
            )
        },
        shape = customShape,
        colors = colors,
        modifier = modifier
    )
}
