// Stand-in for React Native's PermissionListener: receives the result of a permission request;
// returns true once it needs no more results.
package com.facebook.react.modules.core;

public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
