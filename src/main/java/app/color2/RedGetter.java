/*
 * Singleton ColorGetterBase bound to RedGetTarget.INSTANCE that reports getColorRed as its method
 * name; the private constructor leaves INSTANCE as the only instance.
 */
package app.color2;

public final class RedGetter extends ColorGetterBase
{
  private static final String NAME = "getColorRed";

  private RedGetter()
  {
    super(RedGetTarget.INSTANCE);
  }

  @Override
  public String getMethodName()
  {
    return NAME;
  }

  public static final RedGetter INSTANCE = new RedGetter();
}
