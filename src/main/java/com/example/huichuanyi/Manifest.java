package com.example.huichuanyi;

/**
 * Holds the package-scoped JPush message permission name as a string constant.
 */
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.example.huichuanyi.permission.JPUSH_MESSAGE";
  }
}
