package ir.metrix

import ir.metrix.internal.MetrixException

/**
 * The app's manifest lacks a value the SDK needs, or holds an invalid one.
 */
class MetrixManifestException(message: String) : MetrixException(message)
