/*
 * Declares an empty final class with no fields or methods.
 */
package ir.pelrotro.wave.Other;

public final class TraceFireBase$$ExternalSyntheticBackport0 {
}
