package com.dordenex.NVRIPC;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.wise.telravio7";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "telravio";
  public static final int VERSION_CODE = 145;
  public static final String VERSION_NAME = "V6.23.01.145";
  public static final String APK_URL_OUT = "/android/00/23/01/";
  public static final boolean ISSHOWPRIVATEMODE = false;
  public static final boolean ISWPSANDAP = false;
  public static final boolean LOG_DEBUG = false;
  public static final boolean PUSHGOOGLE = false;
  public static final String SERVER_TXT_URL = "/android/00/23/01/updateList.txt";
  public static final String UPDATE_APPLICATION_SERVER_APK_NAME = "TELRAVIO_";
  public static final boolean ISMULTICHANNELMODEOPEN = true;
  public static final int APP_ICON = R.drawable.image_findmycamera_icon_144;
  public static final String Google_Token = "YOUR_GOOGLE_TOKEN";
  public static final String HWAPPID = "1";
  public static final String HWcTockenUrl = "h1";
  public static final String JPUSH_APPKEY_SET = "YOUR_JPUSH_APPKEY";
  public static final String JPUSH_SEC_SET = "YOUR_JPUSH_SECRET";
  public static final String PUSH_APP_ID = "YOUR_PUSH_APP_ID";
  public static final String PUSH_APP_KEY = "YOUR_PUSH_APP_KEY";
  public static final String XMLY_KEY = "YOUR_XMLY_KEY";
  public static final String XMLY_SECRET = "YOUR_XMLY_SECRET";
  public static final String cApiKey = "com.wise.telravio7";
  public static final String cSecKey = "YOUR_SEC_KEY";
  public static final String BaiducApiKey = "YOUR_BAIDU_API_KEY";
  public static final String BaiducSecKey = "YOUR_BAIDU_SECRET_KEY";
  public static final boolean isAlarmDefault = true;
}
