/*
 * Defines top-level composable lambdas that supply the labels and icons for actions on a received
 * item: change status, share receipt, edit and delete, plus the icon for the button that opens the
 * menu. Because each lambda is a top-level val, one instance is created and every caller reuses
 * it. All labels fill the width and align right. The delete label and icon both take the theme's
 * error color.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.all

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.Receipt
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import ir.pelrotro.wave.R

// Button icon that opens the item's menu
internal val receiveItemMoreIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.MoreVert, contentDescription = "\u0628\u06cc\u0634\u062a\u0631")
}

/**
 * fillMaxWidth is needed for TextAlign.Right to have any effect, since text that is only as wide
 * as itself has no room to shift.
 */
internal val receiveItemChangeStatusText: @Composable () -> Unit = {
    Text(
        stringResource(R.string.change_status),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Right
    )
}

/**
 * This description is a fixed string, while the edit and delete icons read theirs from string
 * resources.
 */
internal val receiveItemStatusIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Receipt, contentDescription = "\u0648\u0636\u0639\u06cc\u062a")
}

internal val receiveItemShareReceiptText: @Composable () -> Unit = {
    Text(
        stringResource(R.string.share_receipt),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Right
    )
}

internal val receiveItemShareIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Share, contentDescription = "\u0627\u0634\u062a\u0631\u0627\u06a9")
}

internal val receiveItemEditText: @Composable () -> Unit = {
    Text(
        stringResource(R.string.edit),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Right
    )
}

/**
 * Uses the same resource as the edit label, so the visible text and the icon's description always
 * match.
 */
internal val receiveItemEditIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Edit, contentDescription = stringResource(R.string.edit))
}

/**
 * The error color sets delete apart from the other labels, which use the default text color.
 */
internal val receiveItemDeleteText: @Composable () -> Unit = {
    Text(
        stringResource(R.string.delete),
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.error,
        textAlign = TextAlign.Right
    )
}

/**
 * The tint reads the same MaterialTheme error color as the delete label above, so the two match.
 */
internal val receiveItemDeleteIcon: @Composable () -> Unit = {
    Icon(
        Icons.Rounded.Delete,
        contentDescription = stringResource(R.string.delete),
        tint = MaterialTheme.colorScheme.error
    )
}
