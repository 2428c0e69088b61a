/*
 * Plain holder of three public string lists. Nothing here initializes them, so they start out
 * null.
 */
package unnamed;

import java.util.List;

public class StringLists {
    public List<String> names;
    public List<String> urls;
    public List<String> labels;
}
