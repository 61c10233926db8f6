/*
 * Static helpers for files and content URIs: copying between URIs, reading URI text line by line,
 * appending to files, naming documents and launching document creation. Paths under the app's
 * external files directory come from getExternalDirPath, which checks isExternalStorageUnavailable
 * first, as do copyFile and deleteFile. Failures are caught inside each method, mostly logged
 * through a fresh LogcatLogger, and become false, an empty string or null, so callers never handle
 * checked exceptions.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import app.launcher.ResultLauncher;
import app.logging.LogcatLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public abstract class FileUtils {

    /**
     * Copies srcUri to destUri through the content resolver. Returns false when storage is not
     * mounted read-write, when either stream cannot be opened, or when reading or writing fails
     * midway; in that last case destUri may already hold part of the data.
     */
    public static boolean copyFile(Context context, Uri srcUri, Uri destUri) {
        if (isExternalStorageUnavailable()) return false;
        LogcatLogger logcatLogger = createLogger(context);
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(srcUri);
        } catch (FileNotFoundException ex) {
            logcatLogger.logError(ex, "FileUtils.copyFileA");
        }
        if (inputStream == null) return false;

        OutputStream outputStream = null;
        try {
            outputStream = context.getContentResolver().openOutputStream(destUri);
        } catch (FileNotFoundException ex) {
            logcatLogger.logError(ex, "FileUtils.copyFileA");
        }
        // If this fails the already opened input stream is closed.
        if (outputStream == null) {
            try {
                inputStream.close();
            } catch (IOException ex) {
                logcatLogger.logError(ex, "FileUtils.copyFileA");
            }
            return false;
        }

        try (InputStream in = inputStream; OutputStream out = outputStream) {
            // available() may be 0 for streams of unknown length
            int available = inputStream.available();
            // The buffer holds the whole stream when available() reports its size, so 50000 bytes
            // are read in one pass; otherwise the copy uses 8 KiB chunks. read returns -1 at the
            // end of the stream, which ends the loop.
            byte[] bytes = new byte[available > 0 ? available : 8192];
            int c;
            while ((c = inputStream.read(bytes)) > 0) {
                outputStream.write(bytes, 0, c);
            }
            // Both streams are closed on leaving the try, also when the copy fails.
            return true;
        } catch (IOException ex) {
            logcatLogger.logError(ex, "FileUtils.copyFileA");
            return false;
        }
    }

    /**
     * Opens the system save dialog for a new openable document of mimeType, with name as the
     * suggested title. The extras are merged after the title, so an EXTRA_TITLE inside them
     * replaces name. The result comes back through resultLauncher under requestCode.
     */
    public static void launchCreateDocument(ResultLauncher resultLauncher, int requestCode,
                                            String name, Bundle extras, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_TITLE, name);
        if (extras != null)
            intent.putExtras(extras);
        resultLauncher.launchWithRequestCode(requestCode, intent);
    }

    /**
     * True only when storage is mounted read-write, the path is non-empty, the file exists and
     * File.delete succeeds. A directory is deleted only if it is empty.
     */
    public static boolean deleteFile(String filePath) {
        if (isExternalStorageUnavailable()) return false;
        File file = getFileOrNull(filePath);
        if (file != null) {
            if (file.exists()) {
                return file.delete();
            } else {
                return false;
            }
        }
        return false;
    }

    public static String getDocumentName(Context context, Uri uri) {
        String documentName = "";
        LogcatLogger logcatLogger = createLogger(context);
        try {
            boolean isDocumentUri = DocumentsContract.isDocumentUri(context, uri);
            if (isDocumentUri) {
                String documentId = DocumentsContract.getDocumentId(uri);
                String[] projection = {DocumentsContract.Document.COLUMN_DISPLAY_NAME};
                String selection = DocumentsContract.Document.COLUMN_DOCUMENT_ID + "=?";
                String[] selectionArgs = {documentId};
                try (Cursor cursor = context.getContentResolver().query(uri, projection,
                        selection, selectionArgs, null)) {
                    // moveToFirst already fails on an empty cursor, so the name is read only from
                    // the first row.
                    if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
                        int columnIndex = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME);
                        // getColumnIndex returns -1 when the provider leaves the column out.
                        if (columnIndex > -1) {
                            documentName = cursor.getString(columnIndex);
                        }
                    }
                } catch (SQLException e) {
                    logcatLogger.logError(e, "FileUtils.getDocumentName");
                }
            } else {
                documentName = uri.getLastPathSegment();
            }
        } catch (SecurityException e) {
            logcatLogger.logError(e, "FileUtils.getDocumentName");
        }
        return documentName;
    }

    /**
     * A null or empty path gives null; any other path gives a File whose existence is not checked.
     */
    public static File getFileOrNull(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        } else {
            File file;
            try {
                file = new File(filePath);
            } catch (NullPointerException e) {
                file = null;
            }
            return file;
        }
    }

    public static Uri getFileUri(String filePath) {
        Uri uri = null;
        File file = getFileOrNull(filePath);
        if (file != null) {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    private static LogcatLogger createLogger(Context context) {
        return new LogcatLogger(context, false, false, true);
    }

    /**
     * Joins the external files dir and fileName with a slash. When storage is unavailable the dir
     * is an empty string, so log.txt becomes /log.txt.
     */
    private static String buildStoragePath(Context context, String fileName) {
        return String.format("%s/%s", getExternalDirPath(context), fileName);
    }

    /**
     * Absolute path of the app-specific external files directory. It is an empty string when
     * storage is not mounted read-write or the system returns no directory.
     */
    public static String getExternalDirPath(Context context) {
        if (isExternalStorageUnavailable()) return "";
        File externalFilesDir = context.getExternalFilesDir(null);
        return externalFilesDir != null ? externalFilesDir.getAbsolutePath() : "";
    }

    public static String getLogFilePath(Context context) {
        return buildStoragePath(context, "log.txt");
    }

    public static String getStackTraceFilePath(Context context) {
        return buildStoragePath(context, "stacktrace.txt");
    }

    /**
     * Appends text in the platform default charset, creating the file if it is absent. Null or
     * empty text writes nothing, and errors are printed, not thrown.
     */
    public static void appendToFile(String fileName, String text) {
        if (TextUtils.isEmpty(text)) return;
        File file = new File(fileName);
        try (FileOutputStream fOut = new FileOutputStream(file, true)) {
            try {
                fOut.write(text.getBytes());
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the whole text of the URI, with each line ending in a newline.
     */
    public static String readUriText(Context context, Uri uri) {
        return readUriLines(context, uri, "\n");
    }

    /**
     * Reads the URI line by line and adds lineEnd after every line, the last one included: lines a
     * and b with lineEnd ";" give a;b;. If the stream can't be opened the result is an empty
     * string; if reading fails partway, the lines read so far are kept.
     */
    public static String readUriLines(Context context, Uri uri, String lineEnd) {
        LogcatLogger logcatLogger = createLogger(context);
        StringBuilder text = new StringBuilder();
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException | NullPointerException ex) {
            logcatLogger.logError(ex, "FileUtils.getStringByUriA");
        }
        if (inputStream != null) {
            // InputStreamReader uses the platform default charset, and closing the reader also
            // closes inputStream.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    text.append(line);
                    text.append(lineEnd);
                }
            } catch (IOException ex) {
                logcatLogger.logError(ex, "FileUtils.getStringByUriA");
            }
        }
        return text.toString();
    }

    // Returns true when external storage cannot be both read and written
    public static boolean isExternalStorageUnavailable() {
        boolean mExternalStorageAvailable;
        boolean mExternalStorageWriteable;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // Can read and write the media
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // Can only read the media
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
            // Can't read or write
            mExternalStorageAvailable = mExternalStorageWriteable = false;
        }

        // Only MEDIA_MOUNTED gives false. MEDIA_MOUNTED_READ_ONLY and every other state, such as
        // removed or unmounted, give true.
        return (!mExternalStorageAvailable || !mExternalStorageWriteable);
    }
}
