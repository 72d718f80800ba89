package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CircleImagePicker
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import java.io.File

// Row content of the type selector: a price field for the money type,
// otherwise an image picker and an item name field.
@Composable
fun TypeSelectorContent(
    state: AddPLoanUiState,
    vm: AddPLoanPageVM,
    controller: NavController,
    isMoneyType : Boolean
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Money type: only the amount field
        if (isMoneyType) {
            WavePriceTextField(
                value = state.value,
                onValueChange = { vm.updateValue(it) },
                label = stringResource(R.string.amount),
                modifier = Modifier
                    .fillMaxWidth(),
                singleLine = true,
                controller = controller
            )
        } else {
            val context = LocalContext.current

            val imgFolder = Extra.getPersonalLoanImgAdrs(context)
            // The file name follows the loan id; with no loan being edited the id is null and the
            // path ends in "Ploan_null.png".
            val path =
                imgFolder + File.separator + "Ploan_${state.editPLoan?.pLoan?.id}.png"
            // Shows the stored image only when the file already exists, so a new loan or a loan
            // without a picture gets a null image URL and the picker shows its empty state.
            val ploanPath = File(path).let {
                if (it.exists()) path
                else null
            }
            // A newly picked image is written under vm.tmpNamePng in the same folder, not under
            // the id-based name read above.
            CircleImagePicker(
                imgUrl = ploanPath,
                requestFolderName = imgFolder,
                requestImageFileName = vm.tmpNamePng
            )
            // Both fields share state.value through updateValue, so the amount and the item name
            // are one value read according to the type.
            WaveTextField(
                value = state.value,
                onValueChange = {
                    vm.updateValue(it)
                },
                label = stringResource(R.string.item_name),
                modifier = Modifier
                    .fillMaxWidth(),
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                singleLine = true
            )
        }
    }
}
