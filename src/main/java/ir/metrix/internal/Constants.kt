package ir.metrix.internal

internal object Constants {
    const val STORAGE_NAME = "metrix_store"

    object MetrixGlobalInfo {
        const val PACKAGE_NAME = "ir.metrix"
        const val VERSION_NAME = "1.6.0"
        /**
         * Encodes 1.6.0 as 1 06 00 099, so the major, minor and patch numbers each keep their own
         * digit group.
         */
        const val VERSION_CODE = 100_600_099
    }
}
