/*
 * Abstract base that keeps six view references handed in by a subclass constructor. It also
 * declares three setters through which subclasses take an ItemViewModel, a GeneralPrefs and a
 * DateTimePickerHelper into protected fields. The view fields are public and final, so callers
 * reach them directly.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.prefs.GeneralPrefs;
import app.ui.views.DateTimePickerHelper;
import com.google.android.material.imageview.ShapeableImageView;
import app.settings.ItemViewModel;

public abstract class WidgetItemBinding extends ViewDataBinding {

  public final ShapeableImageView avatarView;

  public final ImageView backgroundIcon;

  public final RelativeLayout contentLayout;

  public final ImageView overlayIcon;

  public final CoordinatorLayout root;

  public final TextView titleText;

  protected ItemViewModel settings;

  protected GeneralPrefs preview;

  protected DateTimePickerHelper viewState;

  /**
   * Subclasses must pass views in this parameter order. Swapping two of the same type, such as the
   * two ImageViews, would still compile but bind the wrong view.
   */
  protected WidgetItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout root, ShapeableImageView avatarView, ImageView backgroundIcon,
      ImageView overlayIcon, RelativeLayout contentLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.avatarView = avatarView;
    this.backgroundIcon = backgroundIcon;
    this.overlayIcon = overlayIcon;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  public abstract void setSettings(ItemViewModel settings);

  public abstract void setPreview(GeneralPrefs preview);

  public abstract void setViewState(DateTimePickerHelper viewState);
}
