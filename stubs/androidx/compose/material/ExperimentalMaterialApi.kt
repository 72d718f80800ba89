// Stand-in for the opt-in marker of androidx.compose.material:material-android (Compose Material 2,
// not served by Maven Central in the versions tried); the app only annotates with it.
package androidx.compose.material

@RequiresOptIn(
    message = "This material API is experimental and is likely to change or to be removed in the future.",
    level = RequiresOptIn.Level.WARNING,
)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMaterialApi
