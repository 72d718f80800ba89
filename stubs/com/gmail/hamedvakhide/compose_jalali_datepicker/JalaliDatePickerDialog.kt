// Stand-in for com.github.hamedvakhide:compose-jalali-datepicker (served only by JitPack, not by
// Maven Central): a dialog with a Jalali month calendar. Tapping a day selects it (onSelect);
// the confirm button reports the selected day (onDateChange) and closes the dialog.
package com.gmail.hamedvakhide.compose_jalali_datepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import ir.huri.jcal.JalaliCalendar

private val WeekDayInitials = listOf("ش", "ی", "د", "س", "چ", "پ", "ج")

@Composable
fun JalaliDatePickerDialog(
    openDialog: MutableState<Boolean>,
    initialDate: JalaliCalendar = JalaliCalendar(),
    colorBackground: Color = Color.White,
    colorOnBackground: Color = Color.Black,
    colorSurface: Color = Color(0xFFE3F2FD),
    colorOnSurface: Color = Color(0xFF1565C0),
    colorDisabled: Color = Color.Gray,
    colorSelected: Color = Color.White,
    colorUnselected: Color = Color.Black,
    colorHighlighted: Color = Color(0xFF1E88E5),
    colorWeekDay: Color = Color.Gray,
    colorWeekEnd: Color = Color.Red,
    fontFamily: FontFamily = FontFamily.Default,
    onSelect: (JalaliCalendar) -> Unit = {},
    onDateChange: (JalaliCalendar) -> Unit = {},
) {
    if (!openDialog.value) return
    var selected by remember(initialDate) {
        mutableStateOf(JalaliCalendar(initialDate.year, initialDate.month, initialDate.day))
    }
    var shownYear by remember(initialDate) { mutableStateOf(initialDate.year) }
    var shownMonth by remember(initialDate) { mutableStateOf(initialDate.month) }
    val today = remember { JalaliCalendar() }

    Dialog(onDismissRequest = { openDialog.value = false }) {
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            Column(
                Modifier
                    .background(colorBackground, RoundedCornerShape(16.dp))
                    .padding(12.dp)
            ) {
                // header: the selected date
                Box(
                    Modifier
                        .fillMaxWidth()
                        .background(colorSurface, RoundedCornerShape(12.dp))
                        .padding(12.dp)
                ) {
                    Text(
                        text = "${selected.dayOfWeekString} ${selected.day} ${selected.monthString} ${selected.year}",
                        color = colorOnSurface,
                        fontFamily = fontFamily,
                        fontWeight = FontWeight.Bold,
                        fontSize = 18.sp,
                    )
                }
                Spacer(Modifier.height(8.dp))
                // month navigation
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = {
                        if (shownMonth == 1) {
                            shownMonth = 12; shownYear -= 1
                        } else shownMonth -= 1
                    }) { Text("‹", color = colorOnBackground, fontFamily = fontFamily, fontSize = 20.sp) }
                    Text(
                        text = "${JalaliCalendar(shownYear, shownMonth, 1).monthString} $shownYear",
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Center,
                        color = colorOnBackground,
                        fontFamily = fontFamily,
                    )
                    TextButton(onClick = {
                        if (shownMonth == 12) {
                            shownMonth = 1; shownYear += 1
                        } else shownMonth += 1
                    }) { Text("›", color = colorOnBackground, fontFamily = fontFamily, fontSize = 20.sp) }
                }
                // week day names, Saturday first
                Row(Modifier.fillMaxWidth()) {
                    WeekDayInitials.forEachIndexed { index, name ->
                        Text(
                            text = name,
                            modifier = Modifier.weight(1f),
                            textAlign = TextAlign.Center,
                            color = if (index == 6) colorWeekEnd else colorWeekDay,
                            fontFamily = fontFamily,
                        )
                    }
                }
                // the days of the month in weeks
                val firstDay = JalaliCalendar(shownYear, shownMonth, 1)
                val offset = firstDay.dayOfWeek - 1
                val length = firstDay.monthLength
                val cells = offset + length
                val weeks = (cells + 6) / 7
                Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    for (week in 0 until weeks) {
                        Row(Modifier.fillMaxWidth()) {
                            for (col in 0 until 7) {
                                val day = week * 7 + col - offset + 1
                                Box(
                                    Modifier
                                        .weight(1f)
                                        .aspectRatio(1f),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    if (day in 1..length) {
                                        val date = JalaliCalendar(shownYear, shownMonth, day)
                                        val isSelected = date == selected
                                        val isToday = date == today
                                        Box(
                                            Modifier
                                                .fillMaxWidth()
                                                .aspectRatio(1f)
                                                .background(
                                                    when {
                                                        isSelected -> colorHighlighted
                                                        isToday -> colorSurface
                                                        else -> Color.Transparent
                                                    },
                                                    CircleShape,
                                                )
                                                .clickable {
                                                    selected = date
                                                    onSelect(date)
                                                },
                                            contentAlignment = Alignment.Center,
                                        ) {
                                            Text(
                                                text = day.toString(),
                                                color = when {
                                                    isSelected -> colorSelected
                                                    col == 6 -> colorWeekEnd
                                                    else -> colorUnselected
                                                },
                                                fontFamily = fontFamily,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = {
                        val today2 = JalaliCalendar()
                        shownYear = today2.year
                        shownMonth = today2.month
                        selected = today2
                        onSelect(today2)
                    }) { Text("امروز", color = colorDisabled, fontFamily = fontFamily) }
                    Spacer(Modifier.weight(1f))
                    TextButton(onClick = { openDialog.value = false }) {
                        Text("انصراف", color = colorOnBackground, fontFamily = fontFamily)
                    }
                    TextButton(onClick = {
                        openDialog.value = false
                        onDateChange(selected)
                    }) { Text("تایید", color = colorHighlighted, fontFamily = fontFamily, fontWeight = FontWeight.Bold) }
                }
            }
        }
    }
}
