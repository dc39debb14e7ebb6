/*
 * Reports a problem that the caller cannot handle: a throwable with its stack trace, anything
 * else as a log message.
 */
package app.util;

public final class ExceptionReporter {

    private ExceptionReporter() {
    }

    public static void report(Object problem) {
        if (problem instanceof Throwable) {
            ((Throwable) problem).printStackTrace();
        } else {
            Log.log(problem);
        }
    }
}
