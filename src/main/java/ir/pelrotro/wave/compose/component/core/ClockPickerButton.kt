/*
 * Shows a full-width rounded button labelled with a title and a time, which opens a time picker
 * dialog when tapped. A remembered boolean decides whether WaveTimePickerDialog is composed. The
 * button sets it, and both dismissal and confirmation clear it. Confirmation first passes the
 * chosen time up as an HH:mm string through onChangedDate. The label reads only the caller's time
 * argument, so it changes only when the caller passes the new value back in.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MoreTime
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.dialog.WaveTimePickerDialog

@Composable
fun ClockPickerButton(
  modifier: Modifier = Modifier,
  title: String,
  time: String?,
  style: TextStyle = MaterialTheme.typography.bodySmall,
  icon: ImageVector = Icons.Rounded.MoreTime,
  enabled: Boolean = true,
  color: ButtonColors = ButtonDefaults.buttonColors(
    containerColor = MaterialTheme.colorScheme.primary,
    contentColor = Color.White
  ),
  onChangedDate: (String) -> Unit,
) {
  val datePickerShow = remember { mutableStateOf(false) }

  if (datePickerShow.value) {
    // Hour and minute are each zero-padded to two digits, so hour 9 and minute 5 become "09:05".
    // Clearing the flag after the callback removes the dialog on the next recomposition.
    WaveTimePickerDialog (
      onDismiss = {
        datePickerShow.value = false
      },
      onConfirm = { calendar ->
        onChangedDate("${calendar.hour.toString().padStart(2, '0')}:${calendar.minute.toString().padStart(2, '0')}")
        datePickerShow.value = false
      }
    )
  }

  Button(
    onClick = { datePickerShow.value = true },
    modifier = modifier
      .fillMaxWidth()
      .padding(0.dp),
    enabled = enabled,
    shape = RoundedCornerShape(12.dp),
    colors = color
  ) {
    Icon(
      imageVector = icon,
      contentDescription = null,
      modifier = Modifier
        .size(ButtonDefaults.IconSize)
    )
    Spacer(
      modifier = Modifier
        .size(ButtonDefaults.IconSpacing))
    // A null, empty or whitespace-only time falls back to the not_specified string resource.
    // Either way, the title and the value sit on two separate lines.
    val text = if (!time.isNullOrBlank()){
      "$title\n$time"
    }else{
      "$title\n${stringResource(R.string.not_specified)}"
    }
    Text(
      text = text,
      textAlign = TextAlign.Center,
      modifier = Modifier
        .fillMaxWidth(),
      style = style
    )
  }
}
