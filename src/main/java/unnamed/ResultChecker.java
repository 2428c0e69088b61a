/*
 * Base for checks that judge an UpdateInfo, returning a boolean and possibly throwing.
 */
package unnamed;

public abstract class ResultChecker {
    public abstract boolean check(UpdateInfo updateInfo) throws Exception;
}
