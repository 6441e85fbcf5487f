/*
 * Null-tolerant helpers for joining and slicing byte arrays.
 */
package app.support;

/**
 * Byte 数组相关的一些通用零碎的操作
 */
public class ByteUtils {

    public static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * Returns either a new array or null. A null first gives a copy of second, and both null give
     * null; for example {1,2} and {3} give {1,2,3}. A call with one argument passes an empty
     * varargs array, so the result is a copy of first.
     */
    public static byte[] concat(byte[] first, byte... second) {
        if (first == null) {
            return second == null ? null : second.clone();
        }
        if (second == null) {
            return first.clone();
        }
        byte[] bytes = new byte[first.length + second.length];
        System.arraycopy(first, 0, bytes, 0, first.length);
        System.arraycopy(second, 0, bytes, first.length, second.length);
        return bytes;
    }

    /**
     * Bounds are clamped rather than checked. With a 5-byte array, start -2 and end 10 become 0
     * and 5 and copy all 5 bytes. An empty or inverted range returns the shared EMPTY_BYTES, and
     * data must not be null.
     */
    public static byte[] copyOfRange(byte[] data, int start, int end) {
        if (start < 0) {
            start = 0;
        }
        int dataLen = data.length;
        if (end > dataLen) {
            end = dataLen;
        }
        int copyLen = end - start;
        if (copyLen <= 0) {
            return EMPTY_BYTES;
        }
        byte[] result = new byte[copyLen];
        System.arraycopy(data, start, result, 0, copyLen);
        return result;
    }
}
