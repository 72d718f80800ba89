/*
 * Holds the business page's display state: wizard and lock-feature flags, a Persian start month,
 * receipt and payment sums as text, invoice totals as numbers, and per-day sums.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.page

import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.models.PersianDate

/**
 * Every field is a val with a default, so BusinessPageUiState() gives an initial state and any
 * change needs a new instance, for example through copy().
 */
data class BusinessPageUiState(
    val showWizardDialog: Boolean = false,
    val showWizardStep: Boolean = false,
    val showLockFeatures: Boolean = false,
    val fromMonthPersian: PersianDate = PersianDate(),
    val sumRec: String = "",
    val sumPay: String = "",
    val shopName: String = "",
    val sumInvoiceSell: Double = 0.0,
    val sumInvoiceBuy: Double = 0.0,
    val time: String = "",
    val sumOfDays: List<Double> = emptyList(),
    val selectedMonthName: String = "...",
)
