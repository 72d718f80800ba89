/*
 * ViewModel state holder for a sheet that turns a bank SMS into a cheque receive record. On
 * creation it starts five independent IO jobs: three follow repository flows and two run one-time
 * lookups, and each writes its piece into one MutableStateFlow that the UI reads through uiState.
 * Setter and toggle methods change single flags of that same state. smsToReceiveWithCardAndCat
 * reads the default category and card from that state, so it returns null until both lookups have
 * finished. The card and customer lookups hand their results to callbacks on the Main dispatcher.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.InvoiceV2
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository
import ir.pelrotro.wave.compose.roomRepository.LoanRepository
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository
import ir.pelrotro.wave.compose.util.calendarToString
import ir.pelrotro.wave.compose.util.toToman
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

@HiltViewModel
class AddBankSmsSheetVM @Inject constructor(
    private val repository: BankSmsRepository,
    internal val personalLoanRepository: PersonalLoanRepository,
    internal val loanRepository: LoanRepository,
    internal val receiveRepository: ReceiveRepository,
    internal val cardRepository: CardRepository,
    internal val catRepository: CatRepository,
    private val customerRepository: CustomerRepository,
    val invoiceRepository: InvoiceRepository
  ) : ViewModel() {

  private val _uiState = MutableStateFlow(AddBankSmsSheetUiState())
  val uiState: StateFlow<AddBankSmsSheetUiState> = _uiState.asStateFlow()

  init {
    viewModelScope.launch(Dispatchers.IO) {
      // supervisorScope keeps one failing child from cancelling the other four collectors and
      // lookups.
      supervisorScope {
        launch {
          personalLoanRepository.getAllPersonalLoans(
            onlyNotReturns = true,
            borrowed = true,
            lent = true
          )
            .distinctUntilChanged()
            .collect { loans ->
              _uiState.update {
                // The query already limits the loans to unreturned ones, borrowed and lent. This
                // filter then keeps only the money-type personal loans.
                it.copy(
                  pLoanList = loans.filter {
                    it.pLoan.type == BaseContract.PersonalLoanType.T_MONEY.value
                  },
                )
              }
            }
        }

        launch {
          loanRepository.getAllLoans()
            .distinctUntilChanged()
            .collect { loans ->
              _uiState.update { it.copy(loanList = loans.filter {
                // Only loans with a remaining settlement above zero stay. A fully settled loan,
                // where leftStlmnt is 0, drops out of loanList.
                it.leftStlmnt > 0
              }) }
            }
        }

        launch {
          receiveRepository.getAllReceives(
            rcv_type = BaseContract.RecevieType.CHECK.value,
          )
            .distinctUntilChanged()
            .collect { receives ->
              _uiState.update {
                it.copy(receiveList = receives.filter {
                  // Of the cheque-type receives, only those whose status equals 0 stay in
                  // receiveList.
                  it.receive.status == 0
                })
              }
            }
        }

        launch {
          // This is a one-time read, not a flow, so later changes to this category are not picked
          // up. If it yields null, smsToReceiveWithCardAndCat keeps returning null.
          val def = catRepository.getCaTById(Category.NOCATID)
          _uiState.update {
            it.copy(defaultCat = def)
          }
        }

        launch {
          // This fallback card is used whenever no card is passed to smsToReceiveWithCardAndCat.
          // Like defaultCat, it is read only once.
          val defaultCard =
            cardRepository.getCardFromCardNumber("*NOCARD*")
          _uiState.update {
            it.copy(defaultCard = defaultCard)
          }
        }
      }
    }
  }

  fun setSms(id: Long) {
    viewModelScope.launch(Dispatchers.IO) {
      // The state's sms field changes only after this lookup finishes. Right after setSms returns,
      // uiState can still hold the previous message.
      val sms = repository.getSmsById(id)
      _uiState.update {
        it.copy(
          sms = sms
        )
      }
    }
  }

  fun updateAddDesc(addDesc: Boolean) {
    _uiState.update {
      it.copy(
        addDesc = addDesc
      )
    }

  }

  /** The "SMS text in description" checkbox of the sheet. */
  fun onAddDescChanged(state: AddBankSmsSheetUiState, addDesc: Boolean) {
    // The state passed in is compared first, so updateAddDesc runs only when the checkbox value
    // actually differs.
    if (state.addDesc != addDesc) updateAddDesc(addDesc)
  }

  /** The "pay a previous cheque" button opens or closes the list of pending cheques. */
  fun onPayPreviousCheck() {
    togglePerReceiveExpanded()
  }

  fun updateAsBottomSheet(asBottomSheet: Boolean) {
    _uiState.update {
      it.copy(asBottomSheet = asBottomSheet)
    }
  }

  fun toggleLoanExpanded() {
    _uiState.update { it.copy(loanExpanded = !it.loanExpanded) }
  }

  fun updateLoanExpanded(expanded: Boolean) {
    _uiState.update { it.copy(loanExpanded = expanded) }
  }

  fun togglePerReceiveExpanded() {
    _uiState.update { it.copy(perReceiveExpanded = !it.perReceiveExpanded) }
  }

  fun updatePerReceiveExpanded(expanded: Boolean) {
    _uiState.update { it.copy(perReceiveExpanded = expanded) }
  }

  /**
   * A null bank name calls the callback at once, on the caller's thread. Otherwise the callback
   * runs later on Main, after the IO lookup.
   */
  fun getCardFromBank(bankName: String?, get: (card: Card?) -> Unit) {
    if (bankName == null) {
      get(null)
      return
    }
    viewModelScope.launch(Dispatchers.IO) {
      val card = cardRepository.getCardFromBank(bankName)
      // Posting to Main lets the callback touch UI state even though the lookup ran on IO.
      viewModelScope.launch(Dispatchers.Main) {
        get(card)
      }
    }
  }

  fun getCustomer(id: Long, get: (customer: Customer?) -> Unit) {
    viewModelScope.launch(Dispatchers.IO) {
      val customer = customerRepository.getCustomerById(id)
      viewModelScope.launch(Dispatchers.Main) {
        get(customer)
      }
    }
  }

  /**
   * Builds an unsaved receive, with its card, category and customer, from the SMS. It returns null
   * while defaultCat or defaultCard is still missing.
   */
  fun smsToReceiveWithCardAndCat(
    sms: BankSms,
    context: Context,
    invoice: InvoiceV2?,
    card: Card?,
    customer: Customer?
  ): ReceiveWithCardAndCat? {
    return uiState.value.run {
      val cat = defaultCat ?: return null
      val defCard = defaultCard ?: return null

      // The receive is always cheque-type with status 2. A missing SMS date becomes the current
      // calendar string. isRecive is Boolean.compareTo(false): a transType of " + " trims to "+"
      // and gives 1, while "-" or null gives 0. With no invoice, desc is empty apart from the
      // optional SMS text, invoiceId is InvoiceRef_NONESET and customerId is "-1". With an invoice
      // but a null customer, customerId becomes the text "null".
      ReceiveWithCardAndCat(
        Receive(
          recType = BaseContract.RecevieType.CHECK.value,
          invoiceId = invoice?.id?.toInt() ?: Receive.InvoiceRef_NONESET,
          status = 2,
          addedDate = sms.date ?: calendarToString(),
          recCheckDate = sms.date ?: calendarToString(),
          isRecive = ((sms.transType?.trim() == "+")).compareTo(false),
          desc = (if (invoice == null) "" else "شماره فاکتور: ${invoice.code} _ ${customer?.showName}") + if (addDesc) sms.msgText else "",
          price = toToman(sms.price, context),
          cardId = (card ?: defCard).id.toInt(),
          catId = cat.id.toInt(),
          customerId = if (invoice == null) "-1" else customer?.id.toString()
          ),
        card = card ?: defCard,
        category = cat,
        customer = customer
      )
    }
  }
}
