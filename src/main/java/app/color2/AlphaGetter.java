/*
 * Singleton ColorGetterBase bound to AlphaGetTarget.INSTANCE that reports getColorAlpha as its
 * method name; the private constructor leaves INSTANCE as the only instance.
 */
package app.color2;

public final class AlphaGetter extends ColorGetterBase
{
  private static final String NAME = "getColorAlpha";

  private AlphaGetter()
  {
    super(AlphaGetTarget.INSTANCE);
  }

  @Override
  public String getMethodName()
  {
    return NAME;
  }

  public static final AlphaGetter INSTANCE = new AlphaGetter();
}
