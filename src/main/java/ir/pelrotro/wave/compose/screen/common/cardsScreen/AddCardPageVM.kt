package ir.pelrotro.wave.compose.screen.common.cardsScreen

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State of the add / edit account page. The form lives in uiState; onSave writes it as a new card
 * or over the card being edited.
 *
 * Hidden accounts are kept in the "disable_account" setting as ids joined by "@#@". For a card
 * being edited the checkbox writes that list at once (setCartDisable); for a new card the choice is
 * applied once the card has an id, after it is saved.
 */
@HiltViewModel
class AddCardPageVM @Inject constructor(
    private val cardRepository: CardRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(AddCardUiState())
    val uiState: StateFlow<AddCardUiState> = _uiState.asStateFlow()

    /**
     * The snackbar state belongs to the VM so onSave can show messages from its own coroutine.
     */
    val snackbarHostState: SnackbarHostState = SnackbarHostState()

    fun updateName(value: String) = _uiState.update { it.copy(name = value) }

    fun updateCardNumber(value: String) = _uiState.update { it.copy(cardNumber = value) }

    fun updateBankName(value: String) = _uiState.update { it.copy(bankName = value) }

    fun updateAccountNumber(value: String?) = _uiState.update { it.copy(accountNumber = value) }

    fun updateFirstCharge(value: String) = _uiState.update { it.copy(firstCharge = value) }

    fun updateHaveDasteChk(value: Boolean) = _uiState.update { it.copy(haveDasteChk = value) }

    fun updateIsVisibility(value: Boolean) = _uiState.update { it.copy(isVisibility = value) }

    fun updateShaba(value: String?) = _uiState.update { it.copy(shaba = value) }

    fun updateShowHelpDialog(value: Boolean) = _uiState.update { it.copy(showHelpDialog = value) }

    /**
     * Loads the card with the given id into the form, for editing.
     */
    fun setNote(cardId: Long) {
        // Runs on IO for the database read. An unknown id leaves the form untouched. A null first
        // charge is shown as "0".
        viewModelScope.launch(Dispatchers.IO) {
            val card = cardRepository.getCard(cardId) ?: return@launch
            _uiState.update {
                it.copy(
                    editCard = card,
                    name = card.name,
                    cardNumber = card.card_number,
                    bankName = card.bankName,
                    accountNumber = card.accountnumber,
                    firstCharge = card.firstCharge ?: "0",
                    haveDasteChk = card.haveDasteChk == 1,
                    shaba = card.shaba
                )
            }
        }
    }

    /**
     * Reads from the settings whether the card is shown in the account lists.
     */
    fun isActiveCart(context: Context, cardId: Int) {
        // The Int id is widened to Long to compare with the stored list. A card is visible unless
        // its id is in that list.
        val hidden = disabledAccounts(Setting(context))
        _uiState.update { it.copy(isVisibility = cardId.toLong() !in hidden) }
    }

    /**
     * Writes the current visibility of the card with the given id to the settings. A null id (a
     * card not saved yet) is handled by onSave.
     */
    fun setCartDisable(context: Context, cardId: Int?) {
        // A card that is not saved yet has no id; onSave writes its visibility after the insert.
        if (cardId == null) return
        writeVisibility(Setting(context), cardId.toLong(), _uiState.value.isVisibility)
    }

    /**
     * Validates the form and saves it. A card needs a name; otherwise the user is told to fill the
     * form and nothing is written. onSaved runs on the main thread after the card is stored.
     */
    fun onSave(onSaved: () -> Unit) {
        // The form is captured before the launch, so edits made after tapping save are not part of
        // this save.
        val state = _uiState.value
        val context = cardRepository.context
        viewModelScope.launch(Dispatchers.IO) {
            if (state.name.isBlank()) {
                snackbarHostState.showSnackbar(context.getString(R.string.fillFormValidation))
                return@launch
            }
            val edit = state.editCard
            // Fields the form does not edit (cvv2, expiry, pass, order) are carried over from the
            // edited card. A new card gets id 0. Only digits and '-' survive in firstCharge:
            // "1,250,000" becomes "1250000", and an empty result becomes "0". A blank account
            // number or shaba is stored as null.
            val card = Card(
                id = edit?.id ?: 0L,
                name = state.name.trim(),
                card_number = state.cardNumber.trim(),
                cvv2 = edit?.cvv2 ?: 0,
                expire_date = edit?.expire_date,
                pass = edit?.pass,
                accountnumber = state.accountNumber?.trim()?.ifEmpty { null },
                firstCharge = state.firstCharge.filter { it.isDigit() || it == '-' }.ifEmpty { "0" },
                haveDasteChk = if (state.haveDasteChk) 1 else 0,
                shaba = state.shaba?.trim()?.ifEmpty { null },
                bankName = state.bankName.ifBlank { edit?.bankName ?: context.getString(R.string.other) },
                cardOrder = edit?.cardOrder ?: 0
            )
            // addCard returns the new id, and an update keeps the card's own id. Any exception
            // shows the error snackbar and skips both the visibility write and onSaved.
            val savedId = try {
                if (edit == null) {
                    cardRepository.addCard(card)
                } else {
                    cardRepository.updateCard(card)
                    card.id
                }
            } catch (e: Exception) {
                snackbarHostState.showSnackbar(context.getString(R.string.error_occurred))
                return@launch
            }
            // Visibility is written only for a positive id.
            if (savedId > 0) writeVisibility(Setting(context), savedId, state.isVisibility)
            withContext(Dispatchers.Main) { onSaved() }
        }
    }

    private fun disabledAccounts(setting: Setting): List<Long> =
        setting.disableAccount.split(SEPARATOR)
            .filter { it.isNotBlank() }
            .mapNotNull { it.trim().toLongOrNull() }

    private fun writeVisibility(setting: Setting, cardId: Long, visible: Boolean) {
        val hidden = disabledAccounts(setting).toMutableList()
        hidden.remove(cardId)
        if (!visible) hidden.add(cardId)
        setting.disableAccount = hidden.joinToString(SEPARATOR)
    }

    private companion object {
        const val SEPARATOR = "@#@"
    }
}
