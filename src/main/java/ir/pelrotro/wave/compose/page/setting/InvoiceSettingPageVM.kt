/*
 * Mirrors the card repository's card list into a read-only state flow that the invoice settings
 * screen can observe.
 */
package ir.pelrotro.wave.compose.page.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.roomRepository.CardRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

@HiltViewModel
class InvoiceSettingPageVM @Inject constructor(
    private val cardRepository: CardRepository,
) : ViewModel() {
    /**
     * The list starts empty, so observers see no cards until the repository sends its first list.
     */
    private val _cardList = MutableStateFlow<List<Card>>(value = emptyList())
    val cardList: StateFlow<List<Card>> = _cardList.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Collects on the IO dispatcher until the view model is cleared, and drops a list when
            // it equals the one just before it.
            cardRepository.allCards.distinctUntilChanged().collect { cardList ->
                _cardList.value = cardList
            }
        }
    }
}
