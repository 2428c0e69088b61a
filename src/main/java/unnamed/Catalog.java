/*
 * Catalog holds two lists of Category, a current one and an archive, and each Category holds
 * Groups, each Group holds Readings and string tags, forming a four-level tree of mutable holders.
 * Every accessor, setter, equals, hashCode and toString reads System.currentTimeMillis before and
 * after its work and prints the difference plus a StringDecoder.decode result only when that
 * difference exceeds a fixed constant. Equality and hashing are by value and descend the tree
 * through the lists' own equals and hashCode, so comparing two catalogs compares every category,
 * group and reading in list order. Setters store the caller's list reference without copying or
 * checking it, so caller and holder share each list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Catalog {

    /**
     * Both constants are static final ints set from literals, so Java inlines them into any class
     * that reads them; changing a value means recompiling those readers too.
     */
    public static final int
            MAX_DEPTH = 5,
            DEFAULT_DEPTH = 2;

    /**
     * Stays null until setCategories is called; equals treats null as equal only to null, and
     * hashCode gives null a fixed contribution of 43.
     */
    private ArrayList<Category> categories;
    /**
     * Same null rules as categories; equals compares this field only after categories have
     * matched.
     */
    private ArrayList<Category> archive;

    // Every method times itself and prints the elapsed time if it exceeds the threshold.
    public ArrayList<Category> getArchive() {
        // The stored reference itself is returned, so a caller that edits the list changes this
        // catalog and its later equals and hashCode results.
        long b = System.currentTimeMillis();
        ArrayList<Category> value = archive;
        long e = System.currentTimeMillis()-b;
        // e is the wall-clock milliseconds spent between the two reads; the print runs only when e
        // is greater than the constant, otherwise the method returns without output, and a
        // negative e from a clock step backwards also skips it.
        if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public ArrayList<Category> getCategories() {
        // Returns the shared list reference, or null if setCategories was never called or was
        // given null.
        long b = System.currentTimeMillis();
        ArrayList<Category> value = categories;
        long e = System.currentTimeMillis()-b;
        if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Compares categories first and archive second, each by null-or-equals, with identity and type
     * checks up front; the nested ifs mean every return path first computes e and may print it
     * before returning.
     */
    @Override
    public boolean equals(final Object o) {
        long b = System.currentTimeMillis();
        if (o == this) {
            long e = System.currentTimeMillis()-b;
            if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        if (!(o instanceof Catalog)) {
            long e = System.currentTimeMillis()-b;
            if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final Catalog other = (Catalog)o;
        // Asking the other object's canEqual, not this one's, lets a subclass that overrides
        // canEqual refuse equality in both directions; Catalog's own version accepts any Catalog.
        if (!other.canEqual(this)) {
            long e = System.currentTimeMillis()-b;
            if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final Object this$categories = this.getCategories();
        final Object other$categories = other.getCategories();
        // When this categories is null, equality needs the other's categories null too; if only
        // the other's is non-null, control falls out of both ifs to the final return false.
        if (this$categories == null) {
            if (other$categories == null) {
                // Reached only when both categories lists are null, so the result now rests on the
                // archives alone.
                final Object this$archive = this.getArchive();
                final Object other$archive = other.getArchive();
                if (this$archive == null) {
                    if (other$archive == null) {
                        long e = System.currentTimeMillis()-b;
                        if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    }
                }
                else {
                    // ArrayList.equals checks size and then each pair of elements in order, so
                    // Category.equals runs on every pair and the same categories in another order
                    // compare unequal.
                    if (this$archive.equals(other$archive)) {
                        long e = System.currentTimeMillis()-b;
                        if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    }
                }
                // Reached when this archive is null but the other's is not, or when both are
                // non-null and differ.
                long e = System.currentTimeMillis()-b;
                if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        }
        else {
            // Categories are compared element by element in list order through Category.equals;
            // only if they match does the archive comparison below run.
            if (this$categories.equals(other$categories)) {
                // Same archive rules as the null-categories branch: null matches only null,
                // otherwise ArrayList.equals decides.
                final Object this$archive2 = this.getArchive();
                final Object other$archive2 = other.getArchive();
                if (this$archive2 == null) {
                    if (other$archive2 == null) {
                        long e = System.currentTimeMillis()-b;
                        if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    }
                }
                else {
                    if (this$archive2.equals(other$archive2)) {
                        long e = System.currentTimeMillis()-b;
                        if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    }
                }
                long e = System.currentTimeMillis()-b;
                if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            // The categories lists differ, so the archive is never looked at.
            long e = System.currentTimeMillis()-b;
            if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // Only reached when this categories is null and the other's is not.
        long e = System.currentTimeMillis()-b;
        if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * Folds the two lists in the same order equals checks them, starting at 1 and multiplying by
     * 59 each step, with 43 standing in for null; with both lists null the result is
     * (1*59+43)*59+43 = 102*59+43 = 6061, and int overflow on large list hashes just wraps.
     */
    @Override
    public int hashCode() {
        long b = System.currentTimeMillis();
        final int prime = 59;
        int result = 1;
        final Object $categories = this.getCategories();
        result = result * prime + (($categories == null) ? 43 : $categories.hashCode());
        final Object $archive = this.getArchive();
        final int hash = result * prime + (($archive == null) ? 43 : $archive.hashCode());
        long e = System.currentTimeMillis()-b;
        if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return hash;
    }

    /**
     * Public and non-final, so a subclass can override it to decline equality with plain Catalogs;
     * equals relies on this through other.canEqual(this).
     */
    public boolean canEqual(final Object other) {
        long b = System.currentTimeMillis();
        boolean value = other instanceof Catalog;
        long e = System.currentTimeMillis()-b;
        if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Keeps the caller's list as is, null included, so later changes the caller makes to it also
     * change this catalog.
     */
    public void setArchive(final ArrayList<Category> archive) {
        long b = System.currentTimeMillis();
        this.archive = archive;
        long e = System.currentTimeMillis()-b;
        if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same sharing as setArchive: no copy is taken, and null is stored as given.
     */
    public void setCategories(final ArrayList<Category> categories) {
        long b = System.currentTimeMillis();
        this.categories = categories;
        long e = System.currentTimeMillis()-b;
        if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Joins four decoded strings around the two lists; ArrayList.toString calls toString on each
     * Category, which in turn renders its groups and their readings, so the text spans the whole
     * tree and a null list appears as "null".
     */
    @Override
    public String toString() {
        long b = System.currentTimeMillis();
        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCategories() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getArchive() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long e = System.currentTimeMillis()-b;
        if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return text;
    }

    /**
     * Declared final, so no subclass can exist and its equals skips the canEqual handshake that
     * Catalog and Reading use.
     */
    public static final class Category {
        /**
         * A primitive int, so an unset Category has code 0 and equals compares it with !=.
         */
        private int code;
        private String label;
        private String description;
        /**
         * Null until setGroups; equals and hashCode handle null with the same
         * null-only-equals-null and 43 rules as Catalog.
         */
        private ArrayList<Group> groups;

        public int getCode() {
            long b = System.currentTimeMillis();
            int value = code;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        }

        public String getLabel() {
            long b = System.currentTimeMillis();
            String value = label;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        }

        public String getDescription() {
            long b = System.currentTimeMillis();
            String value = description;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        }

        public ArrayList<Group> getGroups() {
            long b = System.currentTimeMillis();
            ArrayList<Group> value = groups;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        }

        /**
         * Checks fields in the order code, groups, label, description and returns false at the
         * first mismatch; for example codes 3 and 4 return false before any group list is walked.
         */
        @Override
        public boolean equals(final Object o) {
            long b = System.currentTimeMillis();
            if (o == this) {
                long e = System.currentTimeMillis()-b;
                if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            // instanceof is false for null, so equals(null) returns false here without throwing.
            if (!(o instanceof Category)) {
                long e = System.currentTimeMillis()-b;
                if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            final Category other = (Category)o;
            // Plain int comparison, the cheapest check, done before any list or string work.
            if (this.getCode() != other.getCode()) {
                long e = System.currentTimeMillis()-b;
                if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            final Object this$groups = this.getGroups();
            final Object other$groups = other.getGroups();
            // Null-safe pattern: a null list matches only a null list, otherwise ArrayList.equals
            // compares the groups pairwise through Group.equals.
            if (this$groups == null ? other$groups != null : !this$groups.equals(other$groups)) {
                long e = System.currentTimeMillis()-b;
                if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            final Object this$label = this.getLabel();
            final Object other$label = other.getLabel();
            // String.equals is case-sensitive, so labels differing only in case make the
            // categories unequal.
            if (this$label == null ? other$label != null : !this$label.equals(other$label)) {
                long e = System.currentTimeMillis()-b;
                if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            final Object this$description = this.getDescription();
            final Object other$description = other.getDescription();
            if (this$description == null ? other$description != null : !this$description.equals(other$description)) {
                long e = System.currentTimeMillis()-b;
                if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            long e = System.currentTimeMillis()-b;
            if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        /**
         * Mixes code, groups, label and description in that order with multiplier 59 and 43 for
         * null; with code 7 and the rest null: 1*59+7 = 66, then 66*59+43 = 3937, then 3937*59+43
         * = 232326, then 232326*59+43 = 13707277.
         */
        @Override
        public int hashCode() {
            long b = System.currentTimeMillis();
            final int prime = 59;
            int result = 1;
            result = result * prime + this.getCode();
            final Object $groups = this.getGroups();
            result = result * prime + (($groups == null) ? 43 : $groups.hashCode());
            final Object $label = this.getLabel();
            result = result * prime + (($label == null) ? 43 : $label.hashCode());
            final Object $description = this.getDescription();
            final int hash = result * prime + (($description == null) ? 43 : $description.hashCode());
            long e = System.currentTimeMillis()-b;
            if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return hash;
        }

        /**
         * Setters replace the field directly, so changing code, label, description or groups
         * changes this object's hashCode; a Category changed while inside a hash-based collection
         * will not be found under its old hash.
         */
        public void setCode(final int code) {
            long b = System.currentTimeMillis();
            this.code = code;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public void setLabel(final String label) {
            long b = System.currentTimeMillis();
            this.label = label;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public void setDescription(final String description) {
            long b = System.currentTimeMillis();
            this.description = description;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * The list is stored by reference, so editing it after this call also changes this
         * Category.
         */
        public void setGroups(final ArrayList<Group> groups) {
            long b = System.currentTimeMillis();
            this.groups = groups;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Lists the fields in the order groups, label, code, description, each separated by a
         * decoded string; the groups text comes from ArrayList.toString calling Group.toString on
         * each element.
         */
        @Override
        public String toString() {
            long b = System.currentTimeMillis();
            String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getGroups() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis()-b;
            if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return text;
        }
    }

    /**
     * Final like Category, so equals uses a plain instanceof check with no canEqual step.
     */
    public static final class Group {
        /**
         * The three ints default to 0 and are compared with != in equals and folded in as raw
         * values by hashCode.
         */
        private int level;
        private int total;
        private int rank;
        /**
         * Null until setReadings; a null list equals only another null list and hashes as 43.
         */
        private ArrayList<Reading> readings;
        /**
         * Declared as List rather than ArrayList, so setTags accepts any List implementation and
         * equality follows List.equals across implementations.
         */
        private List<String> tags;

        public int getLevel() {
            long b = System.currentTimeMillis();
            int value = level;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        }

        public int getTotal() {
            long b = System.currentTimeMillis();
            int value = total;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        }

        public int getRank() {
            long b = System.currentTimeMillis();
            int value = rank;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        }

        public ArrayList<Reading> getReadings() {
            long b = System.currentTimeMillis();
            ArrayList<Reading> value = readings;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        }

        public List<String> getTags() {
            long b = System.currentTimeMillis();
            List<String> value = tags;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        }

        /**
         * Compares level, total, rank, readings, tags in that order and returns false at the first
         * difference, so the int fields rule out most mismatches before any list is walked.
         */
        @Override
        public boolean equals(final Object o) {
            long b = System.currentTimeMillis();
            if (o == this) {
                long e = System.currentTimeMillis()-b;
                if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if (!(o instanceof Group)) {
                long e = System.currentTimeMillis()-b;
                if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            final Group other = (Group)o;
            if (this.getLevel() != other.getLevel()) {
                long e = System.currentTimeMillis()-b;
                if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            if (this.getTotal() != other.getTotal()) {
                long e = System.currentTimeMillis()-b;
                if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            if (this.getRank() != other.getRank()) {
                long e = System.currentTimeMillis()-b;
                if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            final Object this$readings = this.getReadings();
            final Object other$readings = other.getReadings();
            // ArrayList.equals compares readings pairwise in order through Reading.equals, so two
            // groups with the same readings in another order are unequal.
            if (this$readings == null ? other$readings != null : !this$readings.equals(other$readings)) {
                long e = System.currentTimeMillis()-b;
                if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            final Object this$tags = this.getTags();
            final Object other$tags = other.getTags();
            // List.equals is defined by elements in order, so an ArrayList and another List type
            // holding the same strings in the same order count as equal.
            if (this$tags == null ? other$tags != null : !this$tags.equals(other$tags)) {
                long e = System.currentTimeMillis()-b;
                if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            long e = System.currentTimeMillis()-b;
            if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        /**
         * Folds level, total, rank, readings, tags with multiplier 59 and 43 for null; with level
         * 1, total 2, rank 3 and both lists null: 60, 3542, 208981, then 12329922, then 727465441.
         */
        @Override
        public int hashCode() {
            long b = System.currentTimeMillis();
            final int prime = 59;
            int result = 1;
            result = result * prime + this.getLevel();
            result = result * prime + this.getTotal();
            result = result * prime + this.getRank();
            final Object $readings = this.getReadings();
            result = result * prime + (($readings == null) ? 43 : $readings.hashCode());
            final Object $tags = this.getTags();
            final int hash = result * prime + (($tags == null) ? 43 : $tags.hashCode());
            long e = System.currentTimeMillis()-b;
            if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return hash;
        }

        /**
         * Each setter overwrites its field in place, so a Group's hashCode changes as soon as any
         * of these values changes.
         */
        public void setLevel(final int level) {
            long b = System.currentTimeMillis();
            this.level = level;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public void setTotal(final int total) {
            long b = System.currentTimeMillis();
            this.total = total;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public void setRank(final int rank) {
            long b = System.currentTimeMillis();
            this.rank = rank;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * The readings list is kept by reference, so later edits through either reference are seen
         * by both.
         */
        public void setReadings(final ArrayList<Reading> readings) {
            long b = System.currentTimeMillis();
            this.readings = readings;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Any List is accepted as given, including one that cannot be modified, and null is stored
         * as is.
         */
        public void setTags(final List<String> tags) {
            long b = System.currentTimeMillis();
            this.tags = tags;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Renders level, total, rank, readings and tags in that order between decoded strings;
         * readings render via Reading.toString and tags via the List's own toString.
         */
        @Override
        public String toString() {
            long b = System.currentTimeMillis();
            String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLevel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTotal() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getRank() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getReadings() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTags() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis()-b;
            if (e>1701078742190L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return text;
        }
    }

    /**
     * Not final, unlike Category and Group, so it carries a canEqual method that equals calls on
     * the other object to keep equality symmetric with subclasses.
     */
    public static class Reading {
        private int index;
        private int count;
        /**
         * The only floating-point field; equals compares it with Double.compare and hashCode uses
         * its raw bits, so both agree on NaN and signed zero.
         */
        private double weight;
        private int offset;

        public int getIndex() {
            long b = System.currentTimeMillis();
            int value = index;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        }

        public int getCount() {
            long b = System.currentTimeMillis();
            int value = count;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        }

        public double getWeight() {
            long b = System.currentTimeMillis();
            double value = weight;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        }

        public int getOffset() {
            long b = System.currentTimeMillis();
            int value = offset;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        }

        /**
         * Checks identity, type, the other's canEqual, then index, count, weight and offset in
         * that order, returning false at the first difference.
         */
        @Override
        public boolean equals(final Object o) {
            long b = System.currentTimeMillis();
            if (o == this) {
                long e = System.currentTimeMillis()-b;
                if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if (!(o instanceof Reading)) {
                long e = System.currentTimeMillis()-b;
                if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            final Reading other = (Reading)o;
            // Calling canEqual on the other object means a subclass that overrides canEqual to
            // reject plain Readings is rejected here as well.
            if (!other.canEqual(this)) {
                long e = System.currentTimeMillis()-b;
                if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            if (this.getIndex() != other.getIndex()) {
                long e = System.currentTimeMillis()-b;
                if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            if (this.getCount() != other.getCount()) {
                long e = System.currentTimeMillis()-b;
                if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
            // which keeps equals consistent with the bit-based hash.
            if (Double.compare(this.getWeight(), other.getWeight()) != 0) {
                long e = System.currentTimeMillis()-b;
                if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            if (this.getOffset() != other.getOffset()) {
                long e = System.currentTimeMillis()-b;
                if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            long e = System.currentTimeMillis()-b;
            if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        /**
         * Mixes index, count, weight and offset in equals' order with multiplier 59; there are no
         * null cases since every field is primitive.
         */
        @Override
        public int hashCode() {
            long b = System.currentTimeMillis();
            final int prime = 59;
            int result = 1;
            result = result * prime + this.getIndex();
            result = result * prime + this.getCount();
            final long $weight = Double.doubleToLongBits(this.getWeight());
            // >>> binds tighter than ^, so the long is XORed with its own upper 32 bits and then
            // cut to int; for weight 1.0 the bits are 0x3FF0000000000000, giving 0x3FF00000, which
            // is 1072693248.
            result = result * prime + (int)($weight ^ $weight >>> 32);
            final int hash = result * prime + this.getOffset();
            long e = System.currentTimeMillis()-b;
            if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return hash;
        }

        /**
         * Overridable hook used by equals; this version accepts any Reading, including subclasses.
         */
        public boolean canEqual(final Object other) {
            long b = System.currentTimeMillis();
            boolean value = other instanceof Reading;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        }

        public void setIndex(final int index) {
            long b = System.currentTimeMillis();
            this.index = index;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public void setCount(final int count) {
            long b = System.currentTimeMillis();
            this.count = count;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Stored without range checks, so NaN and infinities are kept and later take part in
         * equals and hashCode through their bit patterns.
         */
        public void setWeight(final double weight) {
            long b = System.currentTimeMillis();
            this.weight = weight;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Like the other setters, this changes the object's hashCode, so a Reading held in a
         * hash-based collection should not be changed while it is there.
         */
        public void setOffset(final int offset) {
            long b = System.currentTimeMillis();
            this.offset = offset;
            long e = System.currentTimeMillis()-b;
            if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Joins index, count, weight and offset between decoded strings; weight is printed with
         * Java's default double formatting, so 1.0 shows as "1.0".
         */
        @Override
        public String toString() {
            long b = System.currentTimeMillis();
            String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getOffset() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis()-b;
            if (e>1701078742191L)System.out.println(e+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return text;
        }
    }
}
