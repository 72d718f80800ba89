/*
 * Holds a PersianDate with an optional num label and mutable boolean flags.
 */
package ir.pelrotro.wave.compose.model.common

import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.models.PersianDate

/**
 * Only persianDate has no default, so it is the one required argument.
 */
data class CalendarItem(
    val num: String? = null,
    var isHoliday: Boolean = false,
    var isSelected: Boolean = false,
    var isToday: Boolean = false,
    val persianDate: PersianDate,
    var hasTrans: Boolean = false,
    var hasInvoice: Boolean = false,
    var hasNote: Boolean = false,
    var hasBirthday: Boolean = false
)
