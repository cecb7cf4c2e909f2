package com.dallario.c1it_sdk;

public final class R {

  private R() {} // Uninstantiable.
}
