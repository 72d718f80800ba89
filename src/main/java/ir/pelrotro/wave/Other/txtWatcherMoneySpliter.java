/*
 * Reformats an EditText's contents on every edit: it removes the commas, passes the rest to
 * Extra.seRaghmBandi, writes the result back and moves the cursor to the end.
 */
package ir.pelrotro.wave.Other;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class txtWatcherMoneySpliter implements TextWatcher {

  EditText et;

  public txtWatcherMoneySpliter(EditText editText)
  {
    this.et = editText;
  }

  @Override
  public void afterTextChanged(Editable arg0) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start,  int before, int count) {

    String ret = Extra.seRaghmBandi(s.toString().replaceAll(",", ""));
    // Detach while rewriting the text so setText doesn't retrigger this watcher
    try {
      et.removeTextChangedListener(this);

    }
    catch (Exception e){
      e.printStackTrace();
    }
    et.setText(ret);
    // Reattached right after setText so that the next user edit is handled again.
    et.addTextChangedListener(this);
    try {
      // Puts the cursor after the rewritten text; any exception here is ignored.
      et.setSelection(ret.length());
    }
    catch (Exception e){}
  }

}
