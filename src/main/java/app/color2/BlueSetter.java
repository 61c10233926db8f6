/*
 * Singleton ColorSetterBase bound to BlueSetTarget.INSTANCE that reports setColorBlue as its
 * method name; the private constructor leaves INSTANCE as the only instance.
 */
package app.color2;

public final class BlueSetter extends ColorSetterBase
{
  private static final String NAME = "setColorBlue";

  private BlueSetter()
  {
    super(BlueSetTarget.INSTANCE);
  }

  @Override
  public String getMethodName()
  {
    return NAME;
  }

  public static final BlueSetter INSTANCE = new BlueSetter();
}
