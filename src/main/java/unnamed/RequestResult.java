/*
 * Immutable outcome, built only through the two factories.
 */
package unnamed;

/** The outcome of a model request: the parsed model on success, nothing on failure. */
public class RequestResult<T> {

    private final boolean success;
    private final T data;

    private RequestResult(boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    /**
     * Data is kept as given, so success(null) gives isSuccess true with getData null; check
     * isSuccess, not the data, to tell outcomes apart.
     */
    public static <T> RequestResult<T> success(T data) {
        return new RequestResult<>(true, data);
    }

    public static <T> RequestResult<T> failure() {
        return new RequestResult<>(false, null);
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
