/*
 * Polymorphic JSON for one base class. Each registered subclass gets a label, and create builds
 * one adapter per subclass plus a map adapter. RuntimeJsonAdapter reads by looking up the label in
 * the parsed object, and writes by putting the label in front of the subclass's own fields. create
 * copies the registrations into the adapter, so subtypes registered after Moshi has built the
 * adapter are not seen by it.
 */
package ir.metrix.utils.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads and writes subclasses of [baseType] through one adapter: the JSON object holds a label
 * under [labelKey] that names the subclass. Subclasses and their labels are registered with
 * [registerSubtype].
 */
class RuntimeJsonAdapterFactory<T> private constructor(
    private val baseType: Class<T>,
    private val labelKey: String
) : JsonAdapter.Factory {
    /**
     * LinkedHashMap keeps registration order, which create carries into the adapter's maps.
     */
    private val subtypeToLabel = LinkedHashMap<Class<out T>, String>()

    fun registerSubtype(subtype: Class<out T>, label: String): RuntimeJsonAdapterFactory<T> {
        // Both directions must be one-to-one, so registering the same class or the same label a
        // second time fails with IllegalArgumentException.
        require(subtype !in subtypeToLabel) { "Subtype ${subtype.name} is already registered" }
        require(label !in subtypeToLabel.values) { "Label '$label' is already registered" }
        subtypeToLabel[subtype] = label
        return this
    }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Only the exact base class is served; a request for a subclass goes on to other
        // factories, which is why moshi.adapter(subtype) below does not come back here.
        if (annotations.isNotEmpty() || Types.getRawType(type) != baseType) return null
        val labelToAdapter = LinkedHashMap<String, JsonAdapter<Any>>()
        val typeToLabel = LinkedHashMap<Class<*>, String>()
        for ((subtype, label) in subtypeToLabel) {
            @Suppress("UNCHECKED_CAST")
            labelToAdapter[label] = moshi.adapter<Any>(subtype)
            typeToLabel[subtype] = label
        }
        val mapAdapter = moshi.adapter<Map<String, Any?>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        )
        return RuntimeJsonAdapter(labelKey, labelToAdapter, typeToLabel, mapAdapter).nullSafe()
    }

    private class RuntimeJsonAdapter(
        private val labelKey: String,
        private val labelToAdapter: Map<String, JsonAdapter<Any>>,
        private val typeToLabel: Map<Class<*>, String>,
        private val mapAdapter: JsonAdapter<Map<String, Any?>>
    ) : JsonAdapter<Any>() {

        override fun fromJson(reader: JsonReader): Any? {
            // The whole object is read first because the label may come after other fields; the
            // map, label included, is then handed to the subclass adapter.
            val value = reader.readJsonValue() as? Map<*, *>
                ?: throw JsonDataException("Expected an object at ${reader.path}")
            val label = value[labelKey] as? String
                ?: throw JsonDataException("Missing label for '$labelKey' at ${reader.path}")
            val adapter = labelToAdapter[label]
                ?: throw JsonDataException("No subtype registered for label '$label'")
            return adapter.fromJsonValue(value)
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            // Lookup is by exact runtime class, so an instance of an unregistered subclass of a
            // registered class fails with IllegalArgumentException; value!! holds because nullSafe
            // handles null before this point.
            val valueClass = value!!.javaClass
            val label = typeToLabel[valueClass]
                ?: throw IllegalArgumentException("Subtype ${valueClass.name} is not registered")
            val adapter = labelToAdapter.getValue(label)
            @Suppress("UNCHECKED_CAST")
            val jsonValue = adapter.toJsonValue(value) as Map<String, Any?>
            // The label is written first; a field of the same name in the object is overwritten.
            val labeled = LinkedHashMap<String, Any?>()
            // Example with labelKey "type" and Foo registered as "foo": Foo's fields {"x":1} are
            // written as {"type":"foo","x":1}.
            labeled[labelKey] = label
            jsonValue.forEach { (key, fieldValue) -> if (key != labelKey) labeled[key] = fieldValue }
            mapAdapter.toJson(writer, labeled)
        }

        override fun toString(): String = "RuntimeJsonAdapter($labelKey)"
    }

    companion object {
        fun <T> of(baseType: Class<T>, labelKey: String): RuntimeJsonAdapterFactory<T> =
            RuntimeJsonAdapterFactory(baseType, labelKey)
    }
}
