/*
 * Renders a scrollable-style analysis panel for one bank card, built from the keyed totals that
 * CardsScreenVM publishes in cardAnalyze. The map is turned into three strings: outgoing amounts,
 * incoming amounts, and a computed balance made of the first charge plus or minus every entry. A
 * fourth string comes straight from the card's own fields. The private AnalyzeCard draws each
 * string under a titled icon and shows a spinner while its text is blank. The settings button
 * reruns vm.analyzeCard when its dialog finishes, which publishes a new map and recomposes this
 * panel.
 */
package ir.pelrotro.wave.compose.component.card

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AttachMoney
import androidx.compose.material.icons.rounded.Money
import androidx.compose.material.icons.rounded.Note
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.AccountingPart.SettingMoujudyDialog
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.screen.common.CardsScreenVM

/**
 * Expects the view model to fill cardAnalyze for slctdCard; until it does, the payment and receipt
 * cards stay in their loading state.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AnalyzeCards(
    slctdCard: Card,
    vm: CardsScreenVM = hiltViewModel()
) {
    val mContext = LocalContext.current
    // A new Setting is built on every recomposition; only the money unit label is read from it
    // here.
    val setting = Setting(mContext)
    val moneyText = setting.moneyUnitText

    // Recomposes the panel each time the view model emits a new analysis map.
    val analyze by vm.cardAnalyze.collectAsState()

    Column(
        modifier = Modifier
            .background(
                MaterialTheme.colorScheme.surfaceVariant,
                RoundedCornerShape(
                    topStart = 25.dp,
                    topEnd = 25.dp
                )
            )
            .padding(
                start = 12.dp,
                top = 12.dp,
                end = 12.dp,
                bottom = 80.dp
            )
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Keys ending in "-" hold outgoing totals. Each append receives null when its key is
        // absent, and StringBuilder writes that as the text "null", so the trailing replace is
        // what drops missing lines. If no outgoing key exists, the result is empty and the card
        // shows its spinner.
        val minusText = analyze.let {
            buildString {

                append(
                    it["trans-"]?.let { "تراکنش‌ها : ${Extra.seRaghmBandi(it.toString())}\n" }
                )
                append(
                    it["transTO:-"]?.let { "انتقال‌ها : ${Extra.seRaghmBandi(it.toString())}\n" }
                )
                append(
                    it["rcv${Receive.CHECK}-"]?.let { "چک‌ها : ${Extra.seRaghmBandi(it.toString())}\n" }
                )
                append(
                    it["rcv${Receive.NAGHD}-"]?.let { "نقد فاکتور‌ها : ${Extra.seRaghmBandi(it.toString())}\n" }
                )
                append(
                    it["loan-"]?.let { "وام‌ها : ${Extra.seRaghmBandi(it.toString())}\n" }
                )
                append(
                    it["installment-"]?.let { "اقساط : ${Extra.seRaghmBandi(it.toString())}\n" }
                )
                append(
                    it["ploan-"]?.let { "قرض‌ها : ${Extra.seRaghmBandi(it.toString())}\n" }
                )
                append(
                    it["pinstallment-"]?.let { "بازگشت قرض‌ها : ${Extra.seRaghmBandi(it.toString())}\n" }
                )
            }.replace("null", "")
        }

        // Same scheme as minusText, using the "+" keys. There is no installment line on this side,
        // so an "installment+" entry, if present, appears only in the balance sum.
        val plusText = analyze.let {
            buildString {
                append(
                    it["trans+"]?.let { "تراکنش‌ها : ${Extra.seRaghmBandi(it.toString())}\n" }
                )
                append(
                    it["transFROM:+"]?.let { "انتقال‌ها : ${Extra.seRaghmBandi(it.toString())}\n" }
                )
                append(
                    it["rcv${Receive.CHECK}+"]?.let { "چک‌ها : ${Extra.seRaghmBandi(it.toString())}\n" }
                )
                append(
                    it["rcv${Receive.NAGHD}+"]?.let { "نقد فاکتور‌ها : ${Extra.seRaghmBandi(it.toString())}\n" }
                )
                append(
                    it["loan+"]?.let { "وام‌ها : ${Extra.seRaghmBandi(it.toString())}\n" }
                )
                append(
                    it["ploan+"]?.let { "قرض‌ها : ${Extra.seRaghmBandi(it.toString())}\n" }
                )
                append(
                    it["pinstallment+"]?.let { "بازگشت قرض‌ها : ${Extra.seRaghmBandi(it.toString())}\n" }
                )
            }.replace("null", "")
        }

        // Built only from slctdCard, so this card never shows the loading state.
        val moreText = buildString {
            append("شماره شبا: ")
            // A null shaba shows a placeholder label instead of an empty value.
            append(slctdCard.shaba ?: "وارد نشده")
            append("\n")
            // Only a value of exactly 0 reads as having no cheque book; any other number reads as
            // having one.
            append("دسته چک ").append(if (slctdCard.haveDasteChk == 0) "ندارد" else "دارد")
            append("\n")
            append("موجودی اولیه: ")
            append(Extra.seRaghmBandi(slctdCard.firstCharge ?: "0"))
        }
        // initial charge followed by each analyzed amount as a signed term, then evaluated
        val modojody = buildString {
            // Every map entry is folded in, including keys that no text line lists. The sign comes
            // from the key, not the value. For example, firstCharge "1000" with trans+ = 500 and
            // loan- = 200 gives "1000+500-200", which CalculatorString evaluates.
            append(slctdCard.firstCharge ?: "0")
            analyze.toList().forEach {
                append(
                    when {
                        // A key such as "transTO:-" has no "+", so it falls to the minus branch.
                        it.first.contains("+") -> "+"
                        else -> "-"
                    }
                )
                append(it.second)
            }
        }.let {
            // Because the unit text is always appended, this string is never blank and the balance
            // card never shows the spinner.
            Extra.seRaghmBandi(Extra.CalculatorString(it)) + " " + moneyText
        }

        // The settings button is aligned to TopEnd inside the same Box, so it overlays the corner
        // of the balance card.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            AnalyzeCard(
                title = "موجودی ",
                icon = Icons.Rounded.Money,
                text = modojody
            )
            IconButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(15.dp),
                onClick = {
                    object : SettingMoujudyDialog(
                        mContext,
                        true
                    ) {
                        override fun onDone() {
                            // A new Setting is created when onDone runs, so the cheque calculation
                            // type is read at that moment rather than from the instance made at
                            // composition.
                            vm.analyzeCard(slctdCard, Setting(mContext).chequesCalculateType)
                        }
                    }.show()
                }
            ) {
                Icon(
                    imageVector = Icons.Rounded.Settings,
                    contentDescription = "نحوه محاسبه موجودی چک"
                )
            }
        }

        val windowInfo = LocalConfiguration.current
        val screenWidth = windowInfo.screenWidthDp.dp
        // Wider than 600dp allows two cards per row; otherwise they stack. Weight(1f) on both
        // cards splits a shared row evenly.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalArrangement = Arrangement.Center,
            maxItemsInEachRow = if (screenWidth > 600.dp) 2 else 1
        ) {
            AnalyzeCard(
                modifier = Modifier
                    .weight(1f),
                title = "پرداختی‌ها ",
                icon = Icons.Rounded.AttachMoney,
                text = minusText
            )

            AnalyzeCard(
                modifier = Modifier
                    .weight(1f),
                title = "دریافتی‌ها ",
                icon = Icons.Rounded.AttachMoney,
                text = plusText
            )
        }
        AnalyzeCard(
            title = "بیشتر ",
            icon = Icons.Rounded.Note,
            text = moreText
        )
    }
}

/**
 * Shared card body for all four panels. Its text argument doubles as the loaded flag: blank text
 * means the analysis is still pending.
 */
