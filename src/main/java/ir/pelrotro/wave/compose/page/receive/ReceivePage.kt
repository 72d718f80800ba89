package ir.pelrotro.wave.compose.page.receive

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.InvoicePart.Activity.SpendCheckActivity
import ir.pelrotro.wave.compose.component.core.HelpDialog
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.ScrollToTopButton
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.receive.all.ReceiveItem
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository
import java.io.Serializable

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReceivePage(
    navController: NavController,
    isRec: Int? = null,
    showType: Int = Receive.CHECKandNAGHD,
    fromDate: String? = null,
    toDate: String? = null,
    chequeStatus: Int? = null,
    vm: ReceivesPageVM = viewModel(key = fromDate + toDate)
) {
    val context = LocalContext.current
    // The repository is created lazily on first composition because it needs a context; later
    // recompositions reuse the one stored on the view model.
    if (vm.receiveRepository == null)
        vm.receiveRepository =
            ReceiveRepository(context, AppModule.provideAppDatabase(context).reciveDbDAO())

    // The filter values are folded into three keys, so changing any of them restarts the search; a
    // null pair gives the string "nullnull" as key3.
    LaunchedEffect(
        key1 = isRec,
        key2 = "$showType/$chequeStatus",
        key3 = fromDate + toDate
    ) {
        vm.search(isRec, showType, fromDate, toDate, chequeStatus)
    }

    // Nothing is drawn while a search is running
    val inSearch = vm.inSearch.collectAsState()
    // The early return also skips creating the result launcher below, so it is only registered
    // once the search has finished.
    if (inSearch.value) {
        return
    }

    val receives = vm.receiveList.collectAsState()

    val launcher = rememberLauncherForActivityResult(
        contract =
        ActivityResultContracts.StartActivityForResult()
    ) {
        // On return from the spend screen the list is reloaded whatever the result code, because
        // that screen may have changed the cheque's status.
        vm.search(isRec, showType, fromDate, toDate, chequeStatus)
    }

    if (receives.value.isEmpty()) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            NotFound(msg = "چیزی پیدا نشد!")
        }
    } else {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            val state = rememberLazyListState()

            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                state = state,
                contentPadding = PaddingValues(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                item {
                    SumReceives(vm.sums.collectAsState().value)
                }

                items(
                    items = receives.value,
                    key = { cat -> cat.receive.id ?: -1 }
                ) { cat ->
                    ReceiveItem(
                        modifier = Modifier.animateItemPlacement(),
                        receive = cat,
                        onStatus = {
                            if (it == Receive.STATUS_KHARJ_SHODE) {
                                // Setting the spent status is left to another activity, so the
                                // status is not written here; the list refresh comes from the
                                // launcher callback instead.
                                val intent = Intent(context, SpendCheckActivity::class.java)
                                intent.putExtra("RCV_ID", cat.receive.id as Serializable?)
                                launcher.launch(intent)
                            } else {
                                // The status is changed on the existing object before saving, so
                                // the shown item only reflects the new value once the view model
                                // publishes it.
                                cat.receive.status = it
                                vm.updateReceive(cat)
                            }
                        },
                        removeReceive = { vm.removeReceive(cat.receive) },
                        onEdit = {
                            navController.navigate(route = "EditReceiveById/${cat.receive.id}")
                        }
                    )
                }

                // Bottom space keeps the last item from sitting under the scroll-to-top button.
                item {
                    Spacer(modifier = Modifier.height(56.dp))
                }
            }
            // Only the index is read, so recomposition happens when the first visible item
            // changes, not on every scroll pixel; the button shows once the sum row has scrolled
            // off.
            val showFabUp = remember { derivedStateOf { state.firstVisibleItemIndex > 0 } }
            ScrollToTopButton(
                modifier = Modifier.align(Alignment.BottomEnd),
                visible = showFabUp.value,
                state = state
            )
        }
    }
}

@Composable
fun SumReceives(sums: Array<String>) {
    // The array must hold at least three entries: index 0 is cash, 1 is cheques, 2 is the total.
    val total = sums[2]
    val sumMoney = sums[0]
    val sumCheque = sums[1]

    // The expanded state survives configuration changes, unlike the help dialog flag.
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    var showHelp by remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .clickable {
                isExpanded = !isExpanded
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(text = "جمع: $total")
        AnimatedVisibility(visible = isExpanded) {
            Text(text = "   نقد: $sumMoney  چک: $sumCheque")
        }
        WaveAnimatedContent(isExpanded, Modifier, true) { expanded ->
            Icon(
                if (expanded) Icons.Rounded.KeyboardArrowUp else Icons.Rounded.KeyboardArrowDown,
                contentDescription = null
            )
        }
        Icon(Icons.Rounded.Help, "راهنما", Modifier.clickable { showHelp = true })
    }

    if (showHelp) {
        HelpDialog(
            text = "در این قسمت، همه چک های حتی بازگشتی و مسترد شده ها نیز جمع شده اند.",
            onDismiss = { showHelp = false }
        )
    }
}
