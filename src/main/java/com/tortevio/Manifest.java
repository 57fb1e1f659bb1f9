/*
 * Holds the app's custom permission name as a compile-time constant.
 */
package com.tortevio;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.tortevio.permission.JPUSH_MESSAGE";
  }
}
