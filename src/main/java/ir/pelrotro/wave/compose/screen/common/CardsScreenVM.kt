/*
 * Keeps the card list and the latest card analysis for a cards screen, along with three dialog
 * visibility flags. On creation it starts collecting all cards from the repository into cardList.
 * analyzeCard replaces any running analysis collection with a new one that feeds cardAnalyze.
 * Deletes and updates run as separate IO coroutines in viewModelScope, so they are cancelled when
 * the view model is cleared.
 */
package ir.pelrotro.wave.compose.screen.common

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class CardsScreenVM @Inject constructor(
    private val cardRepository: CardRepository
) : ViewModel() {

    /**
     * The collection started by the latest analyzeCard call, kept so that the next call can cancel
     * it first.
     */
    private var analyzeJob: Job? = null

    val showRemoveDialog: MutableState<Boolean> = mutableStateOf(false)
    val showOrderDialog: MutableState<Boolean> = mutableStateOf(false)
    val showEditWalletFirstCharge: MutableState<Boolean> = mutableStateOf(false)

    private val _cardList = MutableStateFlow<List<Card>>(emptyList())
    val cardList: StateFlow<List<Card>> = _cardList.asStateFlow()

    /**
     * Holds the latest map emitted by the repository's analysis and stays empty until analyzeCard
     * first emits.
     */
    private val _cardAnalyze = MutableStateFlow<Map<String, Long>>(emptyMap())
    val cardAnalyze: StateFlow<Map<String, Long>> = _cardAnalyze.asStateFlow()

    /**
     * Calls the repository's deleteCardAndTrans for the card, then hides the remove dialog only
     * after that call returns.
     */
    fun removeCardAndTrans(card: Card , context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            cardRepository.deleteCardAndTrans(card,context)
            showRemoveDialog.value = false
        }
    }
    /**
     * Works like removeCardAndTrans but passes slctdMoveId to deleteCardAndMoveTrans; the dialog
     * closes only once the repository call finishes.
     */
    fun removeCardAndMoveTrans(card: Card, slctdMoveId: Long, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            cardRepository.deleteCardAndMoveTrans(card, slctdMoveId, context)
            showRemoveDialog.value = false
        }
    }
    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs for the life of the view model, and consecutive equal lists are dropped before
            // they reach cardList.
            cardRepository.getAllCards()
                .distinctUntilChanged()
                .collect {
                    _cardList.value = it
                }
        }
    }
    /**
     * Until the new flow emits, cardAnalyze still shows the previous card's result.
     */
    fun analyzeCard(card: Card, chkCalculatetype: Int) {
        // Only the most recent analysis keeps collecting
        analyzeJob?.cancel()
        analyzeJob = viewModelScope.launch(Dispatchers.IO) {
            cardRepository.analyzeCard(card,chkCalculatetype).collect {
                _cardAnalyze.value = it
            }
        }
    }
    /**
     * Launches one separate updateCard coroutine per card in list order and returns before any of
     * them finish.
     */
    fun updateSortCards(sortedCards: List<Card>) {
        sortedCards.forEach{updateCard(it)}
    }

    fun updateCard(card: Card) {
        viewModelScope.launch(Dispatchers.IO) {
            cardRepository.updateCard(card)
        }
    }
}
