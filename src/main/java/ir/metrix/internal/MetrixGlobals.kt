package ir.metrix.internal

// For globally-usable values that only get cached
internal object MetrixGlobals {
    /**
     * Reading this before it has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var appId: String
}
