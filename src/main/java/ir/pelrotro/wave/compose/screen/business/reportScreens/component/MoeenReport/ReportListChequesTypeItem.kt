/*
 * Adds one full-width, padded text item to a lazy list that tells the user which cheques the
 * report counts. The label comes from the setting's cheque calculation mode.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Setting

/**
 * Any mode other than KEYS.CHQMOD_ALL gets the passed-and-cashed label.
 */
private fun LazyListScope.ReportListChequesTypeItem(
    setting: Setting
) {
    // Being a single lazy item, the label scrolls with the report rows instead of staying pinned.
    item {
        val modifier =
            Modifier.fillMaxWidth().padding(7.dp)
        // 2158 is the setting value for counting all cheques
        Text(
            if (setting.chequesCalculateType == KEYS.CHQMOD_ALL)
                stringResource(R.string.all_checks_calculated)
            else
                stringResource(R.string.only_passed_cashed_checks),
            modifier
        )
    }
}
