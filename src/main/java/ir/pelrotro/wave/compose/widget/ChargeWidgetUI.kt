/*
 * Draws the wallet summary home-screen widget with Glance. ChargeWidgetUI lays out a white rounded
 * frame that holds two things: a gradient card, which takes the remaining height, and ButtonsRow,
 * which is fixed beneath it. The card shows the wallet name and balance, a tappable refresh row, a
 * date pill, the overall balance and up to three overlapping bank icons. Every figure arrives
 * pre-formatted in ChargeWidgetData and is placed as text; the only choices made here are the
 * blank check on the update time and the three-icon cap with its overflow badge. ButtonsRow builds
 * two activity-launch actions that share extras and flags, and ActionPill turns each into a
 * weighted label-and-icon pill that runs its action on tap.
 */
package ir.pelrotro.wave.compose.widget

import android.annotation.SuppressLint
import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentWidth
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.model.common.Card

/**
 * Suppresses the restricted-API lint check raised by the Glance calls in this function.
 */
@SuppressLint("RestrictedApi")
@Composable
fun ChargeWidgetUI(data: ChargeWidgetDataProvider.ChargeWidgetData, lastUpdateTime: String) {
    // Read but not used in the layout below.
    val glanceId = LocalGlanceId.current
    // LocalContext supplies the Context that turns the month string resource into text for the
    // first label.
    val context = LocalContext.current

    // A Column to hold everything
    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .padding(8.dp)
            .background(Color.White)
            .cornerRadius(24.dp), horizontalAlignment = Alignment.CenterHorizontally

    ) {
        // Background image and content
        Column(
            modifier = GlanceModifier
                .fillMaxWidth()
                .defaultWeight()
                .background(ImageProvider(R.drawable.gradiant_bg_colorpriamy))
                .cornerRadius(16.dp)
                .padding(16.dp)


        ) {
            // Wallet info, refresh and date
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Wallet Name and Balance
                Column(modifier = GlanceModifier.defaultWeight()) {
                    // Colors are fixed black for both day and night because the card background is
                    // always the gradient drawable, not a theme color.
                    Text(
                        text = "${data.walletName} (${context.getString(R.string.month)}) ",
                        style = TextStyle(
                            color = ColorProvider(
                                day = Color.Black.copy(alpha = 0.8f),
                                night = Color.Black.copy(alpha = 0.8f)
                            ), fontSize = 12.sp
                        )
                    )
                    // walletBalance is shown as given, already formatted by the data provider.
                    Text(
                        text = data.walletBalance,
                        style = TextStyle(
                            color = ColorProvider(day = Color.Black, night = Color.Black),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }

                // Keeps 8dp between the weighted name column and the right-hand column, so long
                // wallet names cannot run into the refresh row.
                Spacer(modifier = GlanceModifier.width(8.dp))
                // Unweighted, so this column takes only the width of its refresh row or date pill,
                // and the name column on its left gets the rest of the row through defaultWeight.
                Column {
                    // The whole row, icon and time text together, is the tap target, so a tap on
                    // the time also runs the refresh callback.
                    Row (modifier = GlanceModifier.clickable( actionRunCallback<RefreshAndOpenAppAction>()), verticalAlignment = Alignment.CenterVertically

                    ){
                        // The refresh icon is tinted a fixed light gray for both day and night, so
                        // the drawable's own colours never show.
                        Image(
                            provider = ImageProvider(R.drawable.ic_refresh),
                            contentDescription = "رفرش",
                            modifier = GlanceModifier.size(18.dp),
                            colorFilter = ColorFilter.tint(ColorProvider(day = Color.LightGray, night = Color.LightGray))
                        )
                        // The 4dp gap is drawn even when the time text below is skipped.
                        Spacer(modifier = GlanceModifier.width(4.dp))
                        // A blank time string hides the text, leaving only the icon and the 4dp
                        // spacer.
                        if (lastUpdateTime.isNotBlank()){
                            // No font size is set, so the time uses the default text size rather
                            // than the 12sp used by the labels beside it.
                            Text(
                                text = lastUpdateTime,
                                style = TextStyle(
                                    color = ColorProvider(
                                        day = Color.LightGray,
                                        night = Color.LightGray
                                    )
                                )
                            )
                        }
                    }
                    // Separates the tap row from the date pill in the same right-hand column.
                    Spacer(modifier = GlanceModifier.height(8.dp))
                    // Date
                    Box(
                        modifier = GlanceModifier
                            .background(Color(0xFFD4EAD6))
                            .cornerRadius(24.dp)
                            .padding(horizontal = 12.dp, vertical = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The date pill uses a fixed green for both day and night.
                        Text(
                            text = data.jalaliDate, style = TextStyle(
                                color = ColorProvider(day = Color(0xFF2E7D32), night = Color(0xFF2E7D32)),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,

                            )
                        )
                    }
                }
            }
            // 8dp between the header row and the large overall balance below it.
            Spacer(modifier = GlanceModifier.height(8.dp))

            // Budget Amount
            Text(
                text = data.overallBalance,
                style = TextStyle(
                    color = ColorProvider(day = Color.Black, night = Color.Black),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            // 8dp between the overall balance and the bank icon row.
            Spacer(modifier = GlanceModifier.height(8.dp))

            // Bank Icons with overlapping effect
            Row(
                modifier = GlanceModifier.fillMaxWidth().padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Negative start padding pulls each icon after the first 8dp over its left
                // neighbour; with 24dp circles, three icons span 24 + 16 + 16 = 56dp.
                val overlapOffset = -8.dp
                // wrapContentWidth keeps this inner row as narrow as its icons, so the overlapping
                // group sits at the start of the full-width outer row instead of stretching across
                // it.
                Row (modifier = GlanceModifier.wrapContentWidth()){
                    // At most three card icons are drawn; cards beyond the third are summarised by
                    // the "+N" badge below, so five cards show three icons and "+2".
                    data.cards.take(3).forEachIndexed { index, card ->
                        val bankIcon = Extra.getImageBank(
                            card.bankName,
                            R.drawable.ic_round_account_balance_24,
                            false
                        )
                        // The first icon gets no offset so the row still starts at its own padding
                        // edge.
                        Box(
                            modifier = GlanceModifier
                                .padding(start = if (index > 0) overlapOffset else 0.dp)
                                .size(24.dp)
                                .background(Color.White)
                                .cornerRadius(12.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The 18dp icon inside the 24dp white circle leaves a 3dp white ring
                            // on each side. bankIcon comes from Extra.getImageBank, given the
                            // card's bankName, the round account-balance drawable and false; only
                            // the returned drawable id is used here.
                            Image(
                                provider = ImageProvider(bankIcon),
                                contentDescription = null,
                                modifier = GlanceModifier.size(18.dp)
                            )
                        }
                    }

                    // Shown only when some cards were left out by take(3); the badge uses the same
                    // negative offset so it overlaps the last icon like the others.
                    if (data.cards.size > 3) {
                        // The badge uses the same 24dp white circle with a 12dp radius as the
                        // icons, so it matches them in size and shape.
                        Box(
                            modifier = GlanceModifier
                                .padding(start = overlapOffset)
                                .size(24.dp)
                                .background(Color.White)
                                .cornerRadius(12.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The count is the number of cards minus the three drawn; four cards
                            // give "+1".
                            Text(
                                text = "+" + (data.cards.size - 3).toString(),
                                style = TextStyle(
                                    color = ColorProvider(day = Color.Black, night = Color.Black),
                                    fontSize = 12.sp
                                )
                            )
                        }
                    }
                }

            }


        }

        // Separates the gradient card from the buttons; the card takes the remaining height
        // through defaultWeight, so this spacer and ButtonsRow keep their own size.
        Spacer(modifier = GlanceModifier.height(16.dp))
        // ButtonsRow takes no data, so it draws the same two buttons on every widget update.
        ButtonsRow()
    }
}

/**
 * Two equal-width shortcuts into the app, one to the home route and one to the add-transaction
 * sheet.
 */
@Composable
fun ButtonsRow() {
    // This context is the launch context for both explicit intents built below.
    val context = LocalContext.current

    // Both pills are weighted and fill the row, so horizontalAlignment has no visible effect while
    // both are present.
    Row(
        modifier = GlanceModifier.fillMaxWidth().padding(horizontal = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Each pill takes defaultWeight, so the two split the row width equally around the 8dp
        // spacer.
        ActionPill(
            title = R.string.mowj,
            icon = R.drawable.logo_mowj,
            onClick = actionStartActivity(Intent(context, MainComposeActivity::class.java).apply {
                // Both buttons pass the same extras and differ only in "Route", which
                // MainComposeActivity reads to choose the first screen; "chkPin" is set to true on
                // every launch from the widget.
                putExtra("chkPin", true)
                // This route value is what makes the first pill open the home screen.
                putExtra("Route", "Home")
                // The widget starts the activity from a non-activity context, so the activity must
                // be launched in a new task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }),
            modifier = GlanceModifier.defaultWeight()
        )
        // The spacer has no weight, so each pill gets half of the width left after this 8dp gap
        // and the row's horizontal padding.
        Spacer(modifier = GlanceModifier.width(8.dp))

        // The second pill opens the same activity on the add-transaction route, with the add
        // drawable as its icon.
        ActionPill(
            title = R.string.shrt_add_all,
            icon = R.drawable.ic_round_add_24,
            onClick = actionStartActivity(Intent(context, MainComposeActivity::class.java).apply {
                putExtra("chkPin", true)
                // Apart from this route value, the intent is identical to the first pill's.
                putExtra("Route", "AddTransSheet")
                // The new-task flag is needed here for the same reason as in the first intent.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }),
            modifier = GlanceModifier.defaultWeight()
        )

    }
}

/**
 * A rounded tappable pill with a label on the left and a tinted icon in a white circle on the
 * right; the caller's modifier comes first so its weight or size applies before the pill's own
 * background and padding.
 */
@Composable
fun ActionPill(
    title: Int,
    @DrawableRes icon: Int,
    onClick: Action,
    modifier: GlanceModifier = GlanceModifier
) {
    // Used only to turn the title id into text.
    val context = LocalContext.current
    // The click action is attached to the whole Row, so a tap on the label, the spacer or the icon
    // circle all run onClick.
    Row(
        modifier = modifier
            .background(Color(0xFFF5F5F5))
            .cornerRadius(24.dp)
            .padding(8.dp)
            .clickable(onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // title must be a string resource id; it is resolved here with the widget's context.
        Text(
            text = context.getString(title),
            style = TextStyle(
                color = ColorProvider(day = Color.Black, night = Color.Black),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        )
        // Keeps 8dp between the label and the icon circle.
        Spacer(modifier = GlanceModifier.width(8.dp))
        // A 24dp white circle, with a radius of half its size, frames an 18dp icon, the same
        // framing the bank icons use.
        Box(
            modifier = GlanceModifier
                .size(24.dp)
                .background(Color.White)
                .cornerRadius(12.dp),
            contentAlignment = Alignment.Center
        ) {
            // The icon is tinted gray, so any colors in the drawable itself are replaced by the
            // tint.
            Image(
                provider = ImageProvider(icon),
                contentDescription = null,
                modifier = GlanceModifier.size(18.dp),
                colorFilter = ColorFilter.tint(
                    ColorProvider(
                        day = Color.Gray,
                        night = Color.Gray
                    )
                )
            )
        }
    }
}
