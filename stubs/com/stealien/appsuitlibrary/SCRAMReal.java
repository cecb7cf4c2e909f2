package com.stealien.appsuitlibrary;

/** Stand-in for the protection library's SCRAMReal, which this project cannot have; the app only holds a field of it. */
public class SCRAMReal {
}
