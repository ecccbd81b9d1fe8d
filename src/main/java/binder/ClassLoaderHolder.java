/*
 * The static initializer sets flag to zero and fetches this class's loader, then discards the
 * loader.
 */
package binder;

public final class ClassLoaderHolder {
    public static final int flag;

    static {
        flag = 0;
        ClassLoaderHolder.class.getClassLoader();
    }
}
