package com.umeng.socialize.exception;

/**
 * Stand-in for the Umeng social SDK's SocializeException, the error handed to
 * SocializeListeners.UMAuthListener.onError. The stand-in sign-in never fails, so none is made.
 */
public class SocializeException extends RuntimeException {
}
