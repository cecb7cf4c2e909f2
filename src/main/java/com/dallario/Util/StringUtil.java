package com.dallario.Util;

import kr.co.welbenia.lib.PosUtils;

public class StringUtil {

    public enum Padding { LEFT, RIGHT }

    /** Pads value with pad on the given side up to length. */
    public static String addValue(String value, String pad, Padding padding, int length) {
        return padding == Padding.LEFT ? PosUtils.padLeft(value, pad, length) : PosUtils.padRight(value, pad, length);
    }
}
