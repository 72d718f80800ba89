/*
 * Renders one personal loan as an expandable card in a list. PLoanItem reads the loan record, its
 * computed days left and its left price from PersonalLoanWithInstallment. It picks a highlight
 * colour when the loan is unreturned and due, then shows the due date, the time left, the amount
 * and a give-or-take arrow. Tapping the card toggles a saved flag that reveals edit and return
 * buttons plus the description, and both buttons pass the loan id to the caller's callbacks. The
 * private Icon composable draws the leading avatar, choosing a stored image file or a vector icon,
 * with a shape and badge that mark returned loans.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.component.all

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
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Badge
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import io.sentry.compose.SentryModifier
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.DateText
import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.infrastructure.BaseContract.PersonalLoanReturnStaus
import ir.pelrotro.wave.compose.infrastructure.BaseContract.PersonalLoanType
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment
import ir.pelrotro.wave.shape.starShape
import java.io.File

/**
 * A composable function that displays a personal loan item.
 *
 * @param item The personal loan with installment to display.
 * @param modifier The modifier for the composable.
 * @param onEditClick The callback to invoke when the edit button is clicked.
 * @param onReturnClick The callback to invoke when the return button is clicked.
 */
@Composable
fun PLoanItem(
    item: PersonalLoanWithInstallment,
    modifier: Modifier = Modifier,
    onEditClick: (Long) -> Unit = {},
    onReturnClick: (Long) -> Unit = {},
) {

    // The loan counts as unreturned here only when returnState equals the S_NO_RETURN value
    // exactly; any other state is treated as returned for the texts and colours below.
    val isNotReturnd = item.pLoan.returnState == PersonalLoanReturnStaus.S_NO_RETURN.value
    // rememberSaveable keeps the expanded or collapsed state across recomposition and saved-state
    // restoration, so an opened card stays open after, for example, a rotation.
    var isDescShow by rememberSaveable {
        mutableStateOf(false)
    }
    val context = LocalContext.current

    // This is the overdue highlight: an unreturned loan with 0 or negative days left (e.g. -3)
    // gets the tertiary container, while a loan with 5 days left, or any returned loan, keeps the
    // background colour.
    val containerColor = if (isNotReturnd && item.leftReturnDays <= 0)
        MaterialTheme.colorScheme.tertiary
    else MaterialTheme.colorScheme.background
    // Card's onClick flips isDescShow, and the AnimatedVisibility block below observes that flag,
    // so every tap expands or collapses the same card.
    Card(
        modifier = modifier,
        onClick = { isDescShow = !isDescShow },
        colors = CardDefaults.cardColors(containerColor = containerColor)
    ) {
        // TitleInfo
        Row(
            modifier = Modifier.padding(7.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // Named argument item makes this call resolve to the private Icon overload at the
            // bottom of this file rather than the Material Icon.
            Icon(item = item)

            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(7.dp),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.Start
            ) {

                // A null returnDate is passed to DateText as an empty string instead of skipping
                // the date row.
                DateText(date = item.pLoan.returnDate?:"")


                // The remaining-days text is shown only for unreturned loans, dimmed to half
                // opacity.
                if (isNotReturnd)
                    Text(
                        text = item.getLeftReturnDaysString(context),
                        modifier = Modifier.alpha(0.5f)
                    )
            }

            //
            //  Price and UpArrow
            //
            if (isNotReturnd)
                // For money loans the unpaid remainder from getLeftPrice is formatted by
                // Extra.seRaghmBandi, and other loan types show the raw value text. The !! throws
                // if the chosen text is null.
                Text(
                    text =
                    (if (item.pLoan.type == PersonalLoanType.T_MONEY.value)
                        Extra.seRaghmBandi(item.getLeftPrice())
                    else item.pLoan.value)!!
                    , fontWeight = FontWeight.W600
                )
            else Text(
                text =
                (if (item.pLoan.type == PersonalLoanType.T_MONEY.value)
                    Extra.seRaghmBandi(item.pLoan.value)
                else item.pLoan.value)!!
                , fontWeight = FontWeight.W600,
                modifier = Modifier.alpha(0.4f),
                textDecoration = TextDecoration.LineThrough
            )

            // Only giveLoan == 1 shows the up arrow; every other value, including null, shows the
            // down arrow.
            Icon(
                imageVector = if (item.pLoan.giveLoan == 1) Icons.Rounded.ArrowUpward
                else Icons.Rounded.ArrowDownward,
                contentDescription = "نماد قرض دادن یا گرفتن",
                modifier = Modifier
                    .alpha(0.4f)
                    .padding(start = 3.dp)
            )
        }

        //
        // Desc area
        //
        AnimatedVisibility(isDescShow) {
            // This column holds the action buttons and the description, and is composed only while
            // isDescShow is true.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //
                // Button
                //
                Row(
                    modifier = Modifier.padding(7.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(7.dp),
                ) {
                    //
                    // Edit
                    //
                    WaveButton(
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.edit_information),
                        onClick = remember(onEditClick, item) {{
                            // The lambda is remembered with onEditClick and item as keys, so it is
                            // rebuilt only when one of them changes. The !! throws if the loan has
                            // no id yet.
                            onEditClick(item.pLoan.id!!)
                        }},
                        color = if (isNotReturnd && item.leftReturnDays <= 0)
                            MaterialTheme.colorScheme.onTertiaryContainer
                        else MaterialTheme.colorScheme.surfaceVariant,
                        textAlign = TextAlign.Center
                    )

                    //
                    // Return
                    //
                    WaveButton(
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.loan_return),
                        onClick = remember(onReturnClick, item) { {
                            // Same keyed remembering as the edit button, passing the id to
                            // onReturnClick. Both buttons share the overdue colour rule used for
                            // the card container.
                            onReturnClick(item.pLoan.id!!)
                        }},
                        color = if (isNotReturnd && item.leftReturnDays <= 0)
                            MaterialTheme.colorScheme.onTertiaryContainer
                        else MaterialTheme.colorScheme.surfaceVariant,
                        textAlign = TextAlign.Center
                    )

                }


                // The description text is added only when it is neither null nor blank, so
                // whitespace-only descriptions take no space.
                if (!item.pLoan.desc.isNullOrBlank())
                    Text(
                        text = item.pLoan.desc ?: "",
                        modifier = modifier
                            .padding(7.dp)
                            .alpha(0.4f)
                    )

            }
        }


    }
}

