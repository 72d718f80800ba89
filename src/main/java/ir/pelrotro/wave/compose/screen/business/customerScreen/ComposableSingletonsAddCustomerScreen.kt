/*
 * Holds reusable Compose slot lambdas for a customer form. The text labels and required-field
 * hints read their wording from string resources and right-align it, while the icons carry fixed
 * content descriptions. Each one is a top-level val, so its lambda object is built once and the
 * same instance goes to every caller. None of them keeps state, and only expandIcon takes an
 * argument.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Help
import androidx.compose.material.icons.rounded.ExpandLess
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.WrongLocation
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import ir.pelrotro.wave.R

/**
 * stringResource resolves during composition, so the wording follows the locale of the current
 * configuration. TextAlign.Right keeps the text on the right edge whatever the layout direction,
 * unlike TextAlign.End.
 */
internal val subscriptionCodeLabel: @Composable () -> Unit = {
  Text(
      stringResource(R.string.subscription_code),
      textAlign = TextAlign.Right,
  )
}

/**
 * The content description is a fixed literal rather than a string resource, so accessibility
 * services read the same text in every locale. The same holds for helpIcon, expandIcon and
 * removeLocationIcon.
 */
internal val searchIcon: @Composable () -> Unit = {
  Icon(
      imageVector = Icons.Rounded.Search,
      contentDescription = "search",
  )
}

internal val personNameRequiredText: @Composable () -> Unit = {
  Text(
      stringResource(R.string.person_name_required),
      textAlign = TextAlign.Right,
  )
}

internal val shopNameLabel: @Composable () -> Unit = {
  Text(
      stringResource(R.string.shop_name),
      textAlign = TextAlign.Right,
  )
}

internal val displayNameRequiredText: @Composable () -> Unit = {
  Text(
      stringResource(R.string.display_name_in_app_required),
      textAlign = TextAlign.Right,
  )
}

/**
 * The AutoMirrored variant flips horizontally when the layout direction is right-to-left.
 */
internal val helpIcon: @Composable () -> Unit = {
  Icon(
      imageVector = Icons.AutoMirrored.Rounded.Help,
      contentDescription = "help",
  )
}

internal val phoneNumber1Label: @Composable () -> Unit = {
  Text(
      stringResource(R.string.phone_number_1),
      textAlign = TextAlign.Right,
  )
}

internal val previousBalanceLabel: @Composable () -> Unit = {
  Text(
      stringResource(R.string.previous_balance),
      textAlign = TextAlign.Right,
  )
}

/**
 * The caller passes the current expanded state. True draws ExpandLess and false draws ExpandMore,
 * so expandIcon(false) on a closed section shows the downward chevron.
 */
internal val expandIcon: @Composable (Boolean) -> Unit = { it: Boolean ->
  Icon(
      imageVector = if (it) {
        Icons.Rounded.ExpandLess
      } else Icons.Rounded.ExpandMore,
      contentDescription = "بیشتر",
  )
}

internal val removeLocationIcon: @Composable () -> Unit = {
  Icon(
      imageVector = Icons.Rounded.WrongLocation,
      contentDescription = "remove loc",
  )
}

internal val jobTitleLabel: @Composable () -> Unit = {
  Text(
      stringResource(R.string.job_title),
      textAlign = TextAlign.Right,
  )
}

internal val fatherNameLabel: @Composable () -> Unit = {
  Text(
      stringResource(R.string.father_name),
      textAlign = TextAlign.Right,
  )
}

internal val nationalCodeLabel: @Composable () -> Unit = {
  Text(
      stringResource(R.string.national_code),
      textAlign = TextAlign.Right,
  )
}

internal val accountOrCardNumberLabel: @Composable () -> Unit = {
  Text(
      stringResource(R.string.account_or_card_number),
      textAlign = TextAlign.Right,
  )
}

internal val economicCodeLabel: @Composable () -> Unit = {
  Text(
      stringResource(R.string.economic_code),
      textAlign = TextAlign.Right,
  )
}

internal val registrationNumberLabel: @Composable () -> Unit = {
  Text(
      stringResource(R.string.registration_number),
      textAlign = TextAlign.Right,
  )
}

internal val phoneNumber2Label: @Composable () -> Unit = {
  Text(
      stringResource(R.string.phone_number_2),
      textAlign = TextAlign.Right,
  )
}

internal val faxLabel: @Composable () -> Unit = {
  Text(
      stringResource(R.string.fax),
      textAlign = TextAlign.Right,
  )
}

internal val emailLabel: @Composable () -> Unit = {
  Text(
      stringResource(R.string.email),
      textAlign = TextAlign.Right,
  )
}

internal val websiteLabel: @Composable () -> Unit = {
  Text(
      stringResource(R.string.website),
      textAlign = TextAlign.Right,
  )
}
