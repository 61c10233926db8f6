package streams;

public interface IndexedStream extends Stream {
    /**
     * The count of leading elements to skip.
     */
    Stream drop(int count);
}
