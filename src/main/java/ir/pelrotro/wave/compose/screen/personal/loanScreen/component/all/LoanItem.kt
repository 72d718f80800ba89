/*
 * Renders one loan as a tappable card. The card shows an icon, the loan type, a one-line
 * next-settlement text and a settlement progress bar. Tapping the card flips a saved `showDetails`
 * flag, which both rotates the drop-down arrow and animates the `Details` section in or out. The
 * section holds the left, delayed and paid counts plus edit, installments and lender actions.
 * Every user action goes out through the callbacks the caller passes in. The composables keep no
 * other state.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen.component.all

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.rotateAnimation
import ir.pelrotro.wave.compose.component.core.chip.LenderChip
import ir.pelrotro.wave.compose.model.common.Card as CardModel
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment

@Composable
fun LoanItem(item: LoanWithInstallment, modifier: Modifier = Modifier, onLenderClick: () -> Unit = {}, onEditClick: () -> Unit = {}, onInstallmentsClick: () -> Unit = {}, onCardClick: (CardModel) -> Unit = {}) {

	// Fraction of settlements paid, used by the progress bar; for example 3 paid of 12 total gives
	// 0.25, so a quarter of the bar is filled.
	val progress = item.paydStlmnt.toFloat() / item.totalStlmnt.toFloat()
	// Expanded or collapsed flag; `rememberSaveable` keeps it across configuration changes, and it
	// starts collapsed.
	var showDetails by rememberSaveable { mutableStateOf(false)}
	val context = LocalContext.current

	// Tapping anywhere on the card that no inner clickable consumes toggles the details open or
	// closed.
	Card(onClick = {showDetails = !showDetails}, modifier = modifier) {
		Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
			Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
				// When a card is linked, `Extra.getImageBank` picks the bank image, with `ic_loan`
				// passed as its fallback; with no card, `ic_loan` is used directly.
				Image(painter = painterResource(id =
				if (item.card != null)
					Extra.getImageBank(
						item.card.bankName,
						R.drawable.ic_loan,
						true
					)
				else R.drawable.ic_loan)
				, contentDescription = "نمادک", colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary), modifier = Modifier.clickable {
					// Reports the linked card only when there is one; with no card the tap does
					// nothing and is not passed on to the card's own toggle.
					if (item.card != null) onCardClick.invoke(item.card)
				}.background(MaterialTheme.colorScheme.primary, CircleShape).padding(12.dp).size(24.dp))
				Spacer(modifier = Modifier.size(5.dp))

				Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier) {
					Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
						// `weight(1f)` lets the type text take the free width so the arrow stays
						// pinned at the row's end.
						Text(item.loan.type, modifier = Modifier.weight(1f), fontWeight = FontWeight.W600)
						// The arrow's rotation follows the same `showDetails` flag that drives the
						// `AnimatedVisibility` below.
						Icon(imageVector = Icons.Rounded.ArrowDropDown, contentDescription = "بیشتر", modifier = Modifier.rotate(rotateAnimation(showDetails)))
					}

					// second entry of the next settlement info is shown
					val nextStlmnt = item.getNextStlmnt(context)[1]

					// Limited to one line so a long settlement text cannot push the layout taller.
					Text(nextStlmnt, color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f), maxLines = 1)
				}
			}

			Spacer(modifier = Modifier.requiredHeight(7.dp))
			// The bar and its trailing spacer only appear while settlements remain; a fully
			// settled loan shows no bar.
			if (item.leftStlmnt > 0) {
				// The bar turns to the error colour as soon as any settlement is delayed;
				// otherwise it uses the primary colour.
				val color = if (item.delayedStlmnt == 0) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error
				LinearProgressIndicator(progress = progress, modifier = Modifier.fillMaxWidth(), color = color, trackColor = MaterialTheme.colorScheme.onPrimary)
				Spacer(modifier = Modifier.requiredHeight(7.dp))
			}

			AnimatedVisibility(visible = showDetails) {
				Details(item, onLenderClick, onEditClick, onInstallmentsClick)
			}

		}
	}

}

@Composable
private fun Details(installment: LoanWithInstallment, onLenderClick: () -> Unit, onEditClick: () -> Unit, onInstallmentsClick: () -> Unit) {
	val lender = installment.lender

	Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier) {
		Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
			Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier) {
				Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
					// Each of the three strings puts a bold label on its first line and the plain
					// count on the next; the newline sits inside the bold span.
					val left = buildAnnotatedString {
						withStyle(style = SpanStyle(fontWeight = FontWeight.W600)) {
							append(stringResource(R.string.left_balance) + "\n")
						}
						append(installment.leftStlmnt.toString())
					}

					val delayed = buildAnnotatedString {
						withStyle(style = SpanStyle(fontWeight = FontWeight.W600)) {
							append(stringResource(R.string.delayed) + "\n")
						}
						append(installment.delayedStlmnt.toString())
					}

					val paid = buildAnnotatedString {
						withStyle(style = SpanStyle(fontWeight = FontWeight.W600)) {
							append(stringResource(R.string.paid_amount) + "\n")
						}
						append(installment.paydStlmnt.toString())
					}

					// The three texts share the row's width equally through `weight(1f)` each, and
					// are centred within their thirds.
					Text(left, modifier = Modifier.weight(1f), textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
					Text(delayed, modifier = Modifier.weight(1f), textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
					Text(paid, modifier = Modifier.weight(1f), textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
				}
			}

			Spacer(modifier = Modifier.size(3.dp))
		}

		Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start, modifier = Modifier.fillMaxWidth()) {
			// The edit icon and the installments button forward straight to the caller's
			// callbacks.
			Icon(imageVector = Icons.Rounded.Edit, contentDescription = "ویرایش", modifier = Modifier.padding(5.dp).clickable {onEditClick.invoke()})
			TextButton(onClick = {onInstallmentsClick.invoke()}, content = {Text("لیست اقساط")}, colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.onSurface))
			// The weighted spacer takes all leftover width, pushing the lender chip to the row's
			// end.
			Spacer(modifier = Modifier.weight(1f))
			LenderChip(lender, onClick = onLenderClick)
		}
	}

}
