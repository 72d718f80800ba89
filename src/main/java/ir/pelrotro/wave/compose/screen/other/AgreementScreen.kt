/*
 * Shows an agreement prompt until the user accepts it, then hands control back to the caller.
 * AgreementScreen reads the stored agreement flag through Setting. If the flag is set, it runs the
 * shared onClick from an effect; otherwise it shows Content inside a BottomCard. Content builds a
 * two-line title from a string array and adds a button that runs that same onClick, which saves
 * the flag before calling onAgree.
 */
package ir.pelrotro.wave.compose.screen.other

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Task
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BottomCard

@Composable
fun AgreementScreen(onAgree: () -> Unit) {
    val context = LocalContext.current
    val setting = Setting(context)
    // The flag is saved before onAgree runs, so any later composition takes the already-agreed
    // branch instead of showing the card again.
    val onClick = remember(setting, onAgree) {
        {
            setting.setAgreement(true, 3)
            onAgree()
        }
    }
    // Already agreed to this version: continue without showing the card
    if (setting.getAgreement(3)) {
        // This runs in an effect, so onAgree is invoked once when this branch enters
        // composition rather than on every recomposition.
        LaunchedEffect(Unit) {
            onClick()
        }
    } else {
        // No extra FAB buttons and no close handler are passed to the card.
        BottomCard(fabButtons = {}, onClose = null) {
            Content(onClick)
        }
    }

}

@Composable
private fun Content(onClick: () -> Unit) {
    val context = LocalContext.current
    // The array needs at least two entries, because indexes 0 and 1 are read below; with fewer
    // entries this throws.
    val agreementStrings = context.resources.getStringArray(R.array.agreement_titles)
    val builder = AnnotatedString.Builder().apply {
        append(agreementStrings[0] + "\n")
        append(agreementStrings[1])
        // The semi-bold span covers only the second entry. It starts after the first entry and its
        // newline, and ends at the builder's full length; for "Ab" and "Cde" the text is "Ab\nCde"
        // and the span runs from 3 to 6.
        addStyle(
            style = SpanStyle(fontWeight = FontWeight.SemiBold),
            start = (agreementStrings[0] + "\n").length,
            end = length
        )
    }
    builder.toAnnotatedString()
    val agreementTitle = builder.toAnnotatedString()
    val agreementMessage = context.getString(R.string.agreement)
    Column(
        Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            Icon(
                imageVector = Icons.Rounded.Task,
                contentDescription = "\u062a\u0648\u0627\u0641\u0642\u0646\u0627\u0645\u0647"
            )
            Text(agreementTitle)
        }
        Text(agreementMessage)
        // Tapping the button runs the same onClick used for auto-continue, so the flag is saved
        // before onAgree is called.
        ExtendedFloatingActionButton(text = ComposableSingletonsAgreementScreenKt.studyAndAgreeText, icon = ComposableSingletonsAgreementScreenKt.doneIcon, onClick = onClick)
    }
}
