// Stand-in for the Chartboost SDK's ChartboostDelegate: the callbacks ChartboostHelper overrides.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * Only these callbacks exist here; the real delegate declares more, such as didClickInterstitial.
 */
public abstract class ChartboostDelegate {
  public void didCacheInterstitial(String aLocation) {}
  public void didCacheRewardedVideo(String aLocation) {}
  public boolean shouldDisplayInterstitial(String aLocation) { return true; }
  public boolean shouldDisplayRewardedVideo(String aLocation) { return true; }
  public void didDisplayInterstitial(String aLocation) {}
  public void didDismissInterstitial(String aLocation) {}
  public void didDismissRewardedVideo(String aLocation) {}
  public void didFailToLoadInterstitial(String aLocation, CBError.CBImpressionError aError) {}
  public void didFailToLoadRewardedVideo(String aLocation, CBError.CBImpressionError aError) {}
  public void didCompleteRewardedVideo(String aLocation, int aReward) {}
}
