/*
 * Loads the native library "sige" when the class is first initialised. It then passes each
 * lifecycle callback to every listener, in the order they were added, after the platform's own
 * handling has run. Back presses go to the listeners first. The first listener that returns true
 * consumes the press, and only when none does the activity's default back handling run.
 */
package com.brararia.sige;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The game's activity: it hands its lifecycle and back presses to the listeners added to it.
 */
public class CommonActivity extends Activity {
  static {
    System.loadLibrary("sige");
  }

  /**
   * Listeners are never removed, and a listener added twice is called twice.
   */
  private ArrayList<ActivityListener> m_listeners = new ArrayList<ActivityListener>();

  public void addActivityListener(ActivityListener aListener) {
    m_listeners.add(aListener);
  }

  @Override
  protected void onStart() {
    super.onStart();
    for (ActivityListener listener : m_listeners)
      listener.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
    for (ActivityListener listener : m_listeners)
      listener.onStop();
  }

  @Override
  protected void onPause() {
    super.onPause();
    for (ActivityListener listener : m_listeners)
      listener.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    for (ActivityListener listener : m_listeners)
      listener.onResume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    for (ActivityListener listener : m_listeners)
      listener.onDestroy();
  }

  @Override
  public void onBackPressed() {
    for (ActivityListener listener : m_listeners)
      if (listener.onBackPressed())
        return;
    // This runs only when no listener handled the press, and it finishes the activity.
    super.onBackPressed();
  }
}
