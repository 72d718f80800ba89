/*
 * Holds the receive list shown on a page. search collects a flow of receives from the repository
 * on the IO dispatcher, narrows it by cheque status and publishes the result in receiveList. After
 * each emission, the prices are totalled into sums and inSearch is cleared. The repository must be
 * assigned through receiveRepository before any call; while it is null, the repository calls in
 * search, removeReceive and updateReceive are skipped.
 */
package ir.pelrotro.wave.compose.page.receive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class ReceivesPageVM : ViewModel() {
    private val _receiveList = MutableStateFlow<List<ReceiveWithCardAndCat>>(listOf())
    val receiveList: StateFlow<List<ReceiveWithCardAndCat>> = _receiveList.asStateFlow()
    /**
     * Set true when search starts and false once a filtered list has been published.
     */
    val inSearch = MutableStateFlow(false)
    val sums = MutableStateFlow(arrayOf("","",""))

    var receiveRepository: ReceiveRepository?
        get() { return _receiveRepository }
        set(value){
            _receiveRepository = value
        }
    private var _receiveRepository: ReceiveRepository?=null

    private var searchJob : Job? = null

    fun search(
        isReceive : Int ?= null,
        showType: Int =Receive.CHECKandNAGHD,
        fromDate: String? = null,
        toDate: String? = null,
        chequeStatus: Int?
    ) {
        inSearch.value = true
        // Cancelling the previous collection stops an older query from overwriting the list after
        // a newer search starts.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            _receiveRepository?.getAllReceives(
                isReceive = isReceive,
                showType = showType,
                fromDate = fromDate,
                toDate = toDate
            )?.distinctUntilChanged()?.collect{
                // status 6 means no cheque status filter
                if (chequeStatus !=null){
                    // A null chequeStatus also leaves the list unfiltered; any other value keeps
                    // only receives whose status equals it.
                    _receiveList.value = when (chequeStatus){
                        6 -> it
                        else -> {
                            it.filter {check-> check.receive.status == chequeStatus }
                        }
                    }
                }else _receiveList.value = it
                sumItems(_receiveList)
                // This runs on every emission, so later database changes refresh both the list and
                // the totals.
                inSearch.value = false

            }

        }
    }

    private fun sumItems(receiveList: MutableStateFlow<List<ReceiveWithCardAndCat>>) {
        // Totals are built as expression strings starting at "0": NAGHD prices 100 and 50 give
        // "0+100+50". Every receive whose recType is not NAGHD is added to checkSum.
        var naghdSum = "0" ; var checkSum = "0"
        receiveList.value.forEach{
            if (it.receive.recType == Receive.NAGHD){
                naghdSum += "+${it.receive.price}"
            }
            else {
                checkSum += "+${it.receive.price}"
            }
        }

        // A new array is assigned to sums, so the StateFlow emits the updated totals.
        sums.value = arrayOf(
            Extra.seRaghmBandi(Extra.CalculatorString(naghdSum)), // naghd
            Extra.seRaghmBandi(Extra.CalculatorString(checkSum)), // check
            Extra.seRaghmBandi(Extra.CalculatorString("$checkSum+$naghdSum")) // sum all
        )
    }

    fun removeReceive(receive: Receive) {
        viewModelScope.launch(Dispatchers.IO) {
            _receiveRepository?.deleteReceive(receive)
        }
    }

    fun updateReceive(it: ReceiveWithCardAndCat) {
        viewModelScope.launch(Dispatchers.IO) {
            // Foreign keys are copied from the joined card, category and customer before saving; a
            // missing card gives cardId 1 and a missing customer gives customerId "-1".
            it.receive.cardId = it.card?.id?.toInt() ?:1
            it.receive.catId = it.category.id.toInt()
            it.receive.customerId = it.customer?.id?.toString() ?: "-1"
            _receiveRepository?.updateReceive(it.receive)
        }
    }

}
