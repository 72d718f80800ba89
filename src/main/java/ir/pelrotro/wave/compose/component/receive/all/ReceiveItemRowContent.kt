/*
 * Lays out one receive's top row: a more menu, a status chip for CHECK receives, then the card and
 * category chips pushed to the end. The dialog actions and the chip row only read or write the
 * MutableState objects passed in, so the caller owns both flags.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment

import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.all.MoreMenu
import ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.all.ReceiveChip

internal class ReceiveItemRowContent(
	private val cat: ReceiveWithCardAndCat,
	private val customerRepository: CustomerRepository,
	private val onEditClick: () -> Unit,
	private val onRemove: () -> Unit,
	private val showStatusDialog: MutableState<Boolean>,
	private val isExpanded: MutableState<Boolean>
): @Composable () -> Unit {

	@Composable
	override fun invoke() {

		Row(
			horizontalArrangement = Arrangement.spacedBy(3.dp),
			verticalAlignment = Alignment.Top
		) {

			// Each status action is remembered with the state object as its key, so recomposition
			// reuses one callback until a different state is passed.
			MoreMenu(
				receive = cat,
				customerRepository = customerRepository,
				onEditClick = onEditClick,
				onRemove = onRemove,
				onStatusClick = remember(showStatusDialog){ ShowStatusDialogAction(showStatusDialog) }
			)

			// Only a recType equal to the CHECK value gets a status chip; every other type goes
			// straight to the spacer.
			if (cat.receive.recType == BaseContract.RecevieType.CHECK.value)
				ReceiveChip(
					status = cat.receive.status,
					onClick = remember(showStatusDialog){ ShowStatusDialogChipAction(showStatusDialog) }
				)

			// The weighted spacer takes all leftover width, which pushes the FlowRow to the row's
			// end.
			Spacer(Modifier.weight(1f))

			FlowRow(
				mainAxisAlignment = MainAxisAlignment.End,
				mainAxisSpacing = 7.dp
			) {

				// The chip row is rebuilt on each composition and invoked at once, using the outer
				// Row's scope rather than the FlowRow's.
				ReceiveCardChipRow(
					scope = this@Row,
					receive = cat,
					isExpanded = isExpanded
				)()

			}

		}

	}

}
