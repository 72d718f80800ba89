package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.runtime.MutableState
import ir.pelrotro.wave.compose.model.business.ProductCat

/** Passes the selected target category to [onChanged], if one is selected. */
internal class ChangeCatConfirmAction(private val selectedTargetCategory: MutableState<ProductCat?>, private val onChanged: (ProductCat) -> Unit) : () -> Unit {
    /**
     * With no category selected this is a no-op, so confirming before a pick never calls
     * onChanged.
     */
    override operator fun invoke() = if (selectedTargetCategory.value != null) onChanged(selectedTargetCategory.value!!) else Unit
}