/**
 * Draws the 52 dp leading avatar. It picks a saved image for object loans that have a file, or
 * otherwise a money or category vector on a coloured shape. The shape is a circle while the loan
 * is unreturned and starShape once it is returned, and a Done badge is added in the bottom-end
 * corner for returned loans.
 */
@Composable
private fun Icon(item: PersonalLoanWithInstallment) {
    Box(contentAlignment = Alignment.TopStart) {
        // Unlike PLoanItem, this check treats every state except the S_RETUREND value as
        // unreturned.
        val isNotReturnd = item.pLoan.returnState != PersonalLoanReturnStaus.S_RETUREND.value
        val shapeMode =
            if (isNotReturnd) CircleShape
            else starShape
        val context = LocalContext.current
        // The path is the directory string from Extra.getPersonalLoanImgAdrs joined with
        // "Ploan_<id>.png", e.g. id 12 gives "Ploan_12.png". A null id is written into the name as
        // "null".
        val imgAdrs = File(
            Extra.getPersonalLoanImgAdrs(context) +
                    "Ploan_" + item.pLoan.id + ".png"
        )

        //
        // Icon
        //
        if (item.pLoan.type == PersonalLoanType.T_OBJECT.value && imgAdrs.exists())
            // The image is used only for object-type loans whose file exists on disk. It is
            // cropped to fill the square, then clipped to the chosen shape.
            AsyncImage(
                model = imgAdrs,
                contentDescription = "نماد",
                modifier = Modifier
                    .size(52.dp)
                    .clip(shapeMode),
                contentScale = ContentScale.Crop
            )
        else {
            // Money loans get the currency icon; every other type falls back to the generic
            // category icon.
            val iconType =
                if (item.pLoan.type == PersonalLoanType.T_MONEY.value)
                    Icons.Rounded.AttachMoney
                else Icons.Rounded.Category

            Icon(
                imageVector = iconType,
                contentDescription = "نماد",
                modifier = Modifier
                    .background(
                        shape = shapeMode,
                        color = if (isNotReturnd) {
                            // For unreturned loans the fill is onTertiaryContainer when due or
                            // overdue (0 or fewer days left) and secondary otherwise. Returned
                            // loans use primary.
                            if (item.leftReturnDays <= 0)
                                MaterialTheme.colorScheme.onTertiaryContainer
                            else MaterialTheme.colorScheme.secondary
                        }
                        else MaterialTheme.colorScheme.primary
                    )
                    .size(52.dp)
                    .padding(9.dp),
                tint =  MaterialTheme.colorScheme.onPrimary
            )
        }

        //
        // Done Icon
        //
        if (!isNotReturnd)
            // The badge is aligned inside the Box to its bottom-end corner, overlapping the avatar
            // only for returned loans.
            Badge(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(22.dp),
                containerColor = MaterialTheme.colorScheme.secondaryContainer,
            ) {
                // Passing imageVector makes this call resolve to the Material Icon. The null
                // description marks it as decorative.
                Icon(imageVector = Icons.Rounded.Done, contentDescription = null)
            }
    }

}
