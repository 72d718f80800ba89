/*
 * Supplies a reusable callback object that does nothing when invoked.
 */
package ir.pelrotro.wave.compose.component.mainScreen.shortcut

private object ShortcutNoOp : () -> Unit {
    override fun invoke() {

    }

}
