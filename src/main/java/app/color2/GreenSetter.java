/*
 * Singleton ColorSetterBase bound to GreenSetTarget.INSTANCE that reports setColorGreen as its
 * method name; the private constructor leaves INSTANCE as the only instance.
 */
package app.color2;

public final class GreenSetter extends ColorSetterBase
{
  private static final String NAME = "setColorGreen";

  private GreenSetter()
  {
    super(GreenSetTarget.INSTANCE);
  }

  @Override
  public String getMethodName()
  {
    return NAME;
  }

  public static final GreenSetter INSTANCE = new GreenSetter();
}
