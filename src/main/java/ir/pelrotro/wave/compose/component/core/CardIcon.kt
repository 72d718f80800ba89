/*
 * Shows a bank icon sized as an input-chip avatar and tinted with the given color; the Card
 * overload only forwards card?.bankName, so a null card passes a null name on.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import coil.compose.rememberAsyncImagePainter

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.common.Card

@Composable
fun CardIcon(card: Card?, modifier: Modifier = Modifier, tint: Color = MaterialTheme.colorScheme.onSurface) {
	CardIcon(bankName = card?.bankName, modifier, tint)
}

@Composable
fun CardIcon(bankName: String?, modifier: Modifier = Modifier, tint: Color = MaterialTheme.colorScheme.onSurface) {
	// Coil's painter loads whatever Extra.getImageBank returns for the name, the account-balance
	// drawable and true; the content description is the same for every bank.
	Icon(
		painter = rememberAsyncImagePainter(
			Extra.getImageBank(
				bankName,
				R.drawable.ic_round_account_balance_24,
				true
			)
		),
		contentDescription = "بانک",
		modifier = modifier.size(InputChipDefaults.AvatarSize),
		tint = tint
	)
}
