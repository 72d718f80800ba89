/*
 * Builds a card's analysis panel in Jetpack Compose from a map of signed totals, the selected card
 * model and a callback. Keys ending in "-" are summed up into the paid-amounts text, and keys
 * ending in "+" into the received-amounts text. The card's initial balance and every map value are
 * joined into one signed expression, which Extra.CalculatorString turns into the balance figure.
 * The text blocks then go to the private AnalyzeCard composable, which shows a spinner instead of
 * the text while that text is blank. The only outward call is onOpenCalcDialog, fired by the
 * settings button drawn over the balance card.
 */
package ir.pelrotro.wave.compose.screen.common.cardsScreen.component

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Note
import androidx.compose.material.icons.rounded.AttachMoney
import androidx.compose.material.icons.rounded.Money
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.common.Card as CardModel

/**
 * Computes every text block during composition, so a new analyze map or card yields new texts and
 * a new balance on the next recomposition. An empty map leaves both amount cards blank, so they
 * show spinners.
 */
@Composable
fun AnalyzeCards(
    slctdCard: CardModel,
    analyze: Map<String, Double>,
    onOpenCalcDialog: () -> Unit
) {
    val context = LocalContext.current
    // The money unit is appended only to the balance line, not to the per-category amounts.
    val unitString = Setting(context).moneyUnitText

    Column(
        modifier = Modifier
            .background(
                MaterialTheme.colorScheme.surfaceVariant,
                RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp)
            )
            .padding(
                start = 12.dp,
                end = 12.dp,
                top = 12.dp,
                bottom = 80.dp
            )
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each present key gives a "label : amount" line, and each absent key gives null. Joining
        // a String? with + turns that null into the literal "null", which the replace below strips
        // out. For example, a map holding only "trans-" to 1500.7 yields the transactions label,
        // the formatted 1500 from toLong truncation, and a newline. The other seven slots become
        // "null" and then vanish. This block also reads "installment-", which has no "+"
        // counterpart in the received block.
        val paidAmounts = (analyze["trans-"]?.let {
            stringResource(R.string.transactions) + ": " + Extra.seRaghmBandi(
                it.toLong()
            ) + "\n"
        }
                + analyze["transTO:-"]?.let {
            stringResource(R.string.transfers) + " : " + Extra.seRaghmBandi(
                it.toLong()
            ) + "\n"
        }
                + analyze["rcv" + BaseContract.RecevieType.CHECK.value + "-"]?.let {
            stringResource(R.string.checks) + " : " + Extra.seRaghmBandi(
                it.toLong()
            ) + "\n"
        }
                + analyze["rcv" + BaseContract.RecevieType.NAGHD.value + "-"]?.let {
            stringResource(R.string.cashs) + " : " + Extra.seRaghmBandi(
                it.toLong()
            ) + "\n"
        }
                + analyze["loan-"]?.let {
            stringResource(R.string.loans) + " : " + Extra.seRaghmBandi(
                it.toLong()
            ) + "\n"
        }
                + analyze["installment-"]?.let {
            stringResource(R.string.installments) + " : " + Extra.seRaghmBandi(
                it.toLong()
            ) + "\n"
        }
                + analyze["ploan-"]?.let {
            stringResource(R.string.p_loans) + " : " + Extra.seRaghmBandi(
                it.toLong()
            ) + "\n"
        }
                + analyze["pinstallment-"]?.let {
            stringResource(R.string.alrt_back) + " " + stringResource(R.string.p_loans) + " : " + Extra.seRaghmBandi(
                it.toLong()
            ) + "\n"
        })
            .replace("null", "")

        // Follows the same null-stripping scheme as paidAmounts, but only for keys ending in "+".
        val trans2Text = (analyze["trans+"]?.let {
            stringResource(R.string.transactions) + " : " + Extra.seRaghmBandi(
                it.toLong()
            ) + "\n"
        }
                + analyze["transFROM:+"]?.let {
            stringResource(R.string.transfers) + " : " + Extra.seRaghmBandi(
                it.toLong()
            ) + "\n"
        }
                + analyze["rcv" + BaseContract.RecevieType.CHECK.value + "+"]?.let {
            stringResource(R.string.checks) + " : " + Extra.seRaghmBandi(
                it.toLong()
            ) + "\n"
        }
                + analyze["rcv" + BaseContract.RecevieType.NAGHD.value + "+"]?.let {
            stringResource(R.string.cashs) + " : " + Extra.seRaghmBandi(
                it.toLong()
            ) + "\n"
        }
                + analyze["loan+"]?.let {
            stringResource(R.string.loans) + " : " + Extra.seRaghmBandi(
                it.toLong()
            ) + "\n"
        }
                + analyze["ploan+"]?.let {
            stringResource(R.string.p_loans) + " : " + Extra.seRaghmBandi(
                it.toLong()
            ) + "\n"
        }
                + analyze["pinstallment+"]?.let {
            stringResource(R.string.alrt_back) + " " + stringResource(R.string.p_loans) + " : " + Extra.seRaghmBandi(
                it.toLong()
            ) + "\n"
        })
            .replace("null", "")

        // Falls back to the not_entered string when shaba is null, and to "0" when firstCharge is
        // null. A haveDasteChk of 0 selects the none string, and any other value selects has.
        val moreText = stringResource(
            R.string.iban_number
        ) + ": " + (slctdCard.shaba
            ?: stringResource(R.string.not_entered)) + "\n " +
                stringResource(R.string.checkbook) + " " + stringResource(
            if (slctdCard.haveDasteChk == 0) R.string.none else R.string.has
        ) + "\n " + stringResource(
            R.string.initial_balance
        ) + ": " + Extra.seRaghmBandi((slctdCard.firstCharge) ?: "0")

        // Arithmetic expression: initial balance followed by each signed total, evaluated below
        var sum = (slctdCard.firstCharge) ?: "0"
        // The sign comes only from whether the key contains "+", so "transFROM:+" adds and
        // "transTO:-" subtracts. For example, firstCharge "1000" with "trans-" at 200.0 and
        // "loan+" at 50.0 gives "1000-200.0+50.0" in the map's iteration order. Values are
        // appended as their Double text.
        analyze.forEach {
            val k = if (it.key.contains("+")) "+" else "-"
            sum = sum + k + "${it.value}"
        }
        // Logs the card number and the raw expression under the "sum" tag, before it is evaluated.
        Log.d("sum", slctdCard.card_number + " > sum $sum")

        // The evaluated expression is formatted with the same Extra.seRaghmBandi helper used for
        // the other amounts, then given the unit suffix.
        val balanceText: String = Extra.seRaghmBandi(Extra.CalculatorString(sum)) + " " + unitString


        Box {
            AnalyzeCard(
                title = stringResource(R.string.balance) + " ",
                icon = Icons.Rounded.Money,
                text = balanceText
            )
            // The settings button is padded over the top-end corner of the balance card and calls
            // onOpenCalcDialog.
            IconButton(
                onClick = onOpenCalcDialog,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(15.dp)
            ) {
                Icon(Icons.Rounded.Settings, "نحوه محاسبه موجودی چک")
            }
        }

        // A screen wider than 600dp allows two items per row, and weight(1f) splits that row
        // equally between paid and received. At 720dp they sit side by side, while at 411dp each
        // one takes its own row.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalArrangement = Arrangement.Center,
            maxItemsInEachRow = if (LocalConfiguration.current.screenWidthDp.dp > 600.dp) 2 else 1,
        ) {
            AnalyzeCard(
                modifier = Modifier
                    .weight(1f),
                title = stringResource(R.string.paid_amounts) + " ",
                icon = Icons.Rounded.AttachMoney,
                text = paidAmounts
            )
            AnalyzeCard(
                modifier = Modifier
                    .weight(1f),
                title = stringResource(R.string.received_amounts) + " ",
                icon = Icons.Rounded.AttachMoney,
                text = trans2Text
            )
        }

        AnalyzeCard(
            title = stringResource(R.string.more) + " ",
            icon = Icons.AutoMirrored.Rounded.Note,
            text = moreText
        )
    }
}

