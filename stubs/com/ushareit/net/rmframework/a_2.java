// Stand-in for the SHAREit net SDK's method registry (com.ushareit.net.rmframework), which no
// registry serves: it keeps which implementation class serves each method interface.
package com.ushareit.net.rmframework;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class a_2 {
    private static final Map<Class<?>, Class<?>> implementations = new ConcurrentHashMap<>();

    private a_2() {
    }

    public static void c(Class<?> methodInterface, Class<?> implementation) {
        implementations.put(methodInterface, implementation);
    }
}
