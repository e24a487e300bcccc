package com.ld.sdk.account.api;

/**
 * Stand-in for a callback of LeiDian's SDK (not served).
 */
public interface LoginCallBack {
    void loginSuccess(String uid, String username, String token);

    void loginFail(String message);

    void loginLogout();

    void exitGame();

    void accountCancellation();
}
