/*
 * Adds setters for request, impression and click listeners to AdCallback.
 */
package unnamed;

public interface AdEventCallbacks extends AdCallback {

    void setAdRequestListener(EmptyHolder listener);

    void setImpressionListener(ItemInfo listener);

    void setClickListener(ItemInfo listener);

}
