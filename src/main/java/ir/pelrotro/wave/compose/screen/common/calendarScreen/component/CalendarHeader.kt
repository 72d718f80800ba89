/*
 * Draws a calendar header panel with three parts: a scrolling row of month-name chips, the days of
 * the shown month, and a bottom bar with previous-month, mode-toggle and next-month controls. The
 * days appear either as a single scrolling strip or as a seven-column month grid. CalendarHeader
 * keeps no state of its own. The caller supplies the day list, the shown month number, the
 * selected date and the expand flag, and every tap or drag goes back out through the callbacks, so
 * nothing changes on screen until the parent updates those values. Scrolling of the month row and
 * of the day strip happens after composition, in LaunchedEffect blocks that call
 * scrollToSelectedMonth and scrollToTodayAfterDelay.
 */
package ir.pelrotro.wave.compose.screen.common.calendarScreen.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.common.CalendarItem
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.models.PersianDate
import ir.pelrotro.wave.compose.theme.hGradiant
import ir.pelrotro.wave.compose.theme.vGradient
import kotlinx.coroutines.launch
import kotlin.math.ceil

/**
 * expandMode true shows WeeklyDyas and false shows Dyas. showMonthNumber is 1-based and matches
 * the month chips, where index 0 stands for month 1.
 */
