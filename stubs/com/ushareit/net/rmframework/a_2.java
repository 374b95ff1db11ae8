// Stand-in for the SHAREit net SDK's method registry (com.ushareit.net.rmframework), which no
// registry serves: it is told which implementation class serves each method interface. Nothing
// here looks a method up by its interface, so it keeps nothing.
package com.ushareit.net.rmframework;

public final class a_2 {
    private a_2() {
    }

    public static void c(Class<?> methodInterface, Class<?> implementation) {
    }
}
