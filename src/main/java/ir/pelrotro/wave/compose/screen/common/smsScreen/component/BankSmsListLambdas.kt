package ir.pelrotro.wave.compose.screen.common.smsScreen.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Bottom spacer item of the bank SMS list.
 */
internal val bankSmsListSpacer: @Composable() (LazyItemScope.() -> Unit) = { Spacer(modifier = Modifier.height(65.dp)) }
