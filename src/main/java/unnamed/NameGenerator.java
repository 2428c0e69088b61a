/*
 * One method maps a URL string to a file name for its cached copy.
 */
package unnamed;

/** Names the cache file of a URL. */
public interface NameGenerator {
    String generate(String url);
}
