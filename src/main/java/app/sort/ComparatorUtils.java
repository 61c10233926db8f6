/*
 * Builds raw Comparators from key selectors or from natural order, and compares two values with
 * null ordered before any non-null value.
 */
package app.sort;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

import java.util.Comparator;

/**
 * Raw-typed comparison helpers that hand every call on to ComparisonsKt.
 */
public abstract class ComparatorUtils {

    /**
     * Earlier selectors take priority; later selectors only break ties.
     */
    public static Comparator chainComparators(Function1... comparators) {
        return ComparisonsKt.compareBy(comparators);
    }

    public static int compareNatural(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }

    public static Comparator defaultComparator() {
        return ComparisonsKt.naturalOrder();
    }
}
