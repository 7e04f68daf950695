package com.mobile.auth.gatewayauth.manager;

/**
 * Stand-in for the request callback of Alibaba Cloud's number-authentication SDK, not served
 * here: the result of a token request, or its error.
 */
public interface RequestCallback {
    void onSuccess(Object ret);

    void onError(Object errRet);
}
