/*
 * Private composable that draws the app's Excel-export drawable as an icon loaded through
 * painterResource.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ir.pelrotro.wave.R

/**
 * The label is hard-coded rather than read from resources, so it never changes with locale.
 */
@Composable
private fun SearchInvoiceExcelIcon() {
    // Icon's default tint is the surrounding content colour, so the drawable is recoloured rather
    // than shown in its own colours.
    Icon(
        painter = painterResource(R.drawable.ic_export_excel),
        contentDescription = "اکسل"
    )
}
