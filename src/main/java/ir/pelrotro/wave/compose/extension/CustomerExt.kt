/*
 * Validates a customer, showing a toast for the first failed check, then saves it with a signed
 * opening balance and renames its image file to the new id's path.
 */
package ir.pelrotro.wave.compose.extension

import android.content.Context
import android.widget.Toast

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.BedBesType
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository

import java.io.File

/**
 * The checks run in order and stop at the first failure. A null name or showName passes, because
 * `?.isEmpty() == true` is false for null.
 */
fun Customer.isValidCustomer(context: Context): Boolean {
    return when {
        name?.isEmpty() == true -> {
            Toast.makeText(context, "نام طرف حساب الزامی است", Toast.LENGTH_LONG).show()
            false
        }

        showName?.isEmpty() == true -> {
            Toast.makeText(context, "نام نمایشی الزامی است", Toast.LENGTH_LONG).show()
            false
        }

        buyer != 1 && seller != 1 && visitor != 1 -> {
            Toast.makeText(context, "نوع طرف حساب الزامی است", Toast.LENGTH_LONG).show()
            false
        }

        else -> true
    }
}

suspend fun Customer.saveCustomer(
    context: Context,
    bedBesType: BedBesType,
    customerRepository: CustomerRepository,
) {
    if (frst_cash.isNullOrBlank()) {
        frst_cash = "0"
    }
    // For BEDEHKAR, every minus sign is stripped and one is prepended: "500" and "-500" both
    // become "-500".
    if (bedBesType == BedBesType.BEDEHKAR) {
        frst_cash = "-${frst_cash?.replace("-", "")}"
    }

    id = customerRepository.addCustomer(this)

    // The rename uses the id returned by addCustomer as its target.
    val srcFile = File(Extra.getCustomerImgAdrs(context, true, -1L))
    srcFile.renameTo(File(Extra.getCustomerImgAdrs(context, false, id!!)))
}
