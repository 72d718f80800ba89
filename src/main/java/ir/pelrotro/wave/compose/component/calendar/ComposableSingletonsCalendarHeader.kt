/*
 * Holds five composable lambdas that are created once with composableLambdaInstance and marked
 * untracked, so the calendar header code can pass the same instances as content slots on every
 * recomposition. Each lambda is cast to a FunctionN type whose last two parameters are the
 * Composer and the Int change flags that the runtime supplies. The RowScope lambdas fill row
 * content. The AnimatedContentScope lambda draws a month title chosen by a Boolean state. The
 * LazyGridItemScope lambdas draw one grid cell for each index.
 */
package ir.pelrotro.wave.compose.component.calendar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.pelrotro.wave.Other.Extra

// Shared composable lambdas of the calendar header; each key is the lambda's group key.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$CalendarHeaderKt` {

    /**
     * The captured RowScope gives the inner Row a weight of 1f, so MonthBar, which is emitted as
     * an unweighted sibling in the same parent row, is measured first and the year dropdown gets
     * the width that remains.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-1`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        key = 2037909691,
        tracked = false,
    ) @Composable { row: RowScope ->
        Row(
            modifier = with(row) { Modifier.weight(1f) }.padding(all = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            YearDropDown()
        }
        MonthBar()
    } as Function3<RowScope, Composer, Int, Unit>

    /**
     * The Boolean is the target state that the animated content supplies, and it is passed
     * straight to getMonthName, so the title is rebuilt whenever that state flips.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-2`: Function4<AnimatedContentScope, Boolean, Composer, Int, Unit> = composableLambdaInstance(
        key = -1745746594,
        tracked = false,
    ) @Composable { _: AnimatedContentScope, isForwardState: Boolean ->
        Text(
            text = getMonthName(isForwardState),
            modifier = Modifier.padding(vertical = 6.dp),
            fontSize = 20.sp,
            fontFamily = IranYekan,
            fontWeight = FontWeight.Bold,
        )
    } as Function4<AnimatedContentScope, Boolean, Composer, Int, Unit>

    /**
     * Row content with a fixed label that ignores its scope.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-3`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        key = 469172850,
        tracked = false,
    ) @Composable { _: RowScope ->
        Text(text = "ماه بعد")
    } as Function3<RowScope, Composer, Int, Unit>

    /**
     * The cell index is passed to Extra.getDayNameShort together with true. Filling the cell width
     * and centering the text keeps each short name centered in its grid column.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-4`: Function4<LazyGridItemScope, Int, Composer, Int, Unit> = composableLambdaInstance(
        key = -1596624797,
        tracked = false,
    ) @Composable { _: LazyGridItemScope, index: Int ->
        Text(
            text = Extra.getDayNameShort(index, true),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
    } as Function4<LazyGridItemScope, Int, Composer, Int, Unit>

    /**
     * Draws nothing for any index, so a grid that uses it gets empty cells.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-5`: Function4<LazyGridItemScope, Int, Composer, Int, Unit> = composableLambdaInstance(
        key = 1065666394,
        tracked = false,
    ) @Composable { _: LazyGridItemScope, _: Int -> } as Function4<LazyGridItemScope, Int, Composer, Int, Unit>
}
