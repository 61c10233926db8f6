/*
 * Gives Java callers plain static access to Kotlin sequence operations; map, filter, drop,
 * flatMap, plus and the like return new lazy sequences, while count, first, elementAt, maxWith,
 * toList, toSet and joinToStringDefault walk the sequence at once.
 */
package streams;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Static entry points that forward every call unchanged to SequencesKt.
 */
public abstract class StreamOpsKt {
    public static Iterable asIterable(Sequence stream) {
        return SequencesKt.asIterable(stream);
    }

    public static int count(Sequence stream) {
        // Consumes the whole sequence to count it.
        return SequencesKt.count(stream);
    }

    public static Sequence drop(Sequence stream, int count) {
        // A negative count throws IllegalArgumentException.
        return SequencesKt.drop(stream, count);
    }

    public static Object elementAt(Sequence stream, int index) {
        // An index past the end throws IndexOutOfBoundsException.
        return SequencesKt.elementAt(stream, index);
    }

    public static Sequence filter(Sequence stream, Function1 predicate) {
        return SequencesKt.filter(stream, predicate);
    }

    public static Sequence filterNotNull(Sequence stream) {
        return SequencesKt.filterNotNull(stream);
    }

    public static Object first(Sequence stream) {
        // An empty sequence throws NoSuchElementException.
        return SequencesKt.first(stream);
    }

    public static Sequence flatMap(Sequence stream, Function1 transform) {
        return SequencesKt.flatMap(stream, transform);
    }

    /**
     * defaultsMask and marker are not used: callers pass every argument.
     */
    public static String joinToStringDefault(Sequence stream, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int defaultsMask, Object marker) throws IOException {
        // A limit of -1 means no limit; beyond the limit the truncated text is appended, e.g.
        // limit 2 over a, b, c with separator ", " and truncated "..." gives "a, b, ...".
        return SequencesKt.joinToString(stream, separator, prefix, postfix, limit, truncated, transform);
    }

    public static Sequence map(Sequence stream, Function1 transform) {
        return SequencesKt.map(stream, transform);
    }

    public static Sequence mapNotNull(Sequence stream, Function1 transform) {
        return SequencesKt.mapNotNull(stream, transform);
    }

    public static Object maxWith(Sequence stream, Comparator comparator) {
        // Uses the throwing variant, so an empty sequence raises NoSuchElementException rather
        // than returning null.
        return SequencesKt.maxWithOrThrow(stream, comparator);
    }

    public static List toList(Sequence stream) {
        return SequencesKt.toList(stream);
    }

    public static Set toSet(Sequence stream) {
        // Duplicates collapse and first-seen order is kept in the returned set.
        return SequencesKt.toSet(stream);
    }

    public static Sequence plus(Sequence stream, Sequence other) {
        // The other sequence is read only after the first is used up, and both stay lazy.
        return SequencesKt.plus(stream, other);
    }
}
