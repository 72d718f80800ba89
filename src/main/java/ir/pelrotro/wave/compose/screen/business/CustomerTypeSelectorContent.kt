package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreenVM

/**
 * Four dropdown entries for choosing a customer type; each pairs a click handler with a leading
 * icon built from the same screenVM, so selection and displayed state stay consistent.
 */
@Composable
internal fun CustomerTypeSelectorContent(
    screenVM: AllCustomersScreenVM,
    radioButtonModifier: Modifier
) {
    // Only the first item gets this padding; the others use the default modifier.
    val modifier = Modifier.padding(1.dp)
    DropdownMenuItem(
        text = `ComposableSingletons$AllCustomersScreenKt`.`lambda-4`,
        onClick = customerTypeOnClick1(screenVM),
        leadingIcon = customerTypeContent2(screenVM),
        modifier = modifier
    )
    // The divider separates the first entry from the three after it.
    Divider()
    DropdownMenuItem(
        text = `ComposableSingletons$AllCustomersScreenKt`.`lambda-5`,
        onClick = customerTypeOnClick3(screenVM),
        leadingIcon = customerTypeContent4(screenVM)
    )
    DropdownMenuItem(
        text = `ComposableSingletons$AllCustomersScreenKt`.`lambda-6`,
        onClick = customerTypeOnClick5(screenVM),
        leadingIcon = customerTypeContent6(screenVM)
    )
    // Only the last entry's leading icon receives radioButtonModifier.
    DropdownMenuItem(
        text = `ComposableSingletons$AllCustomersScreenKt`.`lambda-7`,
        onClick = customerTypeOnClick7(screenVM),
        leadingIcon = customerTypeContent8(
            screenVM,
            radioButtonModifier
        )
    )
}
