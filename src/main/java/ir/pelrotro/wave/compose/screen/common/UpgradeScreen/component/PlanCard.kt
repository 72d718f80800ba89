/*
 * Renders one selectable plan card for the upgrade screen and keeps the selection in
 * UpgradeScreenVM. PlanCard writes the clicked plan into planSelected and outlines each card whose
 * id matches it. The left side shows the name, the price row from Discount and one badge. The
 * right side shows the plan image, or a gradient panel whose sentence TextPromotion builds from
 * the user's name, the promotion expiry and the discount amount. Every amount shown is the stored
 * value divided by 10 with integer division.
 */
package ir.pelrotro.wave.compose.screen.common.UpgradeScreen.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.api.model.Plan
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.screen.common.UpgradeScreen.UpgradeScreenVM
import ir.pelrotro.wave.compose.theme.hGradiant3

/**
 * The vm default comes from hiltViewModel(), which is scoped to the nearest ViewModelStoreOwner.
 * Unless a vm is passed in, this card, Discount and TextPromotion all read and write the same
 * UpgradeScreenVM instance.
 */
@Composable
fun PlanCard(
    plan: Plan,
    vm: UpgradeScreenVM = hiltViewModel(),
) {
    val promotion = plan.promotions
    WaveShadowCard(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .clickable {
                // Clicking only records the plan. The border below compares ids rather than
                // objects, so a fresh copy of the same plan still shows as selected.
                vm.planSelected.value = plan
            },
        stroke = if (vm.planSelected.value?.id == plan.id) BorderStroke(
            1.dp,
            MaterialTheme.colorScheme.secondary
        ) else null
    ) {
        // IntrinsicSize.Min gives the row the height of its taller column. Both columns use
        // fillMaxHeight, so the gradient panel spans the full card height instead of only its own
        // content.
        Row(modifier = Modifier.height(IntrinsicSize.Min)) {
            Column(
                modifier = Modifier
                    .weight(0.6f)
                    .fillMaxHeight()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {

                Text(text = plan.name ?: "")
                Spacer(modifier = Modifier.height(8.dp))
                Discount(plan = plan)

                Spacer(modifier = Modifier.height(8.dp))
                // The two badges exclude each other. A plan with promotions always gets the
                // exclusive badge. The description badge appears only when there is a discount and
                // no promotion, and neither appears when both fields are null.
                if (plan.promotions != null)
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .background(
                                MaterialTheme.colorScheme.secondary.copy(alpha = 0.2f)
                            )
                            .padding(5.dp), contentAlignment = Alignment.TopStart
                    ) {

                        Text(
                            text = stringResource(R.string.exclusive),
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                            color = MaterialTheme.colorScheme.secondary
                        )

                    }
                if (plan.discount != null && plan.promotions == null)
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .background(
                                MaterialTheme.colorScheme.primary.copy(alpha = 0.2f)
                            )
                            .padding(5.dp), contentAlignment = Alignment.TopStart
                    ) {

                        Text(
                            text = onlineDescCallback(plan.description ?: ""),
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                            color = MaterialTheme.colorScheme.primary
                        )

                    }
            }

            // The 0.6/0.4 weights split the row width. When promotion is null, the transparent
            // SolidColor keeps the background call in place but leaves the card's own background
            // visible.
            Column(
                modifier = Modifier
                    .weight(0.4f)
                    .fillMaxHeight()
                    .background(
                        if (promotion == null) SolidColor(Color.Transparent) else
                            hGradiant3(
                                color = Color(0xffB7E0F0),
                                color2 = Color(0xff7077E4),
                                color3 = Color(0xffC379A9)
                            )
                    )
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image is shown only for plans without a promotion, so a promotional plan
                // never shows plan.imgUrl.
                if (promotion!=null)
                    TextPromotion(plan = plan)
                else
                    AsyncImage(
                        model = plan.imgUrl,
                        contentDescription = plan.description,
                        modifier = Modifier
                            .size(100.dp)
                    )
            }


        }

    }
}

