/*
 * Mutable pair of an integer type and a name, built either empty and filled by setters or through
 * the two-argument constructor.
 */
package unnamed;

public class TagInfo {
    private int type;
    private String name;

    public TagInfo() {
    }


    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Joins fixed decoded text pieces with type and name and closes with a quote and a brace;
        // a null name prints as "null".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + name + '\'' + '}';
    }

    public TagInfo(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
