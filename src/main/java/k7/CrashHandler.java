package k7;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.util2.FileUtils;

/**
 * Writes the stack trace of an uncaught exception to stacktrace.txt (the file the feedback mail
 * attaches), then hands the exception on to the previous handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Context context;
    private final Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler(Context context) {
        // The application context, so a handler living for the whole process holds no activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A handler installed by an earlier start is replaced, not chained.
        this.previousHandler = current instanceof CrashHandler ? ((CrashHandler) current).previousHandler : current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        final StringWriter trace = new StringWriter();
        final PrintWriter writer = new PrintWriter(trace);
        writer.println("Thread: " + thread.getName());
        ex.printStackTrace(writer);
        writer.close();
        // Appended, so the traces of several crashes collect in the same file.
        FileUtils.appendToFile(FileUtils.getStackTraceFilePath(context), trace.toString());

        // Handing on keeps the previous behaviour after the trace is saved; with no previous
        // handler, nothing more happens.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }
}
