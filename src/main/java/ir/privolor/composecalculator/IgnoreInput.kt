package ir.privolor.composecalculator

// Callback that ignores the string it receives
private object IgnoreInput : (String) -> Unit {
    /**
     * The argument is discarded, so any string is accepted, including an empty one.
     */
    override fun invoke(it: String) {
        /* do nothing */
    }
}
