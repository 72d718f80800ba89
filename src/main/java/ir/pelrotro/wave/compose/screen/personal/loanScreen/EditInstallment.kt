/*
 * Edits one loan installment. Every composable here gets its state from EditInstallmentPageVM
 * through hiltViewModel(): it reads uiState and sends each field change back through an update or
 * set call. It first loads the installment, and can fill fields from an SMS once. On save,
 * onSaveClick checks the held state, copies it into the loaded installment, persists it and then
 * pops the back stack.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CardsDropdownMenu
import ir.pelrotro.wave.compose.component.core.CategorySelector
import ir.pelrotro.wave.compose.component.core.DatePickerButton
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.theme.mowjBg

@Composable
fun EditInstallment(
	navController: NavController,
	installmentId: Long,
	smsId: Long? = null,
	addSmsTxtTodesc: Boolean = false,
	pageVM: EditInstallmentPageVM = hiltViewModel()
) {
	val context = LocalContext.current
	val uiState = pageVM.uiState.collectAsState().value
	// The effect is keyed on installmentId and reloads only when the held installment has a
	// different id, so recompositions and a returning screen keep the user's unsaved edits.
	LaunchedEffect(installmentId) {
		if (installmentId != uiState.editInstallment?.installment?.id)
			pageVM.setInstallment(installmentId)
	}
	if (smsId != null) {
		// The flag is stored with rememberSaveable, so it survives activity recreation. When
		// LaunchedEffect(Unit) starts again after a rotation, fromSms is not applied a second time
		// and does not overwrite the user's edits.
		val smsInited = rememberSaveable {
			mutableStateOf(false)
		}
		LaunchedEffect(Unit) {
			if (!smsInited.value) {
				smsInited.value = true
				pageVM.fromSms(smsId, addSmsTxtTodesc)
			}
		}
	}
	// popBackStack returns a Boolean. The trailing Unit makes this lambda a () -> Unit, so it can
	// be passed as onSaveClick's onDone.
	val onBack = { navController.popBackStack(); Unit }
	Scaffold(
		topBar = {
			SimpleTopBarNew(
				stringResource(R.string.edit_installment),
				onBackClick = { onBack() }
			)
		},
		floatingActionButton = {
			FloatingActionButton(
				onClick = {
					onSaveClick(pageVM, context, onBack) {
						// Validation errors from onSaveClick arrive here as one ready-made
						// sentence and are shown as a short toast.
						Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
					}
				},
				content = ComposableSingletonsEditInstallment.saveIcon
			)
		}
	) {
		Content(it, navController)
	}
}

@Composable
private fun Content(
	paddingValues: PaddingValues,
	navController: NavController,
	pageVM: EditInstallmentPageVM = hiltViewModel()
) {
	// Content and Dates call hiltViewModel() on their own. They share the parent's view model only
	// because they run under the same navigation entry, so passing a different pageVM to
	// EditInstallment would not reach them.
	val value = pageVM.uiState.collectAsState().value
	Column(
		Modifier
			.sentryTag("Content")
			.background(MaterialTheme.mowjBg(true))
			.padding(paddingValues)
			.padding(12.dp)
			.verticalScroll(rememberScrollState()),
		verticalArrangement = Arrangement.spacedBy(12.dp)
	) {
		WaveShadowCard {
			Row(
				Modifier
					.sentryTag("Content")
					.then(Modifier
						.fillMaxWidth()
						.padding(7.dp)),
				horizontalArrangement = Arrangement.spacedBy(12.dp),
				verticalAlignment = Alignment.CenterVertically
			) {
				WavePriceTextField(
					value.amount,
					{
						pageVM.updateAmount(it)
					},
					modifier = Modifier
						.sentryTag("Content")
						.then(Modifier.weight(1f)),
					trailingIcon = ComposableSingletonsEditInstallment.amountLabel,
					hint = stringResource(R.string.amount),
					navController = navController
				)
			}
		}
		WaveShadowCard {
			Column(
				Modifier
					.sentryTag("Content")
					.then(Modifier
						.fillMaxWidth()
						.padding(7.dp))
			) {
				Row(
					verticalAlignment = Alignment.CenterVertically,
				) {
					WaveCheckbox(
						Modifier
							.sentryTag("Content")
							.then(Modifier.weight(1f)),
						stringResource(R.string.paid),
						value.payStatus
					) { pageVM.updatePayStatus(it) }
					// The calculate-as-expense option is shown only while the installment is
					// marked paid. onSaveClick also stores calculateAstrans as 0 for an unpaid
					// installment, whatever calcAsTrans holds.
					AnimatedVisibility(
						visible = value.payStatus,
						modifier = Modifier
							.sentryTag("Content")
							.then(Modifier.weight(1f))
					) {
						WaveCheckbox(
							Modifier
								.sentryTag("Content")
								.then(Modifier.weight(1f)),
							stringResource(R.string.calculate_as_expense),
							value.calcAsTrans
						) { pageVM.updateCalcAsTrans(it) }
					}
				}
				// The card and category pickers appear only when both checkboxes are on. Hidden
				// selections still stay in uiState and are written on save.
				AnimatedVisibility(
					visible = value.calcAsTrans && value.payStatus
				) {
					Column(
						Modifier
							.sentryTag("Content")
							.then(Modifier.fillMaxWidth()),
						verticalArrangement = Arrangement.spacedBy(7.dp)
					) {
						CardsDropdownMenu(
							selectedCard = value.card,
							cards = value.cardList,
							onChanged = {
								pageVM.updateCard(it)
							},
							navController = navController
						)
						CategorySelector(
							Modifier,
							value.category,
							22,
							onCategorySelect = {
								pageVM.setCategory(it)
							},
							navController = navController
						)
					}
				}
			}
		}
		WaveShadowCard {
			Dates()
		}
		WaveShadowCard {
			WaveTextField(
				value.desc,
				onValueChange = {
					pageVM.updateDesc(it)
				},
				modifier = Modifier
					.sentryTag("Content")
					.then(Modifier
						.fillMaxWidth()
						.padding(7.dp)
						.height(110.dp)),
				hint = stringResource(R.string.description),
				trailingIcon = ComposableSingletonsEditInstallment.noteIcon,
			)
		}
		Spacer(
			modifier = Modifier
				.sentryTag("Content")
				.then(Modifier.size(24.dp))
		)
	}
}


@Composable
private fun Dates(editInstallmentPageVM: EditInstallmentPageVM = hiltViewModel()) {
	val value = editInstallmentPageVM.uiState.collectAsState().value
	// The content is animated on payStatus and receives a Boolean it. The payment date picker sits
	// beside the due date picker only when it is true.
	WaveAnimatedContent(
		value.payStatus
	) {
		Row(
			Modifier
				.sentryTag("Dates")
				.then(Modifier
					.fillMaxWidth()
					.padding(7.dp)),
			horizontalArrangement = Arrangement.spacedBy(12.dp),
			verticalAlignment = Alignment.Top
		) {
			DatePickerButton(
				stringResource(R.string.due_date),
				value.maturityDate,
				modifier = Modifier
					.sentryTag("Dates")
					.then(Modifier.weight(1f)),
				onChangedDate = { timestamp ->
					if (timestamp != null) editInstallmentPageVM.updateMaturityDate(timestamp)
				}
			)
			if (it)
				DatePickerButton(
					stringResource(R.string.payment_date),
					value.payDate,
					modifier = Modifier
						.sentryTag("Dates")
						.then(Modifier.weight(1f)),
					onChangedDate = { timestamp ->
						editInstallmentPageVM.updatePayDate(timestamp)
					}
				)
		}
	}
}


/**
 * Validation runs before any field of the installment is changed. If it fails, the installment is
 * left untouched and only onError is called.
 */
