/*
 * Holds a reply code and a display message as static mutable strings shared process-wide; init
 * resets both to the value they get at class load.
 */
package com.dallario.domain;

import unnamed.StringDecryptor;

public class ReaderDeviceResponse {

    public static String outReplyCode = StringDecryptor.decryptBytes12(358325548, -1459929365, -1509090972, 1361305376, new byte[0], false);
    public static String outDisplayMsg = StringDecryptor.decryptBytes12(358325548, -1459929365, -1509090972, 1361305376, new byte[0], false);

    /**
     * Not synchronized, so a concurrent reader may see one field reset and the other not yet.
     */
    public static void init() {
        outReplyCode = StringDecryptor.decryptBytes12(358325548, -1459929365, -1509090972, 1361305376, new byte[0], false);
        outDisplayMsg = StringDecryptor.decryptBytes12(358325548, -1459929365, -1509090972, 1361305376, new byte[0], false);
    }
}
