/*
 * Shared constants for XML namespace URIs and the prefixes normally bound to them, covering the
 * vendor namespaces, the GraphML namespace, the XML Schema instance namespace and the xmlns
 * namespace. Each prefix constant sits beside the URI it goes with.
 */
package graphml.io;

public interface Namespaces {
    String YFILES_COMMON_URI = "http://www.yworks.com/xml/yfiles-common/2.0";
    String YFILES_PREFIX = "yfiles";
    String YFILES_MARKUP_URI = "http://www.yworks.com/xml/yfiles-common/markup/2.0";
    String X_PREFIX = "x";
    String PRIMITIVES_URI = "http://www.yworks.com/xml/yfiles-common/markup/primitives/2.0";
    String SYS_PREFIX = "sys";
    String GRAPHML_URI = "http://www.yworks.com/xml/graphml";
    String Y_PREFIX = "y";
    String GRAPHML_NS_URI = "http://graphml.graphdrawing.org/xmlns";
    String EMPTY_PREFIX = "";
    String XSI_URI = "http://www.w3.org/2001/XMLSchema-instance";
    String XMLNS_URI = "http://www.w3.org/2000/xmlns/";
    String GRAPHML_XSD_URI = "http://www.yworks.com/xml/schema/graphml/1.1/ygraphml.xsd";
    String JAVA_URI = "http://www.yworks.com/xml/yfiles-common/1.0/java";
    String JAVA_PREFIX = "java";
}
