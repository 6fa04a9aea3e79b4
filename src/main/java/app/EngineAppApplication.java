/*
 * Application that initializes the Audience Network ads SDK and tracks whether the whole process
 * is in the foreground. It registers itself with ProcessLifecycleOwner, whose start and stop
 * events flip the foreground flag.
 */
package app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;

public class EngineAppApplication extends MultiDexApplication implements LifecycleObserver {
  /**
   * False until the first process-level ON_START arrives.
   */
  public boolean foreground;
  
  public boolean getForeground() {
    return this.foreground;
  }
  
  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void onBackground() {
    this.foreground = false;
  }
  
  @Override
  public void onCreate() {
    super.onCreate();
    AudienceNetworkAds.initialize(this);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }
  
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onForeground() {
    this.foreground = true;
  }
}
