/*
 * Holds a customer form's editable state as Compose state and moves it between the UI and
 * CustomerRepository. getCustomerInfoByID loads a stored customer, turns its buyer, seller and
 * visitor flags into the customerType list and turns the sign of frst_cash into
 * customerFirstCashType. saveCustomer reverses that mapping before it inserts the customer.
 * Repository work runs in viewModelScope on Dispatchers.IO, so results reach the state fields
 * later. An image picked before saving sits at the temporary id -1 path until saveCustomer renames
 * it to the new id's path.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.BedBesType
import ir.pelrotro.wave.compose.model.business.CustomeCodeStatus
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.Customer.CustomerTypes.BUYER
import ir.pelrotro.wave.compose.model.common.Customer.CustomerTypes.SELLER
import ir.pelrotro.wave.compose.model.common.Customer.CustomerTypes.VISITOR
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class AddCustomerVM @Inject constructor(private val customerRepository: CustomerRepository) :
    ViewModel() {
    /**
     * Acts as the set of checked customer types: a new form starts with all three, and
     * saveCustomer turns membership into 1/0 flags.
     */
    val customerType = mutableStateListOf(
        BUYER,
        SELLER,
        VISITOR,
    )
    val customerItem = mutableStateOf(Customer())
    /**
     * BEDEHKAR is stored as a leading minus on frst_cash and BESTANKAR as no minus.
     */
    val customerFirstCashType = mutableStateOf(BedBesType.BEDEHKAR)
    val userCodeStatus = mutableStateOf<CustomeCodeStatus?>(null)
    val isShowCodeStatusDialog = mutableStateOf(false)
    val isShowSuggestionShowNameDialog = mutableStateOf(false)
    val showAvatar = mutableStateOf(false)

    /**
     * Sets showAvatar to false, then back to true after 500 ms, so any UI keyed on it is removed
     * and recreated.
     */
    fun refreshAvatar() {
        showAvatar.value = false
        viewModelScope.launch(Dispatchers.IO) {
            delay(500)
            showAvatar.value = true
        }
    }

    fun saveCustomer(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            customerItem.value.buyer = if (customerType.contains(BUYER)) 1 else 0
            customerItem.value.seller = if (customerType.contains(SELLER)) 1 else 0
            customerItem.value.visitor = if (customerType.contains(VISITOR)) 1 else 0
            // Any existing minus is stripped first so the sign is never doubled: both "-250" and
            // "250" become "-250".
            if (customerFirstCashType.value == BedBesType.BEDEHKAR) {
                customerItem.value.frst_cash = "-" + customerItem.value.frst_cash?.replace("-", "")
            }
            // The id returned by addCustomer is needed below to build the new image path.
            customerItem.value.id = customerRepository.addCustomer(customerItem.value)
            // move the image picked before saving to the path of the new customer id
            val tempImgAdrs = Extra.getCustomerImgAdrs(context, true, -1L)
            val newCustomerImgAdrs =
                Extra.getCustomerImgAdrs(context, false, customerItem.value.id!!)
            File(tempImgAdrs).renameTo(File(newCustomerImgAdrs))
        }
    }

    /**
     * Checks the fields in order and stops at the first failure with a single toast; only an empty
     * string fails, so a null name or showName passes.
     */
    fun isValidCustomer(context: Context): Boolean {
        if (customerItem.value.name?.isEmpty() == true) {
            Toast.makeText(context, "نام طرف حساب الزامی است", Toast.LENGTH_LONG).show()
            return false
        }
        if (customerItem.value.showName?.isEmpty() == true) {
            Toast.makeText(context, "نام نمایشی الزامی است", Toast.LENGTH_LONG).show()
            return false
        }
        if (customerType.isEmpty()) {
            Toast.makeText(context, "نوع طرف حساب الزامی است", Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    /**
     * Collects for as long as viewModelScope lives: each distinct non-empty emission puts its
     * first element in userCodeStatus, and an empty list keeps the previous value.
     */
    fun fetchCodeStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            customerRepository.fetchUserLastCodeStatus().distinctUntilChanged().collect {
                if (it.isNotEmpty()) userCodeStatus.value = it[0]
            }
        }
    }

    /**
     * Runs on the caller's thread, unlike the other repository calls here.
     */
    fun countCustomers(): Long = customerRepository.countCustomers()
    /**
     * If no customer is found, customerItem keeps its current value, and those flags still drive
     * customerType below.
     */
    fun getCustomerInfoByID(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            customerRepository.getCustomerById(id)?.let { customerItem.value = it }
            // Adding a type only when it is absent keeps each type in the list at most once.
            if (customerItem.value.buyer == 1) { if (BUYER !in customerType) customerType.add(BUYER) } else customerType.remove(BUYER)
            if (customerItem.value.seller == 1) { if (SELLER !in customerType) customerType.add(SELLER) } else customerType.remove(
                SELLER
            )
            if (customerItem.value.visitor == 1) { if (VISITOR !in customerType) customerType.add(VISITOR) } else customerType.remove(
                VISITOR
            )
            // Example: a stored "-300" gives BEDEHKAR and the field becomes "300", while "300"
            // gives BESTANKAR and stays unchanged.
            customerFirstCashType.value = if (customerItem.value.frst_cash?.contains("-") == true) {
                customerItem.value.frst_cash = customerItem.value.frst_cash?.replace("-", "")
                BedBesType.BEDEHKAR
            } else {
                BedBesType.BESTANKAR
            }
        }
    }

    /**
     * Builds show-name options from shopName, name and subscriptCode and skips pairs with an empty
     * part; with shop "A", person "B" and an empty code it returns A, B, "A (B)" and "B (A)".
     */
    fun suggestionShowNames(): List<String> {
        val list = mutableListOf<String>()
        val name = customerItem.value.shopName ?: ""
        val person = customerItem.value.name ?: ""
        val code = customerItem.value.subscriptCode ?: ""
        if (name.isNotEmpty()) list.add(name)
        if (person.isNotEmpty()) list.add(person)
        if (name.isNotEmpty() && person.isNotEmpty()) list.add("$name ($person)")
        if (name.isNotEmpty() && person.isNotEmpty()) list.add("$person ($name)")
        if (person.isNotEmpty() && code.isNotEmpty()) list.add("$person ($code)")
        if (name.isNotEmpty() && code.isNotEmpty()) list.add("$name ($code)")
        return list
    }
}
