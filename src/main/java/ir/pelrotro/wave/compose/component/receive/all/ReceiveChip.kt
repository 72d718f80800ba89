/*
 * Renders a rounded filter chip for a receive status. The label comes from the chk_status string
 * array, indexed by status. The container and label colors are chosen from the theme by status
 * value.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableChipColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.business.Receive

@Composable
fun ReceiveChip(
    modifier: Modifier = Modifier,
    status: Int,
    slctd: Boolean = false,
    onClick: () -> Unit = {},
) {

    val context = LocalContext.current
    val sts = context.resources.getStringArray(R.array.chk_status)

    // STATUS_KHARJ_SHODE is checked first. Otherwise status is used as an index only inside
    // 0..lastIndex, so with a three-entry array a status of 5 or -1 gets the fixed fallback text
    // instead of throwing.
    val s = if (status == Receive.STATUS_KHARJ_SHODE) "خرج شده" else if (status in 0..sts.lastIndex) sts[status] else "نامشخص"

    val shape = RoundedCornerShape(24.dp)

    // Statuses 3 and 4 use error-container colors. STATUS_KHARJ_SHODE and 2 use primary-container
    // colors. Every other status keeps the default chip colors.
    val cl: SelectableChipColors = if (status == 3 || status == 4) FilterChipDefaults.filterChipColors(containerColor = MaterialTheme.colorScheme.errorContainer, labelColor = MaterialTheme.colorScheme.onErrorContainer)
    else if (status == Receive.STATUS_KHARJ_SHODE
        || status == 2
    ) FilterChipDefaults.filterChipColors(containerColor = MaterialTheme.colorScheme.primaryContainer, labelColor = MaterialTheme.colorScheme.onPrimaryContainer)
    else FilterChipDefaults.filterChipColors()

    FilterChip(selected = slctd,
        onClick = onClick,
        label = { Text(s) },
        modifier = modifier,
        leadingIcon = null,
        trailingIcon = null,
        shape = shape,
        colors = cl
    )
}
