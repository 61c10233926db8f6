package app.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Forwards to FileReadWrite and FileUtilsBase; the mask arguments select default parameters in the
 * callee.
 */
public abstract class FileUtils extends FileUtilsBase {
    public static String readText(File file, Charset charset, int mask, Object unused) throws IOException {
        return FileReadWrite.readText(file, charset, mask, unused);
    }

    public static void writeBytes(File file, byte[] bytes) throws IOException {
        FileReadWrite.writeBytes(file, bytes);
    }

    public static void writeText(File file, String text, Charset charset, int mask, Object unused) throws IOException {
        FileReadWrite.writeText(file, text, charset, mask, unused);
    }

    public static File copyRecursively(File file, File target, boolean overwrite, int mask) throws IOException {
        return FileUtilsBase.copyRecursively(file, target, overwrite, mask);
    }
}
