package ir.pelrotro.wave.compose.datastore

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.File

/**
 * Keys of the small UI preferences kept in the app's preferences DataStore (not in Setting).
 */
object DataStoreKeys {
    /**
     * These strings are the names under which values sit in the file, so renaming one leaves the
     * value stored under the old name unread.
     */
    val EVENT_SHOW_PAST_KEY = booleanPreferencesKey("event_show_past")
    val EVENT_SHOW_ALL_KEY = booleanPreferencesKey("event_show_all")
    val SHOW_CHANGELOG_KEY = booleanPreferencesKey("show_changelog")
    val NOTE_SORT_KEY = stringPreferencesKey("note_sort")

    /** Stored by name under NOTE_SORT_KEY. */
    enum class NoteOrders {
        // Constants are stored by name, so renaming one leaves notes sort values already stored
        // under the old name unmatched.
        ORDER_BY_ADD_DATE,
        ORDER_BY_SHOW_DATE
    }
}

/**
 * Volatile so the unlocked first read sees a fully built instance once another thread has set it.
 */
@Volatile
private var appDataStore: DataStore<Preferences>? = null

/**
 * The one DataStore of the process: DataStore allows a single instance per file, so every caller
 * shares it.
 */
fun Context.preferencesDataStore(): DataStore<Preferences> =
    appDataStore ?: synchronized(DataStoreKeys) {
        // Checked again under the lock: another thread may have created the store while this one
        // waited, and a second instance on the same file is not allowed.
        appDataStore ?: PreferenceDataStoreFactory.create(
            produceFile = { File(applicationContext.filesDir, "datastore/settings.preferences_pb") }
        ).also { appDataStore = it }
    }

/**
 * A preference as Compose state: reading follows the stored value, assigning writes it
 * asynchronously. The stored value is read once synchronously on first composition, so the first
 * frame already shows it rather than defaultValue.
 */
@Composable
fun <T> rememberPreference(key: Preferences.Key<T>, defaultValue: T): MutableState<T> {
    val context = LocalContext.current
    val dataStore = remember { context.preferencesDataStore() }
    val scope = rememberCoroutineScope()
    // Blocks the composing thread for the first read; keyed on key, so it runs again only when the
    // key changes.
    val initial = remember(key) { runBlocking { dataStore.data.first()[key] } ?: defaultValue }
    // Remembered so recomposition reuses one Flow instead of restarting collection.
    val state: State<T> = remember(key) { dataStore.data.map { it[key] ?: defaultValue } }
        .collectAsState(initial = initial)
    return remember(key, state) {
        object : MutableState<T> {
            override var value: T
                get() = state.value
                set(value) {
                    // The write is launched, so reading value right after assigning still returns
                    // the old value until the store emits the new one.
                    scope.launch { dataStore.edit { it[key] = value } }
                }

            override fun component1(): T = value
            /**
             * The setter from destructuring goes through the same asynchronous write.
             */
            override fun component2(): (T) -> Unit = { value = it }
        }
    }
}
