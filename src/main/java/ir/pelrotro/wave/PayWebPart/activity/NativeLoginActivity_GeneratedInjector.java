/*
 * Declares the one method through which a component injects a NativeLoginActivity's members.
 */
package ir.pelrotro.wave.PayWebPart.activity;

public interface NativeLoginActivity_GeneratedInjector {
  void injectNativeLoginActivity(NativeLoginActivity nativeLoginActivity);
}
