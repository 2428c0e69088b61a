/*
 * Declares sixty-three public static strings, each produced by a call to StringDecoder.decode with
 * a pair of freshly allocated byte arrays. The outer class's calls run in its static initializer,
 * in declaration order, the first time the class is initialized, so decode must already be usable
 * at that point. The final fields are fixed after that and the variable fields can be reassigned
 * by any code. The nested interface's fields are set only when that interface is itself
 * initialized.
 */
package unnamed;

/**
 * Every value comes from a method call rather than a literal, so none of these fields is a
 * compile-time constant. Other classes therefore read them at runtime instead of inlining them,
 * and the first such read triggers initialization of this class. If any decode call throws,
 * initialization fails with ExceptionInInitializerError, and every later use of the class fails
 * with NoClassDefFoundError.
 */
public class StringConstants3 {

    // Constant strings that will not change at runtime
    public static final String constantString01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Each field gets its own new pair of arrays, so no decode call shares input arrays with
     * another, and the field keeps whatever reference decode returns.
     */
    public static final String constantString02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString19 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString20 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString21 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString22 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString23 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString24 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString25 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString26 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString27 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString28 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString29 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString30 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString31 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString32 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString33 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString34 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString35 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString36 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString37 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString38 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString39 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString40 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString41 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString42 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString43 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString44 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString45 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString46 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString47 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString48 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantString49 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Being final, these fifty fields cannot be reassigned once the static initializer finishes,
     * so the result of each decode call is kept for the life of the class.
     */
    public static final String constantString50 = StringDecoder.decode(new byte[]{}, new byte[]{});

    // Variable strings that may change at runtime
    public static String variableString01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * These eleven fields are public, static and not final, so any code may overwrite them. They
     * are neither volatile nor guarded by a lock, so a value written on one thread is not
     * guaranteed to be seen by another without outside synchronization. Their first values come
     * from the same static initializer pass that sets the constants above, running after
     * constantString50.
     */
    public static String variableString02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String variableString03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String variableString04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String variableString05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String variableString06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String variableString07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String variableString08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String variableString09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String variableString10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String variableString11 = StringDecoder.decode(new byte[]{}, new byte[]{});

    // Secondary constant strings accessed via interface
    public interface SecondaryConstants {
        /**
         * Interface fields are implicitly public, static and final. The nested interface is
         * initialized on its own, only when one of its fields is first read. Its two decode calls
         * therefore do not run as part of the outer class's initialization, and they may run later
         * or never.
         */
        String secondaryConstant01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondaryConstant02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
