/*
 * Loads calendar events from a bundled JSON raw resource and filters a list of them down to one
 * day. The loader reads three arrays from the same document in turn: Persian entries of type
 * "Iran", Hijri entries of type "Islamic Iran", and every Gregorian entry. It turns each kept
 * entry into a CalendarEvent. getEventsForDay then picks out the events whose isToday matches the
 * given date, optionally keeping holidays only.
 */
package ir.pelrotro.wave.compose.util.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.models.CalendarEvent
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.models.CivilDate
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.models.PersianDate
import java.io.InputStream
import java.util.Scanner
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@SuppressLint("Recycle")
fun readEventsFromJSON(context: Context): List<CalendarEvent> {
    val events = mutableListOf<CalendarEvent>()
    var jsonObject: JSONArray
    var year: Int
    var month: Int
    var day: Int
    var title: String
    var holiday: Boolean
    var type: String
    try {
        // The resource is read and parsed again for each of the three arrays.
        jsonObject =
            JSONObject(readRawResource(R.raw.events, context)).getJSONArray("Persian Calendar")
        for (i in 0 until jsonObject.length()) {
            val stringObject = jsonObject.getJSONObject(i)
            // An entry without a year gets -1; month, day, title, holiday and type are required,
            // and a missing one throws JSONException.
            year = if (stringObject.has("year")) stringObject.getInt("year") else -1
            month = stringObject.getInt("month")
            day = stringObject.getInt("day")
            title = stringObject.getString("title")
            holiday = stringObject.getBoolean("holiday")
            type = stringObject.getString("type")
            if (type == "Iran") {
                events.add(CalendarEvent(PersianDate(year, month, day), title, holiday))
            }
        }
        jsonObject =
            JSONObject(readRawResource(R.raw.events, context)).getJSONArray("Hijri Calendar")
        for (i in 0 until jsonObject.length()) {
            val stringObject = jsonObject.getJSONObject(i)
            year = if (stringObject.has("year")) stringObject.getInt("year") else -1
            month = stringObject.getInt("month")
            day = stringObject.getInt("day")
            title = stringObject.getString("title")
            holiday = stringObject.getBoolean("holiday")
            type = stringObject.getString("type")
            // Hijri entries are kept only for type "Islamic Iran" and are built with PersianDate,
            // like the Persian ones.
            if (type == "Islamic Iran") {
                events.add(CalendarEvent(PersianDate(year, month, day), title, holiday))
            }
        }
        jsonObject =
            JSONObject(readRawResource(R.raw.events, context)).getJSONArray("Gregorian Calendar")
        for (i in 0 until jsonObject.length()) {
            val stringObject = jsonObject.getJSONObject(i)
            year = if (stringObject.has("year")) stringObject.getInt("year") else -1
            month = stringObject.getInt("month")
            day = stringObject.getInt("day")
            title = stringObject.getString("title")
            // Gregorian entries are not filtered by type and are never marked as holidays.
            events.add(CalendarEvent(CivilDate(year, month, day), title, false))
        }
    } catch (ex: JSONException) {
        Log.e("TAG", ex.message!!)
    }
    return events
}

private fun readRawResource(res: Int, context: Context): String {
    val stream: InputStream = context.resources.openRawResource(res)
    // The "\A" delimiter matches only at the start of input, so next() returns the whole stream;
    // an empty resource yields "".
    val scanner = Scanner(stream).useDelimiter("\\A")
    return if (scanner.hasNext()) scanner.next() else ""
}

/**
 * Scans the events in order and keeps every event whose isToday accepts the day; with
 * onlyHolidays, non-holidays are skipped first.
 */
fun getEventsForDay(day: PersianDate, events: List<CalendarEvent>,onlyHolidays:Boolean=false): List<CalendarEvent> {
    val todayEvents = mutableListOf<CalendarEvent>()
    for (event in events) {
        if (onlyHolidays && !event.isHoliday) continue
        if (event.isToday(day))
            todayEvents.add(event)
    }
    return todayEvents
}
