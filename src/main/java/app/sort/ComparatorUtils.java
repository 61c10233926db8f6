package app.sort;

import app.functional.Invoker1;

import java.util.Comparator;

/**
 * Raw-typed comparison helpers that hand every call on to ComparatorSupport.
 */
public abstract class ComparatorUtils extends ComparatorUtilsBase {

    /**
     * Combines the selectors into a single comparator, applied in the order they are given.
     */
    public static Comparator chainComparators(Invoker1... comparators) {
        return ComparatorSupport.compareBySelectors(comparators);
    }

    public static int compareNatural(Comparable a, Comparable b) {
        return ComparatorSupport.compareValues(a, b);
    }

    public static Comparator defaultComparator() {
        return ComparatorSupport.naturalOrder();
    }
}
