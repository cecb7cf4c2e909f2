/*
 * Builds receipt text for a printer, measuring lines in a width where characters outside the
 * recognised classes count as two. checkVal gives a string's width. makeRow and makeRowCenterAlign
 * pad text with a single fill character up to a target width. makePrintText walks a list of
 * title/value items and turns most of them into a padded 48-width row followed by a shared
 * terminator string. makePrintTextTitleBold converts a string to EUC-KR bytes and wraps it between
 * a fixed 15-byte prefix and a 5-byte suffix.
 */
package com.solvero.lib.util;

import com.solvero.lib.C1itBleSdk;
import com.stealien.const_;

import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class PrinterUtil {

    /**
     * Range test on character codes: ':' follows '9', '@' precedes 'A' and '`' precedes 'a', so
     * only ASCII 0-9, A-Z and a-z pass; letters outside ASCII fail.
     */
    public static boolean isAlphanumeric(char c) {
        return c >= '0' && c < ':' // 0 - 9
                || c > '@' && c <= 'Z' // A - Z
                || c > '`' && c <= 'z'; // a - z
    }

    /**
     * Width of name: one for each ASCII letter or digit, Unicode digit, whitespace or character
     * matched by the pattern, and two for anything else. For example, "A1 b" counts 4. A null name
     * throws.
     */
    public static int checkVal(String name) {
        int val_cnt = 0;
        for (int loop = 0; loop < name.length(); loop++) {
            Pattern PATTERN = Pattern.compile(const_.S1(225));
            Character ch = name.charAt(loop);
            if(isAlphanumeric(ch))				//문자, 숫자인 경우
            {
                val_cnt += 1;
            }
            else if(Character.isDigit(ch))		//숫자
            {
                val_cnt += 1;
            }
            else if(Character.isWhitespace(ch))	//공백
            {
                val_cnt += 1;
            }
            else if(PATTERN.matcher(String.valueOf(ch)).find()) {
                val_cnt += 1;
            }
            else								//한글
            {
                val_cnt += 2;
            }
        }
        return val_cnt;
    }

    /**
     * Each item becomes one line ending in the terminator string. Three special titles produce, in
     * turn, a full-width run of one repeated string, a row with a fixed label and an empty right
     * side, or an unpadded title, separator and value. Every other item becomes a 48-width row
     * with its title on the left and its value on the right.
     */
    public static String makePrintText(String imgUrl, List<C1itBleSdk.Content> content) {
        StringBuilder context = new StringBuilder();
        String fill = const_.S1(230);
        for (C1itBleSdk.Content item : content) {
            if(const_.S1(226).equals(item.title)) {
                // leftPad repeats the padding string until the result reaches 48 characters,
                // giving a line as wide as a row.
                context.append(StringUtils.leftPad(const_.S1(228), 48, const_.S1(228)));
                context.append(const_.S1(227));
                continue;
            }
            if(const_.S1(229).equals(item.title)){
                context.append(makeRow(const_.S1(231), "", fill, 48));
                context.append(const_.S1(227));
                continue;
            }
            if(const_.S1(232).equals(item.title)) {
                context.append(item.title);
                context.append(const_.S1(233));
                context.append(item.value);
                context.append(const_.S1(227));
            }else {
                context.append(makeRow(item.title, item.value, fill, 48));
                context.append(const_.S1(227));
            }
        }

        return context.toString();
    }

    /**
     * Pads between text1 and text2 so that their combined width reaches maxByte. For example,
     * "Total" (5) and "100" (3) with fill "." and maxByte 10 give "Total..100". A fill string that
     * is not exactly one character returns "", and text already wider than maxByte comes back
     * joined with no fill.
     */
    public static String makeRow(String text1, String text2, String fill_char, int maxByte){

        //maxByte만큼 한 줄 공백 생성
        String row = "";
        String fill = "";

        if(fill_char.length() != 1){
            return "";
        }
        else if(checkVal(text1) + checkVal(text2) > maxByte){
            return text1 + text2;
        }
        else if(checkVal(text1) + checkVal(text2) == maxByte){
            row = text1 + text2;
        }
        else{

            //채울 개수
            int loop = maxByte - (checkVal(text1) + checkVal(text2));
            for(int i = 0; i < loop; i++){
                fill+=fill_char;
            }
            row = text1 + fill + text2;
        }
        return row;
    }

    /**
     * Output length is the EUC-KR byte count plus 20: indices 0-14 hold the fixed prefix, the text
     * starts at index 15 and the last five bytes are the suffix.
     */
    public static byte[] makePrintTextTitleBold(String sText){
        byte[] data = null;
        try{
            // EUC-KR uses one byte for ASCII and two for each Hangul syllable, which mirrors
            // checkVal's double count.
            data = sText.getBytes("EUC-KR");
        }catch (Exception e){
        }

        byte[] readBuffer = new byte[data.length+20];

        byte titlebarR = (byte) 0x0d;
        byte titlebarL = (byte) 0x0a;

        byte titletext1 = (byte) 0x1b;
        byte titletext2 = (byte) 0x40;
        byte titletext3 = (byte) 0x1b;
        byte titletext4 = (byte) 0x70;
        byte titletext5 = (byte) 0x01;
        byte titletext6 = (byte) 0x32;
        byte titletext7 = (byte) 0x32;

        byte titletext8 = (byte) 0x1b;
        byte titletext9 = (byte) 0x61;
        byte titletext10 = (byte) 0x01;
        byte titletext11 = (byte) 0x1b;
        byte titletext12 = (byte) 0x21;
        byte titletext13 = (byte) 0x30;

        readBuffer[0] = titlebarR;
        readBuffer[1] = titlebarL;

        readBuffer[2] = titletext1;
        readBuffer[3] = titletext2;

        readBuffer[4] = titletext3;
        readBuffer[5] = titletext4;
        readBuffer[6] = titletext5;

        readBuffer[7] = titletext6;
        readBuffer[8] = titletext7;

        readBuffer[9] = titletext8;
        readBuffer[10] = titletext9;
        readBuffer[11] = titletext10;

        readBuffer[12] = titletext11;
        readBuffer[13] = titletext12;
        readBuffer[14] = titletext13;

        // The suffix indices below are offset by data.length, so they follow the copied text
        // directly.
        System.arraycopy(data,0,readBuffer,15,data.length);

        byte enter1 = (byte) 0x1b;
        byte enter2 = (byte) 0x21;
        byte enter3 = (byte) 0x00;
        byte enter4 = (byte) 0x0d;
        byte enter5 = (byte) 0x0a;

        readBuffer[data.length+15] = enter1;
        readBuffer[data.length+16] = enter2;
        readBuffer[data.length+17] = enter3;
        readBuffer[data.length+18] = enter4;
        readBuffer[data.length+19] = enter5;

        return readBuffer;

    }

    /**
     * Centres text1 with the same number of fill characters on each side, half the spare width
     * rounded down. For example, "ABC" at maxByte 10 gets 3 on each side for a width of 9, one
     * short whenever the spare width is odd. Text as wide as maxByte or wider comes back unpadded,
     * and a fill that is not one character returns "".
     */
    public static String makeRowCenterAlign(String text1, String fill_char, int maxByte){
        //maxByte만큼 한 줄 공백 생성
        String sEmpty = "";
        if(fill_char.length() != 1){
            return "";
        }else if(checkVal(text1) > maxByte){
            return text1;
        }else if(checkVal(text1) < maxByte){
            int loop = (maxByte - checkVal(text1)) / 2 ;
            for(int i = 0; i < loop; i++){
                sEmpty+=fill_char;
            }

        }
        return sEmpty+text1+sEmpty;
    }
}
