/*
 * Singleton ColorSetterBase bound to AlphaSetTarget.INSTANCE that reports setColorAlpha as its
 * method name; the private constructor leaves INSTANCE as the only instance.
 */
package app.color2;

public final class AlphaSetter extends ColorSetterBase
{
  private static final String NAME = "setColorAlpha";

  private AlphaSetter()
  {
    super(AlphaSetTarget.INSTANCE);
  }

  @Override
  public String getMethodName()
  {
    return NAME;
  }

  public static final AlphaSetter INSTANCE = new AlphaSetter();
}
