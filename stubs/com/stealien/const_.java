package com.stealien;

/**
 * Stand-in for the protection library's string table, which this project does not have. The
 * strings it holds are hidden and are not decoded here: every index gives "".
 */
public class const_ {
    public static String S1(int index) {
        return "";
    }
}
