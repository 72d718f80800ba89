/*
 * Lets widget code, which Hilt does not inject, fetch the app-wide BudgetRepository from the
 * singleton component.
 */
package ir.pelrotro.wave.compose.widget

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import ir.pelrotro.wave.compose.roomRepository.BudgetRepository

@EntryPoint
@InstallIn(SingletonComponent::class)
interface WidgetEntryPoint {
    fun budgetRepository(): BudgetRepository
}
