/*
 * Mutable wrapper around one String with value-based equality: equals, hashCode and toString all
 * read that single field, and canEqual lets subclasses refuse equality.
 */
package unnamed;

public class TextHolder {

    private String value;

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TextHolder)) return false;
        final TextHolder other = (TextHolder) o;
        // Checking canEqual on the other object keeps equals symmetric when a subclass narrows
        // canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$value = getValue();
        final Object other$value = other.getValue();
        if (this$value == null ? other$value != null : !this$value.equals(other$value))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $value = getValue();
        // With PRIME 59 and a start of 1, a null value hashes to 1*59+43 = 102; otherwise the
        // result is 59 plus the string's hash.
        result = result * PRIME + ($value == null ? 43 : $value.hashCode());
        return result;
    }

    public boolean canEqual(Object other) {
        return other instanceof TextHolder;
    }

    @Override
    public String toString() {
        return DecompileGuard.decode(new byte[]{}, new byte[]{}) + getValue() + DecompileGuard.decode(new byte[]{}, new byte[]{});
    }
}