private fun onSaveClick(
	pageVM: EditInstallmentPageVM,
	context: Context,
	onDone: () -> Unit,
	onError: (String) -> Unit
) {
	val uistate = pageVM.uiState.value
	// Labels of missing fields are appended here. For example, an empty amount on a paid
	// installment with no payment date gives the amount label, the payment date label and then the
	// specify-fields text.
	var errors = ""
	if (uistate.amount.isEmpty())
		errors +=
			context.resources.getString(R.string.amount) + "، "
	if (uistate.payStatus)
		// The comparison is true when payDate is null or blank, so both cases count as missing.
		if (uistate.payDate?.isBlank() != false)
			errors +=
				context.resources.getString(R.string.payment_date) + " "


	if (errors.isNotEmpty()) {
		onError.invoke(
			errors.replace(",$", "") + " " +
					context.resources.getString(R.string.specify_fields)
		)
		return
	}
	// If no installment is loaded yet, saving does nothing and calls neither onDone nor onError.
	val mI = uistate.editInstallment ?: return
	mI.installment ?: return
	mI.installment!!.amount = uistate.amount
	mI.installment!!.paystatus = if (uistate.payStatus) 1 else 0
	// A value of 1 is stored only when the installment is paid and calcAsTrans is set. Every other
	// case stores 0.
	mI.installment!!.calculateAstrans =
		if (uistate.payStatus) if (uistate.calcAsTrans) 1 else 0 else 0
	// With no card selected, -1 is stored. With no category, Category.NOCATID is stored. Ids are
	// narrowed from Long to Int.
	mI.installment!!.payedCard_id = uistate.card?.id?.toInt() ?: -1
	mI.installment!!.catID = uistate.category?.id?.toInt() ?: Category.NOCATID
	mI.installment!!.desc = uistate.desc
	// Marking the installment unpaid clears its stored payment date.
	mI.installment!!.payDate =
		if (uistate.payStatus) uistate.payDate else null
	mI.installment!!.maturityDate = uistate.maturityDate
	// onDone is attached with invokeOnCompletion. It runs when the returned job finishes, whether
	// the job completes normally, fails or is cancelled.
	pageVM
		.updateInstallment(mI.installment!!)
		.invokeOnCompletion {
			onDone.invoke()
		}
}
