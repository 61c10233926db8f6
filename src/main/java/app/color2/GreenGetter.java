/*
 * Singleton ColorGetterBase bound to GreenGetTarget.INSTANCE that reports getColorGreen as its
 * method name; the private constructor leaves INSTANCE as the only instance.
 */
package app.color2;

public final class GreenGetter extends ColorGetterBase
{
  private static final String NAME = "getColorGreen";

  private GreenGetter()
  {
    super(GreenGetTarget.INSTANCE);
  }

  @Override
  public String getMethodName()
  {
    return NAME;
  }

  public static final GreenGetter INSTANCE = new GreenGetter();
}
