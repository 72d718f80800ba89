/*
 * Renders customer rows for lists built with Jetpack Compose. The simple CustomerItem shows one
 * customer in a ListItem and reports taps through a callback. The indexed CustomerItem adds an
 * optional group header, navigates to a customer detail route on tap, and hands the row body to
 * CustomerListItem. That row uses an expanded flag owned by its caller; toggling the flag reveals
 * CustomerOptions, which offers report and note routes, the map activity, a share chooser and a
 * call action. callPhoneNumber is the helper that opens the dialer with a tel: URI.
 */
package ir.pelrotro.wave.compose.component.customer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Call
import androidx.compose.material.icons.rounded.Note
import androidx.compose.material.icons.rounded.Place
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.ShowChart
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.InvoicePart.Activity.CustomersOnMapActivity
import ir.pelrotro.wave.compose.component.core.CustomerIconWithPersonSelector
import ir.pelrotro.wave.compose.component.core.rotateAnimation
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.screen.business.AllCustomersScreenVM

/**
 * Plain row variant that leaves navigation to the caller. The whole column is clickable, so a tap
 * on the divider area also counts as a tap on the customer. The default onItemClick does nothing,
 * so a caller that passes no callback gets a row that reacts visually but has no effect.
 */
@Composable
fun CustomerItem(
    customer: Customer,
    onItemClick: (Customer) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .clickable {
                onItemClick(customer)
            }
    ) {
        ListItem(
            headlineContent = {
                Text(customer.showName.toString())
            },
            overlineContent = {
                if (customer.subscriptCode.isNullOrBlank().not()) {
                    Text(customer.subscriptCode.toString())
                }
            },
            supportingContent = {
                Text(customer.tel1 ?: "")
            },
            leadingContent = {
                CustomerIconWithPersonSelector(
                    customer = customer,
                    onPersonSelect = { },
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
        )
        // The faint divider separates stacked rows without drawing a strong line between them.
        Divider(Modifier.alpha(0.1f))
    }
}

/**
 * List row variant that works on a Triple. The first value is an optional group header character,
 * the second is the customer, and the third is the secondary text line. The index only drives the
 * alternating icon colour, and searchMode hides the headers.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomerItem(
    index: Int,
    customer: Triple<Char?, Customer, String>,
    navController: NavController,
    searchMode: Boolean
) {

    // The flag is created here and passed down as a MutableState, so CustomerListItem can toggle
    // it. rememberSaveable keeps the expanded or collapsed state across recreation of the screen.
    val isExpanded = rememberSaveable { mutableStateOf(false) }

    Column(
        verticalArrangement = Arrangement.Center,
        modifier = Modifier
            .clickable {
                // The customer id is appended straight into the route as a query argument, for
                // example id 42 gives "CustomerDetail?customer=42".
                navController.navigate("CustomerDetail?customer="+customer.second.id)
            }
    ) {

        // A header appears only on rows whose Triple carries a character, and never while
        // searching. A filtered result list therefore shows no group letters.
        if (customer.first != null && !searchMode) {
            // The character '*' is treated as a marker for the favourites group and is drawn as a
            // star icon instead of a letter.
            if (customer.first != '*') {
                Text(
                    text = customer.first.toString(),
                    color = MaterialTheme.colorScheme.secondary,
                    fontWeight = FontWeight.Bold
                )
            } else {
                Icon(Icons.Rounded.Star, "fav_customer", tint = MaterialTheme.colorScheme.secondary)
            }
            // The header divider spans the full width and uses the secondary colour at 30% alpha,
            // which ties it visually to the header above it.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                color = MaterialTheme.colorScheme.secondary.copy(alpha = .3f),
                thickness = 0.8.dp
            )
        }

        CustomerListItem(
            customer = customer,
            navController = navController,
            isExpanded = isExpanded,
            index = index
        )
    }
}


/**
 * Draws the row body: icon, title, subtitle and an expand toggle, with the option bar below it. It
 * reads isExpanded to size and fill the option area, and writes it only from the toggle button.
 */
@Composable
private fun CustomerListItem(
    customer: Triple<Char?, Customer, String>,
    navController: NavController,
    isExpanded: MutableState<Boolean>,
    index: Int
) {

    // Picks the code to show in front of the name. subscriptCode wins when it is not blank, then
    // economicnumbers, otherwise there is no prefix. For example, a blank subscriptCode with
    // economicnumbers "12" produces the title "12: name".
    val subsCode = if (customer.second.subscriptCode.isNullOrBlank().not()) {
        customer.second.subscriptCode
    } else if (customer.second.economicnumbers.isNullOrBlank().not()) {
        customer.second.economicnumbers
    } else {
        null
    }

    Column(
        verticalArrangement = Arrangement.Top
    ) {

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Center
            ) {
                // Alternates the icon background by position: even indexes (0, 2, …) get the
                // secondary container colour and odd indexes get the default filled colours.
                val iconButtonColors = if (index % 2 == 0) {
                    IconButtonDefaults.filledIconButtonColors(
                        containerColor = MaterialTheme.colorScheme.secondary
                    )
                } else {
                    IconButtonDefaults.filledIconButtonColors()
                }

                // The button has an empty onClick, so it serves as a styled frame for the customer
                // icon.
                FilledIconButton(
                    onClick = { },
                    colors = iconButtonColors,
                    modifier = Modifier.size(50.dp),
                ) {
                    CustomerIconWithPersonSelector(
                        customer = customer.second,
                        onPersonSelect = { },
                        size = 50.dp,
                        tint = MaterialTheme.colorScheme.onPrimary
                    )
                }

            }

            Column(
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = buildString {
                        // The second blank check keeps a code made only of spaces from producing a
                        // bare ": " prefix.
                        if (subsCode.isNullOrBlank().not()) {
                            append("$subsCode: ")
                        }
                        append(customer.second.showName)
                    },
                    color = MaterialTheme.colorScheme.onSurface
                )
                Text(
                    text = customer.third ?: "",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = .6f),
                )
            }

            // The weighted spacer pushes the toggle button to the end of the row, whatever the
            // length of the title.
            Spacer(Modifier.weight(1f))

            IconButton(
                onClick = { isExpanded.value = isExpanded.value.not() },
                modifier = Modifier.rotate(rotateAnimation(isExpanded.value, -90f))
            ) {
                Icon(Icons.Rounded.PlayArrow, "")
            }
        }

        // The box height switches between 0 and 50 dp, and animateContentSize turns that jump into
        // an animated open and close. The options are composed only while expanded, so the view
        // model and the buttons are not created for collapsed rows.
        Box(
            modifier = Modifier
                .animateContentSize()
                .height(if (isExpanded.value) 50.dp else 0.dp),
        ) {
            if (isExpanded.value) CustomerOptions(
                controller = navController,
                customer = customer.second
            )
        }

    }
}

