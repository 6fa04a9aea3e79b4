/*
 * Single callback interface that reports an ad has been closed, with no arguments passed.
 */
package app.listener;

public interface AppFullAdsCloseListner {
    void onAdClosed();
}
