/*
 * Draws a calculator in Jetpack Compose, with a result display above five rows of four buttons
 * each. Every key press goes to a CalculatorViewModel as a CalculatorAction, and the display is
 * built from that view model's state. On each composition, Calculator passes the caller's onResult
 * callback and roundResult flag to the view model before building the layout. The calculator's
 * width is capped from its own measured height. That height is written back into a remembered
 * state after each layout pass, so the first frame uses a guessed height and the next one corrects
 * it. InitDefValue runs before the layout and fills the display once with an optional starting
 * number, sending it as digit presses through the same onAction entry point.
 */
package ir.privolor.composecalculator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import ir.pelrotro.wave.R
import ir.privolor.composecalculator.Utils.CalculatorAction
import ir.privolor.composecalculator.Utils.CalculatorButton
import ir.privolor.composecalculator.Utils.CalculatorColors
import ir.privolor.composecalculator.Utils.CalculatorOperation
import ir.privolor.composecalculator.Utils.DigitSeprator

/**
 * A customizable calculator composable function.
 *
 * @param modifier The modifier to be applied to the calculator UI.
 * @param defValue The default value to be displayed on the calculator's display.
 * @param roundResult A flag indicating whether the calculated result should be rounded.
 * @param calculatorColors The customizable colors for various UI elements of the calculator.
 * @param onResult The callback function triggered when a calculation result is available.
 */
