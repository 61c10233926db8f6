/*
 * A Logger that writes to Logcat and can also append to text files, each output switched on by a
 * constructor flag. Plain messages go from log to write under fileEnabled, and error output goes
 * from logErrorMessage to write under errorFileEnabled. write then always passes the message to
 * logcat, which drops it unless logcatEnabled is set. The folder is resolved once, in the
 * constructor, and only when a file flag is set.
 */
package app.logging;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.FileNotFoundException;

import app.util2.FileUtils;

public class LogcatLogger implements Logger {

    /**
     * Used as the Logcat tag whenever tag is empty. The constructor sets tag to "" and nothing
     * here changes it, so this name is always the tag.
     */
    public final String name= "LOGCAT";

    private final boolean fileEnabled,
            logcatEnabled,
            errorFileEnabled;

    private String tag;

    private final String folderPath;

    public LogcatLogger(Context context, boolean fileEnabled, boolean logcatEnabled, boolean errorFileEnabled)
    {
        this.fileEnabled=fileEnabled;

        this.errorFileEnabled=errorFileEnabled;
        this.logcatEnabled=logcatEnabled;
        this.tag ="";
        this.folderPath = 
                (fileEnabled || errorFileEnabled)
                        ? FileUtils.getExternalDirPath(context)
                        : null;
    }

    /**
     * All three flags are false, so nothing is written and the context is never used. This is why
     * Logger.empty can pass null.
     */
    public LogcatLogger(Context context){
        this(context,false,false,false);
    }

    private void logcat(String message){
        if (!logcatEnabled)return;

        Log.d(
                TextUtils.isEmpty(tag)
                ?name
                :tag,
                message
        );
    }

    /**
     * The file name depends on errorFileEnabled, not on the caller. With that flag set, even plain
     * log messages go to log_error.txt; otherwise they go to log.txt through the null-name
     * default. A FileNotFoundException, such as from a null folder, is printed and its message is
     * sent to logcat.
     */
    private void write(String message, boolean writeLogFiles){
        if (writeLogFiles){
            try {
                FileLogWriter.writeLogFileInFolder(
                        folderPath,
                        errorFileEnabled
                                ? "log_error"
                                : null,
                        message
                );
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (e.getMessage()!=null){
                    logcat(e.getMessage());
                }
            }
        }

        // Logcat gets the message whether or not the file write succeeded.
        logcat(message);
    }

    @Override
    public void logTagged(String message, String tag) {
        log(formatMessage(tag));
        log(message);
    }

    @Override
    public void logQueryError(Exception ex, String querySql) {
        ex.printStackTrace();
        logErrorMessage(formatMessage("catch db.rawQuery()"));
        if (ex.getMessage()!=null){
            logErrorMessage("error = "+ex.getMessage());
        }
        if (!TextUtils.isEmpty(querySql)){
            logErrorMessage("sql.query{"+querySql+"}");
        }

    }

    @Override
    public void log(String mes) {
        write(mes,fileEnabled);
    }

    @Override
    public void logError(Exception ex, String message) {
        ex.printStackTrace();
        logErrorMessage(formatMessage(message));
        if (ex.getMessage()!=null){
            logErrorMessage("error = "+ex.getMessage());
        }
    }

    /**
     * Same as logError but with the fixed header "catch cur while".
     */
    public void logCursorError(Exception ex){
        ex.printStackTrace();
        logErrorMessage(formatMessage("catch cur while"));
        if (ex.getMessage()!=null){
            logErrorMessage("error = "+ex.getMessage());
        }
    }

    public String formatMessage(String message)
    {
        return LogFormatter.formatHeader(this,message);
    }

    public void logErrorMessage(String message)
    {
        write(message,errorFileEnabled);
    }

}