/**
 * Small round action button of 30 dp with a 20 dp icon. The title becomes the icon's content
 * description. isSecondary chooses the secondary container colour in place of the default.
 */
@Composable
private fun IconItem(
    icon: ImageVector,
    title: String,
    modifier: Modifier = Modifier,
    // falls back to the button's own modifier when not given
    iconModifier: Modifier = modifier,
    isSecondary:Boolean = false,
    onClick: () -> Unit,
) {

    val iconButtonColors = if (isSecondary) {
        IconButtonDefaults.filledIconButtonColors(
            containerColor = MaterialTheme.colorScheme.secondary
        )
    } else {
        IconButtonDefaults.filledIconButtonColors()
    }

    FilledIconButton(
        onClick = onClick,
        colors = iconButtonColors,
        modifier = modifier.size(30.dp)
    ) {
        Icon(
            imageVector = icon,
            contentDescription = title,
            modifier = iconModifier.size(20.dp)
        )
    }
}

/**
 * Action bar for one customer. The view model comes from hiltViewModel, and the map, share and
 * call actions need the current Context.
 */
@Composable
private fun CustomerOptions(
    controller: NavController,
    customer: Customer,
    vm: AllCustomersScreenVM = hiltViewModel()
) {

    val context = LocalContext.current

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {

        IconItem(
            icon = Icons.Rounded.ShowChart,
            title = "گ.عملکرد",
            onClick = {
                controller.navigate("periodReport?customer=${customer.id}")
            }
        )

        IconItem(
            icon = Icons.Rounded.Note,
            title = "یاداشت",
            onClick = {
                controller.navigate("AllNote/${customer.id}")
            },
            isSecondary = true
        )

        IconItem(
            icon = Icons.Rounded.Place,
            title = "نقشه",
            onClick = {
                val intent = Intent(context, CustomersOnMapActivity::class.java)
                intent.putExtra("showMode", true)
                intent.putExtra("customerID", customer.id)
                if (!customer.loc1.isNullOrEmpty() || !customer.loc2.isNullOrEmpty())
                    context.startActivity(intent)
                else
                    Toast.makeText(
                        context,
                        "مشخصات نقشه برای این طرف حساب تعریف نشده",
                        Toast.LENGTH_LONG
                    ).show()
            }
        )

        IconItem(
            icon = Icons.Rounded.Sms,
            title = "پیامک",
            onClick = {
                val smsIntent = Intent(Intent.ACTION_SEND)
                smsIntent.type = "text/plain"
                if (customer.tel1.isNullOrEmpty().not())
                    smsIntent.putExtra("address", customer.tel1)
                smsIntent.putExtra(Intent.EXTRA_SUBJECT, "")
                context.startActivity(Intent.createChooser(smsIntent, "اشتراک گذاری"))

            }
        )

        IconItem(
            icon = Icons.Rounded.Call,
            title = "تماس",
            onClick = {

                // with two numbers the user picks one in a dialog
                if (customer.tel1.isNullOrEmpty().not() && customer.tel2.isNullOrEmpty().not())
                    vm.isShowPhoneNumberDialog().value = true
                else if (customer.tel1.isNullOrEmpty().not())
                    callPhoneNumber(context, customer.tel1)
                else if (customer.tel2.isNullOrEmpty().not())
                    callPhoneNumber(context, customer.tel2)
                else
                    Toast.makeText(
                        context,
                        "شماره تماسی وجود ندارد",
                        Toast.LENGTH_LONG
                    ).show()
            },
            isSecondary = true
        )

    }
}

/**
 * Opens a dialer-style activity for the given number.
 */
fun callPhoneNumber(context: Context, phoneNumber: String?) {
    context.startActivity(Intent(Intent.ACTION_VIEW).apply {
        // Uri.encode escapes characters such as '+' and spaces before they go into the tel: URI,
        // so "+98 21" becomes "%2B98%2021".
        data = Uri.parse("tel:${Uri.encode(phoneNumber)}")
        // FLAG_ACTIVITY_NEW_TASK lets the call start even when the Context passed in is not an
        // Activity.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    })
}
