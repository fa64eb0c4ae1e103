/*
 * Exposes one permission name string, prefixed by this package, as a compile-time constant.
 */
package com.ralbevel.science.notes.research.methods;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.ralbevel.science.notes.research.methods.permission.C2D_MESSAGE";
  }
}
