/*
 * Describes a product category with a name, an icon name and an Int colour.
 */
package ir.pelrotro.wave.compose.model.business

data class ProductCat(
    var id: Long =0,
    var pcat_name: String,
    var pcat_icon: String = "ic_prds",
    var pcat_color:Int = DEFAULT_COLOR
){
    companion object{
        const val DEFAULT_COLOR: Int = -11125120
        /**
         * Equals -1, the same value as Product.NON_SET.
         */
        const val DEFAULT_PCAT_ID: Long = -1
    }
}
