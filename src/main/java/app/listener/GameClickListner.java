/*
 * Two-event callback interface: one for a game click, one for dismissal, neither carrying any
 * data.
 */
package app.listener;

public interface GameClickListner {
    void onGameClick();
    void onGameDismiss();
}
