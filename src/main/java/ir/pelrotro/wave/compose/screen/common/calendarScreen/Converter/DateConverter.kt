package ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter

/**
 * Persian/Gregorian conversion shared with the legacy calendar code.
 */
typealias DateConverter = ir.pelrotro.wave.CalendarPart.helpers.DateConverter
