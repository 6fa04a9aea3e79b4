package androidx.fragment.app;

import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Moves the fragment to its post-animation state when a view Animation ends. Start and repeat
 * events are ignored.
 */
public class FragmentManagerImpl$3 implements Animation.AnimationListener {
  public final FragmentManagerImpl manager;
  
  public final ViewGroup container;
  
  public final Fragment fragment;
  
  public FragmentManagerImpl$3(FragmentManagerImpl paramFragmentManagerImpl, ViewGroup paramViewGroup, Fragment paramFragment) {
    this.manager = paramFragmentManagerImpl;
    this.container = paramViewGroup;
    this.fragment = paramFragment;
  }
  
  @Override
  public void onAnimationEnd(Animation paramAnimation) {
    // Posting to the container defers the state change until after the animation callback has
    // returned.
    this.container.post(new FragmentManagerImpl$3$1(this));
  }
  
  @Override
  public void onAnimationRepeat(Animation paramAnimation) {}
  
  @Override
  public void onAnimationStart(Animation paramAnimation) {}
}
