/*
 * Reads the raw changelog XML resource into one entry per version and shows the entries in a
 * right-to-left dialog. The composable calls parse directly in its body and then renders each
 * entry's heading and bullet lines in a lazy column. parse walks the pull-parser events and holds
 * text lines until the next version tag arrives, then assigns them to the previous entry.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Update
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import ir.pelrotro.wave.R
import java.util.ArrayList
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

@Composable
fun ChangeLogDialog(
    context : Context,
    title: String = stringResource(R.string.app_changes),
    icon: ImageVector = Icons.Rounded.Update,
    onCloseClick: () -> Unit
) {

    // parse opens and reads the raw resource synchronously each time this body runs.
    val changeLog = parse(context)

    // The confirm slot is left empty, so the close button is the only action, and outside
    // dismissal also reports through onCloseClick.
    AlertDialog(
        onDismissRequest = {
            onCloseClick()
        },
        confirmButton = {},
        dismissButton = {
            TextButton(
                onClick = {
                    onCloseClick()
                },
                content = {
                    Text(text = stringResource(id = R.string.close))
                }
            )
        },
        icon = {
            Icon(
                imageVector = icon,
                contentDescription = title
            )
        },
        title = {
            Text(
                text = title,
                style = MaterialTheme.typography.titleSmall
            )
        },
        text = {

            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                LazyColumn {
                    // Each entry's heading is versionName with changeDate in parentheses, so
                    // versionName "2.0" and changeDate "d" give "2.0 (d)".
                    items(changeLog.size) { index ->
                        Text(
                            text = changeLog[index].versionName+" (${changeLog[index].changeDate})",
                            textAlign = TextAlign.Right,
                            modifier = Modifier.fillMaxWidth(),
                            style = MaterialTheme.typography.titleSmall
                        )

                        HorizontalDivider()

                        // Changes are separated by a blank line, and the added leading and
                        // trailing newlines pad the block between headings.
                        Text(
                            text = "\n${changeLog[index].changes.joinToString("\n\n")}\n",
                            textAlign = TextAlign.Right,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
        }
    )

}

fun parse(c: Context): List<VersionLog> {


    val factory: XmlPullParserFactory = XmlPullParserFactory.newInstance()
    factory.isNamespaceAware =true
    val parser = factory.newPullParser()
    parser.setInput(c.resources.openRawResource(R.raw.changelog), null)
    var eventType : Int = parser.eventType

    val items : ArrayList<VersionLog> = arrayListOf()
    var itemChanges : ArrayList<String> = arrayListOf()
    // This placeholder collects any text that appears before the first version tag, and the final
    // subList drops it.
    var log = VersionLog(
        versionName = "",
        changeDate = "",
        changes = arrayListOf()
    )
    while (eventType != XmlPullParser.END_DOCUMENT) {
        when (eventType) {
            XmlPullParser.START_TAG -> {
                val name = parser.name
                // At each version tag, the text gathered so far belongs to the previous entry. It
                // is copied there before clearing, because clearing first would lose it.
                if (name == "changelogversion") {
                    log.changes.addAll(itemChanges)
                    itemChanges .clear()
                    items.add(log)

                    // The attributes are read while the parser is still on the start tag, because
                    // they are no longer available after next().
                    val date = parser.getAttributeValue(null, "changeDate")
                    val versionName = parser.getAttributeValue(null, "versionName")
                    log = VersionLog(
                        versionName = versionName,
                        changeDate = date,
                        changes = arrayListOf()
                    )

                }
            }
            XmlPullParser.TEXT -> {
                // Whitespace between tags arrives as blank TEXT events and is skipped. Other text
                // is trimmed, so "  Fixed crash\n" becomes "🔹 Fixed crash".
                if (!parser.text.isNullOrBlank())
                    itemChanges.add("🔹 "+parser.text.trim())
            }
        }

        eventType = parser.next()
    }

    // No later tag flushes the last version, so it is completed here. With no version tags, items
    // holds only the placeholder and the result is empty.
    log.changes.addAll(itemChanges)
    items.add(log)

    // The first entry is the empty placeholder created before any version tag
    return items.subList(1,items.size)
}
