package com.dallario.domain;

import unnamed.StringDecryptor;

/**
 * Interface of shared constants: a server port, development and production server addresses,
 * device and printer address and name pairs, and date and time pattern strings, read by
 * implementing classes or by qualified static access.
 */
public interface BaseConstant {
    /**
     * The only compile-time constant here; reading it is inlined and does not initialize the
     * interface, whereas reading any String field below runs all the StringDecryptor calls in this
     * interface once.
     */
    static final int SERVER_PORT = 60100;
    static final String SERVER_IP_DEV = StringDecryptor.decryptBytes2(1880053507, new byte[]{}, -2094506802, false);
    static final String SERVER_IP_REAL = StringDecryptor.decryptBytes6(1530261770, -433411121, new byte[]{}, -1907194394, false);
    static final String DEVICE_ADDRESS = StringDecryptor.decryptBytes7(1933333158, -1743128122, -1709269706, new byte[]{}, false);
    static final String DEVICE_NAME = StringDecryptor.decryptBytes3(-33835323, -1481207674, new byte[]{}, false);
    static final String PRINTER_DEVICE_ADDRESS = StringDecryptor.decryptBytes9(-944700276, new byte[]{}, -1983427838, 416488007, 1379990946, false);
    static final String PRINTER_DEVICE_NAME = StringDecryptor.decryptBytes7(31006803, 143074351, -2107988750, new byte[]{}, false);
    /**
     * These four pattern strings are computed once at interface initialization and then shared by
     * every reader.
     */
    static final String BLE_RECEIPT_DATE_FORMAT = StringDecryptor.decryptBytes11(-228467091, -616933404, -995887442, new byte[]{}, -897922329, false);
    static final String RECEIPT_DATE_FORMAT = StringDecryptor.decryptBytes4(new byte[]{}, 657537635, -1044168058, 1786315007, false);
    static final String WELBENIA_DATE_FORMAT = StringDecryptor.decryptBytes11(-618232816, -378909828, -1150431415, new byte[]{}, 675218901, false);
    static final String WELBENIA_TIME_FORMAT = StringDecryptor.decryptBytes3(40060069, -681626591, new byte[]{}, false);

}
