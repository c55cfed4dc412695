package net.dravotor.www;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.dravotor.www";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 173;
  public static final String VERSION_NAME = "1.7.3";

 public static final String UTSVersion = "36433130303442";

 public static final String OAK ="YOUR_OAK";
}