@Composable
fun Calculator(
    modifier: Modifier = Modifier,
    defValue: Double? = null,
    roundResult: Boolean = false,
    calculatorColors: CalculatorColors = CalculatorColors(
        acBgColor = MaterialTheme.colorScheme.secondaryContainer,
        acColor = MaterialTheme.colorScheme.onSecondaryContainer,
        numberBgColor = MaterialTheme.colorScheme.surfaceVariant,
        numberColor = MaterialTheme.colorScheme.onSurfaceVariant,
        evalBgColor = MaterialTheme.colorScheme.primary,
        evalColor = MaterialTheme.colorScheme.onPrimary,
        operatorBgColor = MaterialTheme.colorScheme.tertiaryContainer,
        operatorColor = MaterialTheme.colorScheme.onTertiaryContainer,
        backgroundColor = MaterialTheme.colorScheme.background,
        mainTextBgColor = MaterialTheme.colorScheme.surfaceVariant,
        mainTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
    ),
    onResult: (result: String) -> Unit = {},
) {

    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so this lookup
    // and the one in InitDefValue reach the same CalculatorViewModel, and its state outlives
    // recomposition and configuration changes.
    val calculatorViewModel = viewModel<CalculatorViewModel>()
    // Both fields are overwritten on every recomposition, so the longer-lived view model always
    // holds the latest lambda and flag the caller passed, not the ones from the first composition.
    calculatorViewModel.onResult = onResult
    calculatorViewModel.roundResult = roundResult
    // A bound method reference that every button below calls, so all state changes go through this
    // single entry point on the view model.
    val onAction = calculatorViewModel::onAction
    // The display text below is built only from this state's number1, operation and number2.
    val state = calculatorViewModel.state

    // Called before the layout on every composition; with a null defValue it does nothing,
    // otherwise it fills the display with that value only once (see InitDefValue).
    InitDefValue(defValue)

    val density = LocalDensity.current
    // Height of the whole calculator as last measured; 100.dp is only the value used before the
    // first layout pass reports the real size.
    val heightIs = remember { mutableStateOf(100.dp) }
    // Forces left-to-right layout, so the key order (7 8 9 on the left, operators on the right)
    // and the left-to-right reading of the display expression stay the same under a right-to-left
    // locale.
    CompositionLocalProvider(value = LocalLayoutDirection provides LayoutDirection.Ltr) {
        val focusManager = LocalFocusManager.current
        // Runs on every recomposition, so any field elsewhere on screen that holds focus loses it
        // whenever this calculator recomposes.
        focusManager.clearFocus()
        val spaceBetweenButtons = 8.dp
        val heightOffset = heightIs.value
        // The width cap is three fifths of the measured height. Before measurement, 100.dp gives a
        // 60.dp cap; once the box reports, say, 600.dp, the cap becomes 360.dp and the column is
        // laid out again. Any later change in height moves the width on the following pass.
        val calculatorMaxWidth = heightOffset * 3 / 5
        Box(
            modifier = modifier
                .background(calculatorColors.backgroundColor)
                .wrapContentSize()
                .onGloballyPositioned(
                    // Keeps the measured height of the calculator up to date
                    remember(heightIs, density) {
                        { coordinates: LayoutCoordinates ->
                            heightIs.value = with(density) { coordinates.size.height.toDp() }
                        }
                    }
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // This column holds everything. Its two weighted children split its height 0.3 to the
            // display and 0.7 to the keypad, after the 8.dp gap between them is taken out.
            Column(
                modifier = Modifier
                    .widthIn(min = 50.dp, max = calculatorMaxWidth)
                    .align(alignment = Alignment.Center),
                verticalArrangement = Arrangement.spacedBy(spaceBetweenButtons),
                horizontalAlignment = Alignment.Start
            ) {
                // The display panel pushes its content to the bottom, so a short expression sits
                // just above the keypad. Only its bottom corners are rounded.
                Column(
                    modifier = Modifier
                        .weight(0.3f)
                        .fillMaxWidth()
                        .background(
                            calculatorColors.mainTextBgColor,
                            RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 0.dp,
                                bottomEnd = 12.dp,
                                bottomStart = 12.dp
                            )
                        )
                        .padding(24.dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The expression is number1, then the operation's symbol (or nothing when no
                    // operation is chosen), then number2, each number passed through
                    // DigitSeprator.seRaghmBandi first. For number1 "12", Add and number2 "3", it
                    // shows the formatted "12", Add's symbol and the formatted "3". The text wraps
                    // to at most three lines at 40.sp.
                    Text(
                        text = DigitSeprator.seRaghmBandi(state.number1) + (state.operation?.symbol
                            ?: "") + DigitSeprator.seRaghmBandi(state.number2),
                        color = calculatorColors.mainTextColor,
                        fontSize = 40.sp,
                        fontWeight = FontWeight.Light,
                        textAlign = TextAlign.End,
                        lineHeight = 40.sp,
                        maxLines = 3,
                    )
                }

                // The keypad holds five rows of weight 0.2 each, so they share the keypad's height
                // evenly once the 8.dp gaps and padding are taken out.
                Column(
                    modifier = Modifier
                        .weight(0.7f)
                        .fillMaxWidth()
                        .padding(spaceBetweenButtons),
                    verticalArrangement = Arrangement.spacedBy(spaceBetweenButtons),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each row holds four buttons with weight 1f and aspectRatio(1f), so they
                    // split the row width equally and ask for square cells.
                    Row(
                        modifier = Modifier.weight(0.2f),
                        horizontalArrangement = Arrangement.spacedBy(spaceBetweenButtons),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Clear is the same action InitDefValue sends before entering a default
                        // value, so pressing AC and filling in a default start from the same
                        // state.
                        CalculatorButton(
                            symbol = "AC",
                            modifier = Modifier
                                .background(calculatorColors.acBgColor)
                                .aspectRatio(1f)
                                .weight(1f), textColor = calculatorColors.acColor
                        ) {
                            onAction(CalculatorAction.Clear)
                        }
                        CalculatorButton(
                            symbol = "%",
                            modifier = Modifier
                                .background(calculatorColors.operatorBgColor)
                                .aspectRatio(1f)
                                .weight(1f), textColor = calculatorColors.operatorColor
                        ) {
                            onAction(CalculatorAction.Percent)
                        }
                        CalculatorButton(
                            symbol = "/",
                            modifier = Modifier
                                .background(calculatorColors.operatorBgColor)
                                .aspectRatio(1f)
                                .weight(1f), textColor = calculatorColors.operatorColor
                        ) {
                            onAction(CalculatorAction.Operation(CalculatorOperation.Divide))
                        }
                        // The only key without text: symbol is null, so the backspace drawable is
                        // shown instead. It shares the AC key's colours.
                        CalculatorButton(
                            symbol = null,
                            icon = painterResource(R.drawable.ic_backspace_outlined),
                            modifier = Modifier
                                .background(calculatorColors.acBgColor)
                                .aspectRatio(1f)
                                .weight(1f), textColor = calculatorColors.acColor
                        ) {
                            onAction(CalculatorAction.Backspace)
                        }
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(0.2f),
                        horizontalArrangement = Arrangement.spacedBy(spaceBetweenButtons),
                        verticalAlignment = Alignment.Top
                    ) {
                        CalculatorButton(
                            symbol = "7",
                            modifier = Modifier
                                .background(calculatorColors.numberBgColor)
                                .aspectRatio(1f)
                                .weight(1f), textColor = calculatorColors.numberColor
                        ) {
                            onAction(CalculatorAction.Number("7"))
                        }
                        CalculatorButton(
                            symbol = "8",
                            modifier = Modifier
                                .background(calculatorColors.numberBgColor)
                                .aspectRatio(1f)
                                .weight(1f), textColor = calculatorColors.numberColor
                        ) {
                            onAction(CalculatorAction.Number("8"))
                        }
                        CalculatorButton(
                            symbol = "9",
                            modifier = Modifier
                                .background(calculatorColors.numberBgColor)
                                .aspectRatio(1f)
                                .weight(1f), textColor = calculatorColors.numberColor
                        ) {
                            onAction(CalculatorAction.Number("9"))
                        }
                        // The key label is written here as "×", while the display takes its text
                        // from the operation's own symbol, so the two texts come from different
                        // places.
                        CalculatorButton(
                            symbol = "×",
                            modifier = Modifier
                                .background(calculatorColors.operatorBgColor)
                                .aspectRatio(1f)
                                .weight(1f), textColor = calculatorColors.operatorColor
                        ) {
                            onAction(CalculatorAction.Operation(CalculatorOperation.Multiply))
                        }
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(0.2f),
                        horizontalArrangement = Arrangement.spacedBy(spaceBetweenButtons),
                        verticalAlignment = Alignment.Top
                    ) {
                        CalculatorButton(
                            symbol = "4",
                            modifier = Modifier
                                .background(calculatorColors.numberBgColor)
                                .aspectRatio(1f)
                                .weight(1f), textColor = calculatorColors.numberColor
                        ) {
                            onAction(CalculatorAction.Number("4"))
                        }
                        CalculatorButton(
                            symbol = "5",
                            modifier = Modifier
                                .background(calculatorColors.numberBgColor)
                                .aspectRatio(1f)
                                .weight(1f), textColor = calculatorColors.numberColor
                        ) {
                            onAction(CalculatorAction.Number("5"))
                        }
                        CalculatorButton(
                            symbol = "6",
                            modifier = Modifier
                                .background(calculatorColors.numberBgColor)
                                .aspectRatio(1f)
                                .weight(1f), textColor = calculatorColors.numberColor
                        ) {
                            onAction(CalculatorAction.Number("6"))
                        }
                        CalculatorButton(
                            symbol = "-",
                            modifier = Modifier
                                .background(calculatorColors.operatorBgColor)
                                .aspectRatio(1f)
                                .weight(1f), textColor = calculatorColors.operatorColor
                        ) {
                            onAction(CalculatorAction.Operation(CalculatorOperation.Subtract))
                        }
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(0.2f),
                        horizontalArrangement = Arrangement.spacedBy(spaceBetweenButtons),
                        verticalAlignment = Alignment.Top
                    ) {
                        CalculatorButton(
                            symbol = "1",
                            modifier = Modifier
                                .background(calculatorColors.numberBgColor)
                                .aspectRatio(1f)
                                .weight(1f), textColor = calculatorColors.numberColor
                        ) {
                            onAction(CalculatorAction.Number("1"))
                        }
                        CalculatorButton(
                            symbol = "2",
                            modifier = Modifier
                                .background(calculatorColors.numberBgColor)
                                .aspectRatio(1f)
                                .weight(1f), textColor = calculatorColors.numberColor
                        ) {
                            onAction(CalculatorAction.Number("2"))
                        }
                        CalculatorButton(
                            symbol = "3",
                            modifier = Modifier
                                .background(calculatorColors.numberBgColor)
                                .aspectRatio(1f)
                                .weight(1f), textColor = calculatorColors.numberColor
                        ) {
                            onAction(CalculatorAction.Number("3"))
                        }
                        CalculatorButton(
                            symbol = "+",
                            modifier = Modifier
                                .background(calculatorColors.operatorBgColor)
                                .aspectRatio(1f)
                                .weight(1f), textColor = calculatorColors.operatorColor
                        ) {
                            onAction(CalculatorAction.Operation(CalculatorOperation.Add))
                        }
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(0.2f),
                        horizontalArrangement = Arrangement.spacedBy(spaceBetweenButtons),
                        verticalAlignment = Alignment.Top
                    ) {
                        CalculatorButton(
                            symbol = "0",
                            modifier = Modifier
                                .background(calculatorColors.numberBgColor)
                                .aspectRatio(1f)
                                .weight(1f), textColor = calculatorColors.numberColor
                        ) {
                            onAction(CalculatorAction.Number("0"))
                        }
                        CalculatorButton(
                            symbol = ".",
                            modifier = Modifier
                                .background(calculatorColors.numberBgColor)
                                .aspectRatio(1f)
                                .weight(1f), textColor = calculatorColors.numberColor
                        ) {
                            // The point has its own action rather than being sent as a Number,
                            // unlike the other three keys' neighbours 0 and 000 in this row.
                            onAction(CalculatorAction.Decimal)
                        }
                        CalculatorButton(
                            symbol = "000",
                            modifier = Modifier
                                .background(calculatorColors.numberBgColor)
                                .aspectRatio(1f)
                                .weight(1f), textColor = calculatorColors.numberColor
                        ) {
                            // Sends the three zeros as one Number action with a three-character
                            // string, not as three separate presses.
                            onAction(CalculatorAction.Number("000"))
                        }
                        CalculatorButton(
                            symbol = "=",
                            modifier = Modifier
                                .background(calculatorColors.evalBgColor)
                                .aspectRatio(1f)
                                .weight(1f), textColor = calculatorColors.evalColor
                        ) {
                            // The equals key is the only one drawn with evalBgColor and evalColor.
                            onAction(CalculatorAction.Calculate)
                        }
                    }
                }
            }

        }
    }

}

/**
 * A function to initialize the default value of the calculator display based on the provided default value.
 *
 * @param defValue The default value to be displayed on the calculator's display.
 */
@Composable
private fun InitDefValue(defValue: Double?) {
    // With no value there is nothing to fill in. Returning before any remember call means the
    // saved flag below is only created when a default is given.
    defValue ?: return
    // Same class and same owner as in Calculator, so this is the same view model instance, and the
    // actions below change the state the display reads.
    val calculatorViewModel = viewModel<CalculatorViewModel>()
    val onAction = calculatorViewModel::onAction
    // rememberSaveable keeps this flag in saved instance state, so when composition is rebuilt
    // after a rotation or process recreation, the default is not entered again over digits the
    // user has since typed.
    val inited = rememberSaveable { mutableStateOf(false) }
    // Keyed on Unit, the effect starts once when InitDefValue enters composition. A later,
    // different defValue does not restart it; the saved flag stops a second run when composition
    // is rebuilt from saved state.
    LaunchedEffect(Unit) {
        if (!inited.value) {
            // Set before any action is sent, so the flag is already true while the digits are
            // entered.
            inited.value = true
            // Clears whatever the view model held, so the default replaces existing input rather
            // than being appended to it.
            onAction(CalculatorAction.Clear)
            // The value is turned into text with the view model's df formatter and sent one
            // character at a time as Number presses. For example, if df formats 1500.0 as "1500",
            // the actions are Number("1"), Number("5"), Number("0"), Number("0").
            calculatorViewModel.df.format(defValue).forEach {
                onAction(CalculatorAction.Number(it.toString()))
            }
        }
    }
}
