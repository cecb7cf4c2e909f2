package com.stealien.simpleauth;

/** Stand-in for the protection library's SimpleAuthReal, which this project cannot have; the app only holds a field of it. */
public class SimpleAuthReal {
}
