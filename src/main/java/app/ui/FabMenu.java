/*
 * Wires a view's click to a PopupMenu anchored on the clicked view, with a MenuListener told when
 * each menu opens and closes. createClickListener returns the listener to attach, and
 * setMenuListener and setGravity return this for chaining. Each click builds a new PopupMenu with
 * menuGravity, lets the listener fill it before it is shown, and keeps the latest one in menu.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;

import styleids.DimensionDefaults;
import styleids.MarginDefaults;

public class FabMenu {
  private final Context context;
  private final View anchor;
  private final ViewGroup parent;
  private final int offsetX;
  private final int offsetY;
  private MenuListener menuListener;
  private PopupMenu menu;
  private int gravity = 51;
  private int extraOffset = -1;
  private int alpha = 255;
  private int menuGravity = 83;
  private int margin = MarginDefaults.defaultMargin;
  private View[] itemViews = (View[])null;
  private View[] extraViews = (View[])null;
  private boolean expanded = false;

  public FabMenu(Context context, View anchor, ViewGroup parent) {
    this(context, anchor, parent, DimensionDefaults.defaultOffsetX, DimensionDefaults.defaultOffsetY);
  }

  public FabMenu(Context context, View anchor, ViewGroup parent, int offsetX, int offsetY) {
    this.context = context;
    this.anchor = anchor;
    this.parent = parent;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
  }

  public View.OnClickListener createClickListener() {
      return view -> {
          showMenu(view);
      };
  }

  public FabMenu setMenuListener(MenuListener listener) {
    this.menuListener = listener;
    return this;
  }

  public FabMenu setGravity(int gravity) {
    this.gravity = gravity;
    return this;
  }

  private void showMenu(View anchor) {
    // The anchor is the clicked view passed in, not the anchor field, and its own context is used.
    PopupMenu popupMenu = new PopupMenu(anchor.getContext(), anchor, this.menuGravity);
    if (this.menuListener != null) {
      // onOpened runs before show, so the listener can add items to the menu before it appears.
      this.menuListener.onOpened(popupMenu);
    }

    // onClosed runs when the menu is dismissed.
    popupMenu.setOnDismissListener(dismissed -> {
      if (this.menuListener != null) {
        this.menuListener.onClosed();
      }
    });
    popupMenu.show();

    this.menu = popupMenu;
  }

  public interface MenuListener {
      void onOpened(PopupMenu popupMenu);

      void onClosed();

      /**
       * Supplies an empty onClosed, so implementers only need to write onOpened.
       */
      abstract class MenuListenerAdapter implements FabMenu.MenuListener {
          @Override
          public void onClosed() {
          }
      }
  }
}
