/*
 * Animation listener that, when a fragment's view animation ends, hands the follow-up state change
 * to a runnable posted on the container view; start and repeat events are ignored.
 */
package androidx.fragment.app;

import android.view.ViewGroup;
import android.view.animation.Animation;

public class FragmentManagerImpl$3 implements Animation.AnimationListener {
  public final FragmentManagerImpl manager;
  
  public final ViewGroup container;
  
  public final Fragment fragment;
  
  public FragmentManagerImpl$3(FragmentManagerImpl manager, ViewGroup container, Fragment fragment) {
    this.manager = manager;
    this.container = container;
    this.fragment = fragment;
  }
  
  @Override
  public void onAnimationEnd(Animation animation) {
    // Posting defers the state change to a later pass of the container's message queue instead of
    // running it inside the animation callback.
    this.container.post(new FragmentManagerImpl$3$1(this));
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation) {}
}
