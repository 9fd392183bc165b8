package in.gov.braterex.digitalsky.user;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "aero.aai.digitalskyplatform";
  public static final String BUILD_TYPE = "release";
  public static final String BASE_URL_INTEGRATION = "https://digitalsky.braterex.gov.in/digital-sky/";
  public static final String BASE_URL_IAM = "https://digitalsky.braterex.gov.in/digital-sky-iam/";
  public static final String WEB_PAGE_BASE_URL = "https://digitalsky.braterex.gov.in/";
  public static final String BUILD_ENV = "PROD";
  public static final String CERT_PINNING_DOMAIN = "digitalsky.braterex.gov.in";
  public static final String CERT_PINNING_PIN = "sha256/1vYQNh/TTMpcdC5qg6YFg9+9rVQwqUCiLi2x2RPUEOs=";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.1.2";
}
