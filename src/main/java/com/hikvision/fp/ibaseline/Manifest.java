/*
 * Holds the custom permission names for this application package as string constants in a nested
 * class.
 */
package com.hikvision.fp.ibaseline;

public final class Manifest {
  public static final class permission {
    public static final String MESSAGE = "com.hikvision.fp.ibaseline.push.permission.MESSAGE";
    public static final String C2D_MESSAGE = "com.hikvision.fp.ibaseline.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.hikvision.fp.ibaseline.permission.MIPUSH_RECEIVE";
  }
}
