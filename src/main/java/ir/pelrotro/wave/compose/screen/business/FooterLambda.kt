package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object FooterLambda {

    @Composable
    operator fun LazyItemScope.invoke() {
        Footer()
    }
}