/**
 * Draws one titled block with an icon and a body. Its blankness check doubles as a loading state,
 * because blank text shows a progress indicator in place of the body.
 */
@Composable
private fun AnalyzeCard(
    modifier: Modifier = Modifier,
    title: String,
    icon: ImageVector,
    text: String,
) {
    // Padding comes before background in the modifier chain, so the translucent rounded fill is
    // inset by 12dp. The Card's own container color is fully transparent, leaving that modifier
    // background as the only visible fill.
    Card(
        modifier = modifier
            .padding(12.dp)
            .background(
                MaterialTheme.colorScheme.surface.copy(alpha = 0.5f),
                RoundedCornerShape(15.dp)
            )
            .fillMaxWidth(),
        colors = CardDefaults.cardColors(MaterialTheme.colorScheme.surface.copy(alpha = 0f))
    ) {
        Column(
            modifier = Modifier
                .padding(12.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            )
            {
                Icon(
                    imageVector = icon,
                    contentDescription = title
                )
                Text(
                    title,
                    modifier = Modifier
                        .padding(start = 4.dp),
                    style = MaterialTheme.typography.titleSmall
                )
            }

            AnimatedVisibility(
                visible = text.isNotBlank()
            ) {
                // The 28dp start padding equals the default 24dp Material icon plus the title's
                // 4dp start padding, so the body lines up under the title text.
                Text(
                    text,
                    modifier = Modifier
                        .padding(start = 28.dp)
                )
            }

            AnimatedVisibility(
                visible = text.isBlank()
            ) {
                // Shown exactly when the body is blank. Because both branches are wrapped in
                // AnimatedVisibility, text arriving animates the spinner out and the body in.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(30.dp)
                        .padding(top = 12.dp)
                        .align(Alignment.CenterHorizontally)
                )
            }
        }
    }
}
