package app.bridge;

/**
 * Finds the classes that the bridges call by name, through the class loader that holds the app.
 */
public final class ReflectiveClassLoaderProxy {
    private ReflectiveClassLoaderProxy() {
    }

    public static Class<?> loadClass(String name) throws ClassNotFoundException {
        return Class.forName(name, true, ReflectiveClassLoaderProxy.class.getClassLoader());
    }
}
