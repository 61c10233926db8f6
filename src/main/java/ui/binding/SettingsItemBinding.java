/*
 * Abstract base for bindings that show one EditableSetting; subclasses keep it in mData and define
 * how setData observes it.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.settings.EditableSetting;

public abstract class SettingsItemBinding extends ViewDataBinding {
  protected EditableSetting mData;

  protected SettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(EditableSetting data);
}
