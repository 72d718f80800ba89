/*
 * Backs the SDK's persistent fields with one private preferences file. Each stored* call returns a
 * delegate that holds only its key and default, and it reads or writes the preferences on every
 * get and set, so there is no separate cache to go stale. Objects, lists and maps go through Moshi
 * adapters; the list and map helpers pass the preferences and a parameterized adapter to
 * PersistedList and PersistedMap.
 */
package ir.metrix.internal

import android.content.Context
import com.squareup.moshi.Types
import ir.metrix.internal.log.Mlog
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Key/value storage of the SDK, kept in the shared preferences file [Constants.STORAGE_NAME].
 * The stored* functions give property delegates that read and write one key; objects are kept as
 * JSON through [MetrixMoshi].
 */
class MetrixStorage(context: Context, private val moshi: MetrixMoshi) {
    /**
     * The application context keeps the storage from holding on to an Activity or service context.
     */
    private val preferences =
        context.applicationContext.getSharedPreferences(Constants.STORAGE_NAME, Context.MODE_PRIVATE)

    fun storedBoolean(key: String, default: Boolean): ReadWriteProperty<Any?, Boolean> =
        object : ReadWriteProperty<Any?, Boolean> {
            override fun getValue(thisRef: Any?, property: KProperty<*>) = preferences.getBoolean(key, default)
            // apply() writes asynchronously: later reads see the new value at once, but it reaches
            // disk afterwards.
            override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) =
                preferences.edit().putBoolean(key, value).apply()
        }

    fun storedInt(key: String, default: Int): ReadWriteProperty<Any?, Int> =
        object : ReadWriteProperty<Any?, Int> {
            override fun getValue(thisRef: Any?, property: KProperty<*>) = preferences.getInt(key, default)
            override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) =
                preferences.edit().putInt(key, value).apply()
        }

    fun storedLong(key: String, default: Long): ReadWriteProperty<Any?, Long> =
        object : ReadWriteProperty<Any?, Long> {
            override fun getValue(thisRef: Any?, property: KProperty<*>) = preferences.getLong(key, default)
            override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) =
                preferences.edit().putLong(key, value).apply()
        }

    fun storedString(metrixStorageKey: String, defaultValue: String): ReadWriteProperty<Any?, String> =
        object : ReadWriteProperty<Any?, String> {
            // getString is declared nullable, so the elvis keeps this property non-null by falling
            // back to defaultValue.
            override fun getValue(thisRef: Any?, property: KProperty<*>) =
                preferences.getString(metrixStorageKey, defaultValue) ?: defaultValue

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) =
                preferences.edit().putString(metrixStorageKey, value).apply()
        }

    /**
     * An object stored as JSON. A value that cannot be read back gives [default].
     */
    fun <T : Any> storedObject(key: String, default: T, objectClass: Class<T>): ReadWriteProperty<Any?, T> {
        return object : ReadWriteProperty<Any?, T> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): T {
                // A missing key returns default without touching Moshi.
                val json = preferences.getString(key, null) ?: return default
                return try {
                    // A stored JSON null decodes to null and also yields default; a parse failure
                    // is caught and logged below.
                    moshi.adapter(objectClass).fromJson(json) ?: default
                } catch (e: Exception) {
                    Mlog.warn("Storage", "Stored object could not be read, using the default", e, "Key" to key)
                    default
                }
            }

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
                // The whole object is re-encoded and replaces the previous JSON under the key.
                preferences.edit().putString(key, moshi.adapter(objectClass).toJson(value)).apply()
            }
        }
    }

    /**
     * Types.newParameterizedType builds List<valueType> at runtime, because the element type is
     * erased and Moshi needs it to choose the element adapter.
     */
    fun <T> createStoredList(key: String, valueType: Class<T>): PersistedList<T> =
        PersistedList(preferences, key, moshi.adapter(Types.newParameterizedType(List::class.java, valueType)))

    /**
     * Keys are always strings and only the value type varies, so the adapter is built for
     * Map<String, valueType>.
     */
    fun <T> createStoredMap(key: String, valueType: Class<T>): PersistedMap<T> =
        PersistedMap(
            preferences,
            key,
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, valueType))
        )
}
