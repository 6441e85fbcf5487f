/*
 * Splits log text into chunks of at most 3000 characters and builds a caller tag for each chunk;
 * the chunks and tags are computed and then dropped. The info and debug variants behave
 * identically. getCallerTag formats one stack frame as "File(line) method: ".
 */
package app.ad.util;

public class LogUtil {
    private static final int SINGLE_LOG_MAX_SIZE = 3000;

    // Walks the content in chunks of SINGLE_LOG_MAX_SIZE; nothing is written out.
    public static void logInfo(String content) {
        if (content == null) {
            return;
        }
        // The loop runs length/3000 + 1 times. 6500 characters give 0-3000, 3000-6000 and
        // 6000-6500. Exactly 6000 gives a third, empty chunk, and an empty string gives one empty
        // chunk.
        for (int i = 0; i <= content.length() / SINGLE_LOG_MAX_SIZE; i++) {
            int start = i * SINGLE_LOG_MAX_SIZE;
            int end = (i + 1) * SINGLE_LOG_MAX_SIZE;
            end = content.length() > end ? end : content.length();
            getCallerTag();
            content.substring(start, end);
        }
    }
    
    // Walks the content in chunks of SINGLE_LOG_MAX_SIZE; nothing is written out.
    public static void logDebug(String content) {
        if (content == null) {
            return;
        }
        for (int i = 0; i <= content.length() / SINGLE_LOG_MAX_SIZE; i++) {
            int start = i * SINGLE_LOG_MAX_SIZE;
            int end = (i + 1) * SINGLE_LOG_MAX_SIZE;
            end = content.length() > end ? end : content.length();
            getCallerTag();
            content.substring(start, end);
        }
    }

    public static String getCallerTag() {
        // The frame index 4 is fixed, so the tag names whichever method sits at that depth;
        // wrapping logInfo in another method shifts which frame is named.
        StackTraceElement ste = Thread.currentThread().getStackTrace()[4];
        return ste.getFileName() + "(" + ste.getLineNumber() + ") " + ste.getMethodName() + ": ";
    }
}
