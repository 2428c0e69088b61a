/*
 * Gives names to the program's integer codes and string keys, with each related set in its own
 * nested interface so callers write ConfigConstants.SetName.CODE_n. Every field is implicitly
 * public, static and final. The int fields are compile-time constants that javac copies into each
 * class that uses them, so a changed number here reaches those classes only when they are
 * recompiled. The String fields are computed at run time instead. Each interface runs its own
 * StringDecoder.decode calls the first time one of its String fields is read, separately from the
 * outer interface and from every other set.
 */
package unnamed;

import java.io.File;

/**
 * Callers can import a nested interface directly, such as ConfigConstants.StateCodesA, without
 * implementing this one.
 */
public interface ConfigConstants {
    /**
     * Each name carries its own value, so 7 and 8 have no constant in this set and match none of
     * these.
     */
    interface StateCodesA {
        /**
         * CODE_1 is 1 in most sets below, so a bare int cannot tell which set it came from;
         * compare it only against constants of one set.
         */
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_9 = 9;
    }

    /**
     * Values jump from 4 to 8 and then to 12, so 5 to 7 and 9 to 11 match nothing here.
     */
    interface StateCodesB {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_8 = 8;
        int CODE_12 = 12;
    }

    interface StateCodesC {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_12 = 12;
    }

    /**
     * Shares 1 to 4 and 8 with StateCodesB but has 9 and 10 where that set has 12, so the two sets
     * cannot stand in for each other even where names match.
     */
    interface StateCodesD {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_8 = 8;
        int CODE_9 = 9;
        int CODE_10 = 10;
    }

    /**
     * 1, 2 and 4 are distinct bits, so if they are ORed the parts can be recovered, for example
     * 1|4 = 5 and (5 & 4) != 0.
     */
    interface ModeFlagsD {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_4 = 4;
    }

    interface StateCodesE {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_4 = 4;
        int CODE_8 = 8;
        int CODE_9 = 9;
        int CODE_12 = 12;
    }

    /**
     * Holds exactly the values of StateCodesE plus 5.
     */
    interface StateCodesF {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_8 = 8;
        int CODE_9 = 9;
        int CODE_12 = 12;
    }

    interface ModeFlagsA {
        int CODE_1 = 1;
        int CODE_2 = 2;
    }

    interface FlagsWithDefault {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_5 = 5;
        /**
         * Deprecated, so javac warns at each use, but the value is still inlined wherever older
         * code refers to it; it is the only negative value in this file.
         */
        @Deprecated
        int CODE_MINUS_1 = -1;
    }

    /**
     * Only 1, 6 and 8 are named; every value between them is unnamed.
     */
    interface CodeSetA {
        int CODE_1 = 1;
        int CODE_6 = 6;
        int CODE_8 = 8;
    }

    interface ModeFlagsB {
        int CODE_1 = 1;
        int CODE_2 = 2;
    }

    interface ModeFlagsE {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_4 = 4;
    }

    /**
     * Unlike ModeFlagsE, 3 has a name of its own and equals 1|2, so an OR of CODE_1 and CODE_2
     * could not be told apart from CODE_3.
     */
    interface ModeFlagsF {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
    }

    interface ModeFlagsC {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
    }

    /**
     * The values run without gaps from 1 to 7, so the check 1 <= v && v <= 7 accepts exactly the
     * named values.
     */
    interface StateCodesH {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
    }

    interface StateCodesI {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
    }

    interface ModeFlagsG {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
    }

    interface ModeFlagsH {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
    }

    interface StateCodesJ {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
    }

    /**
     * One-value set; its only member is 1.
     */
    interface SingleFlag {
        int CODE_1 = 1;
    }

    interface StateCodesK {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
    }

    interface ModeFlagsI {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
    }

    interface StateCodesL {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
    }

    /**
     * The only set that names 0. An int field left at Java's default of 0 equals CODE_0 here and
     * no constant in any other set.
     */
    interface ValueCodesA {
        int CODE_0 = 0;
        int CODE_1 = 1;
    }

    interface SingleFlagB {
        int CODE_1 = 1;
    }

    interface SingleFlagC {
        int CODE_1 = 1;
    }

