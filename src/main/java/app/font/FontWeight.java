/*
 * Each weight selects its matching FontSet getter; REGULAR reaches getRegular through the default
 * branch, and a null set throws NullPointerException.
 */
package app.font;

import android.graphics.Typeface;

public enum FontWeight
{
  REGULAR, MEDIUM, BOLD, LIGHT;

  public Typeface select(final FontSet fontSet)
  {
    switch(this)
    {
      case BOLD:
        return fontSet.getBold();
      case MEDIUM:
        return fontSet.getMedium();
      case LIGHT:
        return fontSet.getLight();
      default:
        return fontSet.getRegular();
    }
  }
}
