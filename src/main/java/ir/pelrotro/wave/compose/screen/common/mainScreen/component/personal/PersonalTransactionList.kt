/*
 * Shows the personal page's monthly transactions: a header with previous and next month buttons,
 * an animated year/month label and an income-against-cost bar, then a card holding either a
 * day-split transaction list or a not-found message. Month changes go to PersonalVM.changeMonth
 * and day expansion to toggleExpandedDate, while every displayed value is read from the view
 * model's uiState. A few small icon and label composables are defined alongside.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.personal

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.DateMonthText
import java.util.Calendar
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.NumberProgress
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.screen.common.mainScreen.page.PersonalVM
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.component.TransactionListWithDaySplitter

/**
 * Uses the auto-mirrored left arrow, which flips under a right-to-left layout direction.
 */
@Composable
fun NextIcon() {
    Icon(
        imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowLeft,
        contentDescription = "بعدی",
        modifier = Modifier.size(18.dp)
    )
}

/**
 * Declared on AnimatedContentScope, so it can only be called inside animated content; it passes
 * the date to DateMonthText with the transactions suffix.
 */
@Composable
fun AnimatedContentScope.DateLabel(date: Calendar) {
    DateMonthText(date, suffix = stringResource(R.string.transactionss))
}

/**
 * Auto-mirrored right arrow, the counterpart of NextIcon.
 */
@Composable
fun PreviousIcon() {
    Icon(
        imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
        contentDescription = "قبلی",
        modifier = Modifier.size(18.dp)
    )
}

/**
 * Takes its PersonalVM from Hilt and hands the same instance to Header, so both read one uiState.
 */
@Composable
fun PersonalTransactionList(
    navController: NavController, vm: PersonalVM = hiltViewModel()
) {
    val uiState = vm.uiState.collectAsState().value
    val localDensity = LocalDensity.current
    val localConfiguration = LocalWindowInfo.current

    // with(localDensity) brings Int.toDp into scope for converting the window's pixel height.
    with(localDensity) {
        // containerSize is in pixels; e.g. 2400px at density 3 becomes 800dp.
        val screenHeightDp = localConfiguration.containerSize.height.toDp()
        val isEmptyList = uiState.transactionResult.isEmpty()

        Header(vm)
        // sentryTag labels the card for Sentry's Compose integration, and the padding is applied
        // after the height.
        WaveShadowCard(
            modifier = Modifier
                .sentryTag("PersonalTransactionList")
                // the card only takes the window height when there are transactions to list
                .then(if (isEmptyList) Modifier else Modifier.height(screenHeightDp))
                .padding(10.dp)
        ) {
            // An empty result shows NotFound inside the same card instead of a list.
            if (isEmptyList) NotFound(
                Modifier
                    .sentryTag("PersonalTransactionList")
                    .padding(15.dp), stringResource(R.string.no_transactions_this_month)
            )
            else {
                // Checkboxes are off and onCheckChange ignores changes; the days' expanded state
                // comes from uiState.expandList and is toggled through the view model.
                TransactionListWithDaySplitter(
                    uiState.transactionResult,
                    navController,
                    isShowCheckBox = false,
                    innerPadding = PaddingValues(top = 10.dp),
                    expandList = uiState.expandList,
                    onCheckChange = { _, _ -> },
                    onToggleExpand = { vm.toggleExpandedDate(it) })
            }
        }
    }
}

/**
 * Month switcher followed by the income/cost progress bar; vm is passed in rather than fetched, so
 * it is the caller's instance.
 */
@Composable
private fun Header(vm: PersonalVM) {
    val uiState = vm.uiState.collectAsState().value
    val context = LocalContext.current
    val setting = Setting(context)
    val calendarType = setting.calendarType

    Row(
        modifier = Modifier
            .sentryTag("Header")
            .padding(3.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back arrow calls changeMonth(false, context) and the forward arrow changeMonth(true,
        // context); which month each one moves to is decided in the view model.
        IconButton(onClick = { vm.changeMonth(false, context) }, Modifier.sentryTag("Header")) {

            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)

        }
        // Switches the label with an expand-and-fade transition whenever fromMonth changes.
        AnimatedContent(
            targetState = uiState.fromMonth, Modifier.sentryTag("Header"), transitionSpec = {
                expandVertically(expandFrom = Alignment.CenterVertically) + fadeIn() togetherWith fadeOut()
            }, label = "fadeout"
        ) {


            // Calendar.MONTH is zero-based, hence the +1: index 0 prints as 1 and index 11 as 12.
            Text(
                text = "${it.get(Calendar.YEAR)}/${it.get(Calendar.MONTH) + 1}",
                style = MaterialTheme.typography.titleMedium
            )
        }

        IconButton(onClick = { vm.changeMonth(true, context) }, Modifier.sentryTag("Header")) {
            Icon(imageVector = Icons.Filled.ArrowForward, contentDescription = null)
        }
    }
    // The progress value and both end numbers come straight from uiState and are not computed
    // here.
    NumberProgress(
        progress = uiState.transactionProgressBar,
        startNumber = uiState.transactionIncomeVal,
        endNumber = uiState.transactionCostVal
    )


}
