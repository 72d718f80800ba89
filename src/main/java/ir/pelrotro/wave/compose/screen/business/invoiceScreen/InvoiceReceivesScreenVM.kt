/*
 * Hilt-injected view model exposing a receive repository and a customer repository as public
 * properties, with no state or methods of its own.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository
import javax.inject.Inject

@HiltViewModel
class InvoiceReceivesScreenVM @Inject constructor(
    val receiveRepository: ReceiveRepository,
    val customerRepository: CustomerRepository,

    ) : ViewModel()
