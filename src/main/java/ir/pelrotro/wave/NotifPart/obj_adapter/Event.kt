/*
 * Mutable data holder for an event, with @JvmField exposing each property to Java as a plain
 * field.
 */
package ir.pelrotro.wave.NotifPart.obj_adapter

@Deprecated("migrated to compose")
class Event {
    @JvmField
    var pdate:String? = null
    @JvmField
    var tdate:String? = null
    @JvmField
    var id:Long = 0
    @JvmField
    var title:String? = null
    @JvmField
    var type:String? = null

    /**
     * Fixed type strings; type is a free String, so other values are not rejected.
     */
    companion object {
        const val T_PLOAN    ="ploan"
        const val T_NOTE     ="note"
        const val T_CHK      ="chk"
        const val T_INSTALLMENT      ="installment"
    }
}