@Composable
fun CalendarHeader(
    innerPadding: PaddingValues = PaddingValues(),
    expandMode: Boolean,
    days: List<CalendarItem>,
    showMonthNumber: Int,
    selectedDate: PersianDate?,
    onNextMonthClick: () -> Unit = {},
    onPerMonthClick: () -> Unit = {},
    onItemClick: (CalendarItem) -> Unit = {},
    onSelectMonthClick: (monthNumber: Int) -> Unit = {},
    onChangeMode: () -> Unit = {},
) {
    // The vertical gradient runs from secondary to primary, and the background shape rounds only
    // the bottom two corners.
    Column(
        modifier = Modifier
            .padding(innerPadding)
            .fillMaxWidth()
            .background(
                brush = vGradient(
                    MaterialTheme.colorScheme.secondary,
                    MaterialTheme.colorScheme.primary,
                ),
                shape = RoundedCornerShape(
                    bottomStart = 30.dp,
                    bottomEnd = 30.dp,
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        // FadeBox lays half-transparent secondary-colour strips over both ends of the month row.
        FadeBox(
            color = MaterialTheme.colorScheme.secondary.copy(0.5f)
        ) {
            Content(
                slctdMonthNumber = showMonthNumber,
                selectedDate,
                onMonthClick = onSelectMonthClick
            )
        }
        // Changing expandMode animates between the two day layouts. Both get the same days list
        // and click callback, so a day click behaves the same in either mode.
        AnimatedContent(targetState = expandMode, label = "changeAnim") { expanded ->
            if (expanded) {
                WeeklyDyas(days = days, onItemClick = onItemClick)
            } else {
                Dyas(days = days, onItemClick = onItemClick)
            }
        }
        Row(
            verticalAlignment = Alignment.Top
        ) {
            TextButton(
                onClick = { onPerMonthClick() }
            ) {
                // The icon depends on layout direction: the auto-mirrored left arrow in LTR and
                // the plain right arrow in RTL. Either way the previous button points toward the
                // start edge.
                if (LocalLayoutDirection.current == LayoutDirection.Ltr) {
                    Icon(
                        Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                        contentDescription = null,
                        tint = Color.White
                    )
                } else {
                    Icon(
                        Icons.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        tint = Color.White
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            // This is a fixed 120 dp toggle. A tap calls onChangeMode, and so does a vertical drag
            // that passes the threshold below.
            IconButton(onClick = { onChangeMode() }, modifier = Modifier
                .width(120.dp)
                .pointerInput(Unit) {
                    // dragAmount is the vertical movement of one drag event in pixels. Any event
                    // moving more than 10 px up or down calls onChangeMode.
                    detectVerticalDragGestures { _, dragAmount ->
                        if (dragAmount < -10f || dragAmount > 10f)
                            onChangeMode()
                    }
                }
            ){
                // ExpandMore shows while expanded and ExpandLess while collapsed, and the icon
                // animates along with the mode.
                AnimatedContent(
                    targetState = expandMode,
                    label = "changeAnim"
                ) {
                    if (it) {
                        Icon(
                            Icons.Filled.ExpandMore,
                            contentDescription = null,
                            tint = Color.White
                        )
                    } else {
                        Icon(
                            Icons.Filled.ExpandLess,
                            contentDescription = null,
                            tint = Color.White
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            TextButton(
                onClick = { onNextMonthClick() }
            ) {
                // Both branches show the auto-mirrored right arrow, which the icon set flips by
                // itself in RTL layouts.
                if (LocalLayoutDirection.current == LayoutDirection.Ltr) {
                    Icon(
                        Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        tint = Color.White
                    )
                } else {
                    Icon(
                        Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        tint = Color.White
                    )
                }
            }
        }
    }
}

/**
 * This is the collapsed layout: every day sits in one horizontal LazyRow, and ScrollToday brings
 * the selected day into view.
 */
@Composable
private fun Dyas(
    days: List<CalendarItem>,
    onItemClick: (CalendarItem) -> Unit
) {
    // Keying remember on days rebuilds this derived state whenever a new list instance arrives,
    // and the state just returns that list.
    val newList by remember(days) { derivedStateOf { days } }
    val state = rememberLazyListState()

    LazyRow(
        state = state,
        contentPadding = PaddingValues(6.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    )
    {
        // Each key joins the date string and num. Lazy-list keys must be unique, so two days that
        // give the same text cannot both be shown.
        items(
            newList,
            key = { it.persianDate.string + it.num }
        ) {
            CalendarDayItem(
                item = it,
                expandMode = false,
                onClick = { onItemClick(it) }
            )
        }
    }
    // Scroll to the selected day
    val selectedDate = days.firstOrNull { it.isSelected }
    // selectedDate only decides whether any scroll happens. ScrollToday looks up the index again,
    // in newList.
    ScrollToday(newList, state, selectedDate)
}

/**
 * This is the expanded layout: a fixed seven-column grid. Its height is set explicitly from the
 * number of week rows the month needs.
 */
@Composable
private fun WeeklyDyas(
    days: List<CalendarItem>,
    onItemClick: (CalendarItem) -> Unit
) {

    val newList by remember(days) { derivedStateOf { days } }
    // This is the number of leading blank cells. dayOfWeek 1 puts the first day in column one. An
    // empty list falls back to 1, which gives zero blanks.
    val firstDayNum = (days.firstOrNull()?.persianDate?.dayOfWeek ?: 1) - 1

    // This counts the week rows needed. For example, 31 days starting on dayOfWeek 3 gives
    // firstDayNum 2 and ceil(33 / 7) = 5 rows, so the grid is 350 dp tall. An empty list gives 0
    // rows and 0 dp.
    val line =
        ceil(((days.size + firstDayNum).toFloat() / 7.toFloat())).toInt()

    LazyVerticalGrid(
        columns = GridCells.Fixed(7),
        verticalArrangement = Arrangement.spacedBy(7.dp, Alignment.CenterVertically),
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier.height(height = (line * 70).dp).padding(3.dp)
    )
    {
        // Seven zero-size spacers fill one whole grid row ahead of the days. `line` does not count
        // this row.
        items(7) {
            Spacer(Modifier)
        }
        // Empty cells before the first day of the month
        items(firstDayNum) {
            Spacer(Modifier)
        }
        // The keys follow the same scheme as in Dyas and carry the same uniqueness rule.
        items(
            newList,
            key = { it.persianDate.string + it.num }
        ) {
            CalendarDayItem(
                item = it,
                expandMode = true,
                onClick = { onItemClick(it) }
            )
        }
    }
}

/**
 * Starts the day-strip scroll, keyed on the selected item's position. It returns early when no day
 * is selected or the selected item is not in days.
 */
@Composable
private fun ScrollToday(
    days: List<CalendarItem>,
    listState: LazyListState,
    selectedDate: CalendarItem?
) {
    if (selectedDate == null) return
    val coroutineScope = rememberCoroutineScope()
    val todayIndex = days.indexOfFirst { it.isSelected }
    if (todayIndex != -1) {
        // The effect runs again only when todayIndex changes. The scroll itself runs in the
        // remembered scope, so it is tied to this composable's lifetime, not to the effect key.
        LaunchedEffect(todayIndex) {
            coroutineScope.launch {
                scrollToTodayAfterDelay(listState, todayIndex)

            }
        }
    }
}


/**
 * Builds one chip per entry of the persian_months string array. The chip at position index stands
 * for month index + 1.
 */
@Composable
private fun Content(slctdMonthNumber: Int, selectedDate: PersianDate?, onMonthClick: (Int) -> Unit) {
    val state = rememberLazyListState()
    val ctx = LocalContext.current
    val items = ctx.resources.getStringArray(R.array.persian_months)
    // Only the month row is forced to RTL. FadeBox wraps this call, so its edge strips still
    // follow the surrounding layout direction.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        LazyRow(
            state = state,
            contentPadding = PaddingValues(6.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxSize()
        ) {
            items.forEachIndexed { index, month: String ->
                item {
                    // Clicks do nothing while selectedDate is null. The chip for slctdMonthNumber
                    // gets a 0.3 alpha fill and a white border. Every other chip gets 0.1 alpha
                    // and a transparent border.
                    FilledTonalButton(
                        onClick = { selectedDate?.let { onMonthClick(index + 1) } },
                        colors = ButtonDefaults.filledTonalButtonColors(
                            containerColor = MaterialTheme.colorScheme.surface.copy(alpha = if (index + 1 == slctdMonthNumber) 0.3f else 0.1f)

                        ),
                        border = BorderStroke(
                            width = 1.dp,
                            color = if (index + 1 == slctdMonthNumber) Color.White else Color.Transparent
                        ),
                    ) {
                        Text(
                            text = month,
                            color = Color.White,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
    }

    val coroutineScope = rememberCoroutineScope()
    // Runs again each time the month number changes, passing the row state and that number to
    // scrollToSelectedMonth.
    LaunchedEffect(slctdMonthNumber) {
        coroutineScope.launch {
            scrollToSelectedMonth(state, slctdMonthNumber)
        }
    }
}

/**
 * Draws content, then lays a 30 dp gradient strip over each horizontal end of it.
 */
@Composable
private fun FadeBox(
    color: Color = MaterialTheme.colorScheme.secondary,
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        content()

        // matchParentSize gives the overlay the content's size without changing how the outer Box
        // is measured. zIndex 1 draws the overlay above the content.
        Box(
            Modifier
                .matchParentSize()
                .zIndex(1f)
        ) {
            // The end-edge strip passes color to hGradiant as its first argument. The start-edge
            // strip passes it as color2, so the two strips use the colour in opposite roles.
            Box(
                modifier = Modifier
                    .background(hGradiant(color))
                    .width(30.dp)
                    .fillMaxHeight()
                    .align(Alignment.CenterEnd)
            )
            Box(
                modifier = Modifier
                    .background(hGradiant(color2 = color))
                    .width(30.dp)
                    .fillMaxHeight()
                    .align(Alignment.CenterStart)
            )
        }
    }
}
