/*
 * Static wrappers for reading, writing and copying files, each a single call into Kotlin's file
 * extensions.
 */
package app.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.io.FilesKt;

/**
 * Forwards to Kotlin's kotlin.io.FilesKt; a set bit in a mask argument selects that parameter's
 * default (UTF-8 for the charset).
 */
public abstract class FileUtils {
    public static String readText(File file, Charset charset, int mask, Object unused) throws IOException {
        // Here the UTF-8 flag is bit 1. For example, mask 1 ignores the charset argument, while
        // mask 0 uses it as given.
        return FilesKt.readText(file, (mask & 1) != 0 ? StandardCharsets.UTF_8 : charset);
    }

    public static void writeBytes(File file, byte[] bytes) throws IOException {
        FilesKt.writeBytes(file, bytes);
    }

    public static void writeText(File file, String text, Charset charset, int mask, Object unused) throws IOException {
        // Here the flag is bit 2, not bit 1. For example, mask 2 writes UTF-8, while mask 1 still
        // uses the passed charset.
        FilesKt.writeText(file, text, (mask & 2) != 0 ? StandardCharsets.UTF_8 : charset);
    }

    /**
     * With overwrite false, Kotlin's copyTo throws if the target already exists.
     */
    public static File copyTo(File file, File target, boolean overwrite, int bufferSize) throws IOException {
        return FilesKt.copyTo(file, target, overwrite, bufferSize);
    }
}
