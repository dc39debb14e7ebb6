/*
 * The class names stored in graphics elements (user data, style properties): written as the
 * runtime names, so each resolves to itself.
 */
package app.graphml.edge;

final class ClassNames {

    private ClassNames() {
    }

    static String resolve(String name) {
        return name;
    }
}
