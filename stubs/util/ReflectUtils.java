// Stand-in for the SAN ad SDK's reflection helper.
package util;

public final class ReflectUtils {
    private ReflectUtils() {
    }

    public static Object createInstance(String className, Object[] args, Class<?>[] types) throws Exception {
        return Class.forName(className).getConstructor(types).newInstance(args);
    }
}
