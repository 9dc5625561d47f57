/*
 * Holds the app's custom permission name as a string constant.
 */
package cn.dranovo.h5app;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String h5app=
      "getui.permission.GetuiService.cn.dranovo.h5app";
  }
}
