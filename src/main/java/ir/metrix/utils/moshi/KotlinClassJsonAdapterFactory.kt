/*
 * Builds Moshi adapters for the SDK's Kotlin classes from their Java fields. create first checks
 * that the type is a concrete, top-level or static nested Kotlin class outside the platform
 * packages. It then walks the class and its superclasses, collecting one FieldBinding per JSON
 * name, with each field's generic type resolved against the type arguments. KotlinClassJsonAdapter
 * reads by matching names to those bindings and writes every binding in the same order; instances
 * come from the no-argument constructor or, failing that, from allocate.
 */
package ir.metrix.utils.moshi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType

/**
 * Reads and writes the SDK's plain Kotlin model classes by their fields, as Moshi does for Java
 * classes (Moshi refuses Kotlin classes reflectively). The JSON name of a field is its
 * `@field:Json(name = ...)` or its own name.
 *
 * Reading starts from the class's no-argument constructor when it has one (Kotlin generates it
 * when every constructor parameter has a default), so absent fields keep their defaults; other
 * classes are allocated without running a constructor and get every field from the JSON. A JSON
 * null never overwrites a field.
 */
class KotlinClassJsonAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Qualifier annotations ask for a special adapter, so such requests are left to other
        // factories; returning null lets Moshi try the next one.
        if (annotations.isNotEmpty()) return null
        val rawType = Types.getRawType(type)
        // The Kotlin compiler puts @Metadata on every class it emits; a class without it is left
        // to Moshi's own handling.
        if (!rawType.isAnnotationPresent(Metadata::class.java)) return null
        if (rawType.isInterface || rawType.isEnum || rawType.isArray || rawType.isPrimitive) return null
        if (Modifier.isAbstract(rawType.modifiers)) return null
        if (rawType.isAnonymousClass || rawType.isLocalClass) return null
        // A non-static nested (inner) class needs an outer instance, which neither the constructor
        // path nor allocate can supply.
        if (rawType.enclosingClass != null && !Modifier.isStatic(rawType.modifiers)) return null
        if (isPlatformType(rawType)) return null

        val bindings = mutableListOf<FieldBinding>()
        val typeArgs = mutableMapOf<TypeVariable<*>, Type>()
        var currentType: Type? = type
        var current: Class<*>? = rawType
        while (current != null && current != Any::class.java && !isPlatformType(current)) {
            // Binds this level's type parameters to the actual arguments. For example, a request
            // for Sub<Int> where Sub<T> extends Base<T> binds Sub's T to Int; on the next level,
            // genericSuperclass Base<T> resolves through that binding, so Base's T becomes Int
            // too.
            if (currentType is ParameterizedType) {
                val args = currentType.actualTypeArguments.map { resolve(it, typeArgs) }
                current.typeParameters.zip(args).forEach { (param, arg) -> typeArgs[param] = arg }
            }
            for (field in current.declaredFields) {
                val modifiers = field.modifiers
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic) continue
                // Property delegates such as by lazy keep their state in a field named after the
                // property with a $delegate suffix; that field is not data to serialize.
                if (field.name.endsWith("\$delegate")) continue
                val json = field.getAnnotation(Json::class.java)
                if (json != null && json.ignore) continue
                field.isAccessible = true
                val name = json?.name?.takeIf { it != Json.UNSET_NAME } ?: field.name
                // The subclass is visited first, so when a superclass field has the same JSON
                // name, the subclass field keeps it and the superclass field is skipped.
                if (bindings.any { it.name == name }) continue
                // The adapter is looked up once, here; nullSafe lets a field read or write JSON
                // null without reaching the inner adapter.
                bindings.add(FieldBinding(name, field, moshi.adapter<Any?>(resolve(field.genericType, typeArgs)).nullSafe()))
            }
            currentType = current.genericSuperclass
            current = current.superclass
        }
        // The outer nullSafe turns a JSON null into a null result and keeps toJson from ever
        // receiving null.
        return KotlinClassJsonAdapter(rawType, bindings).nullSafe()
    }

    /**
     * Replaces type variables with what the walk bound them to, rebuilding parameterized, array
     * and wildcard types around the resolved parts. A variable with no binding falls back to the
     * raw class of its first bound, e.g. an unbound T : Number becomes Number.
     */
    private fun resolve(type: Type, typeArgs: Map<TypeVariable<*>, Type>): Type = when (type) {
        is TypeVariable<*> -> typeArgs[type] ?: Types.getRawType(type.bounds[0])
        is ParameterizedType -> Types.newParameterizedTypeWithOwner(
            type.ownerType, type.rawType, *type.actualTypeArguments.map { resolve(it, typeArgs) }.toTypedArray()
        )
        is GenericArrayType -> Types.arrayOf(resolve(type.genericComponentType, typeArgs))
        is WildcardType -> if (type.lowerBounds.isNotEmpty()) {
            Types.supertypeOf(resolve(type.lowerBounds[0], typeArgs))
        } else {
            Types.subtypeOf(resolve(type.upperBounds[0], typeArgs))
        }
        else -> type
    }

    private fun isPlatformType(type: Class<*>): Boolean {
        val name = type.name
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("kotlin.") ||
            name.startsWith("android.") || name.startsWith("androidx.")
    }

    private class FieldBinding(val name: String, val field: Field, val adapter: JsonAdapter<Any?>)

    private class KotlinClassJsonAdapter(
        private val rawType: Class<*>,
        private val bindings: List<FieldBinding>
    ) : JsonAdapter<Any>() {
        /**
         * The options keep the bindings' order, so the index selectName returns is also the index
         * into bindings.
         */
        private val options = JsonReader.Options.of(*bindings.map { it.name }.toTypedArray())
        /**
         * Looked up once per adapter; a class without a no-argument constructor gets null here and
         * is created through allocate.
         */
        private val noArgConstructor: Constructor<*>? = try {
            rawType.getDeclaredConstructor().also { it.isAccessible = true }
        } catch (e: NoSuchMethodException) {
            null
        }

        override fun fromJson(reader: JsonReader): Any? {
            // Through allocate, fields absent from the JSON keep the JVM zero value: null, 0 or
            // false.
            val instance = noArgConstructor?.newInstance() ?: allocate(rawType)
            reader.beginObject()
            while (reader.hasNext()) {
                val index = reader.selectName(options)
                // An unknown name is skipped together with its whole value, so extra keys in the
                // JSON do not make reading fail.
                if (index == -1) {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                val binding = bindings[index]
                val value = binding.adapter.fromJson(reader)
                if (value != null) binding.field.set(instance, value)
            }
            reader.endObject()
            return instance
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            writer.beginObject()
            for (binding in bindings) {
                writer.name(binding.name)
                binding.adapter.toJson(writer, binding.field.get(value))
            }
            writer.endObject()
        }

        override fun toString(): String = "KotlinClassJsonAdapter(${rawType.name})"
    }

    private companion object {
        /**
         * Creates an instance without calling a constructor, through sun.misc.Unsafe, which both
         * the JVM and Android provide.
         */
        fun allocate(type: Class<*>): Any {
            val unsafeClass = Class.forName("sun.misc.Unsafe")
            val unsafeField = unsafeClass.getDeclaredField("theUnsafe").also { it.isAccessible = true }
            val unsafe = unsafeField.get(null)
            return unsafeClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type)!!
        }
    }
}
