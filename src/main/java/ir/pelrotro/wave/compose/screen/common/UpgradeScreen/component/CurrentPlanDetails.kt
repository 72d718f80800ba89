/*
 * Shows the plan records held in UpgradeScreenVM.cpPlans as a table inside a BottomCardDialog. A
 * bold header row comes first, then one row per record with its plan name, its update date, and
 * its start and end times, each date passed through Extra.convertToShamsi. The list is read from
 * the view model while composing, and closing the dialog calls the caller's dismiss.
 */
package ir.pelrotro.wave.compose.screen.common.UpgradeScreen.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BottomCardDialog
import ir.pelrotro.wave.compose.screen.common.UpgradeScreen.UpgradeScreenVM

/**
 * By default the view model comes from hiltViewModel() for the current scope, and the caller only
 * supplies dismiss for closing.
 */
@Composable
fun CurrentPlanDetails(screenVM: UpgradeScreenVM = hiltViewModel(), dismiss: () -> Unit) {
    // The fab slot holds a fixed, untranslated label, and onClose just forwards to dismiss.
    BottomCardDialog(
        fabButtons = { Text(text = "سوابق خرید") },
        onClose = { dismiss() },
    ) {
        // In both this header row and the data rows, the first column has weight 1f so it fills
        // the leftover width, and the other columns are sized to their content.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = stringResource(id = R.string.description),
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = stringResource(id = R.string.payment_date),
                modifier = Modifier.padding(horizontal = 16.dp),
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = stringResource(id = R.string.subscription_period),
                fontWeight = FontWeight.Bold,
            )
        }

        HorizontalDivider(
            modifier = Modifier.height(1.dp),
        )

        // The list is read through cpPlans.value during composition, and when it is empty only the
        // header and its divider appear.
        screenVM.cpPlans.value.forEach { cp ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // If plan or its name is null, Kotlin's nullable toString() makes this show the
                // literal text "null".
                Text(
                    text = cp.plan?.name.toString(),
                    modifier = Modifier.weight(1f),
                )
                Text(
                    text = Extra.convertToShamsi(cp.updatedDate),
                    modifier = Modifier.padding(horizontal = 20.dp),
                )
                // This column puts the start time above the end time, right-aligned, with 16dp
                // between them.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End,
                ) {
                    Text(
                        text = Extra.convertToShamsi(cp.startTime),
                        modifier = Modifier.padding(bottom = 16.dp),
                    )
                    Text(text = Extra.convertToShamsi(cp.endTime))
                }
            }
            // Each record ends with a light grey divider, including the last one.
            HorizontalDivider(
                modifier = Modifier
                    .height(1.dp),
                color = Color(0xFFE1E1E1),
            )
        }
    }
}
