/*
 * Callback contract with a completion hook and an event hook carrying an integer code and text.
 */
package unnamed;

public interface ICallback
{
    void onDone();

    void onEvent(int code, String decodeContent);

    interface Codes
    {
        int CODE_0 = 0;
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
    }
}
