/*
 * Singleton ColorSetterBase bound to RedSetTarget.INSTANCE that reports setColorRed as its method
 * name; the private constructor leaves INSTANCE as the only instance.
 */
package app.color2;

public final class RedSetter extends ColorSetterBase
{
  private static final String NAME = "setColorRed";

  private RedSetter()
  {
    super(RedSetTarget.INSTANCE);
  }

  @Override
  public String getMethodName()
  {
    return NAME;
  }

  public static final RedSetter INSTANCE = new RedSetter();
}
