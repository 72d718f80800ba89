package ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.models

/**
 * The calendar screens use the same PersianDate as the legacy calendar code (and Extra's date helpers),
 * so a date made here can be passed to either.
 */
typealias PersianDate = ir.pelrotro.wave.CalendarPart.core.models.PersianDate
