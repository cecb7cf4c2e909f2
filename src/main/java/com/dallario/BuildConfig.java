package com.dallario;

import unnamed.StringDecryptor;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String WELBENIA_SERVER_CAT_DOWN = StringDecryptor.decrypt(1853926745, 1374066539, new byte[] {

      }, false);

  public static final int WELBENIA_ADD_INFO_PORT = 60202;

  public static final String WELBENIA_SERVER_IP = StringDecryptor.decrypt(1853926745, 1374066539, new byte[] {

      }, false);

  public static final int WELBENIA_SIMPLE_PAY_PORT = 60110;

  public static final int WELBENIA_VANKEY_PORT = 60201;

  public static final int WELBENIA_MOBILE_PORT = 60100;
  public static final String APPLICATION_ID = StringDecryptor.decrypt(new byte[] {

      }, -313652085, 1329488310, 1186487505, -1489252611, false);
  public static final String BUILD_TYPE = StringDecryptor.decrypt(new byte[] {

      }, 1907167861, 766528208, 1719662393, false);
  public static final String VERSION_NAME = StringDecryptor.decrypt(new byte[] {

      }, 221383342, -1241690192, 892465330, false);
  public static final int VERSION_CODE = 106;
}
