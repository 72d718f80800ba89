package ir.pelrotro.wave.compose.screen.common.smsScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.model.personal.Installment

@Composable
private fun LoanInstallmentsCard(
    gha: List<Installment>,
    mItem: MutableState<Installment?>,
    modify: Modifier,
    expand: MutableState<Boolean>,
    dismissDropDown: () -> Unit
) {
    // Renders nothing when there are no installments or none is selected, so the caller must set
    // mItem before the card appears.
    if (gha.any() && mItem.value != null) {
        Box(Modifier.fillMaxHeight().wrapContentSize(Alignment.TopStart)) {
            // Tapping outside only collapses the menu and keeps the current selection.
            DropdownMenu(expanded = expand.value, onDismissRequest = { expand.value = false }, Modifier) {
                // Picking an item writes it into the shared mItem, so the caller sees the new
                // selection.
                gha.forEach { ghest ->
                    DropdownMenuItem(
                        text = { Text(text = "قسط ${(ghest.number)} - ${Extra.Milady2Persian(ghest.maturityDate)}", Modifier) },
                        onClick = {
                            mItem.value = ghest
                            dismissDropDown()
                        })
                }
            }
            // This row shows the selected installment; tapping it opens the menu above, and its
            // close icon calls dismissDropDown.
            DropdownMenuItem(
                text = {
                    Text(
                        text = "قسط ${mItem.value?.number} - ${Extra.Milady2Persian(mItem.value?.maturityDate)}",
                        Modifier
                    )
                },
                onClick = { expand.value = true }, Modifier,
                trailingIcon = {
                    IconButton(onClick = dismissDropDown, Modifier) {
                        Icon(Icons.Default.Close, null)
                    }
                })
        }
    }
}

@Composable
private fun TextSms(msgText: String) {
    var focused by remember { mutableStateOf(false) }
    WaveAnimatedContent(
        focused,
        Modifier, true
    ) { expanded ->

        Box(Modifier.fillMaxWidth(.9f).height(120.dp).statusBarsPadding().padding(8.dp).padding(vertical = 8.dp)) {
            // Newlines become spaces so the message reads as one justified paragraph; longer text
            // scrolls inside the fixed 120dp box.
            Text(
                msgText.replace("\n", " "),
                Modifier.fillMaxSize().padding(horizontal = 4.dp).background(
                    MaterialTheme.colorScheme.primary, MaterialTheme.shapes.medium
                ).padding(8.dp).verticalScroll(rememberScrollState()).clickable {
                    // Only the close icon sets this back to false, so tapping again while expanded
                    // changes nothing.
                    focused = true
                },
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Justify,
                style = MaterialTheme.typography.labelLarge
            )

            // Close button is only shown while the message is expanded
            if (expanded) {
                // Declared after the Text so it draws on top. Padding after clickable falls inside
                // the tap area and widens it, and the clip makes the ripple round.
                Icon(
                    Icons.Default.Close, null, Modifier.align(Alignment.TopEnd).clip(CircleShape)
                        .clickable {
                            focused = false
                        }.padding(8.dp)
                )
            }
        }

    }
}
