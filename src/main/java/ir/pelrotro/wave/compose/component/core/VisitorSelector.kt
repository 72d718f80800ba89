/*
 * Renders a labelled visitor picker: a caption, a full-width tappable box that shows the current
 * choice through PersonButton, and a dropdown holding an optional clear entry followed by every
 * visitor. A single saveable flag controls whether the menu is open; the box, the button,
 * dismissal and each item all write to it. Picking the clear entry reports null to onChange, and
 * picking a visitor reports that visitor. The selection is not stored here, so the caller must
 * pass the new value back as selectedVisitor.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import io.sentry.compose.SentryModifier
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.common.Customer

/**
 * Visitor selector, It can be null.
 */
@Composable
public fun VisitorSelector(
    selectedVisitor: Customer?,
    allVisitors: List<Customer>,
    emptyTitle: String? = stringResource(R.string.all_visitors),
    negativeButtonTitle: String? = stringResource(R.string.all),
    onChange: (Customer?) -> Unit,
) {
    // rememberSaveable keeps the open state through configuration changes such as rotation.
    var expanded: Boolean by rememberSaveable { mutableStateOf(false) }
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.visitor) + ":",
            modifier = Modifier.padding(bottom = 4.dp)
        )

        Box(
            Modifier.clickable {
                // Tapping the box toggles the flag, so a second tap closes an open menu.
                expanded = !expanded
            }.fillMaxWidth(),
            contentAlignment = androidx.compose.ui.Alignment.TopStart
        ) {
            // The selection is wrapped in a one-element list that holds null when nothing is
            // chosen, and a null emptyTitle becomes an empty string. This callback only opens the
            // menu and never closes it.
            PersonButton(mutableListOf(selectedVisitor), true, emptyTitle.orEmpty()) {
                expanded = true
            }
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
            ) {
                // Items are laid out right-to-left whatever the surrounding direction, so
                // TextAlign.Start puts their text against the right edge.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                    // A null negativeButtonTitle leaves out the only entry that clears the
                    // selection.
                    if (negativeButtonTitle != null) DropdownMenuItem(
                        text = { Text(negativeButtonTitle, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Start) },
                        onClick = {
                            onChange(null)
                            expanded = false
                        }, modifier = Modifier.padding(3.dp)
                    )
                    allVisitors.forEach {
                        // A divider comes before every visitor, including the first, so without
                        // the clear entry the list starts with a divider.
                        HorizontalDivider()
                        // With showName "A" and tel1 "123" the label reads "A  (123)"; with a null
                        // or empty tel1 it is "A" followed by two spaces.
                        DropdownMenuItem(
                            text = {
                                Text(
                                    "${it.showName}  " +
                                            (it.tel1.takeIf { !it.isNullOrEmpty() }?.let { "(${it})" }
                                                ?: ""),
                                    modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Start
                                )
                            },
                            onClick = {
                                onChange(it)
                                expanded = false
                            }, modifier = Modifier.padding(3.dp), enabled = true
                        )
                    }
                }
            }
        }
    }
}
