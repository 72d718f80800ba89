/*
 * Shows a month of personal transactions. Header has arrow buttons that step the month, an
 * animated month label, and a NumberProgress summary. Below it, a card fills the screen height and
 * holds either an empty-state message or a day-split transaction list. Both composables get
 * PersonalVM through hiltViewModel(), which returns the same instance for the same
 * ViewModelStoreOwner. So a month change made in Header updates the transactionResult that the
 * list reads. The screen reads view-model state and hands clicks to changeMonth, which receives a
 * Context and a direction flag.
 */
package ir.pelrotro.wave.compose.component.mainScreen.personal

import android.content.res.Configuration
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.NumberProgress
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.transaction.TransactionListWithDaySplitter
import ir.pelrotro.wave.compose.page.main.PersonalVM

/**
 * Emits Header and the card as siblings, so the caller's layout decides how they are stacked.
 */
@Composable
fun PersonalTransactionList(navController: NavController, vm: PersonalVM = hiltViewModel()) {
    val configuration: Configuration = LocalConfiguration.current
    // screenHeightDp is the current configuration's height, so the value changes after rotation or
    // resize.
    val sHeightDP = configuration.screenHeightDp.dp
    Header()
    // Height is applied before padding, so the padding sits inside the fixed height. For example,
    // an 800dp screen gives an 800dp card with a 780dp tall content area.
    WaveShadowCard(modifier = Modifier.height(sHeightDP).padding(10.dp)) {
        // Collecting the flow as State recomposes the card whenever the month's result list
        // changes. An empty list switches to the NotFound branch.
        if (vm.transactionResult.collectAsState().value.isEmpty())
            NotFound(Modifier.fillMaxHeight().padding(15.dp), t = "این ماه تراکنشی نداشتی!")
        else
            TransactionListWithDaySplitter(
                data = vm.transactionResult.collectAsState().value,
                navController = navController,
                contentPadding = PaddingValues(top = 10.dp),
                expandList = vm.expandList
            )
    }
}

/**
 * Resolves PersonalVM on its own instead of taking it from PersonalTransactionList, and relies on
 * both calls sharing one owner-scoped instance.
 */
@Composable
private fun Header(vm: PersonalVM = hiltViewModel()) {
    // changeMonth needs a Context, so it is read here during composition and captured by both
    // click lambdas.
    val ctx = LocalContext.current
    val modifier = Modifier.padding(3.dp).fillMaxWidth()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Passes false to changeMonth, while the right arrow passes true.
        IconButton(onClick = {
            vm.changeMonth(ctx, false)
        }) {
            Icon(
                Icons.Filled.KeyboardArrowLeft,
                "keyboard double arrow left",
                modifier = Modifier.size(32.dp)
            )
        }
        // Each new selectedMonthName value expands from the vertical centre and fades in while the
        // old label fades out.
        AnimatedContent(targetState = vm.selectedMonthName.value, transitionSpec = {
            expandVertically(expandFrom = Alignment.CenterVertically) + fadeIn() togetherWith (fadeOut())
        }, label = "fadeout") {
            Text(text = it, fontWeight = FontWeight.W800)
        }
        IconButton(onClick = {
            vm.changeMonth(ctx, true)
        }) {
            Icon(
                Icons.Filled.KeyboardArrowRight,
                "keyboard double arrow right",
                modifier = Modifier.size(32.dp)
            )
        }
    }
    // Reading these State values here subscribes Header to them, so the summary redraws after each
    // changeMonth.
    NumberProgress(
        vm.transactionProgressBar.floatValue,
        vm.transactionIncomeVal.longValue,
        vm.transactionCostVal.longValue
    )
}
