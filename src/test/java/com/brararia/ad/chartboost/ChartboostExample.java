package com.brararia.ad.chartboost;

import com.brararia.sige.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the game engine's part, creating the helper on the activity and calling it as
 * the native code does. Run with: mvn test -Dtest=ChartboostExample
 */
@RunWith(RobolectricTestRunner.class)
public class ChartboostExample {
  @Test
  public void run() {
    ShadowLog.stream = System.out;
    ActivityController<CommonActivity> controller = Robolectric.buildActivity(CommonActivity.class).setup();
    ChartboostHelper helper = new ChartboostHelper(controller.get());
    helper.addAdvertisement("menu", "{\"location\": \"Main Menu\", \"autocache\": true}");
    helper.addAdvertisement("bonus", "{\"location\": \"Level Complete\", \"rewardedvideo\": true}");
    helper.setup("{\"app_id\": \"example-app\", \"app_secret\": \"example-secret\"}");
    helper.show("menu");
    controller.get().onBackPressed();
    helper.show("bonus");
    helper.show("bonus");
    controller.get().onBackPressed();
    controller.pause().stop().destroy();
  }
}
