// Stand-in for the SHAREit net SDK: the base class of the method implementations.
package com.ushareit.net.rmframework;

public class c_2 {
}
