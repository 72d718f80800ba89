/*
 * Builds the customer detail screen. On entry it loads the customer and the favourite customers
 * through CustomerDetailScreenVM. It then shows a Scaffold whose top bar fades as the content
 * scrolls, a centered button that opens a menu of invoice and receipt actions, and the customer
 * sections in a scrolling column. The scroll state is created here and passed down to
 * ContentInvoiceDetailCustomer, so the fade and the scrolling read the same value. Two dialogs,
 * phone-number choice and removal, show and hide according to boolean state held on the view
 * model.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FabPosition
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.component.core.dialog.WaveSelectPhoneNumber
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.callPhoneNumber
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.detailScreen.CustomerConnections
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.detailScreen.CustomerDocuments
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.detailScreen.CustomerInfo
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.detailScreen.TopBar
import ir.pelrotro.wave.compose.theme.mowjBg
import ir.pelrotro.wave.compose.theme.mowjGradiant

@Composable
fun CustomerDetailScreen(
    customerID: Long?,
    navController: NavController,
    screenVM: CustomerDetailScreenVM = hiltViewModel()
) {

    val context = LocalContext.current

    // Remembered across recompositions and shared with the content column, so the top bar's alpha
    // follows the real scroll offset in pixels.
    val scroll = rememberScrollState()

    // Fades the top bar linearly over the first 100 px of scroll. At 0 px the alpha is 1, at 50 px
    // it is 1 - 0.5 = 0.5, and at 100 px it is 0. Above 200 px the else branch fixes it at 0.
    val alpha =
        when (scroll.value) {
            in 0..200 -> {
                1f.minus(scroll.value.div(100f))
            }

            else -> {
                0f
            }
        }

    // Keyed on customerID, so both loads run when the screen first enters composition and again
    // only if customerID changes, not on every recomposition. A null customerID is passed through
    // unchanged to getCustomerByID.
    LaunchedEffect(key1 = customerID) {
        screenVM.getCustomerByID(customerID)
        screenVM.fetchFavCustomers()
    }

    // The bottom bar slot is left empty, and the FAB sits centered over the content. The padding
    // the Scaffold supplies reaches ContentInvoiceDetailCustomer as its paddingValues.
    Scaffold(
        modifier = Modifier.sentryTag("CustomerDetailScreen").imePadding(),
        topBar = {
            TopBar(
                modifier = Modifier
                    .sentryTag("CustomerDetailScreen")
                    .statusBarsPadding()
                    .alpha(alpha), navController
            )
        }, bottomBar = {
        }, floatingActionButton = {
            FAB(navController)
        }, floatingActionButtonPosition = FabPosition.Center
    ) {
        // Paints the gradient behind the whole content with only the bottom-end corner rounded.
        // The 110 dp spacer at the top of the content leaves that gradient visible under the
        // fading top bar.
        Box(
            modifier = Modifier.sentryTag("CustomerDetailScreen").imePadding()
                .background(mowjGradiant(), RoundedCornerShape(bottomEnd = 36.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            ContentInvoiceDetailCustomer(it, navController, scroll)
        }
    }

    // Animates between showing and hiding the phone picker as isShowPhoneNumberDialog changes.
    // listOfNotNull drops whichever of tel1 and tel2 is null, so the picker gets zero, one or two
    // numbers. With no customer loaded yet, it gets an empty list. Confirming hands the chosen
    // number to callPhoneNumber along with the current Context.
    WaveAnimatedContent(
        targetState = screenVM.isShowPhoneNumberDialog.value,
        modifier = Modifier.sentryTag("CustomerDetailScreen")
    ) { targetState ->
        if (targetState) {
            WaveSelectPhoneNumber(
                onCloseClick = { screenVM.isShowPhoneNumberDialog.value = false },
                onConfirmClick = {
                    callPhoneNumber(
                        context,
                        it
                    )
                },
                phoneNumbers = listOfNotNull(screenVM.selectedCustomer.value?.tel1, screenVM.selectedCustomer.value?.tel2)
            )
        }
    }

    if (screenVM.isShowRemoveDialog.value) {
        // The text is the confirmation string inside a raw string, with indentation stripped by
        // trimIndent. On confirm the dialog flag is cleared first, then the view model is asked to
        // remove the selected customer, and finally the back stack is popped so the user leaves
        // this customer's detail screen.
        RemoveDialog(
            title = stringResource(id = R.string.delete_person),
            text = """
${stringResource(id = R.string.delete_person_confirmation)}            """.trimIndent(),
            onCloseClick = { screenVM.isShowRemoveDialog.value = false },
            onConfirmClick = {
                screenVM.isShowRemoveDialog.value = false
                screenVM.removeCustomer(context)
                navController.popBackStack()
            })
    }
}

/**
 * Asks hiltViewModel() for the view model, which resolves against the current ViewModelStoreOwner.
 * Inside the same destination it therefore reads the selectedCustomer that the screen loaded. The
 * menu's open state is local to this composable and is not kept on the view model.
 */
