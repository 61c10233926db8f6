/*
 * Helpers for Kotlin delegated properties with change callbacks, and for testing and building
 * View.MeasureSpec values. observableProperty and notifyingProperty wrap an initial value and a
 * callback in ObservableProperty or NotifyingProperty. Their Default variants let Kotlin's
 * default-argument convention drop the callback. The spec helpers compare modes against the
 * MeasureSpec constants, written here as literal values.
 */
package app.layout;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadWriteProperty;

public abstract class ViewUtils {
    public static final ReadWriteProperty observableProperty(Object initialValue, Function1 onChange) {
        return new ObservableProperty(initialValue, onChange);
    }

    // Default-argument variant: when bit 2 of mask is set, onChange is replaced by null.
    public static ReadWriteProperty observablePropertyDefault(Object initialValue, Function1 onChange, int mask, Object unused) {
        return observableProperty(initialValue, (mask & 2) != 0 ? null : onChange);
    }

    public static final ReadWriteProperty notifyingProperty(Object initialValue, Function1 onChange) {
        return new NotifyingProperty(initialValue, onChange);
    }

    /**
     * Same rule as the observable variant: mask 2 passes a null callback, while mask 0 keeps
     * onChange.
     */
    public static ReadWriteProperty notifyingPropertyDefault(Object initialValue, Function1 onChange, int mask, Object unused) {
        return notifyingProperty(initialValue, (mask & 2) != 0 ? null : onChange);
    }

    public static final boolean isAtMost(int spec) {
        // Integer.MIN_VALUE has the same bits as MeasureSpec.AT_MOST.
        return View.MeasureSpec.getMode(spec) == Integer.MIN_VALUE;
    }

    public static final boolean isExactly(int spec) {
        // 1073741824 is 1 << 30, the value of MeasureSpec.EXACTLY.
        return View.MeasureSpec.getMode(spec) == 1073741824;
    }

    public static final boolean isUnspecified(int spec) {
        return View.MeasureSpec.getMode(spec) == 0;
    }

    public static final int makeAtMostSpec(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, Integer.MIN_VALUE);
    }

    public static final int makeExactlySpec(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, 1073741824);
    }

    /**
     * Size 0 with mode 0 gives an UNSPECIFIED spec that carries no size hint.
     */
    public static final int makeUnspecifiedSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, 0);
    }
}
