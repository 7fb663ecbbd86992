// Stand-in for the Chartboost SDK: no ad service is reached. Each call is logged under the tag
// "Chartboost"; caching loads at once, a shown ad stays open until back closes it, and a rewarded
// video plays through and earns REWARD.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;

public class Chartboost {
  public static final String TAG = "Chartboost";
  /** The reward for a completed video, as set for the app on the service. */
  public static final int REWARD = 10;

  private static ChartboostDelegate m_delegate;
  private static String m_openLocation;
  private static boolean m_openRewardedVideo;

  /**
   * Only logs the app id and ignores the signature, whereas the real SDK uses both to start a
   * session with the service.
   */
  public static void startWithAppId(Activity aActivity, String aAppId, String aSignature) {
    Log.i(TAG, "startWithAppId " + aAppId);
  }

  public static void setImpressionsUseActivities(boolean aValue) {
    Log.i(TAG, "setImpressionsUseActivities " + aValue);
  }

  public static void setShouldPrefetchVideoContent(boolean aValue) {
    Log.i(TAG, "setShouldPrefetchVideoContent " + aValue);
  }

  public static void setAutoCacheAds(boolean aValue) {
    Log.i(TAG, "setAutoCacheAds " + aValue);
  }

  public static void setLoggingLevel(CBLogging.Level aLevel) {
    Log.i(TAG, "setLoggingLevel " + aLevel);
  }

  public static void setDelegate(ChartboostDelegate aDelegate) {
    Log.i(TAG, "setDelegate");
    m_delegate = aDelegate;
  }

  public static void onCreate(Activity aActivity) {
    Log.i(TAG, "onCreate");
  }

  public static void onStart(Activity aActivity) {
    Log.i(TAG, "onStart");
  }

  public static void onStop(Activity aActivity) {
    Log.i(TAG, "onStop");
  }

  public static void onPause(Activity aActivity) {
    Log.i(TAG, "onPause");
  }

  public static void onResume(Activity aActivity) {
    Log.i(TAG, "onResume");
  }

  public static void onDestroy(Activity aActivity) {
    Log.i(TAG, "onDestroy");
  }

  public static boolean onBackPressed() {
    Log.i(TAG, "onBackPressed");
    String location = m_openLocation;
    if (location == null)
      return false;
    m_openLocation = null;
    if (m_openRewardedVideo)
      m_delegate.didDismissRewardedVideo(location);
    else
      m_delegate.didDismissInterstitial(location);
    return true;
  }

  /**
   * Never reports didFailToLoadInterstitial, unlike the real SDK, where loading can fail.
   */
  public static void cacheInterstitial(String aLocation) {
    Log.i(TAG, "cacheInterstitial " + aLocation);
    m_delegate.didCacheInterstitial(aLocation);
  }

  public static void cacheRewardedVideo(String aLocation) {
    Log.i(TAG, "cacheRewardedVideo " + aLocation);
    m_delegate.didCacheRewardedVideo(aLocation);
  }

  public static void showInterstitial(String aLocation) {
    Log.i(TAG, "showInterstitial " + aLocation);
    if (m_delegate.shouldDisplayInterstitial(aLocation)) {
      m_openLocation = aLocation;
      m_openRewardedVideo = false;
      m_delegate.didDisplayInterstitial(aLocation);
    }
  }

  public static void showRewardedVideo(String aLocation) {
    Log.i(TAG, "showRewardedVideo " + aLocation);
    if (m_delegate.shouldDisplayRewardedVideo(aLocation)) {
      m_openLocation = aLocation;
      m_openRewardedVideo = true;
      m_delegate.didCompleteRewardedVideo(aLocation, REWARD);
    }
  }
}
