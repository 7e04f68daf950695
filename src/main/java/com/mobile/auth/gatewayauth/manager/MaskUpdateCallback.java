/*
 * Receives the outcome of a token refresh request and only logs it through the TokenMaskManager's
 * logger: success at info level, failure at error level with the error's text. Each step wraps its
 * work so any Throwable goes to ExceptionProcessor; if that call throws, the new Throwable is
 * passed to it once more.
 */
package com.mobile.auth.gatewayauth.manager;

import com.mobile.auth.gatewayauth.ExceptionProcessor;
import com.mobile.auth.gatewayauth.manager.base.ErrorResult;

/**
 * Logs the outcome of refreshing the login token after a mask update.
 **/

class MaskUpdateCallback implements RequestCallback {
    /**
     * Source of the logger; if it is null, each handler fails inside its try and the error goes to
     * ExceptionProcessor instead of the log.
     */
    final TokenMaskManager tokenMaskManager;

    MaskUpdateCallback (TokenMaskManager tmm) {
        tokenMaskManager = tmm;
    }

    @Override
    public void onSuccess(Object ret) {
        try {
            // A non-String result fails this cast, and the catch below reports it; the value
            // itself is not logged.
            handleUpdateSuccess((String) ret);
        } catch (Throwable t) {
            try {
                ExceptionProcessor.processException(t);
            } catch (Throwable ee) {
                // Reports a Throwable raised while the first one was being processed.
                ExceptionProcessor.processException(ee);
            }

        }
    }

    @Override
    public void onError(Object errRet) {
        try {
            // A result that is not an ErrorResult fails this cast and is reported like any other
            // failure.
            handleUpdateFailure((ErrorResult) errRet);
        } catch (Throwable t) {
            try {
                ExceptionProcessor.processException(t);
            } catch (Throwable e) {
                ExceptionProcessor.processException(e);
            }
        }
    }

    public void handleUpdateSuccess(String result) {
        try {
            tokenMaskManager.getLogger().info("Update LoginToken success when update mask!");
        } catch (Throwable t) {
            try {
                ExceptionProcessor.processException(t);
            } catch (Throwable ee) {
                ExceptionProcessor.processException(ee);
            }
        }
    }

    public void handleUpdateFailure(ErrorResult errRet) {
        try {
            // A null error still logs the message, with an empty string as its detail.
            tokenMaskManager.getLogger().e("Update LoginToken failed when update mask!",
                                           errRet == null ? "" : errRet.toString());
        } catch (Throwable t) {
            try {
                ExceptionProcessor.processException(t);
            } catch (Throwable ee) {
                ExceptionProcessor.processException(ee);
            }
        }
    }
}
