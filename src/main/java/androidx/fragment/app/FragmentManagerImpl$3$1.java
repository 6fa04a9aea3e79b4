/*
 * Runnable that completes a fragment's exit animation by clearing its animating-away value and
 * moving the fragment to its stored post-animation state.
 */
package androidx.fragment.app;

public class FragmentManagerImpl$3$1 implements Runnable {
  public final FragmentManagerImpl$3 listener;

  public FragmentManagerImpl$3$1(FragmentManagerImpl$3 listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    // Acts only while an animating-away value is still set, and clears it first, so a repeated run
    // does not repeat the move.
    if (this.listener.fragment.getAnimatingAway() != null) {
      this.listener.fragment.setAnimatingAway(null);
      FragmentManagerImpl fragmentManagerImpl = this.listener.manager;
      Fragment fragment = this.listener.fragment;
      fragmentManagerImpl.moveToState(fragment, fragment.getStateAfterAnimating(), 0, 0, false);
    } 
  }
}
