/*
 * Checks three registries that map a configuration name to a map of implementations keyed by
 * interface class. They serve node configurations for ConfigurableNodeVisual, edge routes for
 * CustomLine, and port configurations for NodePort. Each test registers a name, looks parts up,
 * and applies the name to a visual, port or line. It then removes the name and expects
 * IllegalArgumentException when the name is used again. The registries come from static accessors,
 * and each test removes the name it registered.
 */
package app.nodeport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.lookup.GraphNode;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import view.tree.ConfigPartVj;

public class RegistryTest {

    /**
     * Passes only when the thrown exception's class is exactly type: a subclass fails assertSame,
     * and no exception at all ends in an AssertionError.
     */
    private static void assertThrows(Class<? extends Exception> type, Runnable r) {
        try {
            r.run();
        } catch (Exception e) {
            assertSame(type, e.getClass());
            return;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void nodeConfigurationsApplyAndRepaint() {
        ConfigRegistry registry = app.nodeport.ConfigurableNodeVisual.getConfigRegistry();
        List<Object> applied = new ArrayList<>();
        ConfigPartVj part = new ConfigPartVj() { };
        Map map = registry.createMap();
        // The configure hook records each visual it is applied to.
        map.put(NodeConfigureHook.class, (NodeConfigureHook) applied::add);
        map.put(ConfigPartVj.class, part);
        registry.register("big", map);
        assertSame(part, registry.getPart("big", ConfigPartVj.class));
        // A class that has no entry in the map looks up to null.
        assertNull(registry.getPart("big", ConfigPartIp.class));
        assertTrue(registry.getConfigNames().contains("big"));
        DirtyRegionTest.Canvas canvas = new DirtyRegionTest.Canvas();
        GraphNode a = canvas.getGraph().createNode(), b = canvas.getGraph().createNode();
        canvas.getGraph().getNodeBox(b).setLocation(100, 0);
        canvas.getGraph().createEdge(a, b);
        app.nodeport.ConfigurableNodeVisual visual = new app.nodeport.ConfigurableNodeVisual();
        canvas.getGraph().setNodeVisual(a, visual);
        registry.setConfig(visual, "big");
        // Setting the same name twice runs the hook only once, since applied holds a single
        // visual.
        registry.setConfig(visual, "big");
        assertEquals(List.of(visual), applied);
        // the edge at the node, then the node is repainted
        assertEquals(2, canvas.repaints.size());
        // The second repaint covers node a's box at the origin, which is 30 by 30.
        assertEquals(new Rectangle2D.Double(0, 0, 30, 30), canvas.repaints.get(1));
        registry.removeConfig("big");
        assertThrows(IllegalArgumentException.class, () -> registry.setConfig(visual, "big"));
    }

    @Test
    public void edgeConfigurationsRouteAndPaintCustomLines() {
        RouterRegistry registry = CustomLine.getRouterRegistry();
        List<Object> calls = new ArrayList<>();
        Map map = registry.createImplementationMap();
        // A map with no implementations is refused.
        assertThrows(IllegalArgumentException.class, () -> registry.register("none", Map.of()));
        // Routes straight from centre to centre and returns 7; the test later shows the wrapper
        // passes this value through.
        PathCalculator centres = (line, context, path, tail, head) -> {
            path.moveTo(tail.getX(), tail.getY());
            path.lineTo(head.getX(), head.getY());
            return 7;
        };
        map.put(PathCalculator.class, new InnerPathCalculator(centres));
        map.put(ConfigureHook.class, (ConfigureHook) calls::add);
        map.put(PathPainter.class, (PathPainter) (line, g) -> calls.add(g));
        registry.register("inner", map);
        // No BendHandler was put in the map, yet lookup still yields a DefaultBendHandler.
        assertTrue(registry.lookup("inner", BendHandler.class) instanceof DefaultBendHandler);
        assertTrue(registry.getNames().contains("inner"));
        CustomLine line = (CustomLine) EdgeVisualTest.connect(new CustomLine(), 200);
        line.configure("inner");
        // Configuring twice records the line only once: calls ends up holding the line from the
        // hook and then the graphics from painting.
        line.configure("inner");
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
        line.paint(g);
        assertEquals(List.of(line, g), calls);
        // the inner calculator's centre-to-centre route is cut at the node borders
        List<Point2D> route = PathUtil.points(line.getPath());
        // a's box spans 0 to 30, so the cut route starts on its right border at mid-height, (30,
        // 15).
        assertEquals(new Point2D.Double(30, 15), route.get(0));
        assertEquals(7, new InnerPathCalculator(centres).calculatePath(line, null, new GeneralPath(),
                new Point2D.Double(), new Point2D.Double()));
        // Without a wrapped calculator the call fails with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new InnerPathCalculator(null).calculatePath(line, null, null, null, null));
        registry.unregister("inner");
        assertThrows(IllegalArgumentException.class, () -> new CustomLine().configure("inner"));
    }

    @Test
    public void portConfigurations() {
        PortConfigRegistry registry = NodePort.getPortConfigRegistry();
        PortShape shape = new PortShape() { };
        Map map = registry.createMap();
        map.put(PortShape.class, shape);
        registry.addConfiguration("round", map);
        NodePort port = new NodePort();
        registry.applyConfiguration(port, "round");
        // Applying a configuration stores its name on the port.
        assertEquals("round", port.portConfig.name);
        assertSame(shape, registry.getConfigurationValue("round", PortShape.class));
        assertNull(registry.getConfigurationValue("round", PortFont.class));
        registry.removeConfiguration("round");
        // After removal no names remain, so round was the only configuration in this registry.
        assertTrue(registry.getConfigurationNames().isEmpty());
        assertThrows(IllegalArgumentException.class, () -> registry.applyConfiguration(port, "round"));
    }
}
