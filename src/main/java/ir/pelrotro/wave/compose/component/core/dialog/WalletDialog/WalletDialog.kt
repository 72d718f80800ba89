/*
 * Shows a wallet dialog that puts a cost next to the user's balance above content supplied by the
 * caller. One BaseContract.WalletLoadingStatus value drives the amounts, the buttons and the
 * status line. When the dialog opens, WalletDialog checks a stored token and closes through
 * callback(false) if the token is missing. Otherwise it passes the same status to Content and
 * ButtonsDialog inside WaveCardDialog. Tapping the balance calls openSettingWeb, which starts
 * WebViewActivity.
 */
package ir.pelrotro.wave.compose.component.core.dialog.WalletDialog

import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Money
import androidx.compose.material.icons.rounded.Wallet
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.R
import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import ir.pelrotro.wave.compose.component.core.WaveCardDialog
import ir.pelrotro.wave.compose.infrastructure.BaseContract

import kotlinx.coroutines.launch

/**
 * The caller owns visibility: isShow decides whether anything is drawn. Both closing paths, the
 * cancel button and the missing-token check, report back only through callback(false), so the
 * caller must set isShow to false itself.
 */
@Composable
fun WalletDialog(
    title: String,                              // عنوان
    icon: ImageVector,
    balance: Long?,                             // موجودی کاربر
    cost: String?,                              // قیمت بسته یا پست
    costUnit: String?,
    loadingStatus: BaseContract.WalletLoadingStatus,              // درحال بارگذاری اطلاعات ارسال پست یا خرید بسته هست یا خیر
    onSave: () -> Unit,
    isShow: Boolean = false,
    callback: (Boolean) -> Unit,
    showMessageLoading: Boolean = false,
    extraButtons: @Composable () -> Unit = {},

    content: @Composable () -> Unit,
) {
    // -------------- Variables
    val context = LocalContext.current
    // Read on every composition from the application context, so the effect below checks the value
    // stored when the dialog opens.
    val token = TinyDB(context.applicationContext).getString("twk23n")

    // -------------- Callback
    val onClose: () -> Unit = remember(callback) { { callback(false) } }

    // -------------- Helper Functions
    LaunchedEffect(isShow) {
        // The effect restarts only when isShow changes, so the token is checked once per opening,
        // not on each recomposition.
        if (isShow){
            // A null, empty or whitespace-only token counts as logged out.
            if (token.isNullOrBlank()) {
                Toast.makeText(context,
                    context.getString(R.string.please_login_account), Toast.LENGTH_SHORT
                ).show()
                // The dialog below has already been composed by this point, because it renders as
                // soon as isShow is true; it goes away only once the caller reacts to
                // callback(false).
                onClose()
            }
        }
    }


    // -------------- Component
    if (isShow) {
        // Content and the buttons read the same loadingStatus, so one status change updates the
        // amounts, the status line and the buttons together.
        WaveCardDialog(
            backgroundColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f),
            onClose = onClose,
            content = {
                Content(
                    title, icon
                    , balance, cost, costUnit, loadingStatus, showMessageLoading,content)
            },
            buttons = {
                ButtonsDialog(
                    onSave = onSave, onClose = onClose, loadingStatus,
                    { extraButtons() }
                )
            },
        )
    }
}


@Composable
private fun Content(
    title: String,
    icon: ImageVector,
    balance: Long?,
    cost: String?,
    costUnit: String?,
    loadingStatus: BaseContract.WalletLoadingStatus,
    showMessageLoading: Boolean,
    content: @Composable () -> Unit
){
    //-------------------- Variables
    val context = LocalContext.current

    //--------------------
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            icon,
            contentDescription = stringResource(R.string.new_person)
        )
        Text(
            text = title,
            fontWeight = FontWeight.Bold,
        )

        // ---------------- Space
        Spacer(modifier = Modifier.height(16.dp))

            // ---------------- Wallet Item Cost And Balance
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // ---------------- Cost
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Icon(
                    imageVector = Icons.Rounded.Money,
                    contentDescription = "هزینه",
                    modifier = Modifier.size(24.dp)
                )
                // The Balance status shows a spinner in place of both amounts, and BalanceError
                // shows the same fixed text in both. Every other status shows the formatted
                // values.
                if (loadingStatus == BaseContract.WalletLoadingStatus.Balance) {
                    Row(
                        modifier = Modifier.size(24.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) { CircularProgressIndicator() }
                }else {
                    // cost goes to Extra.seRaghmBandi as given, and costUnit is interpolated
                    // directly, so a null unit appears as the text "null".
                    Text(
                        text = if (loadingStatus == BaseContract.WalletLoadingStatus.BalanceError) "خطا" else " ${Extra.seRaghmBandi(cost)} $costUnit ",
                        modifier = Modifier.padding(horizontal = 0.dp, vertical = 5.dp),
                        fontWeight = FontWeight.Bold
                    )

                }
            }
            // Takes all leftover width, so the cost group sits at one end of the row and the
            // balance group at the other.
            Spacer(modifier = Modifier.weight(1f))

            //---------------- Balance (opens the wallet page)
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.clickable {
                    // The whole balance group, icon and amount, is the tap target, and it opens
                    // the web page even while the balance is loading or has failed.
                    openSettingWeb(
                        context = context,
                        title =  R.string.nocardName,
                        url = "https://support.example/v2/#/profile/wallet"
                    )
                }
            ) {
                Icon(
                    imageVector = Icons.Rounded.Wallet,
                    contentDescription = "موجودی",
                    modifier = Modifier.size(24.dp)
                )
                if (loadingStatus == BaseContract.WalletLoadingStatus.Balance) {
                    Row(
                        modifier = Modifier.size(24.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) { CircularProgressIndicator() }
                }else {
                    // balance.toString() turns a null balance into the text "null" before
                    // formatting. The unit always comes from R.string.rial, unlike cost, whose
                    // unit the caller supplies.
                    Text(
                        text = if (loadingStatus == BaseContract.WalletLoadingStatus.BalanceError) "خطا" else " ${Extra.seRaghmBandi(balance.toString())} ${stringResource(R.string.rial)} ",
                        modifier = Modifier.padding(horizontal = 0.dp, vertical = 5.dp),
                        fontWeight = FontWeight.Bold
                    )

                }
            }
        }


        // ---------------- Space
        Spacer(Modifier.height(8.dp))
        //---------------- Content
        content()

        // ---------------- show Message Loading
        if (showMessageLoading) {
            // Shown below the caller's content only when showMessageLoading is true;
            // ProcessingText picks its own text from loadingStatus.
            Spacer(Modifier.height(8.dp))
            ProcessingText(loadingStatus)
        }



    }


}

