/*
 * Maps three promotion kinds to the fixed integer codes 1, 2 and 3.
 */
package ir.pelrotro.wave.PayWebPart.obj_adapter

enum class PromotsValue(val value:Int) {
    Percent(1),
    Static(2),
    Gift(3)
}
