/*
 * Reads a JSON array from a stream into a list, leaving subclasses to parse each element in
 * readItem. readAll opens a UTF-8 reader and collects every element in order; on any failure it
 * logs the error under the concrete class name and returns an empty list instead of throwing.
 */
package jsonimport;

import android.content.Context;
import android.util.JsonReader;

import app.logging.LogcatLogger;
import app.logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public abstract class JsonListReader<T> {
    protected final Context context;
    protected final Logger store;

    public JsonListReader(Context context, Logger logger) {
        this.context = context;
        // A null logger is replaced by a LogcatLogger, so store is never null.
        this.store = logger == null ? new LogcatLogger(context) : logger;
    }

    private List readArray(JsonReader reader) throws IOException {
        List result = new ArrayList();
        reader.beginArray();
        // Loops until the array ends, so each readItem call must consume exactly one whole
        // element.
        while (reader.hasNext()) {
            result.add(readItem(reader));
        }
        reader.endArray();
        return result;
    }

    public List readAll(InputStream stream) {
        // Closing the JsonReader also closes the wrapped stream.
        try (JsonReader reader = new JsonReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            return readArray(reader);
        } catch (Exception e) {
            store.logError(e, getClass().getCanonicalName());
            // Elements parsed before the failure are dropped.
            return new ArrayList(0);
        }
    }

    protected abstract T readItem(JsonReader jsonReader) throws IOException;
}