@Composable
private fun Discount(
    plan: Plan, vm: UpgradeScreenVM = hiltViewModel()
) {
    // The discounted price comes from the view model. Discount only formats it and compares it
    // with the list price.
    val price = vm.priceDiscount(plan = plan)
    Row() {
        // The comparison is textual, price.toString() against the plan.price string. The
        // struck-through list price shows only when the two strings differ. For example, a
        // discounted value of 45000 against a price of "50000" shows the struck-through 5000
        // followed by 4500.
        if (price.toString() != plan.price)
            Text(
                text = Extra.seRaghmBandi((plan.price?.toInt()?.div(10)).toString()),
                color = Color.Gray,
                fontSize = 16.sp,
                textDecoration = TextDecoration.LineThrough
            )

        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = buildString {
                // Integer division by 10 drops the last digit, so 45005 displays as 4500.
                // Extra.seRaghmBandi then formats the digits.
                append(Extra.seRaghmBandi((price?.div(10)).toString()))
            }, fontSize = 16.sp
        )
        Text(text = stringResource(R.string.toman))
    }
}


@Composable
private fun TextPromotion(
    plan: Plan,
    vm: UpgradeScreenVM = hiltViewModel(),
) {

    // Only the name, the time phrase and the amount use this bold white span. The surrounding
    // words inherit the Text colour, a translucent white, so the spans stand out.
    val spaceStyle = SpanStyle(
        color = Color.White,
        fontSize = MaterialTheme.typography.titleMedium.fontSize,
        fontWeight = FontWeight.Bold,
    )
    val text = buildAnnotatedString {
        withStyle(spaceStyle) {
            append(vm.name.value)
        }
        append(" ${stringResource(R.string.dear_user)} ")
        withStyle(spaceStyle) {

            val unlimited = stringResource(R.string.unlimited)
            // A null expireAt, or a null promotion chain, gives the unlimited phrase. Otherwise
            // the whole-day count from Extra.daysUntil picks the wording: 0 means tonight only, 1
            // means tomorrow night only, and any other number, such as 3, is spliced in between
            // the day and days_left strings.
            val timeText = plan.promotions?.userPromotion?.expireAt?.let {
                val days = Extra.daysUntil(plan.promotions?.userPromotion?.expireAt).toInt()
                when (days) {
                    0 -> stringResource(R.string.tonight_only)
                    1 -> " ${stringResource(R.string.tomorrow_night_only)}"
                    else -> " ${stringResource(R.string.day)} ${days}  ${stringResource(R.string.days_left)} "
                }
            } ?: unlimited

            append(timeText)
        }
        append(" ${stringResource(R.string.activate_plan)} ")
        withStyle(spaceStyle) {

            // A typeId other than the handled values appends nothing, so the bold span stays empty
            // and the sentence reads straight into the activate text.
            when (plan.promotions?.typeId) {
                // Type 1 treats typeValue as a percentage of the price. For a price of 200000 and
                // a typeValue of 20, the steps are 200000 * 20 / 100 = 40000, then divided by 10
                // gives 4000. Each step uses integer division, and a null price or typeValue
                // counts as 0.
                1 -> append(
                    Extra.seRaghmBandi(
                        ((((plan.price?.toInt() ?: 0) * (plan.promotions?.typeValue
                            ?: 0)) / 100) / 10).toString()
                    ) + " " + stringResource(R.string.discount_amount) + "  "
                )
                // Type 2 treats typeValue as a fixed amount and divides only by 10. A typeValue of
                // 30000 displays as 3000.
                2 -> append(
                    Extra.seRaghmBandi(
                        (plan.promotions?.typeValue?.div(10)).toString()
                    ) + " " + stringResource(R.string.discount_amount) + " "
                )
                2 -> append(plan.promotions?.description)
            }

        }
        append(" ${stringResource(R.string.activate)} ")
    }
    // TextAlign.Center centres the wrapped multi-line sentence inside the gradient column.
    Text(
        text = text,
        modifier = Modifier,
        color = Color(0xA6FFFFFF),
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )
}
