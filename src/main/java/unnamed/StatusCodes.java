/*
 * Shared int codes: ad types 1 to 5 and ad states from 6 up, with gaps at 11 to 13 and at 15 to
 * 16.
 */
package unnamed;

public interface StatusCodes {

    int TYPE_BANNER = 1;
    int TYPE_INTERSTITIAL = 2;
    int TYPE_SPLASH = 3;
    int TYPE_FEED = 4;
    int TYPE_REWARD = 5;
    int STATE_LOADING = 6;
    int STATE_FAILED = 7;
    int STATE_LOADED = 8;
    int STATE_CLOSED = 9;
    int STATE_SHOWN = 10;
    int STATE_CLICKED = 14;
    int STATE_EXPIRED = 17;

}
