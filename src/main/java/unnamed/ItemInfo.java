/*
 * Holds an integer code and a name, with accessors and a text form built by toString. The
 * no-argument constructor leaves code at 0 and name null.
 */
package unnamed;

public class ItemInfo {

    private int code;
    private String name;

    public ItemInfo() {
    }

    public void setCode(int code) {
        long init1 = System.currentTimeMillis();
        this.code = code;
        long l = System.currentTimeMillis() - init1;
        if (l > 1701078742419L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getName() {
        long init1 = System.currentTimeMillis();
        String string = name;
        long l = System.currentTimeMillis() - init1;
        if (l > 1701078742419L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public int getCode() {
        long init1 = System.currentTimeMillis();
        int l = code;
        long l2 = System.currentTimeMillis() - init1;
        if (l2 > 1701078742419L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    public void setName(String name) {
        long init1 = System.currentTimeMillis();
        this.name = name;
        long l = System.currentTimeMillis() - init1;
        if (l > 1701078742419L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String toString() {
        long init1 = System.currentTimeMillis();
        // The decoded prefix and separator wrap the code and name, and the text always ends with
        // "'}"; a null name prints as null, so new ItemInfo(3, null) gives text containing 3 and
        // ending in null'}.
        String string = StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + name + "'}";
        long l = System.currentTimeMillis() - init1;
        if (l > 1701078742419L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * Sets both fields directly with no validation, so any name, including null, is kept.
     */
    public ItemInfo(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
