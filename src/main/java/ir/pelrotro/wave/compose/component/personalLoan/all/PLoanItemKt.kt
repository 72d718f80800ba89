/*
 * Renders one personal-loan entry as a tappable card with a leading image or icon, the return
 * date, the remaining-days text, the amount and a direction arrow. A tap opens a hidden panel with
 * edit and return buttons and the description. PLoanItem reads the loan's returnState and
 * leftReturnDays to choose colours, strike-through styling and which amount to show, and hands the
 * leading visual to the private Icon overload. Icon picks a circle or star clip from the same
 * returnState and prefers a stored PNG for object loans. Both callbacks receive the loan id, so
 * the id must be non-null when a button is pressed.
 */
package ir.pelrotro.wave.compose.component.personalLoan.all

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDownward
import androidx.compose.material.icons.rounded.ArrowUpward
import androidx.compose.material.icons.rounded.AttachMoney
import androidx.compose.material.icons.rounded.Category
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Badge
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.model.personal.PersonalLoan
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment
import ir.pelrotro.wave.shape.starShape
import java.io.File

@Composable
fun PLoanItem(
    item: PersonalLoanWithInstallment,
    modifier: Modifier = Modifier,
    onEditClick: (Long) -> Unit = {},
    onReturnClick: (Long) -> Unit = {},
) {
    val returnState = item.pLoan.returnState
    // Only S_NO_RETURN counts as open here; every other state takes the settled branch, which
    // greys out the amount, strikes it through, shows the full value and hides the remaining-days
    // line.
    val notReturnedPL = returnState == PersonalLoan.S_NO_RETURN
    // Each card keeps its own expanded flag, starting collapsed, and rememberSaveable keeps it
    // across configuration changes.
    var showDetails by rememberSaveable {
        mutableStateOf(false)
    }

    // The card is highlighted only when the loan is open and leftReturnDays is zero or negative.
    // For example, 0 or -3 gives tertiary and 1 gives background. A returned loan stays on
    // background even with negative days.
    val colors = CardDefaults.cardColors(
        containerColor = if (notReturnedPL && item.leftReturnDays <= 0) {
            MaterialTheme.colorScheme.tertiary
        } else {
            MaterialTheme.colorScheme.background
        }
    )

    // A tap anywhere on the card toggles the details panel.
    Card(onClick = { showDetails = !showDetails }, modifier, colors = colors) {
        Row(
            modifier = Modifier.padding(7.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // This resolves to the private Icon(PersonalLoanWithInstallment) overload below, not
            // the material Icon, by its argument type.
            Icon(item)
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(7.dp),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.Start
            ) {
                // substring(2) drops the first two characters of the converted date and throws if
                // the result is shorter than two characters.
                val returnDate = Extra.Milady2Persian(item.pLoan.returnDate)
                Text(text = returnDate.substring(2))
                if (notReturnedPL) {
                    Text(text = item.leftReturnDaysString, modifier = Modifier.alpha(0.5f))
                }
            }
            // Open money loans show the remaining amount from getLeftPrice, formatted by
            // seRaghmBandi. Other types show the raw value string unformatted.
            if (notReturnedPL) {
                Text(
                    text = if (item.pLoan.type == "money") {
                        Extra.seRaghmBandi(item.getLeftPrice())
                    } else {
                        item.pLoan.value
                    },
                    fontWeight = FontWeight.W600
                )
            } else {
                Text(
                    text = if (item.pLoan.type == "money") {
                        Extra.seRaghmBandi(item.pLoan.value)
                    } else {
                        item.pLoan.value
                    },
                    modifier = Modifier.alpha(0.4f),
                    fontWeight = FontWeight.W600,
                    textDecoration = TextDecoration.LineThrough
                )
            }
            // A giveLoan of exactly 1 shows an up arrow; any other value, including 0, shows a
            // down arrow.
            Icon(
                imageVector = if (item.pLoan.giveLoan == 1) {
                    Icons.Rounded.ArrowUpward
                } else {
                    Icons.Rounded.ArrowDownward
                },
                contentDescription = "نمادک قرض دادن یا گرفتن",
                modifier = Modifier
                    .alpha(0.4f)
                    .padding(start = 3.dp)
            )
        }
        AnimatedVisibility(visible = showDetails) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Row(
                    modifier = Modifier.padding(7.dp),
                    horizontalArrangement = Arrangement.spacedBy(7.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This uses the same due-or-overdue test as the card colour, so the buttons
                    // switch to onTertiaryContainer exactly when the card background turns
                    // tertiary.
                    val containerColor =
                        if (notReturnedPL && item.leftReturnDays <= 0) MaterialTheme.colorScheme.onTertiaryContainer else MaterialTheme.colorScheme.surfaceVariant
                    WaveButton(
                        Modifier.weight(1f),
                        text = "ویرایش اطلاعات",
                        onClick = { onEditClick(item.pLoan.id!!) },
                        containerColor = containerColor,
                        textAlign = TextAlign.Center,
                    )

                    WaveButton(
                        Modifier.weight(1F),
                        text = "بازگشت قرض",
                        onClick = { onReturnClick(item.pLoan.id!!) },
                        containerColor = containerColor,
                        textAlign = TextAlign.Center,
                    )
                }
                // The description appears only when it is non-null and not blank.
                if (item.pLoan.desc.isNullOrBlank().not()) {
                    Text(
                        item.pLoan.desc ?: "",
                        modifier = modifier
                            .padding(7.dp)
                            .alpha(0.4f)
                    )
                }
            }
        }
    }
}

