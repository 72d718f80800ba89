/*
 * Holds fixed lists of help-wizard pages for several screens and a dialog that steps through one
 * such list a page at a time. Each WaveWizard gives a title string resource, a body text resource
 * and an image name. The dialog keeps the current page index in saveable state. Previous and Next
 * change that index; closing at either end, or dismissing the dialog, calls onDismissClick. When
 * isFirstShowTour is true, each step, cancel and completion also goes to TraceFireBase. A private
 * Indicator draws one dot per page under the content when the list has more than one page.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import coil.compose.AsyncImage

import ir.pelrotro.wave.Other.TraceFireBase
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveScaleAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveIndeterminateCircularProgressIndicator

/**
 * Eight pages. Each img is a file name without extension in the assets wizard folder, and it is
 * used only when the entry's imgResId is null.
 */
val shortcutPageWizards = listOf(
    WaveWizard(
        title = R.string.personal_affairs,
        text = R.string.personal_affairs_wizard_text,
        img = "w_personal"
    ),
    WaveWizard(
        title = R.string.business_affairs,
        text = R.string.business_affairs_wizard_text,
        img = "w_bsns"
    ),
    WaveWizard(
        title = R.string.shrt_add_all,
        text = R.string.new_document_wizard_text,
        img = "w_new_doc"
    ),
    WaveWizard(
        title = R.string.work_calendar,
        text = R.string.work_calendar_wizard_text,
        img = "w_calendar"
    ),
    WaveWizard(
        title = R.string.bank_sms,
        text = R.string.bank_sms_wizard_text,
        img = "w_sms"
    ),
    WaveWizard(
        title = R.string.quick_operations,
        text = R.string.quick_operations_wizard_text,
        img = "w_shortcut"
    ),
    WaveWizard(
        title = R.string.vip_user,
        text = R.string.vip_user_wizard_text,
        img = "w_vip"
    ),
    WaveWizard(
        title = R.string.free_plan,
        text = R.string.free_plan_wizard_text,
        img = "bita_char_normal"
    ),
)

/**
 * Six pages, shown in list order, so the order here is the order the user steps through.
 */
val businessPageWizards = listOf(
    WaveWizard(
        title = R.string.sales_invoices,
        text = R.string.sales_invoices_wizard_text,
        img = "w_sell_invoice"
    ),
    WaveWizard(
        title = R.string.services_product,
        text = R.string.services_goods_wizard_text,
        img = "w_products"
    ),
    WaveWizard(
        title = R.string.accounts2,
        text = R.string.counterparties_wizard_text,
        img = "w_customers"
    ),
    WaveWizard(
        title = R.string.product_entry_exit,
        text = R.string.product_entry_exit_wizard_text,
        img = "w_inout_prds"
    ),
    WaveWizard(
        title = R.string.receipts_payments,
        text = R.string.receipts_payments_wizard_text,
        img = "w_recives"
    ),
    WaveWizard(
        title = R.string.reporting,
        text = R.string.reporting_wizard_text,
        img = "w_bsns_rprts"
    ),
)
/**
 * Only one entry, so the dialog shows no page dots and no Next button, and its single button reads
 * close.
 */
val personalPageWizards = listOf(
    WaveWizard(
        title = R.string.important_note,
        text = R.string.important_note_wizard_text,
        img = "w_prsonal"
    ),
)
/**
 * Seven pages whose images are numbered w_invoice_1 to w_invoice_7 to match their position in the
 * list.
 */
val addInvoicePageWizards = listOf(
    WaveWizard(
        title = R.string.invoice_date,
        text = R.string.invoice_date_wizard_text,
        img = "w_invoice_1"
    ),
    WaveWizard(
        title = R.string.select_person,
        text = R.string.select_person_wizard_text,
        img = "w_invoice_2"
    ),
    WaveWizard(
        title = R.string.register_product,
        text = R.string.register_product_wizard_text,
        img = "w_invoice_3"
    ),
    WaveWizard(
        title = R.string.discount_tax_etc,
        text = R.string.discount_tax_etc_wizard_text,
        img = "w_invoice_4"
    ),
    WaveWizard(
        title = R.string.register_cheque_cash,
        text = R.string.register_cheque_cash_wizard_text,
        img = "w_invoice_5"
    ),
    WaveWizard(
        title = R.string.invoice_status,
        text = R.string.invoice_status_wizard_text,
        img = "w_invoice_6"
    ),
    WaveWizard(
        title = R.string.output_print,
        text = R.string.output_print_wizard_text,
        img = "w_invoice_7"
    ),
)
/**
 * Three pages whose numbered images follow the list order, as in addInvoicePageWizards.
 */
