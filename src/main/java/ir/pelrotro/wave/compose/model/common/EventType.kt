/*
 * Closed set of event kinds, each carrying the lowercase string stored in Event.type.
 */
package ir.pelrotro.wave.compose.model.common

sealed class EventType(val name: String) {
    object CHK : EventType("chk")
    object PLOAN : EventType("ploan")
    object NOTE : EventType("note")
    object BIRTHDAY : EventType("birthday")
    object INSTALLMENT : EventType("installment")
}
