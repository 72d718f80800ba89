/*
 * Draws one customer entry for the selector. The top row holds the name and first phone next to
 * the customer's icon, and the line below holds the subscription code. The class is itself a
 * composable function value, so one instance per customer can be stored and invoked wherever a
 * composable lambda is expected.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.common.Customer

class PersonSelectorItem(private val person: Customer) : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top

        ) {
            // A customer with a null id is looked up with -1; the path is unwrapped with !! when
            // passed to CustomerIcon.
            val customerPhotoPath = Extra.getCustomerImgAdrs(
                LocalContext.current,
                false,
                person.id ?: -1L
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Takes all width left after the icon; the phone is appended in parentheses only
                // when tel1 is non-empty, e.g. "Name  (123)", otherwise just "Name  ".
                Text(
                    modifier = Modifier.weight(1f),
                    text = person.showName + "  " +
                            if (person.tel1.isNullOrEmpty()) "" else "(" + person.tel1 + ")",
                    textAlign = TextAlign.Right
                )
                CustomerIcon(
                    imgPath = customerPhotoPath!!,
                    modifier = Modifier,
                    iconSize = 36.dp,
                    tint = MaterialTheme.colorScheme.primary
                )
            }

            // With no subscription code the Text still renders, just with an empty string;
            // otherwise the localized label is prefixed, e.g. label + ": " + code.
            val subscriptionCode = if (person.subscriptCode.isNullOrEmpty()) ""
            else stringResource(R.string.subscription) + ": " + person.subscriptCode
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = subscriptionCode,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Right
            )
        }
    }


}
