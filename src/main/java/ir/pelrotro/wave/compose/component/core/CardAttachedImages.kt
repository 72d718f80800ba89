/*
 * Renders a card with the attach-documents title and six CircleImagePicker slots filled from the
 * .jpg files in a folder; newUi only picks WaveShadowCard over WaveCard, and Content lists the
 * folder again on each recomposition.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.R

import java.io.File

@Composable
fun CardAttachedImages(folderPath: String, modifier: Modifier = Modifier,newUi:Boolean=false) {
	if (newUi)
		WaveShadowCard(modifier = modifier) {
			Content(folderPath = folderPath, modifier = modifier)
		}
	else
		WaveCard(modifier = modifier) {
			Content(folderPath = folderPath, modifier = modifier)
		}
}

@Composable
private fun Content(folderPath: String, modifier: Modifier = Modifier) {
	val folder = File(folderPath)
	Text(text = stringResource(id = R.string.attach_documents) + ":", modifier = Modifier.padding(12.dp))
	Row(
		modifier = Modifier
			.padding(12.dp)
			.fillMaxWidth(),
		horizontalArrangement = Arrangement.spacedBy(10.dp),
		verticalAlignment = Alignment.Top,
	) {
		// A null result from list(), such as for a missing folder, leaves every slot blank; names
		// come in File.list order, which is unspecified.
		val files = folder.list()?.filter {
			it.endsWith(".jpg", ignoreCase = true)
					&& !it.equals("temp.jpg", ignoreCase = true)
		}
		// always six slots; empty ones show a blank picker
		repeat(6) {
			val fileCurrent = files?.getOrNull(it)
			// This check is case-sensitive, so a name like a.JPG passes the filter above but still
			// gets a blank picker.
			if (fileCurrent != null && fileCurrent.endsWith(".jpg"))
				CircleImagePicker(folderPath + File.separator + fileCurrent, folderPath)
			else
				CircleImagePicker(null, folderPath)
		}
	}
}
