/*
 * Callback pair reporting whether an update was found or the check failed.
 */
package app.listener;

public interface InAppUpdateListener {
    void onUpdateAvailable();
    void onUpdateFailed();
}
