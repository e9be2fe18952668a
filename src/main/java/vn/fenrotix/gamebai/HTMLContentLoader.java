/*
 * Gives static string helpers that each call a static method on o.AXZnhDx, loaded through
 * ReflectiveClassLoaderProxy, and cast the result to the declared type. The lRDKPMm and qlPEXBd
 * overloads are told apart by their String parameter lists, one argument or two.
 */
package vn.fenrotix.gamebai;

import app.bridge.ReflectiveClassLoaderProxy;

// Each call is forwarded reflectively to a dynamically loaded implementation class.
public class HTMLContentLoader {
    public static String getHtmlContent(final String pageName) throws Throwable {
        try {
            return (String) ReflectiveClassLoaderProxy.loadClass("o.AXZnhDx").getMethod("lRDKPMm", String.class).invoke(null, pageName);
        } catch (Throwable e) {
            // Rethrowing the cause surfaces the target's own exception rather than the reflection
            // wrapper; a failure with no cause is rethrown itself.
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
    public static String getServerInformation(final String key) throws Throwable {
        try {
            // qlPEXBd with a single String, different from the two-String qlPEXBd used by
            // getTagValue.
            return (String) ReflectiveClassLoaderProxy.loadClass("o.AXZnhDx").getMethod("qlPEXBd", String.class).invoke(null, key);
        } catch (Throwable e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
    public static String[] getComponentFromString(final String input, final String delimiter) throws Throwable {
        try {
            // The two-String lRDKPMm overload, whose result is cast to String[].
            return (String[]) ReflectiveClassLoaderProxy.loadClass("o.AXZnhDx").getMethod("lRDKPMm", String.class, String.class).invoke(null, input, delimiter);
        } catch (Throwable e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
    public static String getTagValue(final String key, final String defValue) throws Throwable {
        try {
            // The two-String qlPEXBd overload, which passes defValue along with the key.
            return (String) ReflectiveClassLoaderProxy.loadClass("o.AXZnhDx").getMethod("qlPEXBd", String.class, String.class).invoke(null, key, defValue);
        } catch (Throwable e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
}
