/*
 * Builds the top header of the personal screen in Compose: a gradient box with a search bar above
 * either a hidden-balance placeholder or a card with the account selector, month result, total
 * balance and a pie chart. Every composable here gets its PersonalVM through hiltViewModel(), so
 * within the same ViewModelStoreOwner they share one instance. A flag written in one composable,
 * such as hideBalance, isShowAllBalanceMonth or selectAccountCard, therefore recomposes another.
 * The balance figures come from SumCategory values as rec minus pay, and the total also adds a
 * starting charge. Each figure is passed through the Extra helpers before it is shown.
 */
package ir.pelrotro.wave.compose.component.mainScreen.personal

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material.icons.rounded.ArrowDropUp
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import hu.ma.charts.legend.data.LegendPosition
import hu.ma.charts.pie.PieChart
import hu.ma.charts.pie.data.PieChartData
import hu.ma.charts.pie.data.PieChartEntry
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveHeaderCard
import ir.pelrotro.wave.compose.database.SumCategory
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.page.main.PersonalVM
import ir.pelrotro.wave.compose.theme.mowjGradiant

@Composable fun PersonalHeader(navController: NavController , vm: PersonalVM = hiltViewModel()) {
    // Only the bottom-start corner is rounded, at 36dp. The other three corners stay square so the
    // header sits flush against the top and end edges.
    val shape = RoundedCornerShape(
        topStart = 0.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 36.dp
    )
    Box(
        Modifier
            .fillMaxWidth()
            .background(brush = mowjGradiant(), shape = shape),
        contentAlignment = Alignment.Center
    ) {
        // widthIn caps the content at 500dp while the gradient Box still fills the width, so on
        // wide screens the content stays centred. The fixed 290dp height keeps the header the same
        // size whichever branch below is shown.
        Column(
            Modifier
                .widthIn(0.dp, 500.dp)
                .height(290.dp)
                .padding(horizontal = 24.dp)
                .padding(top = 18.dp),
            Arrangement.Top,
            Alignment.CenterHorizontally
        ) {
            PersonalSearchBar(navController)
            // The switch is keyed on hideBalance, and collectAsState recomposes this block
            // whenever it changes. When the flag is true, a large eye-off icon replaces the card,
            // and tapping anywhere on it sets the flag back to false. The flag is set to true by
            // the hide icon in UserSelectAccountCards.
            WaveAnimatedContent(
                vm.hideBalance.collectAsState().value
            ) {
                if (it) {
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .clickable { vm.hideBalance.value = false }, Alignment.Center
                    ) {
                        Image(
                            imageVector = Icons.Rounded.VisibilityOff,
                            contentDescription = "موجودی مخفی",
                            modifier = Modifier.size(100.dp),
                            colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.onPrimary)
                        )
                    }
                } else {
                    PHeaderContent()
                }
            }
        }
    }
}

/**
 * Lays out the balance card: the account selector on top, then a row with the month selector and
 * total on the start side and the optional chart on the end side.
 */
@Composable private fun PHeaderContent(vm: PersonalVM = hiltViewModel()) {
    WaveHeaderCard(
        Modifier
            .fillMaxSize()
            ,
        RoundedCornerShape(topStart = 36.dp, topEnd = 36.dp)
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .padding(12.dp), Arrangement.Center, Alignment.CenterHorizontally
        ) {
            UserSelectAccountCards()
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {

                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    BalanceMonthSelect()
                    // The weighted spacer takes the free vertical space in this column, which
                    // pushes the total below the month selector.
                    Spacer(Modifier.weight(1f))
                    // balanceMonth holds sumTransactionsAccount, not the monthly sum. It is the
                    // same figure the chart reads, so the total and the chart always describe the
                    // same SumCategory.
                    val balanceMonth = vm.sumTransactionsAccount.collectAsState().value
                    val balanceTotal = calcBalanceTotal(balanceMonth,vm)
                    Text(
                        text = "$balanceTotal",
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineSmall
                    )
                }
                Spacer(Modifier.weight(1f))
                // showChart is read directly through .value, not collected. The chart is drawn
                // only while it is true, and the weighted spacer before it pushes it to the row's
                // end.
                if(vm.showChart.value) Chart(vm.sumTransactionsAccount.collectAsState().value)

            }
        }
    }
}


