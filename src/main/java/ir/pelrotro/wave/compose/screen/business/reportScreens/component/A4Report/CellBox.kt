package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A4Report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.screen.business.reportScreens.A4ReportVM

/**
 * Draws a label and a value in one padded cell. textColor is applied to both texts, and alignment
 * is fixed per line.
 */
@Composable fun CellBox(text: String, re: String, modifier: Modifier, textColor: Color) {

	// The 7.dp padding is chained after the caller's modifier, so it sits inside any size or
	// background the caller set.
	Box(
		modifier = modifier.padding(7.dp),
		contentAlignment = Alignment.TopStart
		                                                                                               ) {
		Column(
			modifier = Modifier,
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		      ) {
			// Both texts fill the width, so Start and End push the label left and the value right;
			// in a right-to-left layout the sides swap.
			Text(
				modifier = Modifier.fillMaxWidth(),
				text = text,
				color = textColor,
				textAlign = TextAlign.Start
			    )
			// Both texts are always composed, so an empty label or value still takes up a line and
			// the cell height stays the same.
			Text(
				modifier = Modifier.fillMaxWidth(),
				text = re,
				color = textColor,
				textAlign = TextAlign.End
			    )
		}
	}
}
