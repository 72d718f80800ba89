/*
 * Shows a customer's personal loans in a scrollable list of groups, or a not-found placeholder
 * when the list is empty. Groups are rebuilt on each recomposition by a linear search over the
 * groups found so far. Each group is drawn by CustomerPLoansItem, which passes the loan and return
 * click callbacks through. A scroll-to-top button overlays the list and shares its scroll state.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.sentry.compose.SentryModifier

import ir.pelrotro.wave.compose.component.core.ScrollToTopButton
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.component.all.CustomerPLoansItem

import kotlin.random.Random

@Composable
fun PLoansList(pLoans:List<PersonalLoanWithInstallment>,onPLoanClick: (PersonalLoanId) -> Unit = {}, onReturnClick: (PersonalLoanId) -> Unit = {}){
    // The two AnimatedVisibility blocks have opposite conditions, so exactly one of the
    // placeholder and the list is visible at any time.
    AnimatedVisibility(visible = pLoans.isEmpty(), content = ComposableSingletonsPLoansList.loanNotFoundContent)
    AnimatedVisibility(visible = pLoans.isNotEmpty()) {
        val state = rememberLazyListState()
        // Groups keep the order in which their first loan appears. For example, FROM_OTHER loans
        // with from values "A ", "B" and "A" give [[A , A], [B]]. A loan with any other fromType
        // always starts its own group.
        val gropedPLoans = mutableListOf<MutableList<PersonalLoanWithInstallment>>()
        pLoans.forEach { pl->
            // Group by customer, or by trimmed "from" name for loans from others
            gropedPLoans.indexOfFirst { pls ->
                when (pl.pLoan.fromType) {
                    // Matches on equality with the customer of the group's first loan.
                    BaseContract.PersonalLoanFromType.FROM_CUSTOMER.value -> pls.getOrNull(0)?.customer == pl.customer
                    BaseContract.PersonalLoanFromType.FROM_OTHER.value -> pls.getOrNull(0)?.pLoan?.from?.trim() == pl.pLoan.from.trim()
                    else -> false
                }
            }.let {i->
                if(i >=0 )gropedPLoans[i].add(pl)
                else gropedPLoans.add(mutableListOf(pl))
            }
        }
        Box(modifier = Modifier.fillMaxHeight(),contentAlignment = Alignment.TopStart) {
            val firstVisibleIndex by remember {derivedStateOf { state.firstVisibleItemIndex }}
            // The 60.dp of bottom padding leaves space under the last group for the bottom-aligned
            // button.
            LazyColumn(state = state, verticalArrangement = Arrangement.Top, contentPadding = PaddingValues(bottom = 60.dp)) {
                // The key is the group's first loan id. When that id is null, a new random Int is
                // used each time the items are built.
                items(gropedPLoans, key = { it[0].pLoan.id ?: Random.nextInt() }) { pl ->
                    CustomerPLoansItem(customerPloans = pl, modifier = Modifier.animateItem().fillMaxWidth().padding(12.dp),{ onPLoanClick(it) },{ onReturnClick(it) })
                }
            }
            // The button is enabled once the first visible group is past index 0.
            ScrollToTopButton(Modifier.align(Alignment.BottomStart), firstVisibleIndex > 0, state)
        }
    }
}
