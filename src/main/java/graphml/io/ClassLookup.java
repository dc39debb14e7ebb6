/*
 * Returns an object for a requested class as a plain Object, which the caller must cast.
 */
package graphml.io;

public interface ClassLookup {
    Object lookup(Class type);
}
