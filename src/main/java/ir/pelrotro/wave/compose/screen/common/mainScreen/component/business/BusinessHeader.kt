/*
 * Draws the business page's gradient header. The header has a month switcher, cards for the
 * month's received and paid totals, and a card with invoice buy and sell sums, a daily chart and a
 * refresh control. Every shown value is read from BusinessPageVM's uiState flow, which is
 * collected as Compose state. Taps call back into the view model through changeMonth, search and
 * updateShowWizardDialog, so new values reach the screen only by the view model emitting a new
 * uiState. RefreshStatistic gets the same view model instance passed in and collects the state
 * itself.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.business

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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Help
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.Storefront
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.sentry.compose.SentryModifier
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveHeaderCard
import ir.pelrotro.wave.compose.screen.common.mainScreen.page.BusinessPageVM
import ir.pelrotro.wave.compose.theme.mowjGradiant

@Composable
fun BusinessHeader(pageVM: BusinessPageVM = hiltViewModel()) {

    // collectAsState subscribes for the life of this composition, so each new uiState emission
    // recomposes the whole header with fresh totals.
    val uiState = pageVM.uiState.collectAsState().value
    // changes with the selected month, so the amount animations run again
    val key = uiState.fromMonthPersian.month + uiState.fromMonthPersian.year
    // Read here because click lambdas are not composable and cannot read LocalContext themselves;
    // changeMonth and search receive this captured context.
    val context = LocalContext.current
    // Only index 0 is read below, so the invoice_type array must hold at least one entry.
    val txtInvoice = stringArrayResource(R.array.invoice_type)

    // Only the bottom-end corner is rounded, and contentAlignment centers the width-capped Column
    // inside the full-width gradient on wide screens.
    Box(
        Modifier
            .fillMaxWidth()
            .background(
                mowjGradiant(),
                RoundedCornerShape(bottomEnd = 36.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        // statusBarsPadding comes after the 18dp padding, so the status bar inset is added inside
        // it; the gradient behind still reaches the top edge.
        Column(
            Modifier
                .widthIn(0.dp, 800.dp)
                .padding(18.dp)
                .statusBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            //top switches: month
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                // Only sets the wizard flag on the view model; showing the dialog depends on
                // whatever reads that flag.
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.Help,
                    contentDescription = "آموزش",
                    modifier = Modifier.clickable {
                        pageVM.updateShowWizardDialog(true)
                    },
                    tint = MaterialTheme.colorScheme.onPrimary
                )
                // Passes false for the previous month, matching its description; the right arrow
                // passes true.
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowLeft,
                    contentDescription = "ماه قبل",
                    modifier = Modifier.clickable { pageVM.changeMonth(false, context) },
                    tint = MaterialTheme.colorScheme.onPrimary
                )
                // A transition runs only when the month name string changes: the new name expands
                // from the vertical center and fades in while the old one fades out.
                AnimatedContent(
                    targetState = uiState.selectedMonthName,
                    transitionSpec = {
                        expandVertically(expandFrom = Alignment.CenterVertically) + fadeIn() togetherWith fadeOut()
                    },
                    label = "changeMonth"
                ) {
                    // it is the target month name for this content instance, not uiState read
                    // directly, so the outgoing text keeps its old value during the fade.
                    Text(it)
                }
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
                    contentDescription = "ماه بعد",
                    modifier = Modifier.clickable { pageVM.changeMonth(true, context) },
                    tint = MaterialTheme.colorScheme.onPrimary
                )
            }

            //cards
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                //left panes
                Column(Modifier.weight(2f), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
                    // The two boxes share the 200dp row height with weight 1 each, giving (200 −
                    // 12 spacing) / 2 = 94dp apiece; this column takes 2/5 and the card on the
                    // right 3/5 of the row width.
                    PayRecBox(
                        modifier = Modifier.weight(1f),
                        title = stringResource(R.string.received_amount) + " " + stringResource(R.string.month) + ":",
                        price = uiState.sumRec,
                        icon = Icons.Rounded.KeyboardArrowDown,
                        animKey = key
                    )
                    // Same layout as the received box, but the paid total uses an upward arrow.
                    PayRecBox(
                        modifier = Modifier.weight(1f),
                        title = stringResource(R.string.paid_amount) + " " + stringResource(R.string.month) + ":",
                        price = uiState.sumPay,
                        icon = Icons.Rounded.KeyboardArrowUp,
                        animKey = key
                    )
                }//column

                //right pane
                WaveHeaderCard(modifier = Modifier.weight(3f)) {
                    // Stacks the icon row, the labels, the animated amounts and the chart from the
                    // top of the card.
                    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                            Icon(imageVector = Icons.Rounded.Storefront, contentDescription = null, tint = MaterialTheme.colorScheme.onPrimary)
                            // The weighted spacer takes the free width, which pushes the refresh
                            // control to the far end of the row.
                            Spacer(Modifier.weight(1f))
                            RefreshStatistic(pageVM)
                        }
                        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                            // Both labels use the first invoice_type entry, with purchase on one
                            // and sell on the other. Their weight(1f) halves and 7dp spacer match
                            // the amount row below, so each label sits over its amount.
                            Text(
                                text = "${txtInvoice[0]} ${stringResource(R.string.purchase)}:",
                                color = MaterialTheme.colorScheme.onPrimary,
                                modifier = Modifier
                                    .weight(1f)
                                    .alpha(.8f),
                                style = MaterialTheme.typography.bodySmall
                            )
                            Spacer(modifier = Modifier.size(7.dp))
                            Text(
                                text = "${txtInvoice[0]} ${stringResource(R.string.sell)}:",
                                color = MaterialTheme.colorScheme.onPrimary,
                                modifier = Modifier
                                    .weight(1f)
                                    .alpha(.8f),
                                style = MaterialTheme.typography.bodySmall
                            )
                        }//title amount

                        // Both sums are turned into strings and passed to Extra.seRaghmBandi, the
                        // same formatter PayRecBox applies to its price.
                        WaveAnimatedContent(key, Modifier, true) {
                            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                                Text(
                                    text = Extra.seRaghmBandi(uiState.sumInvoiceBuy.toString()),
                                    color = MaterialTheme.colorScheme.onPrimary,
                                    modifier = Modifier.weight(1f),
                                    fontWeight = FontWeight.W600,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                                Spacer(modifier = Modifier.size(7.dp))
                                Text(
                                    text = Extra.seRaghmBandi(uiState.sumInvoiceSell.toString()),
                                    color = MaterialTheme.colorScheme.onPrimary,
                                    modifier = Modifier.weight(1f),
                                    fontWeight = FontWeight.W600,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }//amount
                        }

                        // Gets the per-day sums from the same uiState snapshot as the totals
                        // above, so it updates with them.
                        InvoiceChart(uiState.sumOfDays)

                    }//column
                }// InvoiceCard
            }//Row
        }//Column
    }//Box
}


/**
 * A card with the icon at the top, and the title and amount pinned to the bottom. Only the amount
 * is wrapped in WaveAnimatedContent keyed by animKey; the title stays still.
 */
