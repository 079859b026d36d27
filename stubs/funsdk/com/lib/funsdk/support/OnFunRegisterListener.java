// Stand-in for the camera SDK's account register listener (FunSupport.registerOnFunRegisterListener).
package com.lib.funsdk.support;

public interface OnFunRegisterListener {

    void onRequestSendCodeSuccess();

    void onRequestSendCodeFailed(Integer errCode);

    void onRegisterNewUserSuccess();

    void onRegisterNewUserFailed(Integer errCode);

    void onUserNameFine();

    void onUserNameUnfine(Integer errCode);
}
