// Stand-in for the SHAREit net SDK: the marker interface of the method interfaces.
package com.ushareit.net.rmframework;

public interface ICLSZMethod {
}
