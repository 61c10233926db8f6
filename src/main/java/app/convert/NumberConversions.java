/*
 * Public static wrappers that pass a long, double or float to the matching convert helper
 * inherited from ConversionBase and return its result unchanged.
 */
package app.convert;

public abstract class NumberConversions extends ConversionBase
{
  public static int longToInt(final long value)
  {
    return convertLongToInt(value);
  }

  public static int doubleToInt(final double value)
  {
    return convertDoubleToInt(value);
  }

  public static int floatToInt(final float value)
  {
    return convertFloatToInt(value);
  }

  public static long floatToLong(final float value)
  {
    return convertFloatToLong(value);
  }
}
