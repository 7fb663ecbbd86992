/*
 * Wraps the Chartboost SDK for a CommonActivity, acting as both the SDK delegate and a listener
 * for the activity's lifecycle. setup reads JSON credentials and passes them to create, which
 * starts the SDK on the UI thread. addAdvertisement registers ads under caller-chosen ids, each
 * tied to a Chartboost location and to either the interstitial or the rewarded-video calls.
 * Availability flags are set when the SDK reports a location cached and cleared on dismissal,
 * after which the location is cached again. Lifecycle events reach the SDK only while m_ready is
 * set, and rewards from completed videos go to native gotPoints.
 */
package com.brararia.ad.chartboost;

import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.brararia.sige.ActivityListener;
import com.brararia.sige.CommonActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChartboostHelper extends ChartboostDelegate implements ActivityListener {
  public static final String TAG = "Ad.ChartboostHelper";

  /**
   * Holds one ad's settings; availability starts false and is true only between a cache callback
   * and a dismissal for its location.
   */
  class ChartboostAd {
    private String m_location;
    private boolean m_availability;
    private boolean m_autoCache;
    private boolean m_rewardedVideo;

    public ChartboostAd(String aLocation, boolean aAutoCache, boolean aRewardedVideo) {
      m_location = aLocation;
      m_availability = false;
      m_autoCache = aAutoCache;
      m_rewardedVideo = aRewardedVideo;
    }

    public String location() {
      return m_location;
    }

    public boolean availability() {
      return m_availability;
    }

    public void setAvailability(boolean aAvailability) {
      m_availability = aAvailability;
    }

    public boolean autoCache() {
      return m_autoCache;
    }

    public boolean rewardedVideo() {
      return m_rewardedVideo;
    }
  }

  /**
   * Keyed by caller ad id, not by location, so every lookup by location scans the values and stops
   * at the first match.
   */
  private HashMap<String, ChartboostAd> m_ads = new HashMap<String, ChartboostAd>();
  private CommonActivity                m_activity = null;
  /**
   * Becomes true inside create's UI-thread runnable and false again in onDestroy; it gates caching
   * and lifecycle forwarding.
   */
  private boolean                       m_ready = false;

  public ChartboostHelper(CommonActivity aActivity) {
    m_activity = aActivity;
    // Lifecycle callbacks can arrive from now on, but they do nothing until create has run.
    m_activity.addActivityListener(this);
  }

  public boolean setup(String aOptions) {
    boolean result = false;

    try {

      JSONObject options = new JSONObject(aOptions);
      String appId = options.optString("app_id");
      // optString returns an empty string for an absent key, so this test catches both a missing
      // and an empty app_id.
      if (appId.isEmpty()) {
        Log.w(TAG, "Application ID ('app_id') is required.");
        return result;
      }

      String appSecret = options.optString("app_secret");
      if (appSecret.isEmpty()) {
        Log.w(TAG, "Application secret key ('app_secret') is required.");
        return result;
      }

      result = this.create(appId, appSecret);
    }
    catch (JSONException e) {
      Log.e(TAG, "JSON parse error: " + e.getMessage());
    }

    return result;
  }

  /**
   * Returns false for bad JSON or an empty location. Calling it again with the same id replaces
   * the entry, which resets its availability to false.
   */
  public boolean addAdvertisement(String aAdId, String aOptions) {
    boolean result = false;

    try {

      JSONObject options = new JSONObject(aOptions);
      String location = options.optString("location");
      if (location.isEmpty())
        Log.w(TAG, "'location' is required for ad: " + aAdId);
      else {
        boolean autocache = options.optBoolean("autocache", false);
        boolean rewardedvideo = options.optBoolean("rewardedvideo", false);
        m_ads.put(aAdId, new ChartboostAd(location, autocache, rewardedvideo));

        result = true;
      }
    }
    catch (JSONException e) {
      Log.e(TAG, "JSON parse error: " + e.getMessage());
    }

    return result;
  }

  private boolean isReady() {
    return m_ready;
  }

  /**
   * Always returns true, because the SDK work is only queued on the UI thread and its outcome is
   * not reported back.
   */
  public boolean create(final String appID, final String signature) {
    m_activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Chartboost.startWithAppId(m_activity, appID, signature);
        Chartboost.setImpressionsUseActivities(true);
        Chartboost.setShouldPrefetchVideoContent(true);
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        // Global auto-caching is off, so only entries flagged autocache are cached below; all
        // others wait for cache or show.
        Chartboost.setAutoCacheAds(false);
        Chartboost.setDelegate(ChartboostHelper.this);
        Chartboost.onCreate(m_activity);
        // This is set before onStart because onStart forwards to the SDK only when the helper is
        // ready.
        m_ready = true;
        ChartboostHelper.this.onStart();

        for (ChartboostAd info : m_ads.values())
          if (info.autoCache())
            if (info.rewardedVideo())
              Chartboost.cacheRewardedVideo(info.location());
            else
              Chartboost.cacheInterstitial(info.location());
      }
    });
    return true;
  }

  public void cache(String aAdId) {
    final ChartboostAd info = m_ads.get(aAdId);
    // Unknown ids and calls made before create's runnable has run are ignored.
    if (info != null && isReady())
      m_activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if (info.rewardedVideo())
            Chartboost.cacheRewardedVideo(info.location());
          else
            Chartboost.cacheInterstitial(info.location());
        }
      });
  }

  // Ads are keyed by id, so find the ad that uses this location before caching.
  private void cacheLocation(String aLocation) {
    for (Map.Entry<String, ChartboostAd> entry : m_ads.entrySet())
      if (entry.getValue().location().equals(aLocation)) {
        cache(entry.getKey());
        break;
      }
  }

  /**
   * When content is not yet available, this requests caching instead of showing, so the first call
   * only caches. A later call made after the didCache callback displays the ad.
   */
  public void show(String aAdId) {
    final ChartboostAd info = m_ads.get(aAdId);
    if (info != null)
      if (!info.availability())
        cache(aAdId);
      else
        m_activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (info.rewardedVideo())
              Chartboost.showRewardedVideo(info.location());
            else
              Chartboost.showInterstitial(info.location());
          }
        });
  }

  public boolean contentAvailable(String aAdId) {
    ChartboostAd info = m_ads.get(aAdId);
    return info != null ? info.availability() : false;
  }

  /**
   * Only the first entry with a matching location is updated; other ids sharing that location keep
   * their old flag.
   */
  private void updateAvailability(String aLocation, boolean aValue) {
    for (ChartboostAd info : m_ads.values())
      if (info.location().equals(aLocation)) {
        info.setAvailability(aValue);
        break;
      }
  }

  @Override
  public void didCacheInterstitial(String aLocation) {
    updateAvailability(aLocation, true);
  }

  @Override
  public void didCacheRewardedVideo(String aLocation) {
    updateAvailability(aLocation, true);
  }

  @Override
  public boolean shouldDisplayInterstitial(String location) {
    return true;
  }

  @Override
  public boolean shouldDisplayRewardedVideo(String location) {
    return true;
  }

  @Override
  public void didDisplayInterstitial(String aLocation) {

  }

  @Override
  public void didDismissInterstitial(String aLocation) {
    // The flag is cleared before re-caching, so show keeps caching rather than displaying until
    // the SDK reports the new content as cached.
    updateAvailability(aLocation, false);
    cacheLocation(aLocation);
  }

  @Override
  public void didDismissRewardedVideo(String aLocation) {
    updateAvailability(aLocation, false);
    cacheLocation(aLocation);
  }

  @Override
  public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {

  }

  @Override
  public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {

  }

  @Override
  public void onStart() {
    if (isReady())
      Chartboost.onStart(m_activity);
  }

  @Override
  public void onStop() {
    if (isReady())
      Chartboost.onStop(m_activity);
  }

  @Override
  public void onPause() {
    if (isReady())
      Chartboost.onPause(m_activity);
  }

  @Override
  public void onResume() {
    if (isReady())
      Chartboost.onResume(m_activity);
  }

  @Override
  public void onDestroy() {
    if (isReady()) {
      Chartboost.onDestroy(m_activity);

      // Clearing this stops later lifecycle and cache calls from reaching the SDK until create
      // runs again.
      m_ready = false;
    }
  }

  @Override
  public boolean onBackPressed() {
    // Returns true only when the SDK consumed the back press, letting the activity handle it
    // otherwise.
    if (!isReady())
    return false;
    else if (Chartboost.onBackPressed())
      return true;
    return false;
  }

  @Override
  public void didCompleteRewardedVideo(String location, int reward) {
    gotPoints(location, reward);
  }

  private static native void gotPoints(String location, int reward);

}
