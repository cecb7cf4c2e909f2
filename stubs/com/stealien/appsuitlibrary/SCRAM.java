package com.stealien.appsuitlibrary;

/** Stand-in for the protection library's SCRAM, which this project cannot have; the app only holds a field of it. */
public class SCRAM {
}
