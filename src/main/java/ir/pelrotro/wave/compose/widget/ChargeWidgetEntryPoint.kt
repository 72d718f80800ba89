/*
 * Hilt entry point that lets code outside injected classes, such as the widget data provider, get
 * the card and transaction repositories from the application-level component.
 */
package ir.pelrotro.wave.compose.widget

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ChargeWidgetEntryPoint {
    fun cardRepository(): CardRepository
    fun anyTransactionRepository(): AnyTransactionRepository
}
