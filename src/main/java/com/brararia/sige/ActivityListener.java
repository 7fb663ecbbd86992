package com.brararia.sige;

/**
 * Receives the lifecycle and back presses of the CommonActivity it is added to.
 */
public interface ActivityListener {
  void onStart();
  void onStop();
  void onPause();
  void onResume();
  void onDestroy();
  /** Returns true when the back press was handled. */
  boolean onBackPressed();
}