@Composable
private fun AnalyzeCard(
    modifier: Modifier = Modifier,
    title: String,
    icon: ImageVector,
    text: String
) {
    // The container colour is fully transparent, so the visible fill is the half-alpha background.
    // Because padding comes before background in the modifier chain, that fill is inset by 12dp.
    androidx.compose.material3.Card(
        modifier = modifier
            .padding(12.dp)
            .background(
                MaterialTheme.colorScheme.surface.copy(alpha = .5f),
                RoundedCornerShape(15.dp)
            )
            .fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface.copy(
                alpha = 0f
            ),
        )
    ) {
        Column(
            modifier = Modifier
                .padding(12.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = title
                )
                Text(
                    modifier = Modifier
                        .padding(start = 4.dp),
                    text = title,
                    style = MaterialTheme.typography.titleSmall
                )
            }
            // This block and the one below use opposite conditions, so exactly one is visible at a
            // time. Switching between them animates instead of jumping.
            AnimatedVisibility(visible = text.isNotBlank()) {
                Text(
                    modifier = Modifier.padding(start = 28.dp),
                    text = text
                )
            }
            // Shown only while the text is blank, for example when no key of that sign exists yet.
            AnimatedVisibility(visible = text.isBlank()) {
                Row(
                    modifier = Modifier.padding(start = 28.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp))
                    Text(
                        modifier = Modifier.padding(start = 8.dp),
                        text = "تحلیل صورت حساب‌ها ..."
                    )
                }
            }
        }
    }
}
