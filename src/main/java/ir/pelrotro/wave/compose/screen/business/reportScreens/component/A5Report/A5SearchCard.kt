package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A5Report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BedBesType
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.screen.business.reportScreens.A5ReportVM

@Composable
fun A5SearchCard(vm: A5ReportVM = hiltViewModel()) {
    BottomCard(
        fabButtons = { FabButtons(vm) },
        onClose = { vm.showSearchCard.value = false }) {
        // BedBesType gets the vm's state holder itself, so the debtor/creditor choice is written
        // straight into the view model.
        BedBesType(vm.selectedBedBesType)
        Text(
            text = stringResource(R.string.sorting) + ":",
            modifier = Modifier.fillMaxWidth()
        )
        // orderBy holds the literal keys "name" and "price". The radio selection compares against
        // them, so they must match what search expects.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp),
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            // Equal weights split the row evenly between the two sort options.
            WaveRadioButton(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp),
                selected = vm.orderBy.value == "name",
                text = stringResource(R.string.person_name),
                onClick = { vm.orderBy.value = "name" },
            )
            WaveRadioButton(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp),
                selected = vm.orderBy.value == "price",
                text = stringResource(R.string.highest_amount),
                onClick = { vm.orderBy.value = "price" }
            )
        }
    }
}

@Composable
private fun FabButtons(vm: A5ReportVM = hiltViewModel()) {
    val context = LocalContext.current
    // The cheque setting is read at composition and captured by the click lambda, so a tap uses
    // the value from the latest recomposition.
    val chequesCalculateType = Setting(context).getChequesCalculateType()

    // Running the search also hides the search card, so results show without a separate close.
    FloatingActionButton(
        onClick = {
            vm.search(chequesCalculateType)
            vm.showSearchCard.value = false
        },
    ) {
        // The content description is a fixed literal, not a string resource, so it does not change
        // with the app language.
        Icon(imageVector = Icons.Rounded.Search, contentDescription = "جستجو")
    }
}
