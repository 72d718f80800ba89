package ir.pelrotro.wave.compose.model.common

/**
 * Both totals start at 0.0, so an empty list returns (0.0, 0.0).
 */
fun List<AnyTransactionWithCardAndCat>.sumAllTrans(): Pair<Double, Double> {
    // first: sum of types not ending in "-", second: sum of types ending in "-"
    var sumOfPayedInstall = 0.0
    var sumOfNotPayedInstall = 0.0
    this.forEach {
        if (it.transaction.type.endsWith("-")) {
            // A price that does not parse as a number, such as "", adds 0.0 and is not reported.
            sumOfNotPayedInstall += it.transaction.price.toDoubleOrNull() ?: 0.0
        } else {
            sumOfPayedInstall += it.transaction.price.toDoubleOrNull() ?: 0.0
        }
    }
    return Pair(sumOfPayedInstall, sumOfNotPayedInstall)
}
