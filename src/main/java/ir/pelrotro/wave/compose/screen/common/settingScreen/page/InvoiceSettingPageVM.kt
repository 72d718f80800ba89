/*
 * Mirrors the repository's card list into a read-only StateFlow for a settings page, which holds
 * an empty list until the repository's first emission arrives.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.page

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class InvoiceSettingPageVM @Inject constructor(
  private val cardRepository: CardRepository,
) : ViewModel() {

  private val _cardList = MutableStateFlow(emptyList<Card>())
  val cardList: StateFlow<List<Card>> = _cardList.asStateFlow()

  init {
    // This runs from construction until viewModelScope is cancelled, and it drops any list equal
    // to the one before it before assigning.
    viewModelScope.launch(Dispatchers.IO) {
      cardRepository.getAllCards()
        .distinctUntilChanged()
        .collect { list -> _cardList.value = list }
    }
  }
}
