package ir.pelrotro.wave.compose.navigation

/**
 * Route names for navigation destinations. Each value must be unique across the graph; changing a
 * string alters the route a destination answers to, so any code matching on the literal text must
 * change with it.
 */
object OtherRoutes {
    const val MigrationToRoom       : String =      "MigrationToRoom"
    const val AboutUs               : String =      "AboutUs"
    const val UpgradeScreen         : String =      "UpgradeScreen"
    const val Calculator            : String =      "Calculator"
    const val CalculatorRoundRslt   : String =      "CalculatorRoundRslt"
    const val Home                  : String =      "Home"
    /**
     * The value is "PermissionScreen", not the constant's name, so routes built from this constant
     * and routes written as literals must use this spelling.
     */
    const val PermissionsScreen     : String =      "PermissionScreen"
    const val Calendar              : String =      "CalendarScreen"
    const val Esteftaat             : String =      "esteftaat"
    const val AddTransSheet         : String =      "AddTransSheet"
    const val BankSmsScreen         : String =      "BankSmsScreen"
    const val AddBankSmsSheet       : String =      "AddBankSmsSheet"
    const val AddBankSmsSheetAsScreen  : String =      "AddBankSmsSheetAsScreen"
    const val PersonalCatReport        : String =      "PersonalCatReport"
}
