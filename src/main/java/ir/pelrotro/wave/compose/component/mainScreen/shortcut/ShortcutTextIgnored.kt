package ir.pelrotro.wave.compose.component.mainScreen.shortcut

/**
 * Supplies a reusable string callback that ignores the text it receives.
 */
private object ShortcutTextIgnored : (String) -> Unit {
    override fun invoke(it: String) {
    }

}
