/*
 * Draws the business page header on a gradient background: a month switcher, two cards with the
 * month's received and paid totals, and a larger card with purchase and sales invoice totals, a
 * daily chart and a refresh control. Every figure is read from BusinessPageVM through
 * collectAsState or a State value, so the header recomposes whenever the view model publishes new
 * data. By default the view model comes from Hilt. The month and year of fromMonthPersian are
 * summed into one Int key, which PayRecBox and the invoice row pass to WaveAnimatedContent. User
 * actions go straight back to the view model: changeMonth steps months, showWizard opens the help,
 * and search reloads the data.
 */
package ir.pelrotro.wave.compose.component.mainScreen.business

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowLeft
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.Storefront
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Extra.seRaghmBandi
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveHeaderCard
import ir.pelrotro.wave.compose.page.main.BusinessPageVM
import ir.pelrotro.wave.compose.theme.mowjGradiant

@Composable
fun BusinessHeader(vm: BusinessPageVM = hiltViewModel()) {
    // key that changes with the selected month, used to trigger the value animations
    val month = vm.fromMonthPersian
        .collectAsState().value.month+vm.fromMonthPersian
        .collectAsState().value.year
    // The context is captured here during composition because the clickable lambdas below are not
    // composable and cannot read LocalContext themselves; changeMonth needs it.
    val context = LocalContext.current
    // Only the bottom-end corner of the gradient is rounded. The Box centres the width-capped
    // column, so on wide screens the content stays in the middle while the gradient still spans
    // the full width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                mowjGradiant(), shape = RoundedCornerShape(
                    bottomEnd = 36.dp
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .widthIn(min = 0.dp, max = 800.dp)
                .padding(26.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Sets showWizard to true and nothing more; this composable never sets it back to
                // false, so closing the help is left to whatever reads the flag.
                Icon(
                    imageVector = Icons.Rounded.Help,
                    contentDescription = "آموزش",
                    modifier = Modifier.clickable {
                        vm.showWizard.value=true
                    },
                    tint = MaterialTheme.colorScheme.onPrimary
                )
                // The right arrow calls changeMonth(false) and the left arrow calls
                // changeMonth(true), matching their content descriptions of previous and next
                // month. The view model then updates selectedMonthName, the sums and
                // fromMonthPersian, which drive the rest of the header.
                Icon(
                    imageVector = Icons.Rounded.KeyboardArrowRight,
                    contentDescription = "ماه قبل",
                    modifier = Modifier.clickable {
                        vm.changeMonth(false, context)
                    },
                    tint = MaterialTheme.colorScheme.onPrimary
                )
                // Keyed on the month name string, so the transition runs only when the name
                // actually changes: the new name expands from its vertical centre while fading in,
                // and the old one fades out.
                AnimatedContent(targetState = vm.selectedMonthName.value, transitionSpec = {
                    (expandVertically(
                        expandFrom = Alignment.CenterVertically
                    )
                            + fadeIn())
                        .togetherWith(
                            fadeOut()
                        )
                }, label = "changeMonth") {
                    Text(
                        text = it,
                        modifier = Modifier.padding(horizontal = 5.dp),
                        color = MaterialTheme.colorScheme.onPrimary
                    )
                }
                Icon(
                    imageVector = Icons.Rounded.KeyboardArrowLeft,
                    contentDescription = "ماه بعد",
                    modifier = Modifier.clickable {
                        vm.changeMonth(true, context)
                    },
                    tint = MaterialTheme.colorScheme.onPrimary
                )
            }

            // The fixed 200dp height is what the weights inside divide. Horizontally, weights 2
            // and 3 give the total cards 40% and the invoice card 60% of the width left after the
            // 12dp gap.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Both boxes have weight 1, so they split the 200dp height evenly after the 12dp
                // gap: (200 − 12) / 2 = 94dp each.
                Column(
                    modifier = Modifier.weight(2f),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    PayRecBox(
                        modifier = Modifier.weight(1f),
                        title = "دریافتی ماه:",
                        price = vm.sumRec.collectAsState().value,
                        icon = Icons.Rounded.KeyboardArrowDown,
                        month
                    )
                    PayRecBox(
                        modifier = Modifier.weight(1f),
                        title = "پرداختی ماه:",
                        price = vm.sumPay.collectAsState().value,
                        icon = Icons.Rounded.KeyboardArrowUp,
                        month
                    )
                }

                WaveHeaderCard(modifier = Modifier.weight(3f)) {
                    Column(
                        modifier = Modifier.padding(12.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Icon(
                                imageVector = Icons.Rounded.Storefront,
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.onPrimary
                            )
                            Spacer(modifier = Modifier.weight(1f))
                            // The weighted Spacer before this call pushes the refresh control to
                            // the far end of the row, opposite the store icon.
                            RefreshStatistic(vm)
                        }
                        // The labels use the same weight-1, 7dp-spacer, weight-1 layout as the
                        // value row below, so each label sits directly above its number.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = "فاکتور خرید:",
                                modifier = Modifier
                                    .weight(1f)
                                    .alpha(0.8f),
                                color = MaterialTheme.colorScheme.onPrimary,
                                style = MaterialTheme.typography.bodySmall
                            )
                            Spacer(modifier = Modifier.size(7.dp))
                            Text(
                                text = "فاکتور فروش:",
                                modifier = Modifier
                                    .weight(1f)
                                    .alpha(0.8f),
                                color = MaterialTheme.colorScheme.onPrimary,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                        // The transition is keyed on the month sum, not on the totals. A new total
                        // for the same month recomposes the text in place without animating; only
                        // a month change slides the whole row.
                        WaveAnimatedContent(targetState = month, isVertical = true) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The value is turned into a whole number with toLong before
                                // becoming text, so a fractional value loses its fraction (a
                                // Double 1234.9 would show as 1234). Its digits are then converted
                                // by changeEn2FaNumber and the result is passed through
                                // seRaghmBandi.
                                Text(
                                    modifier = Modifier.weight(1f),
                                    text = seRaghmBandi(Extra.changeEn2FaNumber(vm.sumInvoiceBuy
                                        .collectAsState().value.toLong().toString())),
                                    color = MaterialTheme.colorScheme.onPrimary,
                                    fontWeight = FontWeight.W600,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                                Spacer(modifier = Modifier.size(7.dp))
                                Text(
                                    modifier = Modifier.weight(1f),
                                    text = seRaghmBandi(Extra.changeEn2FaNumber(vm.sumInvoiceSell
                                        .collectAsState().value.toLong().toString())),
                                    color = MaterialTheme.colorScheme.onPrimary,
                                    fontWeight = FontWeight.W600,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }
                        }
                        // The chart sits outside WaveAnimatedContent, so it redraws directly
                        // whenever sumOfDays emits, with no month transition.
                        InvoiceChart(vm.sumOfDays.collectAsState().value)
                    }
                }
            }
        }
    }
}

