/*
 * Single no-argument callback signalling that an ad finished loading into a cache.
 */
package app.listener;

public interface OnCacheFullAdLoaded {
    void onAdCached();
}
