/*
 * Groups string constants used as keys, each produced by a StringDecoder.decode call rather than
 * written as a literal. Because the values come from method calls, they are not compile-time
 * constants: readers fetch them at run time instead of having them inlined, and each decode runs
 * once, when its interface is initialized. The top level holds two keys, FallbackKeys one and
 * ResourceKeys twenty-seven. A nested interface is initialized separately, on the first read of
 * one of its own fields, so reading primaryKey does not decode the resource keys.
 */
package unnamed;

public interface StringKeys {
    String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Kept in its own interface, so its value is decoded only when fallbackKey is first read.
     */
    interface FallbackKeys {
        String fallbackKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Numbered keys 01 to 27; the first read of any of them decodes all twenty-seven in
     * declaration order, and if one decode throws, that read fails with
     * ExceptionInInitializerError and later reads fail with NoClassDefFoundError.
     */
    interface ResourceKeys {
        String resourceKey01 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey02 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey03 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey04 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey05 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey06 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey07 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey08 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey09 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey10 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey11 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey12 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey13 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey14 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey15 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey16 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey17 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey18 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey19 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey20 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey21 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey22 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey23 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey24 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey25 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey26 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String resourceKey27 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
