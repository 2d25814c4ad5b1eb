/*
 * A TextWatcher base with empty before and after callbacks, so subclasses implement only
 * onTextChanged.
 */
package app.ui.support;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher {
  @Override
  public void afterTextChanged(Editable editable) {
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
  }
}