val addInvoiceRowWizards = listOf(
    WaveWizard(
        title = R.string.define_goods_service,
        text = R.string.define_goods_service_wizard_text,
        img = "w_invoice_row_1"
    ),
    WaveWizard(
        title = R.string.previous_prices,
        text = R.string.previous_prices_wizard_text,
        img = "w_invoice_row_2"
    ),
    WaveWizard(
        title = R.string.return_of_product,
        text = R.string.return_of_goods_wizard_text,
        img = "w_invoice_row_3"
    ),
)


/**
 * Shows the given wizards one page at a time, starting at index 0. The list must not be empty,
 * because the first page is read as wizards[pageState] with no size check. onDismissClick is
 * called for every way of closing: an outside tap or back press, Close on the first page, and Next
 * on the last page.
 */
@Composable
fun WaveWizardDialog(
    wizards: List<WaveWizard>,
    isFirstShowTour: Boolean = false,
    onDismissClick: () -> Unit,
) {

    // rememberSaveable keeps the current page across configuration changes, so a rotated dialog
    // stays on the same step.
    var pageState by rememberSaveable {
        mutableIntStateOf(0)
    }

    val infiniteTransition = rememberInfiniteTransition(label = "wiggle")

    // Define the wiggle amount and duration of the animation
    val wiggleSource = if (pageState % 2 == 0) 0f else 9f
    // The endpoints swap with the parity of the page. On even pages start and top padding run from
    // 0 to 9 dp. On odd pages they run from 9 to 0, and Reverse then bounces back over another
    // 3500 ms.
    val wiggleTarget = if (pageState % 2 == 0) 9f else 0f
    val wiggleAmount = infiniteTransition.animateFloat(
        initialValue = wiggleSource,
        targetValue = wiggleTarget,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 3500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "tweenInfinite",
    )

    val infiniteTransition2 = rememberInfiniteTransition(label = "wiggle")

    // Second wiggle, running opposite to the first one
    val wiggleAmountX = infiniteTransition2.animateFloat(
        initialValue = if (pageState % 2 == 0) 9f else 0f,
        targetValue = if (pageState % 2 == 0) 0f else 9f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 3500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "tweenInfinite"
    )

    val numberOfPages = wizards.size
    // Keyed on both parameters, so the lambda is rebuilt only when the caller passes a different
    // flag or callback. An outside tap or back press counts as a cancel, never as a completion.
    val dismissDialog = remember(isFirstShowTour, onDismissClick) {
        {
            if (isFirstShowTour)
                TraceFireBase.TourCanceled()

            onDismissClick()
        }
    }

    Dialog(onDismissRequest = dismissDialog) {
        // The fixed 550 dp card height lets the weighted inner column take whatever room is left
        // after the indicator and the button row. Those two therefore stay pinned to the bottom
        // while long text scrolls.
        Card(
            Modifier
                .fillMaxWidth()
                .height(550.dp)
                .padding(16.dp),
            shape = RoundedCornerShape(16.dp)
        ) {


            Column(Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .weight(1f)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    WaveAnimatedContent(
                        currentState = pageState,
                        Modifier,
                        true,
                    ) {

                        Text(
                            text = stringResource(wizards[pageState].title),
                            modifier = Modifier.padding(16.dp),
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }

                    // Page parity flips on every single step, so this target alternates true and
                    // false each time Next or Previous is pressed. For example, going from page 2
                    // to page 3 turns it from true to false.
                    WaveScaleAnimatedContent(
                        targetState = pageState % 2 == 0,
                    ) {
                        // Start and top use one value, and end and bottom use the other, running
                        // in the opposite direction. While the two transitions run in step, their
                        // sum stays at 9 dp. The image area then keeps a constant 241 dp and only
                        // slides diagonally.
                        val sizeImg = Modifier
                            .size(250.dp)
                            .padding(
                                start = wiggleAmount.value.dp,
                                top = wiggleAmount.value.dp,
                                end = wiggleAmountX.value.dp,
                                bottom = wiggleAmountX.value.dp
                            )
                        if(wizards[pageState].imgResId != null){
                            AsyncImage(
                                model = wizards[pageState].imgResId,
                                contentDescription = "تصویر راهنما",
                                modifier = sizeImg
                            )
                        } else {
                            AsyncImage(
                                model = "file:///android_asset/wizard/${wizards[pageState].img}.png",
                                contentDescription = "تصویر راهنما",
                                modifier = sizeImg
                            )
                        }
                    }

                    Spacer(modifier = Modifier.weight(1f))

                    WaveAnimatedContent(
                        currentState = pageState,
                        Modifier,
                        true,
                    ) {
                        // TextAlign.Right pins the body to the right edge whatever the layout
                        // direction. The title uses Start, which follows the layout direction.
                        Text(
                            text = stringResource(wizards[pageState].text),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Right,
                        )
                    }
                }

                // The dots are drawn only for lists with at least two pages. A single-page wizard
                // has no position to show.
                if (numberOfPages > 1) {
                    Indicator(
                        modifier = Modifier.fillMaxWidth(),
                        step = pageState,
                        steps = numberOfPages,
                    )
                }

                Row( // دکمه های  آخر دیالوگ مرحله قبلی و اجرای بعدی
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // On page 0 this does the same as dismissDialog, including the TourCanceled
                    // call on a first tour. On any later page it only steps back by one.
                    val previousPage = remember<() -> Unit>(pageState, isFirstShowTour, onDismissClick) {
                        {
                            if (pageState != 0)
                                pageState--
                            else {
                                if (isFirstShowTour)
                                    TraceFireBase.TourCanceled()

                                onDismissClick()
                            }
                        } // بازگشت به صفحه قبلی
                    }
                    // دکمه بازگشت به صفحه قبلی یا ترک یک دیالوگ
                    TextButton(
                        onClick = previousPage,
                        modifier = Modifier.padding(8.dp)
                    ) {
                        // The label follows the same pageState check as previousPage, so the text
                        // always matches what the press will do.
                        Text(if (pageState != 0) stringResource(R.string.previous) else stringResource(R.string.close))
                    }

                    Spacer(modifier = Modifier.weight(1f))

                    // With a single page this button is left out entirely, and the left button is
                    // the only way to close.
                    if (numberOfPages > 1) {
                        // On a first tour, TourStepCommon receives the index of the page being
                        // left. On the last page TourCompleted is also called before closing. With
                        // three pages, pressing Next on page 2 reports step 2, then completion,
                        // then calls onDismissClick. No cancel is reported in that path.
                        val nextPage =
                            remember<() -> Unit>(isFirstShowTour, numberOfPages, onDismissClick, pageState) {
                                {
                                    if (isFirstShowTour) {
                                        TraceFireBase.TourStepCommon(pageState)
                                        if ((pageState + 1) == numberOfPages)
                                            TraceFireBase.TourCompleted()
                                    }
                                    if ((pageState + 1) < numberOfPages)
                                        pageState++
                                    else
                                        onDismissClick()
                                }
                            }

                        FilledTonalButton(
                            onClick = nextPage,
                            modifier = Modifier.padding(8.dp)
                        ) {
                            // Uses the same pageState + 1 < numberOfPages test as nextPage, so the
                            // last page shows close instead of next.
                            Text(
                                if ((pageState + 1) < numberOfPages) stringResource(R.string.next) else stringResource(R.string.close)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws steps dots in a centered row and highlights the one whose index equals step.
 * WaveWizardDialog passes the page index and the page count.
 */
@Composable
private fun Indicator(
    modifier: Modifier,
    step: Int,
    steps: Int,
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(7.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each page gets its own lazy item. The 7 dp spacer goes before every dot except the
        // first, giving n dots and n-1 gaps. Four pages make 4 dots and 3 gaps, 49 dp wide, plus 7
        // dp of content padding on each side.
        for (index in 0..<steps) {
            item {

                val isSelectedItem = index == step


                if (index != 0) Spacer(modifier = Modifier.width(7.dp))

                // The animated target is whether this dot is the current page. Moving one step
                // changes it for exactly two dots: the one left and the one reached. The current
                // dot gets the primary color and the others outlineVariant.
                WaveScaleAnimatedContent(targetState = isSelectedItem) {
                    WaveIndeterminateCircularProgressIndicator(
                        modifier = Modifier
                            .size(7.dp)
                            .background(
                                color = if (isSelectedItem) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant,
                                shape = CircleShape
                            )
                    )
                }
            }
        }
    }
}
