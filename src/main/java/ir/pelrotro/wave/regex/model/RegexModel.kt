package ir.pelrotro.wave.regex.model

/**
 * One pattern of a bank's list in regexData.json: name says which field of ExportDataModel the
 * first capture group fills ("date" fills year, month and day from groups 1 to 3), regex is the
 * pattern run against the message with its lines joined by ";".
 */
data class RegexModel(
    var name: String = "",
    var regex: String = ""
)
