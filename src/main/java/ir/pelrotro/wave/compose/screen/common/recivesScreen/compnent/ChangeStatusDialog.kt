package ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cached
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.business.Receive

/**
 * Stored as a composable lambda so it can be passed directly as an icon slot. The Persian literal
 * is the icon's content description, read by accessibility services, and is not a string resource.
 */
private val changeStatusIcon: @Composable () -> Unit = {
    Icon(
        Icons.Rounded.Cached,
        "تغییر وضعیت"
    )
}

private val changeStatusTitle: @Composable () -> Unit = {
    Text(
        text = androidx.compose.ui.res.stringResource(R.string.change_check_status),
        style = MaterialTheme.typography.titleSmall
    )
}

/**
 * The RowScope receiver lets this lambda fill button content slots, which take RowScope content;
 * both button texts use this shape.
 */
private val cancelText: @Composable RowScope.() -> Unit = {
    Text(androidx.compose.ui.res.stringResource(R.string.cancel))
}

private val cashCheckText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.cash_check)
    )
}

/**
 * Lets the user pick a new cheque status from R.array.chk_status, with the current one marked.
 * Picking a status calls onAccept with its index (the value stored in Receive.status). For a
 * received cheque that is still in progress (status 0) and already stored (allowSpend) a "cash
 * check" button is offered too; it calls onAccept with Receive.STATUS_KHARJ_SHODE, which the
 * callers turn into the spend-cheque page. That button is left out when the whole group of
 * cheques is being changed.
 */
@Composable
fun ChangeStatusDialog(
    isReceive: Int,
    currentStatus: Int?,
    isChangingWholeGroup: Boolean = false,
    onDismiss: () -> Unit,
    onAccept: (status: Int) -> Unit,
    allowSpend: Boolean = false,
) {
    val statuses = LocalContext.current.resources.getStringArray(R.array.chk_status)
    val canSpend = allowSpend && !isChangingWholeGroup && isReceive == 1 && (currentStatus ?: 0) == 0
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = changeStatusIcon,
        title = changeStatusTitle,
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                statuses.forEachIndexed { index, name ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onAccept(index) }
                            .padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(selected = currentStatus == index, onClick = { onAccept(index) })
                        Text(text = name)
                    }
                }
            }
        },
        confirmButton = {
            if (canSpend) TextButton(onClick = { onAccept(Receive.STATUS_KHARJ_SHODE) }, content = cashCheckText)
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = cancelText)
        }
    )
}

/** The same dialog for one stored receive: its direction and current status are taken from it. */
@Composable
fun ChangeStatusDialog(
    receive: Receive,
    onDismiss: () -> Unit,
    onAccept: (status: Int) -> Unit,
) {
    ChangeStatusDialog(
        isReceive = receive.isRecive,
        currentStatus = receive.status,
        isChangingWholeGroup = false,
        onDismiss = onDismiss,
        onAccept = onAccept,
        allowSpend = receive.id != null
    )
}
