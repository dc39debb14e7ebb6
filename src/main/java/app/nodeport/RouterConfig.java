/*
 * A named set of router parts for configurable edge visuals (RouterRegistry, CustomLine).
 */
package app.nodeport;

class RouterConfig {

    /**
     * Fixed at construction. Every part below starts null and is package-visible, so any part may
     * be missing and each one can be replaced after the config exists.
     */
    final String name;

    RouteInitializer initializer;
    PathPainter painter;
    HitTester hitTester;
    BoundsProvider boundsProvider;
    RouteCopier copier;
    PathCalculator pathCalculator;
    SelectionPainter selectionPainter;
    IntersectionTester intersectionTester;
    RouteSerializer serializer;
    BendCreator bendCreator;
    BendHandler bendHandler;
    MouseHandler mouseHandler;
    LabelHandler labelHandler;
    ConfigureHook configureHook;
    UnionHandler unionHandler;
    PortHandler portHandler;

    RouterConfig(String name) {
        this.name = name;
    }
}
