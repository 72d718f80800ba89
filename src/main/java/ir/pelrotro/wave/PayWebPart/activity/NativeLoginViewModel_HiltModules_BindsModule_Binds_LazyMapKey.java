/*
 * Holds NativeLoginViewModel's fully qualified name as the string for BindsModule's lazy class
 * key, plus a static field of that type.
 */
package ir.pelrotro.wave.PayWebPart.activity;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public final class NativeLoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.PayWebPart.activity.NativeLoginViewModel";

  static NativeLoginViewModel keepFieldType;
}
