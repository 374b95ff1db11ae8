// Stand-in for the SHAREit net SDK: the network client's exception.
package com.ushareit.net.rmframework.client;

public class MobileClientException extends Exception {
    public MobileClientException(String message) {
        super(message);
    }
}
