/*
 * Callback contract that receives events identified only by an integer code.
 */
package unnamed;

public interface EventListener2 {

    void onEvent(int event);

}
