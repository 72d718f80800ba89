/*
 * Keeps the cards screen's state in one StateFlow that the UI reads, changing it only through
 * copy-based updates. A collector started at construction copies the repository's card list into
 * that state, while simple setters toggle the dialog flags. Deletes, saves and analysis run on the
 * IO dispatcher. A delete's Boolean result decides whether the remove dialog stays open, and
 * analysis results stream into cardAnalyze.
 */
package ir.pelrotro.wave.compose.screen.common.cardsScreen

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CardsScreenVM @Inject constructor(
    private val cardRepository: CardRepository,
    private val anyTransactionRepository: AnyTransactionRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(CardsScreenUiState())
    val uiState: StateFlow<CardsScreenUiState> = _uiState.asStateFlow()
    /**
     * Holds the running analysis collection so the next analyzeCard call can cancel it; without
     * this, two collectors could race to write cardAnalyze.
     */
    private var analyzeJob: Job? = null


    init {
        viewModelScope.launch(Dispatchers.IO) {
            // distinctUntilChanged drops a list equal to the previous one, so repeated identical
            // emissions cause no state update; collection lasts as long as viewModelScope.
            cardRepository.getAllCards().distinctUntilChanged().collect { newCards ->
                _uiState.update {
                    it.copy(cardList = newCards)
                }
            }
        }
    }

    fun updateShowRemoveDialog(value: Boolean) {
        _uiState.update { it.copy(showRemoveDialog = value) }
    }

    fun updateShowOrderDialog(value: Boolean) {
        _uiState.update { it.copy(showOrderDialog = value) }
    }

    fun updateShowEditWalletFirstCharge(value: Boolean) {
        _uiState.update { it.copy(showEditWalletFirstCharge = value) }
    }

    fun updateShowCalMoujudyDialog(value: Boolean) {
        _uiState.update { it.copy(showCalMoujudyDialog = value) }
    }


    fun removeCardAndTrans(card: Card) {
        viewModelScope.launch(Dispatchers.IO) {
            val deleted = cardRepository.deleteCardAndTrans(card)

            // Success (true) closes the dialog; failure (false) sets it to shown, keeping it open.
            updateShowRemoveDialog(!deleted)
        }
    }

    fun removeCardAndMoveTrans(card: Card, slctdMoveId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val deleted = cardRepository.deleteCardAndMoveTrans(card, slctdMoveId)
            updateShowRemoveDialog(!deleted)
        }
    }

    fun analyzeCard(card: Card, context: Context) {
        // Cancelling first means only the latest card's flow keeps emitting, so a slower earlier
        // analysis cannot overwrite a newer result.
        analyzeJob?.cancel()
        analyzeJob = viewModelScope.launch(Dispatchers.IO) {

            cardRepository.analyzeCard(
                card,
                Setting(context).getChequesCalculateType()
            ).collect { newMap ->
                Log.d("sum", "analyzcard $newMap")
                _uiState.update { it.copy(cardAnalyze = newMap) }
            }
        }

    }

    /**
     * Each card is saved in its own coroutine, so the writes have no guaranteed order between them
     * and no point signals that all have finished.
     */
    fun updateSortCards(sortedCards: List<Card>) {
        for (card in sortedCards) {
            updateCard(card)
        }
    }

    /**
     * The caller gets no result; the list on screen changes only if the repository's card flow
     * emits again.
     */
    fun updateCard(card: Card) {
        viewModelScope.launch(Dispatchers.IO) {
            cardRepository.updateCard(card)

        }
    }

}