/**
 * The month line shows rec minus pay of sumMonthTransactionsAccount. Tapping the row flips
 * isShowAllBalanceMonth, which changes the arrow icon and shows or hides the received and paid
 * breakdown below it.
 */
@Composable fun BalanceMonthSelect(vm: PersonalVM = hiltViewModel()) {

    val month = vm.sumMonthTransactionsAccount.collectAsState().value

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            Modifier.clickable { vm.isShowAllBalanceMonth.value = !vm.isShowAllBalanceMonth.value },
            Arrangement.Start,
            Alignment.Top
            ) {
            Icon(
                if (vm.isShowAllBalanceMonth.value) Icons.Rounded.ArrowDropUp else Icons.Rounded.ArrowDropDown,
                "expand",
                tint = MaterialTheme.colorScheme.onPrimary
            )
            Text(
                " عملکرد ماه: ${calcBalanceMonth(month)}",
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodySmall,
            )
        }


        // The same isShowAllBalanceMonth flag drives both the arrow icon above and this expandable
        // block, so the two always agree.
        WaveAnimatedContent(
            vm.isShowAllBalanceMonth.value,
            Modifier,
            true,
            {
                if (it) {
                    Column(
                        Modifier.padding(4.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // These raw rec and pay values go through Extra.seRaghmBandi only, while
                        // the summary lines also pass through Extra.changeEn2FaNumber.
                        Text(
                            "دریافتی: ${Extra.seRaghmBandi(month.rec.toString())}",
                            color = MaterialTheme.colorScheme.onPrimary,
                            style = MaterialTheme.typography.bodySmall
                        )
                        Text(
                            "پرداختی: ${Extra.seRaghmBandi(month.pay.toString())}",
                            color = MaterialTheme.colorScheme.onPrimary,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            })
    }

}

/**
 * The starting charge depends on the selection. With no card selected it is the view model's
 * firstCharge. Otherwise it is the selected Card's firstCharge string parsed with toLongOrNull,
 * and text that does not parse gives null, which is treated as 0. Example: rec 500, pay 200,
 * firstCharge "1000" gives 500 - 200 + 1000 = 1300, which is then formatted.
 */
private fun calcBalanceTotal(sumCategory: SumCategory,pageVM: PersonalVM): String {
    val firstCharge = if (pageVM.selectAccountCard.value == null)
        pageVM.firstCharge.longValue
    else
        (pageVM.selectAccountCard.value as Card?)?.firstCharge?.toLongOrNull()

    return Extra.changeEn2FaNumber(
        Extra.seRaghmBandi(
            ((sumCategory.rec - sumCategory.pay) + (firstCharge?:0) ).toString()
        ))
}
/**
 * No starting charge is added here, so the result can be negative. Example: rec 300 and pay 450
 * give "-150" before formatting.
 */
private fun calcBalanceMonth(sumCategory: SumCategory): String {
    return Extra.changeEn2FaNumber(
        Extra.seRaghmBandi( (sumCategory.rec - sumCategory.pay).toString() ))

}


/**
 * Draws the row with the account dropdown, help, settings and hide-balance icons. Choosing an
 * account changes selectAccountCard, which calcBalanceTotal and the label below both read.
 */
@Composable fun UserSelectAccountCards(vm: PersonalVM = hiltViewModel()) {
    val context = LocalContext.current
    // The open state of the dropdown is local to this composable. rememberSaveable keeps it across
    // recreation, such as a rotation.
    val isShowDropDownAccount = rememberSaveable { mutableStateOf(false) }
    Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(7.dp), verticalAlignment = Alignment.CenterVertically) {
        Row(Modifier.clickable { isShowDropDownAccount.value = !isShowDropDownAccount.value },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                if (isShowDropDownAccount.value) Icons.Rounded.ArrowDropUp else Icons.Rounded.ArrowDropDown,
                "حساب\u200cها",
                tint = MaterialTheme.colorScheme.onPrimary
            )
            // When selectAccountCard is null the label shows the all-accounts text. This matches
            // calcBalanceTotal, which uses the view model's own firstCharge in that case.
            Text(
                (vm.selectAccountCard.value as Card?)?.name
                    ?: "همه حساب ها"
                ,
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // The wrapContentWidth Box anchors the dropdown popup next to the account label in the
        // row.
        Box(Modifier.wrapContentWidth(), Alignment.BottomCenter) {
            DropdownMenu(
                expanded = isShowDropDownAccount.value,
                onDismissRequest = { isShowDropDownAccount.value = false }
            ) { //new Card Button item
                // newAccountItemClick is called during composition and its returned lambda becomes
                // onClick. It receives the open-state holder so the handler can reach the menu's
                // state.
                DropdownMenuItem(
                    text = { newAccountItemText() },
                    onClick =  newAccountItemClick(vm,context,isShowDropDownAccount),
                    modifier = Modifier.padding(3.dp)
                )

                val cardList = vm.cardList.collectAsState().value
                // Each card gets its own item, with a click handler built by cardItemClick from
                // that card, the context and the open-state holder.
                cardList.forEach {
                    DropdownMenuItem(
                        text = { cardItemContent(it) },
                        onClick = cardItemClick(vm,it,context,isShowDropDownAccount),
                        modifier = Modifier.padding(3.dp)
                    )
                }
            }
        }

        Spacer(Modifier.weight(1f))
        // The help icon only sets showWizard to true. Whatever shows the wizard reads that flag
        // elsewhere.
        Icon(
            Icons.Rounded.Help,
            "آموزش",
            Modifier
                .width(16.dp)
                .height(16.dp)
                .clickable { vm.showWizard.value = true },
            MaterialTheme.colorScheme.onPrimary
        )
        // Each tap calls settingsDialog(context, vm) and shows the dialog it returns, so a fresh
        // dialog is built on every tap.
        Icon(
            Icons.Rounded.Settings,
            "تنظیمات",
            Modifier
                .width(16.dp)
                .height(16.dp)
                .clickable { settingsDialog(context, vm).show() },
            MaterialTheme.colorScheme.onPrimary
        )

        // The hide icon appears only while the balance is visible. Tapping it sets hideBalance to
        // true, which makes PersonalHeader swap the card for the eye-off placeholder and removes
        // this icon.
        if (vm.hideBalance.collectAsState().value == false) {
            Icon(
                Icons.Rounded.VisibilityOff, "مخفی کردن موجودی",
                Modifier
                    .width(16.dp)
                    .height(16.dp)
                    .clickable { vm.hideBalance.value = true },
                MaterialTheme.colorScheme.onPrimary
            )
        }
    }
}

/**
 * Draws a two-slice pie of received against paid with the legend hidden. The colour list is
 * matched to the entries by order, so the first slice (rec) gets full onPrimary and pay gets
 * onPrimary at 20% alpha.
 */
@Composable private fun Chart(category: SumCategory) {
    val data = arrayListOf<PieChartEntry>()
    // The labels join the Persian word directly to the raw number, without the Extra formatting
    // used in the text fields.
    data.add(PieChartEntry(category.rec, AnnotatedString("دریافتی${category.rec}")))
    data.add(PieChartEntry(category.pay, AnnotatedString("پرداختی${category.pay}")))
    PieChart(
        PieChartData(
            data,
           listOf(MaterialTheme.colorScheme.onPrimary,
           MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.2f)),
            LegendPosition.Hidden,
            CircleShape
        ),
        Modifier.size(100.dp),
        strokeWidth = 18.dp,
    )

}
