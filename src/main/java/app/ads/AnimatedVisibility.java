/*
 * Shows and hides a view group with theme animations, asking a condition before each show and
 * reporting the end of each hide to a listener. A visible flag links the two operations: show sets
 * it from the condition, and hide clears it before animating, so a second hide during the
 * animation starts nothing new. The view becomes VISIBLE when the show animation starts. It
 * becomes GONE, followed by the callback, when the hide animation ends.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import anim.SimpleAnimationListener;

import ids.ThemeIds;

public class AnimatedVisibility
{
  public interface OnHiddenListener
  {
    void onHidden();
  }

  public interface VisibilityCondition
  {
    boolean canShow();
  }

  private final Context context;
  private final ViewGroup view;
  private boolean visible;
  private final VisibilityCondition condition;
  private final OnHiddenListener callback;

  public AnimatedVisibility(
          Context context, ViewGroup view, VisibilityCondition condition, OnHiddenListener callback)
  {
    this.context = context;
    this.view = view;
    visible = false;
    this.condition = condition;
    this.callback = callback;
  }

  public void hide()
  {
    // hide does nothing unless a prior show succeeded and no hide has followed it.
    if (!visible)
    {
      return;
    }
    visible = false;
    final Animation animation = AnimationUtils.loadAnimation(context, ThemeIds.hideAnimation);
    animation.setAnimationListener(
        new SimpleAnimationListener()
        {
          @Override
          public void onAnimationEnd(Animation animation)
          {
            view.setVisibility(View.GONE);
            callback.onHidden();
          }
        });
    view.startAnimation(animation);
  }

  public void show()
  {
    // A false answer also marks the view as not visible. A later hide then does nothing, even if
    // the view is still on screen from an earlier show.
    visible = condition.canShow();
    if (!visible)
    {
      return;
    }
    final Animation animation = AnimationUtils.loadAnimation(context, ThemeIds.showAnimation);
    animation.setAnimationListener(
        new SimpleAnimationListener()
        {
          @Override
          public void onAnimationStart(Animation animation)
          {
            view.setVisibility(View.VISIBLE);
          }
        });
    view.startAnimation(animation);
  }

  /**
   * Package-level accessors let other classes in this package reach the view and the listener.
   */
  static ViewGroup getView(AnimatedVisibility animatedVisibility) {
    return animatedVisibility.view;
  }

  static OnHiddenListener getCallback(AnimatedVisibility animatedVisibility) {
    return animatedVisibility.callback;
  }
}
