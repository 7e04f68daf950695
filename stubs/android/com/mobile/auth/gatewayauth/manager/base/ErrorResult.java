package com.mobile.auth.gatewayauth.manager.base;

/**
 * Stand-in for the error result of Alibaba Cloud's number-authentication SDK, not served here:
 * the callers only name the type and print it.
 */
public class ErrorResult {
}
