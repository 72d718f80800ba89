/*
 * Opens the display-name suggestion dialog unless both the customer name and the shop name are
 * empty strings. In that case it shows a toast instead.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.widget.Toast
import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

class ShopNameCheckAction(
    private val screenVM: AddCustomerVM,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val name = screenVM.customerItem.value.name
        // A null name or shopName never blocks the dialog. For example, name "" with shopName null
        // still opens it.
        if (name != null && name.isEmpty()) {
            val shopName = screenVM.customerItem.value.shopName
            if (shopName != null && shopName.isEmpty()) {
                Toast.makeText(
                    context,
                    "ابتدا نام طرف حساب و فروشگاه را وارد کنید",
                    Toast.LENGTH_LONG
                ).show()
                return
            }
        }
        screenVM.isShowSuggestionShowNameDialog.value = true
    }
}
