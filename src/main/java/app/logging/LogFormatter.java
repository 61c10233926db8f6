/*
 * Wraps a message in a dashed header: "x" becomes "----- x -----". The logger argument is not
 * used.
 */
package app.logging;

public abstract class LogFormatter {

    public static String formatHeader(Logger reporter, String mes){
        StringBuilder sb=new StringBuilder();
        return
                sb
                        .append("----- ")
                        .append(mes)
                        .append(" -----")
                        .toString()
                ;
    }
}
