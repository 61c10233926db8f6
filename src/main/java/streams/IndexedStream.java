/*
 * A Kotlin Sequence type that adds its own drop(count) operation.
 */
package streams;

import kotlin.sequences.Sequence;

public interface IndexedStream extends Sequence {
    Sequence drop(int count);
}
