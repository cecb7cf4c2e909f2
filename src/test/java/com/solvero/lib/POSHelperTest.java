/*
 * Checks that convertStringToHex writes each character as two lowercase, zero-padded hex digits.
 */
package com.solvero.lib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class POSHelperTest {

    @Test
    public void everyCharacterBecomesTwoHexDigits() {
        assertEquals("0a41", POSHelper.convertStringToHex("\nA"));
    }
}
