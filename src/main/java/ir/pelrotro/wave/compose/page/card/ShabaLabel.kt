package ir.pelrotro.wave.compose.page.card

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class ShabaLabel(private val pageVM: AddCardPageVM) {
    @Composable
    operator fun invoke() {
        // Shows the current shaba length, or 0 when the value is null.
        Text("شماره شبا:(${pageVM.shaba.value?.length ?: 0})")
    }
}
