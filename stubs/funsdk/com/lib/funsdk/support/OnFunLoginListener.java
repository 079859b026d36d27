// Stand-in for the camera SDK's account login listener (FunSupport.registerOnFunLoginListener).
package com.lib.funsdk.support;

public interface OnFunLoginListener {

    void onLoginSuccess();

    void onLoginFailed(Integer errCode);

    void onLogout();
}
