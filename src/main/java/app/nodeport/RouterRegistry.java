/*
 * Holds named RouterConfig bundles of router parts, each part keyed by its interface class.
 * Callers build a Class-to-instance map, often starting from createImplementationMap, and register
 * it under a name. They then read single parts back with lookup, or bind a whole config to a
 * CustomLine with attach. The configs map is the shared state, and names is a read-only live
 * view of its keys.
 */
package app.nodeport;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RouterRegistry {

    /**
     * Built per registry and never put into configs here, so only getDefaultConfig reaches it; all
     * slots other than the two set below stay null.
     */
    private final RouterConfig defaultConfig = new RouterConfig("DEFAULT");
    {
        defaultConfig.bendHandler = new DefaultBendHandler();
        defaultConfig.pathCalculator = new DefaultPathCalculator();
    }

    Map configs = new HashMap();

    Set names = Collections.unmodifiableSet(configs.keySet());

    /**
     * Returns a fresh mutable map that already holds default instances of the two parts register
     * requires, so optional parts can be added before registering without failing its null checks.
     */
    public Map createImplementationMap() {
        Map map = new HashMap();
        map.put(BendHandler.class, new DefaultBendHandler());
        map.put(PathCalculator.class, new DefaultPathCalculator());

        return map;
    }

    /**
     * Each part is read by its exact Class key; an absent key leaves that slot null, and a value
     * of the wrong type fails its cast with ClassCastException before anything is stored.
     */
    public void register(final String name, final Map implementationMap) {
        RouterConfig routerConfiguration = new RouterConfig(name);
        routerConfiguration.initializer =(RouteInitializer)
            implementationMap.get(RouteInitializer.class);
        routerConfiguration.painter =(PathPainter)
            implementationMap.get(PathPainter.class);
        routerConfiguration.hitTester =(HitTester)
            implementationMap.get(HitTester.class);
        routerConfiguration.boundsProvider =(BoundsProvider)
            implementationMap.get(BoundsProvider.class);
        routerConfiguration.copier =(RouteCopier)
            implementationMap.get(RouteCopier.class);
        routerConfiguration.pathCalculator =(PathCalculator)
            implementationMap.get(PathCalculator.class);
        routerConfiguration.selectionPainter =(SelectionPainter)
            implementationMap.get(SelectionPainter.class);
        routerConfiguration.intersectionTester =(IntersectionTester)
            implementationMap.get(IntersectionTester.class);
        routerConfiguration.serializer =(RouteSerializer)
            implementationMap.get(RouteSerializer.class);
        routerConfiguration.bendCreator =(BendCreator)
            implementationMap.get(BendCreator.class);
        routerConfiguration.bendHandler =(BendHandler)
            implementationMap.get(BendHandler.class);
        routerConfiguration.mouseHandler =(MouseHandler)
            implementationMap.get(MouseHandler.class);
        routerConfiguration.labelHandler =(LabelHandler)
            implementationMap.get(LabelHandler.class);
        routerConfiguration.configureHook =(ConfigureHook)
            implementationMap.get(ConfigureHook.class);
        routerConfiguration.unionHandler =(UnionHandler)
            implementationMap.get(UnionHandler.class);
        routerConfiguration.portHandler =(PortHandler)
            implementationMap.get(PortHandler.class);

        // Both checks run before the put, so a rejected map leaves any config already stored under
        // this name in place.
        if (routerConfiguration.pathCalculator == null) {
            throw new IllegalArgumentException(
                "Need PathCalculator instance!"
            );
        }

        if (routerConfiguration.bendHandler == null) {
            throw new IllegalArgumentException(
                "Need BendHandler instance!"
            );
        }

        // An existing name is replaced, not merged; clients attached to the old config object are
        // not touched here.
        configs.put(name, routerConfiguration);
    }

    /**
     * Returns null for an unknown name, for an empty slot, and for any type outside the sixteen
     * listed classes. Types are compared by identity, so a subtype of a part interface also gets
     * null. For example, lookup(name, BendHandler.class) on a config registered from
     * createImplementationMap returns its DefaultBendHandler.
     */
    public Object lookup(final String name, final Class type) {
        RouterConfig configuration = (RouterConfig) configs.get(name);
        if (configuration == null) {
            return null;
        } else if (type == RouteInitializer.class) {
            return configuration.initializer;
        } else if (type == PathPainter.class) {
            return configuration.painter;
        } else if (type == HitTester.class) {
            return configuration.hitTester;
        } else if (type == BoundsProvider.class) {
            return configuration.boundsProvider;
        } else if (type == RouteCopier.class) {
            return configuration.copier;
        } else if (type == PathCalculator.class) {
            return configuration.pathCalculator;
        } else if (type == SelectionPainter.class) {
            return configuration.selectionPainter;
        } else if (type == IntersectionTester.class) {
            return configuration.intersectionTester;
        } else if (type == RouteSerializer.class) {
            return configuration.serializer;
        } else if (type == BendCreator.class) {
            return configuration.bendCreator;
        } else if (type == BendHandler.class) {
            return configuration.bendHandler;
        } else if (type == MouseHandler.class) {
            return configuration.mouseHandler;
        } else if (type == LabelHandler.class) {
            return configuration.labelHandler;
        } else if (type == ConfigureHook.class) {
            return configuration.configureHook;
        } else if (type == UnionHandler.class) {
            return configuration.unionHandler;
        } else if (type == PortHandler.class) {
            return configuration.portHandler;
        } else {
            return null;
        }
    }

    RouterConfig getDefaultConfig() {
        return defaultConfig;
    }

    /**
     * An unknown name throws IllegalArgumentException, with no message, before the client is
     * changed.
     */
    public void attach(final CustomLine target, final String configName) {
        RouterConfig configuration = (RouterConfig) configs.get(configName);
        if (configuration == null) {
            throw new IllegalArgumentException();
        }
        // Re-attaching the same config object returns early, so the hook and refresh run only when
        // the client's config actually changes.
        if (CustomLine.configOf(target)
                == configuration) {
            return;
        }
        CustomLine.assignConfig(target, configuration);
        // The optional hook is read back from the client after assignment and runs before refresh.
        if (CustomLine.configOf(target).configureHook
                != null) {
            CustomLine.configOf(target).
                configureHook.onConfigure(target);
        }

        target.refresh();
    }

    public Set getNames() {
        return names;
    }

    /**
     * Removing an unknown name does nothing; a removed name also drops out of getNames at once,
     * since that set is a view.
     */
    public void unregister(final String configName) {
        configs.remove(configName);
    }

    RouterRegistry() {
    }

}
