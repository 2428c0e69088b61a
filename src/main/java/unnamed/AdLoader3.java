/*
 * Declares a loader contract that adds a single no-argument load call to the cancellation
 * behaviour it inherits from Cancelable.
 */
package unnamed;

public interface AdLoader3 extends Cancelable {

    void load();

}
