/*
 * Declares a single injection entry point taking a MainComposeActivity instance.
 */
package ir.pelrotro.wave.compose.activity;

public interface MainComposeActivity_GeneratedInjector {
    void injectMainComposeActivity(MainComposeActivity mainComposeActivity);
}
