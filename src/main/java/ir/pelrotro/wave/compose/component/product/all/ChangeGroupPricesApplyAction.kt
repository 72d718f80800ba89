package ir.pelrotro.wave.compose.component.product.all

import android.content.Context
import android.widget.Toast
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

/** Applies the group price change and closes the dialog, or warns when no amount was entered. */
internal class ChangeGroupPricesApplyAction(private val screenVM: AllProductsScreenVM, private val context: Context) : () -> Unit {
    override operator fun invoke() {
        // Only an empty string is rejected here; blank or non-numeric text still reaches
        // updateChangeGroupPrices.
        if (screenVM.changeGroupPricesPercentAmount.value.isEmpty()){
            Toast.makeText(context, "مقدار نمی تواند خالی باشد.", Toast.LENGTH_LONG).show()
        }else{
            // The update runs before the dialog flag is cleared, so it sees the current amount and
            // type.
            screenVM.updateChangeGroupPrices()
            screenVM.isShowChangeGroupPricesDialog.value = false
        }
    }
}
