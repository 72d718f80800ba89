/*
 * Shows an invoice's cheque and cash receives in a scaffold with a back top bar and an add button,
 * and opens the add-receive screen prefilled from the invoice. On first entry this opening happens
 * automatically, but only while some amount remains payable; the button opens it with no such
 * check. addReceive loads the invoice on the IO dispatcher, builds one cash receive for the
 * remaining amount, and navigates on the main dispatcher with that receive serialized into the
 * route.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.gson.Gson
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository
import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivePage
import ir.pelrotro.wave.compose.util.calendarToString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun InvoiceReceivesScreen(
    navController: NavController,
    invoiceId: Int,
    screenVM: InvoiceReceivesScreenVM = hiltViewModel()
) {

    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // The flag lives in saved state, so recomposition, rotation or returning from the add screen
    // finds it true and does not open the add screen a second time.
    val init = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(key1 = invoiceId) {

        if (init.value) {
            return@LaunchedEffect
        }
        init.value = true

        // The automatic opening passes checkZeroRemain as true, so a fully paid invoice stays on
        // the list.
        addReceive(
            scope,
            context,
            invoiceId,
            checkZeroRemain = true,
            navController,
        )
    }

    Scaffold(
        modifier = Modifier.sentryTag("InvoiceReceivesScreen"),
        topBar = {
            SimpleTopBarNew(title = stringResource(R.string.invoice_cheques_and_cash)) {
                navController.popBackStack()
            }
        },
        floatingActionButton = {

            ExtendedFloatingActionButton(
                text = {
                    Text(text = stringResource(R.string.add_receive))
                },
                icon = { Icon(Icons.Filled.Add, "") },
                onClick = {


                    addReceive(
                        scope,
                        context,
                        invoiceId,
                        checkZeroRemain = false,
                        navController,
                    )
                },
                modifier = Modifier.sentryTag("InvoiceReceivesScreen")
            )
        },

        ) { paddingValues ->
        ReceivePage(
            modifier = Modifier
                .sentryTag("InvoiceReceivesScreen")
                .padding(paddingValues),
            navController = navController,
            invoiceId = invoiceId,
            receiveRepository = screenVM.receiveRepository,
            customerRepository = screenVM.customerRepository,
        )
    }
}

/**
 * Returns without navigating if no invoice has this id, or if checkZeroRemain is set and the
 * remaining amount is not above zero.
 */
private fun addReceive(
    scope: CoroutineScope,
    context: Context,
    invoiceId: Int,
    checkZeroRemain: Boolean,
    navController: NavController,
) {
    scope.launch(Dispatchers.IO) {

        // The repository is built on every call from the app database, not taken from the screen's
        // view model.
        val invoiceRepository = InvoiceRepository(
            context,
            invoiceDbDAO = AppModule.provideAppDatabase(context).invoiceDbDAO(),
            invoiceV2DbDAO = AppModule.provideAppDatabase(context).invoiceV2DbDAO(),
            receiveDbDAO = AppModule.provideAppDatabase(context).reciveDbDAO(),
        )

        val invoice =
            invoiceRepository.getInvoiceV2ById(invoiceId.toLong()) ?: return@launch

        // For example, a remainder of "1500" parses to 1500.0 and continues, while "0" or "-20"
        // stops here. A string that does not parse counts as 0.0 and also stops.
        if (checkZeroRemain &&

            // remained price is 0
            (invoice.payableRemaining.toDoubleOrNull() ?: 0.0) <= 0.0
        ) {
            return@launch
        }

        // A sale invoice yields money received (isRecive 1); any other invoice type yields a
        // payment (0).
        val mIsReceive = invoice.invoiceType == BaseContract.InvoiceType.SALE.type

        // The price is the remaining amount string as stored. Both dates are set to the current
        // time, and the type is the NAGHD receive type. Card and customer are left null, with the
        // default category.
        val newModel = ReceiveWithCardAndCat(
            receive = Receive(
                invoiceId = invoiceId,
                price = invoice.payableRemaining,
                isRecive = if (mIsReceive) 1 else 0,
                recCheckDate = calendarToString(),
                addedDate = calendarToString(),
                recType = BaseContract.RecevieType.NAGHD.value,
            ),
            card = null,
            category = Category.DefCat,
            customer = null,
        )

        // Navigation has to run on the main thread, so the call switches back from the IO
        // dispatcher.
        scope.launch(Dispatchers.Main) {

            // The one-element list is turned into JSON and then URI-encoded, so characters such as
            // & or ? inside it cannot split the query string. is_receive passes the same flag
            // again as a boolean.
            navController.navigate(
                "AddEditReceive/true" +
                        "?invoice_id=$invoiceId" +
                        "&is_receive=${newModel.receive.isRecive == 1}" +
                        "&obj_receives=${Uri.encode(Gson().toJson(listOf(newModel)))}"
            )
        }
    }
}
