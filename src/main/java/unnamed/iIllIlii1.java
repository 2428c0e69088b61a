package unnamed;

/** String comparison helper: equality, optionally ignoring case (mask bit 2 = ignoreCase left at its default, false). */
public final class iIllIlii1 {
    private iIllIlii1() {
    }

    public static boolean li1l1iil(String a, String b, boolean ignoreCase, int mask, Object unused) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        if (a == null) {
            return b == null;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }
}
