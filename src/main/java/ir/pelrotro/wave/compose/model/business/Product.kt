/*
 * Describes a product with text, unit and inventory fields; the category id starts at NON_SET and
 * the type starts at the TYPE_PRD value.
 */
package ir.pelrotro.wave.compose.model.business

import ir.pelrotro.wave.compose.infrastructure.BaseContract

data class Product(
    var id: Long = 0L,
    var name: String,
    var imgAddress: String?,
    var desc: String?,
    var unit: String,
    var pcat_id: Long = NON_SET,
    var frst_Inventory: Long = 0,
    var barcode: String?,
    var lessInventory: Long = 0,
    var shortcode: String?,
    var secondaryUnit: String?,
    var secUnitEquivalentOrgUnit: String?,
    var p_type: Int = BaseContract.ProductType.TYPE_PRD.value
){
    companion object {
        /**
         * Marks a product with no category assigned, since valid ids are not negative here.
         */
        const val NON_SET: Long = -1
    }
}
