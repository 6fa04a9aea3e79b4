/*
 * Animator listener for a fragment's view animation; on end it finishes the container's view
 * transition, clears the fragment's stored animator and, if needed, moves the fragment to its
 * post-animation state.
 */
package androidx.fragment.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class FragmentManagerImpl$4 extends AnimatorListenerAdapter {
  public final FragmentManagerImpl this$0;
  
  public final ViewGroup container;
  
  public final View view;
  
  public final Fragment fragment;
  
  public FragmentManagerImpl$4(FragmentManagerImpl manager, ViewGroup container, View view, Fragment fragment) {
    this.this$0 = manager;
    this.container = container;
    this.view = view;
    this.fragment = fragment;
  }
  
  @Override
  public void onAnimationEnd(Animator animation) {
    // Ends the transition first so the container can detach the view before the index check below
    // runs.
    this.container.endViewTransition(this.view);
    Animator animator = this.fragment.getAnimator();
    this.fragment.setAnimator(null);
    // Moves state only when an animator was recorded and the view is no longer a child of the
    // container.
    if (animator != null && this.container.indexOfChild(this.view) < 0) {
      FragmentManagerImpl fragmentManagerImpl = this.this$0;
      Fragment fragment = this.fragment;
      fragmentManagerImpl.moveToState(fragment, fragment.getStateAfterAnimating(), 0, 0, false);
    } 
  }
}
