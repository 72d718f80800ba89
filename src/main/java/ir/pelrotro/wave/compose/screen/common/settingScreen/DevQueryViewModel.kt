/*
 * Holds the state of a developer screen as Compose mutable states: the query text, a result text
 * and a busy flag. The seeding actions hand their work to DebugDataSeeder through runSeed, which
 * runs it on the IO dispatcher and stores the returned message, or an error message, in result.
 * executeQuery sends the query text straight to the Room database's underlying SQLite connection.
 * It either lists the returned rows or executes the statement, and writes the outcome to the same
 * result.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.compose.database.RoomDatabase
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DevQueryViewModel @Inject constructor(
    private val db: RoomDatabase,
    private val debugDataSeeder: DebugDataSeeder
) : ViewModel() {

    var query = mutableStateOf("")
    var result = mutableStateOf("")
    var isBusy = mutableStateOf(false)

    /**
     * The seeder's returned count is interpolated into a fixed message that becomes the result
     * text.
     */
    fun seedCustomers() = runSeed {
        val count = debugDataSeeder.seedCustomers()
        "\u062a\u0639\u062f\u0627\u062f $count \u0637\u0631\u0641 \u062d\u0633\u0627\u0628 \u062a\u0633\u062a\u06cc \u0633\u0627\u062e\u062a\u0647 \u0634\u062f."
    }

    fun seedProducts() = runSeed {
        val count = debugDataSeeder.seedProducts()
        "\u062a\u0639\u062f\u0627\u062f $count \u0645\u062d\u0635\u0648\u0644 \u062a\u0633\u062a\u06cc \u0628\u0627 \u0642\u06cc\u0645\u062a \u0648 \u0645\u0648\u062c\u0648\u062f\u06cc \u0633\u0627\u062e\u062a\u0647 \u0634\u062f."
    }

    fun seedInvoices() = runSeed {
        val count = debugDataSeeder.seedInvoices()
        "\u062a\u0639\u062f\u0627\u062f $count \u0641\u0627\u06a9\u062a\u0648\u0631 \u062a\u0633\u062a\u06cc \u0633\u0627\u062e\u062a\u0647 \u0634\u062f."
    }

    /**
     * Unlike the three count-based actions, this one and deleteTestData show the seeder's own
     * returned string unchanged.
     */
    fun seedFullScenario() = runSeed {
        debugDataSeeder.seedFullScenario()
    }

    fun deleteTestData() = runSeed {
        debugDataSeeder.deleteTestData()
    }

    private fun runSeed(block: suspend () -> String) {
        // A seed request made while isBusy is true is ignored; executeQuery does not check this
        // flag.
        if (isBusy.value) return
        viewModelScope.launch(Dispatchers.IO) {
            isBusy.value = true
            // An exception becomes a message built from e.message, with a fixed fallback when the
            // message is null; finally clears isBusy after both success and failure.
            result.value = try {
                block()
            } catch (e: Exception) {
                "\u062e\u0637\u0627: ${e.message ?: "\u0639\u0645\u0644\u06cc\u0627\u062a \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f"}"
            } finally {
                isBusy.value = false
            }
        }
    }

    fun executeQuery() {
        viewModelScope.launch(Dispatchers.IO) {
            // Read queries (select/pragma/explain) print their rows; anything else is run as a command
            try {
                val rdb = db.openHelper.writableDatabase
                // This trimmed, lowercased copy only chooses the path, and the original text is
                // what SQLite receives. For example, "  SELECT id FROM t" becomes "select id from
                // t" and takes the row-listing branch.
                val commandTrimmed = this@DevQueryViewModel.query.value.trim().lowercase(Locale.ROOT)

                if (commandTrimmed.startsWith("select") || commandTrimmed.startsWith("pragma") || commandTrimmed.startsWith(
                        "explain"
                    )
                ) {
                    val cursor = rdb.query(query.value)
                    val sb = StringBuilder()
                    var count = 0
                    val columnCount = cursor.columnNames
                    while (cursor.moveToNext()) {
                        count++
                        for (i in columnCount.indices) {
                            // A column that getString cannot read is printed as a placeholder, so
                            // the rest of the rows are still listed.
                            val value = try {
                                cursor.getString(i)
                            } catch (e: Exception) {
                                "Binary/Blob"
                            }
                            sb.append("${columnCount[i]}: $value\n")
                        }
                        sb.append("----------\n")
                    }
                    cursor.close()
                    // With two rows of columns id and name, the text is "Rows found: 2" followed
                    // by six lines: two "column: value" lines and one dashed separator for each
                    // row.
                    result.value =
                        if (count > 0) "Rows found: $count\n\n$sb" else "No results found."
                } else {
                    rdb.execSQL(query.value)
                    result.value = "Command executed successfully (no result set returned)."
                }
            } catch (e: Exception) {
                // Failures in opening, querying or executing all end here and show only the
                // exception message.
                result.value = "Error: ${e.message}"
            }
        }
    }
}
