package unnamed;

/** A one-argument function (MainActivityCallback hands MainActivity an info result through it). */
public interface Predicate {
    Object invoke(Object object);
}
