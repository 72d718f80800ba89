/*
 * Holds the same class-name key string and typed static field as the BindsModule counterpart, here
 * for KeyModule's provide entry.
 */
package ir.pelrotro.wave.PayWebPart.activity;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public final class NativeLoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ir.pelrotro.wave.PayWebPart.activity.NativeLoginViewModel";

  static NativeLoginViewModel keepFieldType;
}
