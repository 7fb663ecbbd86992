// Stand-in for the Chartboost SDK's CBError: only the member ChartboostHelper uses.
package com.chartboost.sdk.Model;

public class CBError {
  public enum CBImpressionError {}
}
