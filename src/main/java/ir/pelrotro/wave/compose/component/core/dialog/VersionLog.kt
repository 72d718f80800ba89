/*
 * Holds one release's changelog entry: its name, date and a mutable list of change lines.
 */
package ir.pelrotro.wave.compose.component.core.dialog

data class VersionLog(
    val versionName: String,
    val changeDate: String,
    val changes: MutableList<String>,
)
