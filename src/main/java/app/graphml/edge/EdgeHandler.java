/*
 * Builds an EdgeVisual line description from an XML element's attributes and child elements.
 * Points from a "Line" child arrive through PointsHandler and onChildParsed, a "styleproperties"
 * element gets its own StyleHandler, and every "arrow" property is collected as it is added. When
 * finish runs it picks the line class, then applies arrows, fill, reversal, width and style, inner
 * bend points and arc settings to it, and getResult returns that line. reset clears the per-edge
 * state so one handler can parse many edges in turn.
 */
package app.graphml.edge;

import app.util.Log;
import app.util.ConverterFactory;
import app.nodeport.ArcLine;
import app.nodeport.ArrowShape;
import app.nodeport.BezierLine;
import app.nodeport.CustomLine;
import app.nodeport.LineStyles;
import app.nodeport.EdgeVisual;
import app.nodeport.PolyLine;
import app.nodeport.QuadCurveLine;
import app.nodeport.SplineLine;
import app.lookup.Cursor;
import app.lookup.ObjectList;
import app.geom.Point;
import app.graphml.ColorParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class EdgeHandler extends XmlElementHandler {
    /**
     * Null until a parsed "Line" child supplies its points, and set back to null by reset.
     */
    private ObjectList bendPoints;
    private EdgeVisual lineType;
    private PointsHandler pointsHandler;
    /**
     * Raw values of every "arrow" property, duplicates included; they matter only when no explicit
     * sourceArrow or targetArrow attribute is present.
     */
    private Collection arrowTypes = new ArrayList();
    private StyleHandler styleHandler;
    
    /**
     * Name-to-shape table for arrow attributes; the empty string maps to NONE, so an empty
     * attribute gives no arrow instead of reaching the STANDARD fallback in parseArrow.
     */
    static final Map arrowShapes;
    static {
        arrowShapes = new HashMap();
        arrowShapes.put("delta", ArrowShape.DELTA);
        arrowShapes.put("standard", ArrowShape.STANDARD);
        arrowShapes.put("diamond", ArrowShape.DIAMOND);
        arrowShapes.put("short", ArrowShape.SHORT);
        arrowShapes.put("white_delta", ArrowShape.WHITE_DELTA);
        arrowShapes.put("white_delta_bar", ArrowShape.WHITE_DELTA_BAR);
        arrowShapes.put("white_diamond", ArrowShape.WHITE_DIAMOND);
        arrowShapes.put("none", ArrowShape.NONE);
        arrowShapes.put("", ArrowShape.NONE);
        arrowShapes.put("plain", ArrowShape.PLAIN);
        arrowShapes.put("concave", ArrowShape.CONCAVE);
        arrowShapes.put("convex", ArrowShape.CONVEX);
        arrowShapes.put("circle", ArrowShape.CIRCLE);
        arrowShapes.put("transparent_circle", ArrowShape.TRANSPARENT_CIRCLE);
        arrowShapes.put("white_circle", ArrowShape.WHITE_CIRCLE);
        arrowShapes.put("dash", ArrowShape.DASH);
        arrowShapes.put("skewed_dash", ArrowShape.SKEWED_DASH);
        arrowShapes.put("cross", ArrowShape.CROSS);
        arrowShapes.put("t_shape", ArrowShape.T_SHAPE);
        arrowShapes.put("crows_foot_one_optional", ArrowShape.CROWS_FOOT_ONE_OPTIONAL);
        arrowShapes.put("crows_foot_many_optional", ArrowShape.CROWS_FOOT_MANY_OPTIONAL);
        arrowShapes.put("crows_foot_one_mandatory", ArrowShape.CROWS_FOOT_ONE_MANDATORY);
        arrowShapes.put("crows_foot_many_mandatory", ArrowShape.CROWS_FOOT_MANY_MANDATORY);
        arrowShapes.put("crows_foot_one", ArrowShape.CROWS_FOOT_ONE);
        arrowShapes.put("crows_foot_many", ArrowShape.CROWS_FOOT_MANY);
        arrowShapes.put("crows_foot_optional", ArrowShape.CROWS_FOOT_OPTIONAL);
    }
    
    public EdgeHandler() {
        // Registered once for the handler's whole life; reset does not replace this handler.
        pointsHandler = new PointsHandler();
        addChildHandler("Line", pointsHandler);
    }
    
    public void addProperty(String key, String value) {
        // The value still reaches the base class first, so getString and the other accessors see
        // "arrow" like any other key.
        super.addProperty(key, value);
        if ("arrow".equals(key))
            arrowTypes.add(value);
    }

    public void startElement(String name) {
        // Each styleproperties element creates a new StyleHandler, so only the last one seen is
        // applied in finish.
        if ("styleproperties".equals(name)) {
            styleHandler = new StyleHandler(this, null);
            addChildHandler(name, styleHandler);
        }
        super.startElement(name);
    }    
    
    public void reset() {
        super.reset();
        lineType = null;
        bendPoints = null;
        arrowTypes.clear();
        styleHandler = null;
    }
    
    public void onChildParsed(XmlElementHandler loader) {
        // Only the points child is captured here; the StyleHandler's result is read directly in
        // finish.
        if (loader == pointsHandler)
            bendPoints = pointsHandler.getPoints();
    }
    
    
    public void finish() {
        
        // A "type" attribute wins over "customconfiguration"; any unrecognised type value falls
        // back to PolyLine.
        if (attributes.containsKey("type")) {
            String type = getString("type");
            
            if (type.equals("arc"))
                lineType = new ArcLine();
            else if (type.equals("spline"))
                lineType = new SplineLine();
            else if (type.equals("bezier"))
                lineType = new BezierLine();
            else if (type.equals("quadCurve"))
                lineType = new QuadCurveLine();
            else
                lineType = new PolyLine();
            
        } else {
            if (attributes.containsKey("customconfiguration")) {
                String configName = getString("customconfiguration");
                CustomLine line = new CustomLine();
                line.configure(configName);
                
                // User data is loaded only when both the data string and its class name are
                // present.
                if (attributes.containsKey("userdata")
                    && attributes.containsKey("userdataclass")) {
                    String data = getString("userdata");
                    String dataClass = getString("userdataclass");
                    // Exception and LinkageError are both caught, so a missing class or one that
                    // fails to load or initialise only logs and leaves the line without user data.
                    try {
                        line.setUserData(loadUserData(data, dataClass));
                    } catch (Exception ex) {
                        Log.log("Could not parse userdata "+data
                                +" ["+dataClass+"] "+ex);
                    } catch (LinkageError ex) {
                        Log.log("Could not parse userdata "+data
                                +" ["+dataClass+"] "+ex);
                    }
                }
                
                // Style properties are applied only on this custom-line path; on the typed path
                // the StyleHandler is left unused.
                if (styleHandler != null) {
                    styleHandler.apply(line);
                    // Cleared so the same style is not applied again to a later line.
                    styleHandler = null;
                }
                
                lineType = line;
            }
            else {
                lineType = new PolyLine();
            }
        }
        
        // Covers both the explicit fallback and the unrecognised-type case, since both produce a
        // PolyLine.
        if (lineType instanceof PolyLine) {
            PolyLine p = (PolyLine) lineType;
            if (getBoolean("smoothBends"))
                p.setSmoothBends(true);
        }
        
        // When both spellings are present only the first is read; either one affects only a
        // QuadCurveLine.
        if (attributes.containsKey("quadCurveStraigtness")) {
            if (lineType instanceof QuadCurveLine) {
                ((QuadCurveLine) lineType).setStraightness(getDouble("quadCurveStraigtness"));
            }
        } else if (attributes.containsKey("quadCurveStraightness")) {
            if (lineType instanceof QuadCurveLine) {
                ((QuadCurveLine) lineType).setStraightness(getDouble("quadCurveStraightness"));
            }
        }
        
        if (attributes.containsKey("fill")) {
            lineType.setFill(ColorParser.parse(getString("fill")));
        }
        
        // An explicit sourceArrow wins; otherwise an "arrow" property of "first" or "both" gives
        // STANDARD, and without either the line keeps its own default.
        if (attributes.containsKey("sourceArrow")) {
            lineType.setSourceArrow(parseArrow(getString("sourceArrow")));
        } else if (arrowTypes.contains("first") || arrowTypes.contains("both"))
            lineType.setSourceArrow(ArrowShape.STANDARD);
        
        if (attributes.containsKey("targetArrow")) {
            lineType.setTargetArrow(parseArrow(getString("targetArrow")));
        } else if (arrowTypes.contains("last") || arrowTypes.contains("both"))
            lineType.setTargetArrow(ArrowShape.STANDARD);
        
        // Either spelling turns reversal on; with neither the line is left as created.
        if (getBoolean("reversedPathRendering") || getBoolean("reversePathRendering")) {
            lineType.setReversed(true);
        }
        
        // Width defaults to 1, and a missing or unknown style gives 0, which is solid.
        lineType.setLineStyle(LineStyles.create(getNumber("width", 1), 
                parseLineStyle(getString("style"))));
        
        if ((bendPoints != null) && (bendPoints.size() > 2)) {
            // only the inner points are bends; the first and last are skipped
            Cursor nodeCursor = bendPoints.cursor();
            // For 5 points, i starts at 3 and the cursor is first moved past point 1, so points 2,
            // 3 and 4 are added and point 5 is never read; with 2 or fewer points nothing is
            // added.
            int i = bendPoints.size() - 2;
            nodeCursor.next();
            while (i > 0) {
                Point p = (Point)nodeCursor.current();
                nodeCursor.next();
                lineType.addPoint(p.getX(), p.getY());
                i--;
            }
        }
        
        if (lineType instanceof ArcLine) {
            ArcLine a = (ArcLine) lineType;
            // A missing arcType yields 1, the fixed-ratio mode, per parseArcType.
            a.setArcType(parseArcType(getString("arcType")));
            a.setArcRatio((float) getDouble("arcRatio"));
            a.setArcHeight((float) getDouble("arcHeight"));
        }
        
    }
    
    protected String resolveClassName(String name) {
        return ClassNames.resolve(name);
    }
    
    Object loadUserData(String data, String classname) throws ClassNotFoundException {
        // The class name is mapped through ClassNames, then the default converter turns the string
        // into an instance of that class; a ClassNotFoundException goes to the caller in finish,
        // which logs it.
        return ConverterFactory.getDefault().parse(data, Class.forName(resolveClassName(classname)));
    }
    
    // 0 = fixed height, 1 = fixed ratio
    static public byte parseArcType(String mode) {
        // Only the exact string "fixedHeight" gives 0; any other value, including null, gives 1.
        if ("fixedHeight".equals(mode))
            return 0;
        else
            return 1;
    }
        
    // 0 = solid, 1 = dashed, 2 = dotted, 3 = dashed dotted
    static public byte parseLineStyle(String style) {
        // Comparing from the literal side makes null safe; null, like any unlisted value, ends at
        // the solid default.
        if ("line".equals(style))
            return 0;
        else if ("dashed".equals(style))
            return 1;
        else if ("dotted".equals(style))
            return 2;
        else if ("dashed_dotted".equals(style))
            return 3;
        return 0;
    }
    
    public EdgeVisual getLineType() {
        // The same object getResult returns; null before finish has run or after reset.
        return lineType;
    }
    
    public Object getResult() {
        return lineType;
    }
    static public ArrowShape parseArrow(String name) {
        // Lookup goes table, then ArrowShape.forName, then STANDARD, so an unknown name never
        // yields null.
        ArrowShape a = (ArrowShape) arrowShapes.get(name);
        
        if (a == null)
            a = ArrowShape.forName(name);
        if (a == null)
            a = ArrowShape.STANDARD;
        
        return a;
    }
    
}
