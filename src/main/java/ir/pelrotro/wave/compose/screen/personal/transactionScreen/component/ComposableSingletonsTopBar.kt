/*
 * Keeps fixed composable lambdas for toolbar icons and menu labels, each created once as a
 * top-level value so every use shares the same instance rather than building a new lambda on each
 * recomposition. Icons come either from app drawables through painterResource or from the Material
 * rounded icon set, and labels read string resources when composed.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

/**
 * The painter is loaded from the drawable resource during composition, so this lambda can only be
 * invoked from composable content.
 */
internal val exportExcelIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_export_excel), contentDescription = "file_excel_download")
}

internal val printIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_baseline_print_24), contentDescription = "file_excel_download")
}

internal val deleteIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Delete, contentDescription = "\u062d\u0630\u0641")
}

internal val shareIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Share, contentDescription = "\u0627\u0634\u062a\u0631\u0627\u06a9")
}

internal val moreIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.MoreVert, contentDescription = "\u062a\u063a\u06cc\u06cc\u0631\u0627\u062a")
}

/**
 * The text is looked up when composed, so it follows the current locale and configuration.
 */
internal val changeGroupCategoryText: @Composable () -> Unit = {
    Text(stringResource(R.string.change_group_category))
}

internal val groupAccountChangeText: @Composable () -> Unit = {
    Text(stringResource(R.string.group_account_change))
}
