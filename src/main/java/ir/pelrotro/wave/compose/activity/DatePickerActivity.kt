/*
 * Opens a date picker over this activity and returns the chosen date to the caller. The result
 * carries "date" from calendarToString and "pdate" as year/month/day. A polling handler finishes
 * the activity when the picker is dismissed without a choice.
 */
package ir.pelrotro.wave.compose.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.alirezaafkar.sundatepicker.DatePicker
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.util.calendarToString

class DatePickerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_date_picker)

        val picker = DatePicker
            .Builder()
            .minDate(1380, 1, 1)
            .showYearFirst(true)
            .closeYearAutomatically(true)
            .build { _, calendar, day, month, year ->
                if (calendar != null) {
                    val str = calendarToString(calendar)
                    val intent = Intent()
                    intent.putExtra("date", str)
                    // The parts are not padded, so year 1400, month 2, day 5 gives "1400/2/5".
                    intent.putExtra("pdate", "$year/$month/$day")
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        picker.show(supportFragmentManager, "")


        // finish once the picker has been dismissed in any other way
        val handler = Handler(Looper.getMainLooper())
        // The first check runs after one second, then every 500 ms while the picker stays visible.
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (picker.isVisible) {
                    handler.postDelayed(this, 500)
                } else {
                    finish()
                }
            }
        }, 1000)

    }
}
