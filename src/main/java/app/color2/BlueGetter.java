/*
 * Singleton ColorGetterBase bound to BlueGetTarget.INSTANCE that reports getColorBlue as its
 * method name; the private constructor leaves INSTANCE as the only instance.
 */
package app.color2;

public final class BlueGetter extends ColorGetterBase
{
  private static final String NAME = "getColorBlue";

  private BlueGetter()
  {
    super(BlueGetTarget.INSTANCE);
  }

  @Override
  public String getMethodName()
  {
    return NAME;
  }

  public static final BlueGetter INSTANCE = new BlueGetter();
}
