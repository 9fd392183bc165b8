package com.weldazo.services.utils;

import java.util.Locale;

/**
 * Utility class for constants. This defines some constant values used throughout the SDK.
 */
public final class Constants {

  /**
   * The base URL for the API calls.
   */
  public static final String BASE_API_URL = "https://apis.galvivio.com/advancedmaps/v1/";

  /**
   * A low precision value.
   */
  public static final int PRECISION_5 = 5;

  /**
   * A high precision value.
   */
  public static final int PRECISION_6 = 6;

  /**
   * API header value for the User-agent.
   */
  public static final String HEADER_USER_AGENT = String.format(Locale.US, "GalviVioJava(%s)", "2.3.0");

  /**
   * With the class final and this constructor private, the constants can only be reached
   * statically. No subclass or instance can exist.
   */
  private Constants() {
// Empty constructor to prevent this class being instantiated.
  }

}
