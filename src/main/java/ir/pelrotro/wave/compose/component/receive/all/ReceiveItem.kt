/*
 * Renders one receive record as a card that expands on tap, with an overflow menu for changing its
 * status, editing it or removing it. ReceiveItem owns the expand flag and the status-dialog flag.
 * MoreMenu owns its own menu-open and remove-dialog flags and reports choices upward through
 * callbacks. A status change or a removal reaches the caller only after its dialog confirms it,
 * while edit is passed straight through.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenu
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.CustomerIconWithPersonSelector
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.component.receive.ChangeStatusDialog
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat

@Composable
fun ReceiveItem(
	modifier: Modifier = Modifier,
	receive: ReceiveWithCardAndCat,
	onStatusChanged: (Int) -> Unit,
	onRemove: () -> Unit,
	onEditClick: () -> Unit,
) {
	// rememberSaveable keeps both flags across configuration changes, so an expanded card or an
	// open status dialog comes back as it was.
	var isExpanded by rememberSaveable {mutableStateOf(false)}
	var showStatusDialog by rememberSaveable { mutableStateOf(false) }

	// The whole card is the click target, and each tap flips isExpanded; indication null removes
	// the press ripple.
	WaveCard(
		modifier = modifier.clickable(
			interactionSource = remember { MutableInteractionSource() },
			indication = null,
			onClick = { isExpanded = !isExpanded },
		),
	) {
		Column(
			modifier = Modifier.padding(7.dp),
			verticalArrangement = Arrangement.spacedBy(9.dp),
			horizontalAlignment = Alignment.Start,
		) {
			//Top row
			Row(
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.Top,
			) {
				// Without a customer the icon is skipped and only the fallback name on the next
				// line shows. pickCustomer is a no-op, so the icon cannot change the customer
				// here.
				receive.customer?.let { customer ->
					CustomerIconWithPersonSelector(
						customer = customer,
						pickCustomer = {},
					)
				}
				Text(receive.customer?.showName ?: "بدون طرف حساب")
				Spacer(Modifier.weight(1f))
				// For the NAGHD type the date always sits in the top row. For every other type it
				// appears there only while the card is expanded, animated by keying
				// WaveAnimatedContent on 1L or 0L.
				if (receive.receive.recType == Receive.NAGHD) {
					Text(text = Extra.Milady2Persian(receive.receive.addedDate))
				}
				else {
					WaveAnimatedContent(if (isExpanded) 1L else 0L, Modifier, true) {
						if (isExpanded) Text(text = Extra.Milady2Persian(receive.receive.addedDate))
					}
				}
			}

			//Second Row
			Row(
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.Top,
			) {
				// Only CHECK records show the check number; the spacer pushes the price to the end
				// of the row either way.
				if (receive.receive.recType == Receive.CHECK) {
					Icon(Icons.Rounded.Edit, contentDescription = "شماره چک")
					Text(receive.receive.checkNumber)
				}
				Spacer(Modifier.weight(1f))
				// The price is drawn in the error color when isRecive() returns 0 and in onSurface
				// for any other value.
				Text(
					text = Extra.seRaghmBandi(receive.receive.price),
					color = if (receive.receive.isRecive() == 0) MaterialTheme.colorScheme.error
					else MaterialTheme.colorScheme.onSurface,
					fontWeight = FontWeight.W600,
				)
			}

			// Expanding the card also reveals the date below the rows, whatever the record type.
			AnimatedVisibility(visible = isExpanded) {
				Text(text = Extra.Milady2Persian(receive.receive.addedDate))
			}
			// The menu subtree is laid out left-to-right whatever the surrounding layout direction
			// is.
			CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
				MoreMenu(
					receive = receive.receive,
					onEditClick = onEditClick,
					onRemove = onRemove,
					onStatusClick = { showStatusDialog = true },
				)
			}
		}
	}
	// The flag is cleared before the new status is forwarded; closing without a choice only clears
	// the flag.
	if (showStatusDialog) ChangeStatusDialog(
		receive.receive,
		onClose = { showStatusDialog = false },
		onStatusChanged = {
			showStatusDialog = false
			onStatusChanged(it)
		},
	)

}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MoreMenu(
	modifier: Modifier = Modifier,
	receive: Receive,
	onEditClick: () -> Unit,
	onRemove: () -> Unit,
	onStatusClick: () -> Unit,
){
	// These use plain remember, so unlike ReceiveItem's flags they reset if the composable is
	// recreated, which closes the menu and any pending remove dialog.
	var expanded by remember { mutableStateOf(false) }
	var showRemoveDialog by remember { mutableStateOf(false) }
	val context = LocalContext.current
	val adapter = DBAdapter(context)
	// The box's own expand callback is empty, so the menu opens and closes only through the icon
	// button and the menu's dismiss request.
	ExposedDropdownMenuBox(expanded, { }, modifier) {
		IconButton(onClick = { expanded = !expanded }, modifier = Modifier.menuAnchor()) {
			Icon(Icons.Rounded.MoreVert, contentDescription = null)
		}
		ExposedDropdownMenu(
			expanded,
			{ expanded = false },
			modifier = Modifier.defaultMinSize(minWidth = 200.dp),
		) {
			// Every item collapses the menu before acting. Remove shows a confirmation dialog
			// instead of calling onRemove directly.
			DropdownMenuItem(
				text = { Text("تغییر وضعیت") },
				onClick = {
					expanded = false
					onStatusClick()
				},
			)
			DropdownMenuItem(
				text = { Text("ویرایش") },
				onClick = {
					expanded = false
					onEditClick()
				},
			)
			DropdownMenuItem(
				text = { Text("حذف") },
				onClick = {
					expanded = false
					showRemoveDialog = true
				},
			)
		}
	}

	// onRemove runs before the dialog flag is cleared; dismissing the dialog only clears the flag.
	if (showRemoveDialog) ReceiveRemoveDialog(
		receive = receive,
		onRemove = {
			onRemove()
			showRemoveDialog = false
		},
		onClose = { showRemoveDialog = false },
	)
}

@Composable
private fun ReceiveRemoveDialog(receive: Receive, onRemove: () -> Unit, onClose: () -> Unit) {
	// isRecive() == 1 selects the first label, and 0 or any other value falls to the second; the
	// chosen label is used in both the title and the question.
	val name = if (receive.isRecive() == 1) "دریافتی" else "پرداختی"
	RemoveDialog("حذف $name", "از حذف این $name مطمئنید؟", onClosed = onClose) {
		onRemove()
	}

}
