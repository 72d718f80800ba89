/*
 * Holds the fully qualified Parser class name, used as the lazy map key for the KeyModule entry.
 */
package ir.pelrotro.wave.regex;

public final class Parser_HiltModules_KeyModule_Provide_LazyMapKey {
  static Parser keepFieldType;

  public static String lazyClassKeyName = "ir.pelrotro.wave.regex.Parser";
}
