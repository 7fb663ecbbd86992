package com.brararia.ad.chartboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brararia.sige.CommonActivity;
import com.chartboost.sdk.Chartboost;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChartboostHelperTest {
  private static final String SETUP = "{\"app_id\": \"app\", \"app_secret\": \"secret\"}";

  /**
   * Robolectric's setup() takes the activity through create, start and resume, so the helper is
   * built on an activity that is already resumed.
   */
  private ActivityController<CommonActivity> m_controller = Robolectric.buildActivity(CommonActivity.class).setup();
  private ChartboostHelper m_helper = new ChartboostHelper(m_controller.get());

  /** What reached the SDK stand-in, in order. */
  private static List<String> calls() {
    return ShadowLog.getLogsForTag("Chartboost").stream().map(aItem -> aItem.msg).collect(Collectors.toList());
  }

  @Test
  public void setupStartsTheSdkAndCachesAutocacheAds() {
    m_helper.addAdvertisement("menu", "{\"location\": \"Menu\", \"autocache\": true}");
    m_helper.addAdvertisement("bonus", "{\"location\": \"Bonus\", \"rewardedvideo\": true}");
    assertTrue(m_helper.setup(SETUP));
    assertEquals("startWithAppId app", calls().get(0));
    assertTrue(m_helper.contentAvailable("menu"));
    // Only "menu" has autocache, so setup caches only it; "rewardedvideo" alone does not cache.
    assertFalse(m_helper.contentAvailable("bonus"));
  }

  @Test
  public void setupRejectsMissingCredentialsAndBadJson() {
    assertFalse(m_helper.setup("{\"app_secret\": \"secret\"}"));
    // An empty secret is rejected just like a missing one.
    assertFalse(m_helper.setup("{\"app_id\": \"app\", \"app_secret\": \"\"}"));
    assertFalse(m_helper.setup("not json"));
    // No failed setup may start the SDK, so not one Chartboost line is logged.
    assertTrue(calls().isEmpty());
  }

  @Test
  public void addAdvertisementRejectsMissingLocationAndBadJson() {
    assertFalse(m_helper.addAdvertisement("menu", "{\"autocache\": true}"));
    assertFalse(m_helper.addAdvertisement("bonus", "not json"));
    m_helper.setup(SETUP);
    m_helper.cache("menu");
    m_helper.cache("bonus");
    // The rejected ads were never registered, so caching them by name after setup changes nothing.
    assertFalse(m_helper.contentAvailable("menu"));
    assertFalse(m_helper.contentAvailable("bonus"));
  }

  @Test
  public void cacheIsIgnoredBeforeSetup() {
    m_helper.addAdvertisement("menu", "{\"location\": \"Menu\"}");
    // Before setup the cache request is dropped, not queued, as the false after setup shows.
    m_helper.cache("menu");
    m_helper.setup(SETUP);
    assertFalse(m_helper.contentAvailable("menu"));
    m_helper.cache("menu");
    assertTrue(m_helper.contentAvailable("menu"));
  }

  @Test
  public void showCachesFirstThenShowsAndBackClosesAndRecaches() {
    m_helper.addAdvertisement("menu", "{\"location\": \"Menu\"}");
    m_helper.setup(SETUP);
    // Clears setup's log lines so that only the calls made by show are compared.
    ShadowLog.clear();
    m_helper.show("menu");
    // The first show of an uncached ad only starts caching; nothing is displayed yet.
    assertEquals(Arrays.asList("cacheInterstitial Menu"), calls());
    m_helper.show("menu");
    m_controller.get().onBackPressed();
    assertEquals(Arrays.asList("cacheInterstitial Menu", "showInterstitial Menu", "onBackPressed", "cacheInterstitial Menu"),
        calls());
    // The ad consumed the back press, so the activity's default handling, which would finish it,
    // never ran.
    assertFalse(m_controller.get().isFinishing());
  }

  @Test
  public void rewardedVideoPassesItsRewardToNativeCode() {
    m_helper.addAdvertisement("bonus", "{\"location\": \"Bonus\", \"rewardedvideo\": true, \"autocache\": true}");
    m_helper.setup(SETUP);
    m_helper.show("bonus");
    m_controller.get().onBackPressed();
    assertEquals("gotPoints Bonus " + Chartboost.REWARD, ShadowLog.getLogsForTag("sige").get(0).msg);
    // After a rewarded video is dismissed, the helper caches it again as a rewarded video, not as
    // an interstitial.
    assertEquals("cacheRewardedVideo Bonus", calls().get(calls().size() - 1));
  }

  @Test
  public void lifecycleReachesTheSdkOnlyAfterSetupAndBeforeDestroy() {
    m_controller.pause().resume();
    // Before setup, lifecycle changes do not reach the SDK.
    assertTrue(calls().isEmpty());
    m_helper.setup(SETUP);
    ShadowLog.clear();
    m_controller.pause().stop().start().resume();
    assertEquals(Arrays.asList("onPause", "onStop", "onStart", "onResume"), calls());
    m_controller.get().onBackPressed();
    assertTrue(m_controller.get().isFinishing());
    m_controller.pause().stop().destroy();
    // After destroy, this direct call is not forwarded, so onDestroy stays the last call logged.
    m_helper.onResume();
    assertEquals("onDestroy", calls().get(calls().size() - 1));
  }
}
