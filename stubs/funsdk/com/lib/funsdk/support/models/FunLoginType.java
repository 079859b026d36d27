// Stand-in for the camera SDK's login type (FunSupport.setLoginType).
package com.lib.funsdk.support.models;

public enum FunLoginType {
    LOGIN_BY_INTENTT
}
