package streams;

import app.functional.Invoker1;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Static entry points that forward every call unchanged to StreamOpsBase.
 */
public abstract class StreamOpsKt extends StreamOpsBase {
    public static Iterable asIterable(Stream stream) {
        return StreamOpsBase.asIterable(stream);
    }

    public static int count(Stream stream) {
        return StreamOpsBase.count(stream);
    }

    public static Stream drop(Stream stream, int count) {
        return StreamOpsBase.drop(stream, count);
    }

    public static Object elementAt(Stream stream, int index) {
        return StreamOpsBase.elementAt(stream, index);
    }

    public static Stream filter(Stream stream, Invoker1 predicate) {
        return StreamOpsBase.filter(stream, predicate);
    }

    public static Stream filterNotNull(Stream stream) {
        return StreamOpsBase.filterNotNull(stream);
    }

    public static Object first(Stream stream) {
        return StreamOpsBase.first(stream);
    }

    public static Stream flatMap(Stream stream, Invoker1 transform) {
        return StreamOpsBase.flatMap(stream, transform);
    }

    /**
     * defaultsMask and marker are forwarded as given; callers must pass the same values
     * StreamOpsBase expects for omitted arguments.
     */
    public static String joinToStringDefault(Stream stream, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Invoker1 transform, int defaultsMask, Object marker) throws IOException {
        return StreamOpsBase.joinToStringDefault(stream, separator, prefix, postfix, limit, truncated, transform, defaultsMask, marker);
    }

    public static Stream map(Stream stream, Invoker1 transform) {
        return StreamOpsBase.map(stream, transform);
    }

    public static Stream mapNotNull(Stream stream, Invoker1 transform) {
        return StreamOpsBase.mapNotNull(stream, transform);
    }

    public static Object maxWith(Stream stream, Comparator comparator) {
        return StreamOpsBase.maxWith(stream, comparator);
    }

    public static List toList(Stream stream) {
        return StreamOpsBase.toList(stream);
    }

    public static Set toSet(Stream stream) {
        return StreamOpsBase.toSet(stream);
    }

    public static Stream plus(Stream stream, Stream other) {
        return StreamOpsBase.plus(stream, other);
    }
}