@Composable
private fun Icon(installment: PersonalLoanWithInstallment) {
    val returnState = installment.pLoan.returnState
    // The same shape clips the stored image and backs the vector icon. Returned loans get
    // starShape and all other states get a circle.
    val shape = if (returnState != PersonalLoan.S_RETUREND) {
        CircleShape
    } else {
        starShape
    }

    val context = LocalContext.current
    // The file name is the loan-image directory plus "Ploan_", the id and ".png". With a null id,
    // Kotlin string concatenation yields "Ploan_null".
    val path = Extra.getPersonalLoanImgAdrs(context) + "Ploan_" + installment.pLoan.id
    val file = File("$path.png")
    Box(contentAlignment = Alignment.TopStart) {
        // if is object -> show obj image if there was
        if (installment.pLoan.type == "object" && file.exists()) {
            AsyncImage(
                model = file,
                contentDescription = "نمادک",
                modifier = Modifier
                    .size(52.dp)
                    .clip(shape),
                contentScale = ContentScale.Crop,
            )
        } else {
            // Here any state other than S_RETUREND counts as open, whereas PLoanItem treats only
            // S_NO_RETURN as open, so a third state would be coloured differently in the two
            // places. For open loans, leftReturnDays of 0 or less gives onTertiaryContainer and a
            // positive value gives secondary.
            val backgroundColor = if (returnState != PersonalLoan.S_RETUREND) {
                if (installment.leftReturnDays <= 0) {
                    MaterialTheme.colorScheme.onTertiaryContainer
                } else {
                    MaterialTheme.colorScheme.secondary
                }
            } else {
                MaterialTheme.colorScheme.primary
            }
            Icon(
                imageVector = if (installment.pLoan.type == "money") {
                    Icons.Rounded.AttachMoney
                } else {
                    Icons.Rounded.Category
                },
                contentDescription = "نمادک",
                modifier = Modifier
                    .background(
                        backgroundColor,
                        shape
                    )
                    .size(52.dp)
                    .padding(9.dp),
                tint = MaterialTheme.colorScheme.onPrimary
            )
        }

        // For returned loans, a check badge is drawn over the bottom-end corner of the image or
        // icon, since Box stacks its children.
        if (returnState == PersonalLoan.S_RETUREND) {
            Badge(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(22.dp),
                containerColor = MaterialTheme.colorScheme.secondaryContainer
            ) {
                // A null contentDescription marks the check as decorative for accessibility
                // services.
                Icon(imageVector = Icons.Rounded.Check, contentDescription = null)
            }
        }
    }
}
