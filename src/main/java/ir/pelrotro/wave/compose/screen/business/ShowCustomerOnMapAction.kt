/*
 * Opens the customers-on-map activity in show mode for the selected customer. If the customer has
 * neither loc1 nor loc2 set, it shows a long toast instead.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.content.Intent
import android.widget.Toast
import ir.pelrotro.wave.InvoicePart.Activity.CustomersOnMapActivity
import ir.pelrotro.wave.compose.screen.business.customerScreen.CustomerDetailScreenVM

internal class ShowCustomerOnMapAction(
    private val context: Context,
    private val screenVM: CustomerDetailScreenVM
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, CustomersOnMapActivity::class.java)
        intent.putExtra("showMode", true)
        // The id is narrowed from Long to Int with toInt. The intent is built before the location
        // check, but it is only started when a location exists.
        intent.putExtra(
            "customerID",
            screenVM.selectedCustomer.value?.id?.toInt()
        )
        // The map can only be opened when at least one location is set
        if (screenVM.selectedCustomer.value?.loc1.isNullOrEmpty() && screenVM.selectedCustomer.value?.loc2.isNullOrEmpty())
            // With no selected customer, both checks see null, which isNullOrEmpty treats as
            // empty, so the toast is shown.
            Toast.makeText(
                context,
                "مشخصات نقشه برای این طرف حساب تعریف نشده",
                Toast.LENGTH_LONG
            ).show()
        else
            context.startActivity(intent)
    }
}
