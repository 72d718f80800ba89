/*
 * Holds the Compose state for a customer add or edit screen and fills it from CustomerRepository
 * on IO coroutines. getCustomerInfoByID loads a customer into customerItem and turns a minus sign
 * in its first cash into customerFirstCashType. suggestionShowNames builds display-name choices
 * from the same customerItem, so it reflects whatever was last loaded or edited. fetchCodeStatus
 * keeps userCodeStatus on the repository's latest value.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.compose.component.core.BedBesType
import ir.pelrotro.wave.compose.model.business.CustomeCodeStatus
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class AddCustomerVM @Inject constructor(
    val customerRepository: CustomerRepository
) : ViewModel() {
    val customerItem: MutableState<Customer> = mutableStateOf(Customer())
    val customerFirstCashType: MutableState<BedBesType> = mutableStateOf(
        BedBesType.BEDEHKAR
    )
    val userCodeStatus: MutableState<CustomeCodeStatus?> = mutableStateOf<CustomeCodeStatus?>(
        null
    )
    val isShowCodeStatusDialog: MutableState<Boolean> = mutableStateOf(false)
    val isShowSuggestionShowNameDialog: MutableState<Boolean> = mutableStateOf(false)
    val showAvatar: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Hides the avatar, then shows it again after 500 ms, so observers see a false-then-true
     * change even if it was already shown.
     */
    fun refreshAvatar() {
        showAvatar.value = false
        viewModelScope.launch(Dispatchers.IO) {
            delay(500)
            showAvatar.value = true
        }
    }

    fun fetchCodeStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            // Collection lasts as long as viewModelScope, and each call starts another collector.
            // An empty list leaves the previous status in place.
            customerRepository.fetchUserLastCodeStatus()
                .distinctUntilChanged()
                .collect {
                    if (it.isNotEmpty()) {
                        userCodeStatus.value = it[0]
                    }
                }

        }
    }

    fun countCustomers(): Long = customerRepository.countCustomers()
    fun getCustomerInfoByID(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val customerById = customerRepository.getCustomerById(id)
            // If no customer is found, the current customerItem is kept and still classified
            // below.
            if (customerById != null) {
                customerItem.value = customerById
            }
            // A "-" anywhere in frst_cash gives BEDEHKAR and every "-" is removed, so "-1500"
            // becomes "1500". A null or unsigned value gives BESTANKAR.
            if (customerItem.value.frst_cash != null && customerItem.value.frst_cash?.contains("-") == true) {
                customerFirstCashType.value = BedBesType.BEDEHKAR
                customerItem.value.frst_cash =
                    customerItem.value.frst_cash?.replace("-", "")
            } else {
                customerFirstCashType.value = BedBesType.BESTANKAR
            }
        }

    }

    /**
     * With shopName "A", name "B" and code "7" the list is A, B, "A (B)", "B (A)", "B (7)", "A
     * (7)". Empty fields drop out, and a code alone yields nothing.
     */
    fun suggestionShowNames(): List<String> {
        val shopName = customerItem.value.shopName ?: ""
        val name = customerItem.value.name ?: ""
        val customeCode = customerItem.value.subscriptCode ?: ""
        val suggesstionList = mutableListOf<String>()
        if (shopName.isNotEmpty()) {
            suggesstionList.add(shopName)
        }
        if (name.isNotEmpty()) {
            suggesstionList.add(name)
        }
        if (shopName.isNotEmpty() && name.isNotEmpty()) {
            suggesstionList.add("$shopName ($name)")

            suggesstionList.add("$name ($shopName)")

        }
        if (name.isNotEmpty() && customeCode.isNotEmpty()) {
            suggesstionList.add("$name ($customeCode)")
        }
        if (shopName.isNotEmpty() && customeCode.isNotEmpty()) {
            suggesstionList.add("$shopName ($customeCode)")
        }

        return suggesstionList
    }

}
