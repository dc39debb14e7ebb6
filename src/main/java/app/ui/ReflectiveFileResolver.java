/*
 * Resolves a file by reflectively calling a stored method on a stored target, passing the parent
 * component. Any failure, including a result that isn't a File, yields null.
 */
package app.ui;

import java.awt.Component;
import java.io.File;
import java.lang.reflect.Method;

final class ReflectiveFileResolver
        implements FileResolver {
    final Object target;
    final Method method;

    ReflectiveFileResolver(Object target, Method method) {
        super();
        this.target = target;
        this.method = method;
    }

    public File resolve(Component parent) {
        try {
            return (File) this.method.invoke(this.target, parent);
        } catch (Exception e) {
            return null;
        }
    }
}
