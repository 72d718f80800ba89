/*
 * Renders a centered, clickable subscription-status line for the upgrade screen, reading plan
 * lists and loading state from UpgradeScreenVM. On each composition it collects the end times of
 * cpPlans, turns them into a day count through Extra, then picks a loading, free or day-count
 * label. Tapping anywhere on the line calls clicked.
 */
package ir.pelrotro.wave.compose.screen.common.UpgradeScreen.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.screen.common.UpgradeScreen.UpgradeScreenVM
import java.util.ArrayList

@Composable
fun TextDetail(
    screenVM: UpgradeScreenVM = hiltViewModel(),
    clicked: () -> Unit
) {
    val daysLeftCpPlan = remember {
        mutableStateOf(0L)
    }

    // This list is rebuilt on every composition, so it holds only the end times of the current
    // cpPlans value, each stored in its toString form.
    val times = ArrayList<String>()

    screenVM.cpPlans.value.forEach {
        times.add(it.endTime.toString())
    }

    val endDateTime = Extra.compareLastTimes(times)

    // One is added to the remaining-day count, so a result of 0 shows as 1 day, and only a result
    // of -1 or lower reaches the free branch below.
    daysLeftCpPlan.value = Extra.getDaysRemaining(endDateTime) + 1

    // Nothing is drawn while plans is empty, even if cpPlans has entries.
    if (screenVM.plans.value.isNotEmpty()) {

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp, horizontal = 0.dp)
                .clickable {
                    clicked()
                },
            text = buildAnnotatedString {
                append(stringResource(id = R.string.subscription_status))
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    // Loading is checked first, so the day count stays hidden until
                    // isLoadingCurrentPlan turns false.
                    if (screenVM.isLoadingCurrentPlan.value) {
                        append(" ${stringResource(id = R.string.loading)} ")
                    } else if (daysLeftCpPlan.value <= 0) {
                        append(" ${stringResource(id = R.string.free)} ")
                    } else {
                        append(" ${daysLeftCpPlan.value} ${stringResource(id = R.string.day)} ")
                    }
                }
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colorScheme.secondary,
                        fontWeight = FontWeight.Bold
                    )
                ) { append("( ${stringResource(id = R.string.details)} )") }
            },
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )

    }
}