@Composable
private fun PayRecBox(modifier: Modifier, title: String, price: String, icon: ImageVector, animKey: Int) {
    WaveHeaderCard(modifier = modifier.fillMaxWidth()) {
        // fillMaxSize gives the column the card's full height, which the weighted spacer below
        // needs to have space to take.
        Column(Modifier.fillMaxSize().padding(12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The title doubles as the icon's content description, so the arrow is read with its
            // meaning.
            Icon(
                imageVector = icon,
                contentDescription = title,
                tint = MaterialTheme.colorScheme.onPrimary
            )
            // Takes all leftover height, pushing the title and amount to the bottom of the 94dp
            // box.
            Spacer(Modifier.weight(1f))
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth().alpha(.8f),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onPrimary
            )
            WaveAnimatedContent(animKey, Modifier, true) {
                Text(
                    text = Extra.seRaghmBandi(price),
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.onPrimary
                )
            }
        }
    }
}


/**
 * Shows the last refresh time and a refresh icon. A tap starts a new search and spins the icon one
 * full turn.
 */
@Composable
private fun RefreshStatistic(pageVM: BusinessPageVM) {
    val uiState = pageVM.uiState.collectAsState().value
    val context = LocalContext.current

    // Remembered so the flag survives the recompositions that the animation itself triggers.
    val startAnim = remember { mutableStateOf(false) }
    // A tap sets the flag, so the target goes 0→360 over 300ms. finishedListener then clears it,
    // the target returns to 0, and the tween length drops to 0, so the angle snaps 360→0 at once;
    // that looks the same, since 360° equals 0°. A tap during a spin only sets the flag to true
    // again, which leaves the target unchanged, so the spin is not restarted.
    val anim =
        animateFloatAsState(
            targetValue = if (startAnim.value) {
                360f
            } else {
                0f
            },
            label = "refreshAnim",
            finishedListener = {
                startAnim.value = false
            },
            animationSpec = tween(if (startAnim.value) 300 else 0)
        )

    Row(
        Modifier.alpha(.8f).clickable {
            // The search is requested on every tap, even one that lands mid-spin; the animation
            // only gives feedback and does not wait for the search to finish.
            pageVM.search(context)
            startAnim.value = true
        }, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
    ) {
        // Shows uiState.time as the view model holds it, so it changes only when the view model
        // emits new state.
        Text(
            text = uiState.time,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onPrimary
        )
        // The rotation is applied to the 18dp icon alone, so the time text beside it stays still.
        Icon(
            imageVector = Icons.Rounded.Refresh,
            contentDescription = "تازه سازی",
            tint = MaterialTheme.colorScheme.onPrimary,
            modifier = Modifier
                .size(18.dp)
                .rotate(anim.value)
        )
    }
}
