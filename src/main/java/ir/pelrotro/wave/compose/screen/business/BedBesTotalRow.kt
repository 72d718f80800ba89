/*
 * Draws a tinted totals row for the report list. It uses the same column weights as
 * BedBesReportItem (0.5, 2, 2, 2), so each cell sits under its column. Only the third cell holds
 * data: screenVM.sumAll, formatted by seRaghmBandi. Unlike in item rows, the value gets no abs and
 * no sign label.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.TableCell

class BedBesTotalRow(val screenVM: BedBesReportVM){

    @Composable
    fun LazyItemScope.Content(){
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.primary.copy(0.3f))
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            // A blank cell keeps the width of the index column.
            TableCell("", modifier = Modifier.weight(0.5f))
            TableCell("جمع", modifier = Modifier.weight(2f))
            // Reading doubleValue during composition makes this row recompose whenever sumAll
            // changes.
            TableCell(Extra.seRaghmBandi(screenVM.sumAll.doubleValue), modifier = Modifier.weight(2f))
            // An empty cell fills the phone column so the widths match the item rows.
            TableCell("", modifier = Modifier.weight(2f))
        }
    }

}
