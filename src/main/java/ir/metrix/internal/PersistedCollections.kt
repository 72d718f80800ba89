/*
 * Keeps a list or a map in memory and mirrors it to one preferences key as JSON. Each collection
 * reads its key once, when it is constructed, and starts empty if that JSON cannot be read. After
 * that, reads are served from memory, and every change rewrites the whole JSON value.
 */
package ir.metrix.internal

import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import ir.metrix.internal.log.Mlog

/**
 * A map kept in memory and written as one JSON value under [key] on every change.
 */
class PersistedMap<T> internal constructor(
    private val preferences: SharedPreferences,
    private val key: String,
    private val adapter: JsonAdapter<Map<String, T>>
) {
    /**
     * Loaded once at construction; later changes made to this preferences key by other code are
     * not seen.
     */
    private val map: MutableMap<String, T> = load()

    private fun load(): MutableMap<String, T> {
        val json = preferences.getString(key, null) ?: return mutableMapOf()
        return try {
            // A JSON null gives an empty map, and toMutableMap copies the decoded map so that it
            // can be changed.
            adapter.fromJson(json)?.toMutableMap() ?: mutableMapOf()
        } catch (e: Exception) {
            Mlog.warn("Storage", "Stored map could not be read, starting empty", e, "Key" to key)
            mutableMapOf()
        }
    }

    @Synchronized
    operator fun get(mapKey: String): T? = map[mapKey]

    @Synchronized
    operator fun set(mapKey: String, value: T) {
        map[mapKey] = value
        save()
    }

    @Synchronized
    fun save() {
        // Every change re-encodes the whole map, so the cost of a write grows with the map's size.
        preferences.edit().putString(key, adapter.toJson(map)).apply()
    }

    override fun toString(): String = map.toString()
}

/**
 * A list kept in memory and written as one JSON array under [key]. Adding, removing and clearing
 * save at once; after changing an item in place, call [save].
 */
class PersistedList<T> internal constructor(
    private val preferences: SharedPreferences,
    private val key: String,
    private val adapter: JsonAdapter<List<T>>,
    private val list: MutableList<T> = ArrayList()
) : MutableList<T> by list {

    /**
     * Stored items are appended to list, so any items already in a list passed to the constructor
     * stay ahead of them.
     */
    init {
        preferences.getString(key, null)?.let { json ->
            try {
                adapter.fromJson(json)?.let { list.addAll(it) }
            } catch (e: Exception) {
                Mlog.warn("Storage", "Stored list could not be read, starting empty", e, "Key" to key)
            }
        }
    }

    override fun add(element: T): Boolean = list.add(element).also { save() }

    override fun add(index: Int, element: T) {
        list.add(index, element)
        save()
    }

    override fun addAll(elements: Collection<T>): Boolean = list.addAll(elements).also { save() }

    override fun remove(element: T): Boolean = list.remove(element).also { save() }

    override fun removeAt(index: Int): T = list.removeAt(index).also { save() }

    override fun removeAll(elements: Collection<T>): Boolean = list.removeAll(elements).also { save() }

    override fun retainAll(elements: Collection<T>): Boolean = list.retainAll(elements).also { save() }

    /**
     * Removing through the iterator must also save; without this, removals made while iterating
     * would stay in memory only.
     */
    override fun iterator(): MutableIterator<T> {
        val iterator = list.iterator()
        return object : MutableIterator<T> by iterator {
            override fun remove() {
                iterator.remove()
                save()
            }
        }
    }

    override fun set(index: Int, element: T): T = list.set(index, element).also { save() }

    override fun clear() {
        list.clear()
        save()
    }

    fun save() {
        preferences.edit().putString(key, adapter.toJson(list)).apply()
    }

    override fun toString(): String = list.toString()
}
