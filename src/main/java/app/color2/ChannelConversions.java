package app.color2;

/**
 * Conversions between 0..255 integer channels and 0..1 unit values. Both directions reject
 * out-of-range input.
 */
public abstract class ChannelConversions
{
  /** Преобразует значение цветового канала (0..255) в канал,
   *  масштабированный с плавающей точкой на диапазон 0..1.<br/><br/>
   *  Метод throws IllegalArgumentException. */
  public static final double channelToUnit(final int value)
  {
    return validateAndScale(value);
  }

  /** Преобразует значение цветового канала, масштабированного с плавающей точкой
   *  на диапазон 0..1, в канал с диапазоном 0..255.<br/><br/>
   *  Метод throws IllegalArgumentException. */
  public static final int unitToChannel(final double value)
  {
    return validateAndRound(value);
  }

  private static final double validateAndScale(final int value)
  {
    // 256 is excluded, so the valid range is exactly 0..255 inclusive.
    final boolean valueValid = (value >= 0) && (value < 256);
    if (!valueValid)
      throw new IllegalArgumentException("Value out of channel range 0..255");
    // Example: 128 becomes 128/255, about 0.50196. 0 maps to 0.0 and 255 maps to 1.0.
    return (double)value / (float)255;
  }

  private static final int validateAndRound(final double value)
  {
    // Both ends are inclusive: 0.0 and 1.0 are accepted.
    final boolean valueValid = !((value < 0)||(value > 1));
    if (valueValid)
      return (int)((255 * value) + 0.5f);
    else
      throw new IllegalArgumentException();
  }
}
