/*
 * Appends timestamped lines to a .txt file, either in the app's external directory or in a given
 * folder, through FileUtils.appendToFile. writeLogFile only finds the folder and hands off to
 * writeLogFileInFolder.
 */
package app.logging;

import android.content.Context;
import android.text.TextUtils;

import java.io.FileNotFoundException;

import app.util2.DateTimeUtils;
import app.util2.FileUtils;

public abstract class FileLogWriter {

    public static void writeLogFile(Context context, String fileName, String data) throws FileNotFoundException
    {
        writeLogFileInFolder(FileUtils.getExternalDirPath(context),fileName,data);
    }

    /**
     * An empty folder path raises FileNotFoundException. An empty fileName becomes "log", so the
     * file is <folder>/log.txt, and empty data is replaced with fixed text. Each entry is the
     * timestamp, "::", the data and CRLF.
     */
    public static void writeLogFileInFolder(String folderPath, String fileName, String data) throws FileNotFoundException {
        if (TextUtils.isEmpty(folderPath)){
            throw new FileNotFoundException("value of path2FolderProject must be set");
        }
        if (TextUtils.isEmpty(fileName)){
            fileName="log";
        }
        if (TextUtils.isEmpty(data)){
            data="value of path2FolderProject must be set";
        }
        String path = String.format("%s/%s.txt",folderPath,fileName);

        StringBuilder printer = new StringBuilder();
        printer.append(DateTimeUtils.getTimestampString());
        printer.append("::").append(data).append("\r\n");
        // A SecurityException while appending is printed and not rethrown.
        try {

            FileUtils.appendToFile(path,printer.toString());

        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
