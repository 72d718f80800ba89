package ir.privolor.composecalculator.Utils

import androidx.compose.ui.graphics.Color

/** Colours of the calculator: each key group has a background and a content colour. */
data class CalculatorColors(
    val acBgColor: Color,
    val acColor: Color,
    val numberBgColor: Color,
    val numberColor: Color,
    val evalBgColor: Color,
    val evalColor: Color,
    val operatorBgColor: Color,
    val operatorColor: Color,
    val backgroundColor: Color,
    val mainTextBgColor: Color,
    val mainTextColor: Color,
)
