package ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.models

/**
 * The calendar screens use the same CalendarEvent as the legacy calendar code (and Extra's date helpers),
 * so a date made here can be passed to either.
 */
typealias CalendarEvent = ir.pelrotro.wave.CalendarPart.core.models.CalendarEvent
