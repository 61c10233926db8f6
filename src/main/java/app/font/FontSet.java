/*
 * Supplies a Typeface for each of four weights; NONE returns null from every getter, so code that
 * receives it must handle a null Typeface.
 */
package app.font;

import android.graphics.Typeface;

public interface FontSet
{
  FontSet NONE = new FontSet()
  {
    @Override
    public Typeface getBold()
    {
      return null;
    }

    @Override
    public Typeface getLight()
    {
      return null;
    }

    @Override
    public Typeface getMedium()
    {
      return null;
    }

    @Override
    public Typeface getRegular()
    {
      return null;
    }
  };

  Typeface getBold();
  Typeface getLight();
  Typeface getMedium();
  Typeface getRegular();
}
