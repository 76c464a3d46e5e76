// Stand-in for the host security framework's error type, which can't be had: the error code is
// the message.
package com.alibaba.wireless.security.open;

public class SecException extends RuntimeException {
    public SecException(int errorCode) {
        super(String.valueOf(errorCode));
    }
}
