/*
 * Holds the SMS settings dialog's composable lambdas as single shared instances, so the dialog can
 * pass the same lambda objects on every recomposition instead of building new ones. Each field
 * wraps one SmsSettingDialogLambda object with composableLambdaInstance and casts the result to
 * the function type its slot expects. Because these are vals of an object, each instance is
 * created once, on first access to the object, and then reused.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambdas shared by the SMS settings dialog.
internal object `ComposableSingletons$SmsSettingDialogKt` {
  /**
   * The first argument is the key Compose uses for this lambda's group, and the second, false,
   * marks the lambda as untracked; keep each key as it is when editing an entry.
   */
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1039916935, false,
      SmsSettingDialogLambda1) as Function2<Composer, Int, Unit>

  /**
   * Field suffixes and SmsSettingDialogLambda suffixes do not line up: lambda_2 wraps
   * SmsSettingDialogLambda12 and lambda_10 wraps SmsSettingDialogLambda2. Find a lambda's body by
   * the object passed here, not by the field number.
   */
  internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(1212331016, false,
      SmsSettingDialogLambda12) as Function2<Composer, Int, Unit>

  internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(1502148371, false,
      SmsSettingDialogLambda15) as Function2<Composer, Int, Unit>

  internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(147943612, false,
      SmsSettingDialogLambda16) as Function2<Composer, Int, Unit>

  /**
   * Function3 entries take a RowScope receiver, so their body runs as content laid out in a row
   * and can use RowScope modifiers. Function2 entries take only the Composer and the Int of change
   * flags.
   */
  internal val lambda_5: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-1363303420, false, SmsSettingDialogLambda17) as
      Function3<RowScope, Composer, Int, Unit>

  internal val lambda_6: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-695921530, false, SmsSettingDialogLambda18) as
      Function3<RowScope, Composer, Int, Unit>

  internal val lambda_7: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1262321142, false, SmsSettingDialogLambda19) as
      Function2<Composer, Int, Unit>

  internal val lambda_8: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1218853451, false, SmsSettingDialogLambda20) as
      Function2<Composer, Int, Unit>

  internal val lambda_9: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(1183133518, false, SmsSettingDialogLambda21) as
      Function3<RowScope, Composer, Int, Unit>

  internal val lambda_10: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1218483192, false, SmsSettingDialogLambda2) as
      Function2<Composer, Int, Unit>

  internal val lambda_11: Function2<Composer, Int, Unit> =
      composableLambdaInstance(342426317, false, SmsSettingDialogLambda3) as
      Function2<Composer, Int, Unit>

  internal val lambda_12: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-776173514, false, SmsSettingDialogLambda4) as
      Function2<Composer, Int, Unit>

  internal val lambda_13: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(948908755, false, SmsSettingDialogLambda5) as
      Function3<RowScope, Composer, Int, Unit>

  internal val lambda_14: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(1359519121, false, SmsSettingDialogLambda6) as
      Function3<RowScope, Composer, Int, Unit>

  internal val lambda_15: Function2<Composer, Int, Unit> =
      composableLambdaInstance(321074829, false, SmsSettingDialogLambda7) as
      Function2<Composer, Int, Unit>

  internal val lambda_16: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1621103636, false, SmsSettingDialogLambda8) as
      Function2<Composer, Int, Unit>

  internal val lambda_17: Function2<Composer, Int, Unit> =
      composableLambdaInstance(731685195, false, SmsSettingDialogLambda9) as
      Function2<Composer, Int, Unit>

  internal val lambda_18: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1278766642, false, SmsSettingDialogLambda10) as
      Function2<Composer, Int, Unit>

  internal val lambda_19: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1541429075, false, SmsSettingDialogLambda11) as
      Function3<RowScope, Composer, Int, Unit>

  internal val lambda_20: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1595643825, false, SmsSettingDialogLambda13) as
      Function2<Composer, Int, Unit>

  internal val lambda_21: Function2<Composer, Int, Unit> = composableLambdaInstance(-1122124882, false, SmsSettingDialogLambda14) as
      Function2<Composer, Int, Unit>
}
