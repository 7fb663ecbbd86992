// Stand-in for the Chartboost SDK's CBLogging: only the member ChartboostHelper uses.
package com.chartboost.sdk.Libraries;

public class CBLogging {
  public enum Level { ALL }
}
