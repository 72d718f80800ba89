package ir.pelrotro.wave.compose.component.mainScreen.shortcut

/**
 * Supplies a reusable Long callback that accepts a value and ignores it.
 */
private object ShortcutValueIgnored : (Long) -> Unit {
    override fun invoke(value: Long) {
    }
}
