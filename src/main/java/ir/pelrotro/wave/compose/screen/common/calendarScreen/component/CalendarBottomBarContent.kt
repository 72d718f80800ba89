/*
 * Defines stateless private composables that each emit one rounded Material icon or one text
 * label, plus two that emit nothing; none holds state or calls another, so a caller may place them
 * in any order.
 */
package ir.pelrotro.wave.compose.screen.common.calendarScreen.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Adb
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.EditCalendar
import androidx.compose.material.icons.rounded.Today
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

@Composable
private fun BottomBarTodayIcon() {
    // A null content description keeps this icon silent for accessibility services, so any spoken
    // text has to come from a label placed near it.
    Icon(
        Icons.Rounded.Today,
        contentDescription = null,
    )
}

@Composable
private fun BottomBarTodayLabel() {
    Text(
        text = stringResource(R.string.today),
    )
}

@Composable
private fun BottomBarEditCalendarIcon() {
    Icon(
        Icons.Rounded.EditCalendar,
        contentDescription = null,
    )
}

@Composable
private fun BottomBarGoToLabel() {
    Text(
        text = stringResource(R.string.go_to),
    )
}

@Composable
private fun BottomBarAdbIcon() {
    Icon(
        Icons.Rounded.Adb,
        contentDescription = null,
    )
}

@Composable
private fun BottomBarTransLabel() {
    // This text is a fixed literal rather than a string resource, so it reads the same in every
    // locale.
    Text(
        text = "+Trans",
    )
}

/**
 * Returns Unit without emitting any UI, so nothing is drawn wherever this slot is called.
 */
@Composable
private fun BottomBarEmptySlot1() = Unit

@Composable
private fun BottomBarEmptySlot2() = Unit

@Composable
private fun BottomBarAddIcon() {
    // Unlike the other icons, this one has its own content description, so it is announced even
    // when no label is placed beside it.
    Icon(
        Icons.Rounded.Add,
        contentDescription = "سند جدید",
    )
}
