/*
 * Callback contract that hands a listener the details of a loaded ad.
 */
package unnamed;

public interface AdLoadListener {

    void onAdLoad(AdInfoDetail info);
}
