/*
 * Converts a millisecond count to whole seconds, passing -1 through unchanged.
 */
package app.util;

public abstract class TimeUtils {

    public static int toSeconds(int time) {
        if ( time == -1 ) {
            return -1;
        }
        // Integer division truncates toward zero; for example, 1999 gives 1 and -1500 gives -1.
        return time / 1000;
    }

}