    /**
     * StateCodesK, M, N and P all name exactly 1 to 6, but they are separate types, so an edit to
     * one leaves the others unchanged.
     */
    interface StateCodesM {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
    }

    interface StateCodesN {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
    }

    interface StateCodesP {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
    }

    /**
     * Names 1 to 11 except 8.
     */
    interface ModeFlagsJ {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
        int CODE_9 = 9;
        int CODE_10 = 10;
        int CODE_11 = 11;
    }

    /**
     * Same values as StateCodesH, 1 to 7.
     */
    interface StateCodesQ {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
    }

    interface ModeFlagsK {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
    }

    interface ModeFlagsL {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
    }

    /**
     * Names every value from 1 to 11, with 5 under two names.
     */
    interface CodesUpToEleven {
        int CODE_1 = 1;
        int CODE_2 = 2;
        /**
         * A deprecated member stays so existing callers still compile, and javac only warns at
         * each use.
         */
        @Deprecated
        int CODE_3 = 3;
        int CODE_4 = 4;
        /**
         * LEGACY_CODE_5 and CODE_5 are both 5, so they are equal under ==, and using both as case
         * labels in one switch fails to compile as a duplicate label.
         */
        @Deprecated
        int LEGACY_CODE_5 = 5;
        int CODE_5 = 5;
        int CODE_6 = 6;
        @Deprecated
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_9 = 9;
        int CODE_10 = 10;
        int CODE_11 = 11;
    }

    /**
     * Starts at 2, so 1 has no name in this set.
     */
    interface CodesUpToFifteen {
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        @Deprecated
        int CODE_7 = 7;
        int CODE_8 = 8;
        @Deprecated
        int CODE_9 = 9;
        int CODE_10 = 10;
        int CODE_11 = 11;
        int CODE_12 = 12;
        int CODE_13 = 13;
        int CODE_14 = 14;
        int CODE_15 = 15;
    }

    /**
     * Eighteen names from 1 to 27. There are gaps at 3, 9 to 11, 13, 14, 18, 19 and 24.
     */
    interface CodesUpToTwentySeven {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_12 = 12;
        int CODE_15 = 15;
        int CODE_16 = 16;
        int CODE_17 = 17;
        int CODE_20 = 20;
        int CODE_21 = 21;
        int CODE_22 = 22;
        int CODE_23 = 23;
        int CODE_25 = 25;
        int CODE_26 = 26;
        int CODE_27 = 27;
    }

    /**
     * Names 3, 5 to 13, 22 and 23 only. This is one of two sets with no 1.
     */
    interface CodesUpToTwentyThree {
        int CODE_3 = 3;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_9 = 9;
        int CODE_10 = 10;
        int CODE_11 = 11;
        int CODE_12 = 12;
        int CODE_13 = 13;
        int CODE_22 = 22;
        int CODE_23 = 23;
    }

    /**
     * All four StringDecoder.decode calls run in declaration order when StringKeysA is first
     * initialized. If any call throws, that first read fails with ExceptionInInitializerError and
     * every later read fails with NoClassDefFoundError.
     */
    interface StringKeysA {
        String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface StringKeysB {
        String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Has 24 keys, each decoded when this interface is first initialized.
     */
    interface StringKeysC {
        String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * Deprecated, yet it is still decoded at initialization with the rest, because the
         * interface initializer evaluates every field in turn.
         */
        @Deprecated
        String STR_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_21 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_22 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_23 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_24 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface StringKeysD {
        String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface StringKeysE {
        String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Has 18 keys, decoded together on the first read of any of them.
     */
    interface StringKeysF {
        String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Decoded only when ConfigConstants itself is initialized, which reading a nested interface
     * does not trigger. The first read of cipherKey, ivValue or pathSeparator runs all three
     * initializers.
     */
    String cipherKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ivValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * File.separator is the platform's name separator, "/" on Android. It is not a compile-time
     * constant, so this copy is taken at initialization.
     */
    String pathSeparator = File.separator;

    /**
     * Its two strings are decoded on first use of CipherStrings, independently of cipherKey and
     * ivValue.
     */
    interface CipherStrings {
        String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
