/*
 * Describes a component by its name and its initializer class name, plus the names of components
 * it depends on (empty by default).
 */
package ir.metrix.internal.init

internal class ComponentDescriptor(
    val name: String,
    val initializerClass: String,
    val dependencies: List<String> = listOf()
)
