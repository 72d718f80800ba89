/*
 * Builds the "other reports" screen: a Scaffold with a results list, plus overlay panels whose
 * visibility is driven by Boolean state on OtherReportVM. Every composable here takes the VM
 * through hiltViewModel(), so within one navigation entry they all share a single instance and its
 * state. The user picks a search type, products and a date range in SearchOtherCard. FabButtons
 * then calls vm.search() and hides the card. ContentOther renders vm.resultList, and each row's
 * phone and SMS callbacks set VM flags that open the matching dialog.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.DatePickerFromTo
import ir.pelrotro.wave.compose.component.core.DefaultDate
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.ProductSelector
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.component.core.dialog.WaveSelectPhoneNumber
import ir.pelrotro.wave.compose.component.core.dialog.WaveSelectSMSPanel

@Composable
fun OtherReportScreen(
    navController: NavController,
    vm: OtherReportVM = hiltViewModel(),
) {
    // Captured here because a CompositionLocal can only be read during composition, not inside the
    // click and select lambdas that later use it to start the dialer or send SMS.
    val context = LocalContext.current

    Scaffold(
        topBar = {
            SimpleTopBar(
                onBackClick = {
                    navController.popBackStack()
                },
                title = "گزارش های دیگر",
            )
        },
        bottomBar = {
            OtherBottombar(onSearchClick = {
                vm.isShowSearchCard.value = true
            })
        },
        content = {
            ContentOther(paddingValues = it)
        }
    )


    // The overlays are emitted after the Scaffold and each is tied to its own VM flag. Several can
    // be visible at once if more than one flag is true.
    WaveAnimatedContent(visible = vm.isShowSearchCard.value) {
        SearchOtherCard()
    }

    WaveAnimatedContent(visible = vm.isShowPhoneNumberDialog.value) {
        // The lambda's Boolean is checked again so the dialog is only composed while the content
        // is meant to be shown.
        if (it) {
            // The dialog gets a copy of personPhoneNumbersList made by toList(), so later changes
            // to the VM list do not alter the list it is holding. Picking a number dials it but
            // leaves the dialog flag set.
            WaveSelectPhoneNumber(
                onDismiss = {
                    vm.isShowPhoneNumberDialog.value = false
                },
                onSelect = {
                    callPhoneNumber(context, it.numberName)
                    // open dialer.
                }, vm.personPhoneNumbersList.toList()
            )
        }
    }
    WaveAnimatedContent(visible = vm.isShowSmsPanelDialog.value) {
        if (it) {
            WaveSelectSMSPanel(onDismiss = {
                vm.isShowSmsPanelDialog.value = false
            }) {
                // The panel flag is cleared before sending, so the panel closes whatever
                // sendMultipleSms then does with the panel the user chose.
                vm.isShowSmsPanelDialog.value = false
                vm.sendMultipleSms(context, it)

            }
        }
    }
    WaveAnimatedContent(visible = vm.isShowExcelCard.value) {
        if (it) {
            // Dismissing the picker sends the user back to the search card. Choosing a file closes
            // the picker and passes the file to searchExcel; the two other callback values are
            // ignored.
            WaveFilePickerDialog(onDismissRequest = {
                vm.isShowExcelCard.value = false
                vm.isShowSearchCard.value = true
            }, onFileSelected = { file, _, _ ->
                vm.isShowExcelCard.value = false
                vm.searchExcel(context, file)
            })
        }
    }
}

/**
 * The menu icon clears resultList before opening the search card, so the list shows its empty
 * state behind the card. The FAB only forwards onSearchClick, which in OtherReportScreen opens the
 * card without clearing.
 */
@Composable
fun OtherBottombar(onSearchClick: () -> Unit, vm: OtherReportVM = hiltViewModel()) {
    BottomAppBar(
        actions = {
            IconButton(onClick = {
                vm.resultList.clear()
                vm.isShowSearchCard.value = true
            }) {
                Icon(
                    painterResource(R.drawable.ic_menu),
                    contentDescription = stringResource(id = R.string.Cancel)
                )
            }

        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = onSearchClick,

                ) {
                Icon(painterResource(R.drawable.ic_search), contentDescription = "Localized description")
            }
        }
    )
}

/**
 * The states are checked in priority order: isProgress wins over everything, then an empty
 * resultList shows NotFound, and only otherwise is the list drawn. The padding values from the
 * Scaffold are applied only in the list branch.
 */
@Composable
fun ContentOther(paddingValues: PaddingValues, vm: OtherReportVM = hiltViewModel()) {
    val context = LocalContext.current
    if (vm.isProgress.value) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                color = MaterialTheme.colorScheme.primary
            )
        }
    } else {
        if (vm.resultList.isEmpty())
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                contentAlignment = Alignment.Center
            ) {
                NotFound(
                    message = "چیزی پیدا نشد!"
                )
            }
        else {
            // Read on every composition of the list branch. A null shop name becomes an empty
            // string in the report header below.
            val shopName = Setting(LocalContext.current).getShopName()
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                ,
                contentAlignment = Alignment.CenterStart
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Item order is: report title card, a column header chosen by resultKind, one
                    // row per result, then an 80dp empty box so the last row can scroll above the
                    // bottom edge.
                    LazyColumn(modifier = Modifier.fillMaxWidth()) {
                        item {

                            ReportCard(shopName ?: "", "گزارش های متفرقه")
                        }
                        item {
                            ContentHeaderItemOtherEntity2(resultKind = vm.resultKind.value)
                        }
                        itemsIndexed(vm.resultList) { index, item ->
                            ContentSingleItemOther(index = index, otherResultEntity = item,onPhoneClick={
                                if (item.mobile.isNullOrEmpty())
                                {

                                    // A null or empty mobile stops here with a short toast, so the
                                    // phone dialog never opens for a row without a number.
                                    Toast.makeText(context,"شمارره موبایل نداره",Toast.LENGTH_SHORT).show()

                                }else{
                                    // The row's mobile is stored before the flag is raised, so it
                                    // is already in the VM when the dialog composes.
                                    vm.selectedPhoneNumber.value = item.mobile
                                    vm.isShowPhoneNumberDialog.value=true

                                }
                            }, onSmsClick = {
                                val phoneNumbers=ArrayList<String>()
                                 phoneNumbers.add(item.mobile)
                                vm.selectPhoneNumbers(fileName="",phoneNumbers)
                                vm.isShowSmsPanelDialog.value=true
                            })
                        }
                        // Trailing blank item; it holds no data.
                        item (content = {
                                Box(modifier=Modifier.height(80.dp))
                        })
                    }
                }
            }

        }
    }
}


