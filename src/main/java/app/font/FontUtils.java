/*
 * Returns the set's regular typeface, which is null for FontSet.NONE.
 */
package app.font;

import android.graphics.Typeface;

public abstract class FontUtils
{
  public static Typeface resolveRegular(final FontSet fontSet)
  {
    return fontSet.getRegular();
  }
}