@Composable
private fun FAB(navController: NavController, screenVM: CustomerDetailScreenVM = hiltViewModel()) {
    val context = LocalContext.current
    val isExpanded = remember {
        mutableStateOf(false)
    }

    ExposedDropdownMenuBox(
        modifier = Modifier.sentryTag("FAB"),
        expanded = isExpanded.value,
        onExpandedChange = {
            isExpanded.value = !isExpanded.value
        },
    ) {
        // The button's own onClick does nothing. Taps reach the box's onExpandedChange through the
        // menuAnchor modifier, which toggles isExpanded.
        ExtendedFloatingActionButton(

            text = {
                Text(
                    text = stringResource(id = R.string.register_factor),
                )
            },
            icon = { Icon(Icons.Rounded.Add, "") },
            modifier = Modifier
                .sentryTag("FAB")
                .menuAnchor(type = ExposedDropdownMenuAnchorType.PrimaryEditable, true),
            onClick = {})

        ExposedDropdownMenu(
            expanded = isExpanded.value,
            onDismissRequest = { isExpanded.value = false },
            modifier = Modifier
                .sentryTag("FAB")
                .widthIn(min = 150.dp)
        ) {
            // The two invoice items share the addInvoice route and differ only in the sell flag: 0
            // for this item and 1 for the next. The customer id is interpolated into the route, so
            // with no customer loaded the text "null" is sent. Each item closes the menu after
            // navigating.
            DropdownMenuItem(
                modifier = Modifier.sentryTag("FAB"), leadingIcon = {
                    Icon(
                        ImageVector.vectorResource(id = R.drawable.bill),
                        contentDescription = "fact",
                    )
                }, text = {
                    Text(stringResource(id = R.string.receipt))
                }, onClick = {
                    navController.navigate("addInvoice?sell=0&customerId=${screenVM.selectedCustomer.value?.id}")
                    isExpanded.value = false
                }
            )
            DropdownMenuItem(
                modifier = Modifier.sentryTag("FAB"), leadingIcon = {
                    Icon(
                        ImageVector.vectorResource(id = R.drawable.bill_plus),
                        contentDescription = "fact",
                    )
                }, text = {
                    Text(stringResource(id = R.string.sell))
                }, onClick = {
                    navController.navigate("addInvoice?sell=1&customerId=${screenVM.selectedCustomer.value?.id}")
                    isExpanded.value = false
                }
            )
            HorizontalDivider(modifier = Modifier.sentryTag("FAB"))
            // The literal true becomes the path segment of AddEditReceive, and the customer id is
            // passed as a query argument in the same way as in the invoice items.
            DropdownMenuItem(
                modifier = Modifier.sentryTag("FAB"), leadingIcon = {
                    Icon(
                        ImageVector.vectorResource(id = R.drawable.hand_money),
                        contentDescription = ""
                    )
                }, text = {
                    Text(stringResource(id = R.string.get_money))
                }, onClick = {
                    navController.navigate("AddEditReceive/${true}?customerId=${screenVM.selectedCustomer.value?.id}")
                    isExpanded.value = false

                }
            )
        }
    }
}

/**
 * The outer Column owns the scroll, so the top spacer, the sections and the bottom spacer all move
 * together under the shared ScrollState. The inner Column applies the Scaffold padding and draws
 * the sheet background with rounded top corners. Its sections are spaced 7 dp apart, and each
 * section receives navController for its own navigation.
 */
@Composable
fun ContentInvoiceDetailCustomer(
    paddingValues: PaddingValues, navController: NavController, scroll: ScrollState
) {


    Column(
        modifier = Modifier
            .sentryTag("ContentInvoiceDetailCustomer")
            .verticalScroll(scroll),
    ) {
        Spacer(
            modifier = Modifier
                .sentryTag("ContentInvoiceDetailCustomer")
                .size(110.dp)
        )
        // جزئیات فاکتور
        Column(
            modifier = Modifier
                .sentryTag("ContentInvoiceDetailCustomer")
                .padding(paddingValues)
                .fillMaxSize()
                .background(
                    MaterialTheme.mowjBg(true),
                    RoundedCornerShape(topStart = 36.dp, topEnd = 36.dp)
                ),
            verticalArrangement = Arrangement.spacedBy(7.dp),
            horizontalAlignment = Alignment.Start
        ) {
            CustomerConnections(navController)
            Text(
                text = stringResource(R.string.customer_documents),
                modifier = Modifier
                    .sentryTag("ContentInvoiceDetailCustomer")
                    .padding(horizontal = 7.dp)
            )
            CustomerDocuments(navController)
            Text(
                text = stringResource(R.string.information),
                modifier = Modifier
                    .sentryTag("ContentInvoiceDetailCustomer")
                    .padding(horizontal = 7.dp)
            )
            CustomerInfo(navController)
            // Adds 100 dp after the last section so it can be scrolled up past the centered
            // floating button.
            Spacer(
                modifier = Modifier
                    .sentryTag("ContentInvoiceDetailCustomer")
                    .height(100.dp)
            )
        }
    }


}