/**
 * A bottom sheet holding the search criteria. Each radio button is checked by comparing its type
 * with selectedSearchType, so only the selected one appears checked. Every tap writes straight
 * into VM state, and nothing is sent until FabButtons runs.
 */
@Composable
fun SearchOtherCard(vm: OtherReportVM = hiltViewModel()) {
    BottomCard(
        onDismiss = {
            vm.isShowSearchCard.value = false
        }, cancelButton = {
            CancelButton()
        },

        ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp),
            text = "جستجو",
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
        )


        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 7.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            WaveRadioButton(
                isChecked = vm.selectedSearchType.value == SearchOtherReportTypes.NotFactor,
                text = "طرف حسابهایی که دربازه خاصی فاکتور نداشتند",
            ) {
                vm.selectedSearchType.value = SearchOtherReportTypes.NotFactor
            }

            WaveRadioButton(
                isChecked = vm.selectedSearchType.value == SearchOtherReportTypes.NotBuyProduct,
                text = "طرف حسابهایی که محصول خاصی نخریده اند",
            ) {
                vm.selectedSearchType.value = SearchOtherReportTypes.NotBuyProduct
            }

            WaveRadioButton(
                isChecked = vm.selectedSearchType.value == SearchOtherReportTypes.BuyProduct,
                text = "طرف حسابهایی که محصول خاصی خریده اند",
            ) {
                vm.selectedSearchType.value = SearchOtherReportTypes.BuyProduct
            }

            WaveRadioButton(
                isChecked = vm.selectedSearchType.value == SearchOtherReportTypes.NotPayfactor,
                text = "طرف حسابهایی که فاکتور تسویه نشده دارند",
            ) {
                vm.selectedSearchType.value = SearchOtherReportTypes.NotPayfactor
            }

            WaveRadioButton(
                isChecked = vm.selectedSearchType.value == SearchOtherReportTypes.MaxCountReturn,
                text = "طرف حسابهایی که بیشترین تعداد مرجوعی داشتند",
            ) {
                vm.selectedSearchType.value = SearchOtherReportTypes.MaxCountReturn
            }

            WaveRadioButton(
                isChecked = vm.selectedSearchType.value == SearchOtherReportTypes.MaxAmountReturn,
                text = "طرف حسابهایی که بیشترین مقدار مرجوعی داشتند",
            ) {
                vm.selectedSearchType.value = SearchOtherReportTypes.MaxAmountReturn
            }

            WaveRadioButton(
                isChecked = vm.selectedSearchType.value == SearchOtherReportTypes.MaxBuy,
                text = "طرف حسابهایی که بیشترین خرید را داشتند",
            ) {
                vm.selectedSearchType.value = SearchOtherReportTypes.MaxBuy
            }

            // The product picker appears only for the two product-based types. selectedProducts
            // keeps its value when the user switches to another type, since nothing here resets
            // it.
            if (
                vm.selectedSearchType.value == SearchOtherReportTypes.NotBuyProduct
                || vm.selectedSearchType.value == SearchOtherReportTypes.BuyProduct
            ) {
                ProductSelector(vm.selectedProducts.value) {
                    vm.selectedProducts.value = it
                }
            }

            Text(
                text = "بازه زمانی:"
            )
            // The from and to dates are always shown and written straight to the VM, whatever
            // search type is selected.
            DatePickerFromTo(
                fromDateValue = vm.fromDate.value,
                toDateValue = vm.toDate.value,
                onFromDateChange = {
                    vm.fromDate.value = it
                },
                onToDateChange = {
                    vm.toDate.value = it
                },
                localDate = DefaultDate.Infinite,
            )

        }
        // Placed inside the card's content, so the search button exists only while the card is
        // open.
        FabButtons()


    }


}



/**
 * Runs vm.search() first, which reads the type, products and dates the card just set, and then
 * hides the card. Results and progress appear through ContentOther.
 */
@Composable
private fun FabButtons(vm: OtherReportVM = hiltViewModel()) {
    FloatingActionButton(
        onClick = {


                vm.search()


            vm.isShowSearchCard.value = false
        }

    ) {
        Icon(painterResource(R.drawable.ic_search), contentDescription = "Localized description")
    }
}

/**
 * Opens a tel: URI for the number with an ACTION_VIEW intent. Uri.encode escapes reserved
 * characters, so "+98 21" becomes "%2B98%2021" and a plus sign or space cannot break the URI.
 * FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context passed in is not an
 * Activity.
 */
private fun callPhoneNumber(context: Context, phoneNumber: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse("tel:" + Uri.encode(phoneNumber))
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
}
