/*
 * Build constants for this module: a release build with debugging off, and its application ID.
 */
package com.galdalix.expert.statistics;

public final class StatisticsBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galdalix.expert.statistics";
  public static final String BUILD_TYPE = "release";
}
