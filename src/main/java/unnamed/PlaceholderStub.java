/*
 * A public class with no fields, no methods and no declared constructor.
 */
package unnamed;

public class PlaceholderStub {
}
