/*
 * Loads the export-to-Excel drawable through painterResource and draws it as an Icon with a
 * Persian content description.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ir.pelrotro.wave.R

object ExcelIconLambda {

    @Composable
    operator fun invoke() {
        Icon(painterResource(R.drawable.ic_export_excel), "اکسل")
    }
}
