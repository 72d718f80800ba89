/*
 * Keeps eighteen composable lambdas as singleton fields, so each is built once when the object
 * initializes and every read returns the same instance. Each field passes a block to
 * composableLambdaInstance with its own integer key and tracking off, then casts the result to the
 * function type callers invoke. The types differ only in the leading parameter: four take a
 * Boolean, one a LazyItemScope, one a String, one a RowScope, and eleven take nothing besides the
 * Composer and change flags Compose appends to every composable call.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

@Suppress("ktlint:standard:filename")
object ComposableSingletonsMoeenReportScreenKt {
    /**
     * The cast fixes only the static type, because generics are erased, so a block whose
     * parameters disagree with Function3<Boolean, ...> fails when it is invoked, not here.
     */
    @JvmField
    val lambda1: Function3<Boolean, Composer?, Int, Unit> =
        composableLambdaInstance(
            -1232869751,
            false,
            ComposableSingletonsMoeenReportScreenKt1,
        ) as Function3<Boolean, Composer?, Int, Unit>

    /**
     * Same Boolean-first shape as lambda1; the different key is what lets Compose keep their
     * groups apart.
     */
    @JvmField
    val lambda2: Function3<Boolean, Composer?, Int, Unit> =
        composableLambdaInstance(
            901244594,
            false,
            ComposableSingletonsMoeenReportScreenKt11,
        ) as Function3<Boolean, Composer?, Int, Unit>

    @JvmField
    val lambda3: Function3<Boolean, Composer?, Int, Unit> =
        composableLambdaInstance(
            686415441,
            false,
            ComposableSingletonsMoeenReportScreenKt12,
        ) as Function3<Boolean, Composer?, Int, Unit>

    @JvmField
    val lambda4: Function3<Boolean, Composer?, Int, Unit> =
        composableLambdaInstance(
            471586288,
            false,
            ComposableSingletonsMoeenReportScreenKt13,
        ) as Function3<Boolean, Composer?, Int, Unit>

    /**
     * Takes LazyItemScope first, matching the receiver that lazy list item content is given.
     */
    @JvmField
    val lambda5: Function3<LazyItemScope, Composer?, Int, Unit> =
        composableLambdaInstance(
            544056778,
            false,
            ComposableSingletonsMoeenReportScreenKt14,
        ) as Function3<LazyItemScope, Composer?, Int, Unit>

    @JvmField
    val lambda6: Function3<String, Composer?, Int, Unit> =
        composableLambdaInstance(
            1869839906,
            false,
            ComposableSingletonsMoeenReportScreenKt15,
        ) as Function3<String, Composer?, Int, Unit>

    /**
     * Takes RowScope first, matching content slots laid out inside a Row.
     */
    @JvmField
    val lambda7: Function3<RowScope, Composer?, Int, Unit> =
        composableLambdaInstance(
            -721649600,
            false,
            ComposableSingletonsMoeenReportScreenKt16,
        ) as Function3<RowScope, Composer?, Int, Unit>

    /**
     * From here to the end each field is a Function2: a composable with no argument of its own,
     * only the Composer and change flags.
     */
    @JvmField
    val lambda8: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            1947292684,
            false,
            ComposableSingletonsMoeenReportScreenKt17,
        ) as Function2<Composer?, Int, Unit>

    @JvmField
    val lambda9: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            677252581,
            false,
            ComposableSingletonsMoeenReportScreenKt18,
        ) as Function2<Composer?, Int, Unit>

    @JvmField
    val lambda10: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            -199825906,
            false,
            ComposableSingletonsMoeenReportScreenKt2,
        ) as Function2<Composer?, Int, Unit>

    @JvmField
    val lambda11: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            -786290992,
            false,
            ComposableSingletonsMoeenReportScreenKt3,
        ) as Function2<Composer?, Int, Unit>

    @JvmField
    val lambda12: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            -1923976770,
            false,
            ComposableSingletonsMoeenReportScreenKt4,
        ) as Function2<Composer?, Int, Unit>

    @JvmField
    val lambda13: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            -378787173,
            false,
            ComposableSingletonsMoeenReportScreenKt5,
        ) as Function2<Composer?, Int, Unit>

    @JvmField
    val lambda14: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            1490299033,
            false,
            ComposableSingletonsMoeenReportScreenKt6,
        ) as Function2<Composer?, Int, Unit>

    /**
     * All eighteen keys are distinct, so a field added here needs a fresh key to keep its group
     * from being confused with another.
     */
    @JvmField
    val lambda15: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            -927399368,
            false,
            editReceiptAlertTitle,
        ) as Function2<Composer?, Int, Unit>

    @JvmField
    val lambda16: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            949869527,
            false,
            editReceiptAlertText,
        ) as Function2<Composer?, Int, Unit>

    @JvmField
    val lambda17: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            1085028546,
            false,
            editReceiptAlertConfirmIcon,
        ) as Function2<Composer?, Int, Unit>

    @JvmField
    val lambda18: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            -1541672256,
            false,
            MoeenReportInfoIconHolder,
        ) as Function2<Composer?, Int, Unit>
}