/**
 * Renders one total card: an icon at the top, then a weighted Spacer that pushes the title and
 * amount to the bottom of whatever height the caller's weight gives. The price arrives as a String
 * and is only digit-converted and passed through seRaghmBandi, never parsed. The month is used
 * solely as the animation key, so the amount slides in on a month change but updates silently
 * otherwise.
 */
@Composable
private fun PayRecBox(
    modifier: Modifier,
    title: String,
    price: String,
    icon: ImageVector,
    month: Int
) {
    WaveHeaderCard(modifier = modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Icon(
                imageVector = icon,
                contentDescription = title,
                tint = MaterialTheme.colorScheme.onPrimary
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(0.8f),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodySmall
            )
            WaveAnimatedContent(targetState = month, isVertical = true) {
                Text(
                    text = seRaghmBandi(Extra.changeEn2FaNumber(price)),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.titleSmall
                )
            }
        }
    }
}

/**
 * Shows vm.time next to a refresh icon that makes one full turn per click. A click sets isRotate,
 * which moves the target to 360 with a 300ms tween. When that finishes, finishedListener clears
 * the flag, and the target returns to 0 with a 0ms tween, so the angle snaps back instead of
 * spinning backwards. Since 0 and 360 degrees look identical, the reset is invisible and the next
 * click starts again from 0.
 */
@Composable
private fun RefreshStatistic(vm: BusinessPageVM) {
    val context = LocalContext.current
    val isRotate =remember {
        mutableStateOf(false)
    }

    val pointOfView = if (isRotate.value) {
        360f
    } else {
        0f
    }

    // The spec is chosen together with the target, so the spin toward 360 is animated while the
    // return to 0 is instant.
    val animationSpec = if (isRotate.value) {
        tween<Float>(durationMillis = 300, delayMillis = 0)
    } else {
        tween(durationMillis = 0, delayMillis = 0)
    }

    val degrees = animateFloatAsState(
        targetValue = pointOfView,
        animationSpec = animationSpec,
        label = "refreshAnim",
        finishedListener = {
            isRotate.value= false
        },
    )
    Row(
        modifier = Modifier
            .alpha(0.8f)
            .clickable {
                // A click during a spin calls search again, but isRotate is already true, so the
                // target does not change and the running turn just continues to its end.
                vm.search(context)
                isRotate.value= true
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The text shows vm.time as the view model sets it; this composable never writes it.
        Text(
            text = vm.time.value,
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.bodySmall
        )
        Icon(
            imageVector = Icons.Rounded.Refresh, contentDescription = "تازه سازی",
            modifier = Modifier
                .size(18.dp)
                .rotate(degrees.value),
            tint = MaterialTheme.colorScheme.onPrimary
        )
    }
}
