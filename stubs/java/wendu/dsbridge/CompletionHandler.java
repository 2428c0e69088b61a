/** Stand-in for DSBridge's CompletionHandler (wendu.dsbridge): how an asynchronous native handler answers
 * the page's call; complete(...) is the last answer, setProgressData(...) an answer that keeps the call open. */
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
