// Stand-in for the Kotlin numeric-conversion base that app.convert.NumberConversions extends (its origin in the
// recovered source is unknown; the rounding follows kotlin.math.roundToInt/roundToLong, the long narrowing is exact).
package app.convert;

import kotlin.math.MathKt;

public abstract class ConversionBase {

    protected static int convertLongToInt(long value) {
        return Math.toIntExact(value);
    }

    protected static int convertDoubleToInt(double value) {
        return MathKt.roundToInt(value);
    }

    protected static int convertFloatToInt(float value) {
        return MathKt.roundToInt(value);
    }

    protected static long convertFloatToLong(float value) {
        return MathKt.roundToLong(value);
    }
}
