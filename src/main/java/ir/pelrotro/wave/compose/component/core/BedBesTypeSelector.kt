/*
 * Shows a label and a row of three radio buttons that pick one BedBesType value. The selection
 * lives in the caller's MutableState: each button is drawn as selected by comparing the state with
 * its constant, and clicking writes that constant back into the state.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BedBesType.ALL
import ir.pelrotro.wave.compose.component.core.BedBesType.BEDEHKAR
import ir.pelrotro.wave.compose.component.core.BedBesType.BESTANKAR

/**
 * Reading selectedValue.value during composition subscribes this composable, so it recomposes
 * whenever the caller or a click changes the state.
 */
@Composable
fun BedBesType(
    selectedValue: MutableState<BedBesType>,
) {
    Column(
        modifier = Modifier
            .padding(7.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The colon is appended in code to the report_type string resource.
        Text(
            stringResource(id = R.string.report_type) + ":",
            modifier = Modifier
                .fillMaxWidth()
        )
        // selectableGroup tells accessibility services that the buttons form one group.
        Row(
            Modifier
                .selectableGroup()
                .padding(top = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            // All three buttons share this modifier, so weight(1f) gives each an equal share of
            // the row width left after the two 4.dp gaps.
            val modifier = Modifier
                .weight(1f)
                .padding(7.dp)
                .height(48.dp)
            // Each button tests the state against a different constant, so at most one button
            // shows as selected at a time.
            WaveRadioButton(
                modifier,
                selectedValue = selectedValue.value == BEDEHKAR,
                text = stringResource(id = R.string.debtor),
                onClick = { selectedValue.value = BEDEHKAR }
            )
            WaveRadioButton(
                modifier,
                selectedValue = selectedValue.value == BESTANKAR,
                text = stringResource(id = R.string.creditor),
                onClick = { selectedValue.value = BESTANKAR }
            )
            WaveRadioButton(
                modifier,
                selectedValue = selectedValue.value == ALL,
                text = stringResource(id = R.string.both),
                onClick = { selectedValue.value = ALL }
            )
        }
    }
}