/**
 * Buttons by status: Processing or Sending show a spinner instead of send, and Done hides send and
 * relabels cancel as close. Any other status, including Balance, BalanceError and Error, shows
 * both send and cancel. extraButtons always come last.
 */
@Composable
private fun ButtonsDialog(
    onSave: () -> Unit,
    onClose: () -> Unit,
    status: BaseContract.WalletLoadingStatus,
    extraButtons: @Composable () -> Unit
) {
    //------------ Variables
    val scope = rememberCoroutineScope()

    //------------ Compose

    // **************************************** Save
    if (status != BaseContract.WalletLoadingStatus.Processing && status != BaseContract.WalletLoadingStatus.Sending){
        if (status != BaseContract.WalletLoadingStatus.Done) {
            val sendButton = stringResource(id = R.string.send)
            Text(
                text = sendButton,
                modifier = Modifier.clickable(onClick = {
                    scope.launch {
                        // Runs in the scope remembered by this composable, and that scope is
                        // cancelled when ButtonsDialog leaves composition.
                        onSave.invoke()
                    }
                }),
                color = MaterialTheme.colorScheme.secondary
            )
        }
    }else {
        Row(
            modifier = Modifier.size(24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) { CircularProgressIndicator() }
    }

    // **************************************** Close
    val cancelButton = if (status != BaseContract.WalletLoadingStatus.Done) stringResource(id = R.string.cancel) else stringResource(id = R.string.close)
    // Clickable in every status, including Processing and Sending, so the dialog can be closed
    // while a request is in flight.
    Text(
        text = cancelButton,
        modifier = Modifier.clickable(onClick = onClose),
        color = MaterialTheme.colorScheme.secondary
    )

    extraButtons()

}




/**
 * Maps status to a message and a spinner flag. Processing and Sending show text with a spinner,
 * Done and Error show text only, and any other status shows an empty string.
 */
@Composable
private fun ProcessingText(status: BaseContract.WalletLoadingStatus) {
    // The state is remembered across recompositions, but the when below rewrites it on every
    // composition, so it always follows the current status.
    val showLoading = remember { mutableStateOf(false) }
    val text = when (status) {
        BaseContract.WalletLoadingStatus.Processing -> {
            showLoading.value = true
            "درحال پردازش درخواست لطفا منتظر بمانید"
        }
        BaseContract.WalletLoadingStatus.Sending -> {
            showLoading.value = true
            "درحال بارگذاری لطفا منتظر بمانید"
        }
        BaseContract.WalletLoadingStatus.Done -> {
            showLoading.value = false
            "درخواست شما با موفقیت انجام شد"
        }
        BaseContract.WalletLoadingStatus.Error -> {
            showLoading.value = false
            "درخواست شما با خطا مواجه شد لطفا دوباره تلاش کنید"
        }
        else -> {
            showLoading.value = false
            ""
        }
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text)
        if (showLoading.value) {
            Spacer(Modifier.width(4.dp))
            // Sized to 24dp so it stays smaller than the indicator's default and fits beside the
            // text.
            CircularProgressIndicator(Modifier.size(24.dp))
        }
    }
}


/**
 * Starts WebViewActivity with the url under the "webadrs" extra and the title under "titles".
 * title is a string resource id that is resolved here, so the extra carries text rather than an
 * id.
 */
private fun openSettingWeb(context: Context, title: Int, url: String){
    // New Intent
    val intentLearn = Intent(context, WebViewActivity::class.java)
    intentLearn.putExtra("webadrs", url)
    intentLearn.putExtra("titles", context.resources.getString(title))
    context.startActivity(intentLearn)
}
