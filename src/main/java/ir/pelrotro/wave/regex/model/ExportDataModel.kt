/*
 * Plain mutable holder for one exported record's fields, all nullable strings with empty or null
 * defaults.
 */
package ir.pelrotro.wave.regex.model

data class ExportDataModel(
    var account: String? = "",
    var price: String? = null,
    var balance: String? = "",
    var year: String? = null,
    var month: String? = null,
    var day: String? = null,
    var time: String? = null,
    var is_cost: String? = null,
    var is_income: String? = null
)
