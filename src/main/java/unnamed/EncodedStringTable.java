/*
 * Holds groups of String constants, each produced at initialization time by calling
 * StringDecoder.decode with a pair of byte arrays, plus one group of int literals. Callers reach a
 * value through its group, as in EncodedStringTable.SettingNames.ITEM_5. A decode result is not a
 * compile-time constant, so each nested interface runs all of its decode calls, top to bottom, the
 * first time any of its String fields is read. The outer interface's single field is initialized
 * separately. The int group is made of literals that javac copies straight into the code that uses
 * them.
 */
package unnamed;

/**
 * Interface fields are implicitly public static final, and nested interfaces are implicitly public
 * static, so every value here is fixed once its initializer has run and nothing can be
 * instantiated. A class that implements EncodedStringTable gains unqualified access only to the
 * outer ITEM_0. The nested groups' fields still need their group name.
 */
public interface EncodedStringTable {
    
    /**
     * Set when EncodedStringTable itself is initialized. Reading a field of a nested group does
     * not trigger that, so this decode call runs only when this field is first read. If decode
     * throws, the first read fails with ExceptionInInitializerError and later reads fail with
     * NoClassDefFoundError.
     */
    String ITEM_0 = StringDecoder.decode(new byte[]{}, new byte[]{});

    
    /**
     * Four entries, ITEM_0 to ITEM_3. Ten nested groups plus the outer interface all reuse the
     * ITEM_n scheme, so the simple name ITEM_0 exists eleven times. A class that implements two of
     * these groups gets a compile error on an unqualified ITEM_0 because the name is ambiguous.
     */
    interface ResourceKeys {
        /**
         * Each initializer builds its own fresh array literals, so no byte buffer is shared
         * between entries or groups. Calling the static method decode also initializes
         * StringDecoder, if that has not already happened, before this group's first value is
         * produced.
         */
        String ITEM_0 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    /**
     * Eight entries, ITEM_0 to ITEM_7. The numeric suffix only orders the names. No shown code
     * indexes or loops over them, so renumbering changes only the references that name them.
     */
    interface MessageKeys {
        String ITEM_0 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    /**
     * Three entries, ITEM_0 to ITEM_2. Like every group here, reading one of them runs all three
     * decode calls once, and the JVM's class-initialization lock makes a concurrent first reader
     * wait until all three are set.
     */
    interface PreferenceKeys {
        String ITEM_0 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    /**
     * Five entries, ITEM_0 to ITEM_4, initialized together on the first read of any one of them.
     * Because of that, a failure in one decode call makes the whole group unusable rather than
     * just that field.
     */
    interface UrlKeys {
        String ITEM_0 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    /**
     * Four entries, ITEM_0 to ITEM_3. Their initialization is independent of every other group's,
     * so a failure in another group's decode call does not stop these from loading.
     */
    interface ErrorMessages {
        String ITEM_0 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    /**
     * Four entries, ITEM_0 to ITEM_3, following the same decode pattern and initialization rules
     * as the groups above.
     */
    interface LabelStrings {
        String ITEM_0 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    
    /**
     * The only group of compile-time constants. javac inlines each literal into every class that
     * references it, so changing a value takes effect only after every caller is recompiled.
     * Reading one of them does not initialize StatusCodes and calls no decoder.
     */
    interface StatusCodes {
        /**
         * The declaration order (2, 1, 0, 4, 5, 3) has no effect on the values. Taken together
         * they cover 0 through 5 once each, with every suffix equal to its value and no
         * duplicates, so all six can appear as case labels in a single switch.
         */
        int STATUS_2 = 2;
    int STATUS_1 = 1;
    int STATUS_0 = 0;
    int STATUS_4 = 4;
    int STATUS_5 = 5;
    int STATUS_3 = 3;
    }
    
    /**
     * Sixteen entries, ITEM_0 to ITEM_15. The first read of any one of them, for example ITEM_9,
     * runs all sixteen decode calls, ITEM_0 first, before the value is returned.
     */
    interface ApiEndpoints {
        String ITEM_0 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    /**
     * The largest group, with 139 entries numbered without gaps from ITEM_0 to ITEM_138. The first
     * read of any single field runs all 139 decode calls before returning. That cost is paid once
     * per loading of the interface, and every later read is a plain static field access.
     */
    interface SettingNames {
        String ITEM_0 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_19 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_20 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_21 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_22 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_23 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_24 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_25 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_26 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_27 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_28 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_29 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_30 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_31 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_32 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_33 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_34 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_35 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_36 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_37 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_38 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_39 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_40 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_41 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_42 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_43 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_44 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_45 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_46 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_47 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_48 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_49 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_50 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_51 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_52 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_53 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_54 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_55 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_56 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_57 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_58 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_59 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_60 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_61 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_62 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_63 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_64 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_65 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_66 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_67 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_68 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_69 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_70 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_71 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_72 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_73 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_74 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_75 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_76 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_77 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_78 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_79 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_80 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_81 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_82 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_83 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_84 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_85 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_86 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_87 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_88 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_89 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_90 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_91 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_92 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_93 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_94 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_95 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_96 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_97 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_98 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_99 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_100 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_101 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_102 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_103 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_104 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_105 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_106 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_107 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_108 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_109 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_110 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_111 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_112 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_113 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_114 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_115 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_116 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_117 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_118 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_119 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_120 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_121 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_122 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_123 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_124 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_125 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_126 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_127 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_128 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_129 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_130 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_131 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_132 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_133 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_134 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_135 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_136 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_137 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Last entry of the group. Any field added after it is initialized after ITEM_138, in the same
     * single pass.
     */
    String ITEM_138 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    /**
     * Twenty-seven entries, ITEM_0 to ITEM_26. The group initializes on its own, so using these
     * values never forces the 139 SettingNames decode calls to run.
     */
    interface EventNames {
        String ITEM_0 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_19 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_20 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_21 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_22 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_23 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_24 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_25 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_26 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    /**
     * Twenty-five entries, ITEM_0 to ITEM_24, the last group. These follow the same rule as every
     * String group above: one pass of decode calls on first access, then fixed values.
     */
    interface FieldNames {
        String ITEM_0 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_19 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_20 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_21 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_22 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_23 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_24 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
