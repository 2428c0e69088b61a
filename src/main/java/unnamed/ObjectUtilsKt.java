/*
 * Static helpers that ignore every argument and return a fixed result: 0 for int methods, null for
 * generic ones, and nothing for void ones.
 */
package unnamed;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.2")
public class ObjectUtilsKt {

    public static int countOf(int code) {
        return 0;
    }

    public static int measure(int code, long first, long second, Object target) {
        return 0;
    }


    /**
     * Returns null for any T. A caller that unboxes the result into a primitive gets a
     * NullPointerException.
     */
    public static <T> T lookup(int code, long first, Object target) {
        return null;
    }


    public static int compare(int code, long first, Object target) {
        return 0;
    }


    public static <T> T unwrap(Object target) {
        return null;
    }

    /**
     * Does nothing to target.
     */
    public static void release(Object target) {
    }


    public static <T> T resolve(int code, long first, long second, Object target) {
        return null;
    }

    public static int computeKey(int code, Object first, Object second, Object third, Object fourth) {
        return 0;
    }

    public static <T> T fetch(int code) {
        return null;
    }


    public static <T> T select(int code, Object first, Object second) {
        return null;
    }


    public static <T> T create(int code, Object first, Object second, Object third, Object fourth) {
        return null;
    }


    public static int indexOf(int code, Object first, Object second) {
        return 0;
    }

    /**
     * Returns at once; no waiting happens.
     */
    public static void pause(int code) {
    }

    /**
     * Always 0, whatever target is passed.
     */
    public static int sizeOf(Object target) {
        return 0;
    }
}
