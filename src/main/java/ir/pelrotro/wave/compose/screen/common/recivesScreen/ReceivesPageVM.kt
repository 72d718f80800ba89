/*
 * Backs the receives page with one StateFlow of ReceivesPageUiState. search collects the
 * repository's receive flow on the IO dispatcher and drops repeated identical lists. When a cheque
 * status is given, it keeps only receives with that status, then publishes the list together with
 * the totals from sumItems. removeReceive and updateReceive write through the same repository in
 * fire-and-forget coroutines.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReceivesPageVM : ViewModel() {
    /**
     * Null until the page sets it; every call here then does nothing.
     */
    var receiveRepository: ReceiveRepository? = null

    /**
     * Only changed through update and copy, so each change keeps the fields it does not touch.
     */
    private val _uiState = MutableStateFlow(ReceivesPageUiState())
    val uiState: StateFlow<ReceivesPageUiState> = _uiState.asStateFlow()

    private var searchJob: Job? = null

    fun search(
        isReceive: Int? = null,
        invoiceId: Int,
        showType: Int = BaseContract.RecevieType.CHECKandNAGHD.value,
        fromDate:String?=null ,
        toDate : String? = null,
        chequeStatus: Int?
    ) {
        _uiState.update { it.copy(inSearch = true) }

        // Cancelling the earlier collection stops an older query from overwriting the results of a
        // newer one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            receiveRepository?.getAllReceives(
                invoiceId = invoiceId,
                isRec = isReceive,
                rcv_type = showType,
                fromDate=fromDate,
                toDate = toDate
            )?.distinctUntilChanged()

                ?.collect {
                    var filterItems = it
                    // status 6 means no cheque-status filter
                    if (chequeStatus != null) {
                        if (chequeStatus !=6) {
                            filterItems = filterItems.filter { item -> item.receive.status == chequeStatus }
                        }
                    }
                    // inSearch is cleared on every emission of the flow, and the totals are
                    // recomputed from the filtered list.
                    _uiState.update { oldstate -> oldstate.copy(receiveList = filterItems, inSearch = false ,sums =sumItems(filterItems) ) }
                }
        }


    }

    /**
     * Builds addition expressions instead of adding numbers: cash prices 100 and 50 give
     * "0+100+50" for sumNaghd, while sumCheque stays "0" if there are no cheques.
     */
    fun sumItems(items:List<ReceiveWithCardAndCat>):List<String>{
        var sumNaghd ="0"
        var sumCheque = "0"

        items.forEach {
            // Any recType other than NAGHD counts toward the cheque total.
            if (it.receive.recType != BaseContract.RecevieType.NAGHD.value){
                sumCheque += "+${it.receive.price}"
            }
            else{
                sumNaghd += "+${it.receive.price}"

            }
        }
        // The order is cash, cheque, then combined, matching the three slots of sums.
        return listOf(
            Extra.seRaghmBandi(Extra.CalculatorString(sumNaghd)),
            Extra.seRaghmBandi(Extra.CalculatorString(sumCheque)),
            Extra.seRaghmBandi(Extra.CalculatorString(sumCheque+"+"+sumNaghd)) ,
        )

    }

     fun removeReceive(receive: Receive) {
        viewModelScope.launch(Dispatchers.IO) {
            receiveRepository?.deleteReceive(receive)
        }
    }

    fun updateReceive(item: ReceiveWithCardAndCat) {
        viewModelScope.launch(Dispatchers.IO) {
            item.let {
                // A missing card falls back to id 1 and a missing customer to "-1", written into
                // the item's own receive before saving.
                it.receive.cardId = it.card?.id?.toInt() ?: 1
                it.receive.catId = it.category.id.toInt()
                it.receive.customerId = it.customer?.id?.toString() ?: "-1"
            }
            receiveRepository?.updateReceive(item.receive)

        }

    }


}
