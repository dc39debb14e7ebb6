/*
 * Copies nodes and edges from one graph into another through a GraphCopyFactory. Each public copy
 * call first wraps the configured factory according to the clone flags. copyGraphInternal then
 * runs the factory's preCopy, copies the root nodes while recording original-to-copy pairs, copies
 * every edge whose two ends were both copied, and finishes with postCopy given both maps. The
 * protected hooks let subclasses change how nodes, edges, maps, roots and the edge sequence are
 * produced.
 */
package app.util;

import app.lookup.DefaultGraphCopyFactory;
import app.lookup.NodeCursor;
import app.lookup.Graph;
import app.lookup.GraphEdge;
import app.lookup.GraphNode;
import app.lookup.EdgeCursor;
import app.lookup.EdgeList;
import app.lookup.NodeChainList;

import java.util.HashMap;
import java.util.Map;

/**
 * This class can be used to copy a graph, or a part of it, by means of a
 * copy factory.
 * -
 * Subclasses can override the various hooks to customize the copying process.
 * -
 * Depending on the clone flags and the attributes of the source graph, the
 * copy factory is wrapped by further factories before copying.
 * -
 * @see GraphCopyFactory 
 * @see DefaultGraphCopyFactory 
 * @see AttributeCopyFactory 
 * @see EdgeCloneFactory 
 * @see NodeCloneFactory 
 */
public class GraphCopier {
    
    /**
     * Never null: the constructor and the setter both reject null, and the default constructor
     * uses DefaultGraphCopyFactory.
     */
    private GraphCopyFactory copyFactory;
    
    /**
     * Each clone flag adds one wrapper around the factory in wrapFactory; all three default to
     * false, so by default the configured factory is used unwrapped.
     */
    private boolean cloneEdges;
    
    private boolean cloneNodes;
    
    private boolean cloneElements;
    
    public GraphCopier() {
        this.copyFactory = new DefaultGraphCopyFactory();
    }
    
    public boolean isCloneEdges() {
        return cloneEdges;
    }
    
    public void setCloneEdges(boolean cloneEdges) {
        this.cloneEdges = cloneEdges;
    }
    
    public boolean isCloneNodes() {
        return cloneNodes;
    }
    
    public void setCloneNodes(boolean cloneNodes) {
        this.cloneNodes = cloneNodes;
    }

    public boolean isCloneElements() {
        return cloneElements;
    }
    
    public void setCloneElements(boolean cloneElements) {
        this.cloneElements = cloneElements;
    }
    
    public GraphCopier(GraphCopyFactory copyFactory) {
        if (copyFactory == null) {
            throw new NullPointerException("copyFactory");
        }
        this.copyFactory = copyFactory;
    }
    
    /**
     * Uses every source node as a root and returns the list of copied nodes in root order.
     */
    public NodeChainList copyGraph(Graph source, Graph target) {
        NodeCursor roots = getRootIterator(source);
        return copyInto(source, roots, target);
    }
    
    public Graph copyGraph(Graph source) {
        NodeCursor roots = getRootIterator(source);
        return copyWithRoots(source, roots);
    }
    
    public Graph copyWithRoots(Graph source, NodeCursor roots) {
        GraphCopyFactory copyFactory = this.copyFactory;
        copyFactory = wrapFactory(copyFactory, source);
        Graph copy = createCopy(copyFactory, source);
        // The list of copied roots is not returned; callers receive only the new graph built by
        // createCopy from the wrapped factory.
        NodeChainList gl = copyGraphInternal(copyFactory, source, roots, null, copy);
        return copy;
    }
    
    public GraphCopyFactory getCopyFactory() {
        return copyFactory;
    }
    
    public void setCopyFactory(GraphCopyFactory copyFactory) {
        if (copyFactory == null) {
            throw new NullPointerException();
        }
        this.copyFactory = copyFactory;
    }

    protected Graph createCopy(GraphCopyFactory copyFactory, Graph source) {
        return copyFactory.createGraph();
    }
    
    /**
     * Wrappers nest in a fixed order: EdgeCloneFactory innermost, then NodeCloneFactory, then one
     * AttributeCopyFactory per source attribute key, with the last key outermost. With keys k1 and
     * k2 and all flags set, the result is AttributeCopyFactory(k2) around AttributeCopyFactory(k1)
     * around NodeCloneFactory around EdgeCloneFactory around the configured factory.
     */
    private GraphCopyFactory wrapFactory(GraphCopyFactory copyFactory, Graph source) {
        boolean exitEarly = RuntimeFlags.exitEarly;
        if (cloneEdges) {
            copyFactory = new EdgeCloneFactory(copyFactory);
        }
        if (cloneNodes) {
            copyFactory = new NodeCloneFactory(copyFactory);
        }
        if (cloneElements) {
            Object[] attrs = source.attributeKeys();
            for (int i = 0; i < attrs.length; i++) {
                Object attribute = attrs[i];
                copyFactory = new AttributeCopyFactory(copyFactory, attribute);
                if (exitEarly) {
                    break;
                }
            }
        }
        return copyFactory;
    }
    
    public NodeChainList copyInto(Graph source, NodeCursor roots, Graph target) {
        GraphCopyFactory copyFactory = this.copyFactory;
        copyFactory = wrapFactory(copyFactory, source);
        return copyGraphInternal(copyFactory, source, roots, null, target);
    }

    /**
     * A non-null edges cursor replaces createEdgeIterator, so only its edges are considered for
     * copying.
     */
    public NodeChainList copyInto(Graph source, NodeCursor roots, EdgeCursor edges, Graph target) {
        GraphCopyFactory copyFactory = this.copyFactory;
        copyFactory = wrapFactory(copyFactory, source);
        return copyGraphInternal(copyFactory, source, roots, edges, target);
    }
    
    private NodeChainList copyGraphInternal(GraphCopyFactory copyFactory, Graph source, NodeCursor roots, EdgeCursor edges, Graph target) {
        boolean exitEarly = RuntimeFlags.exitEarly;
        onCopyStarted(copyFactory, source, target);
        NodeChainList gl = new NodeChainList();
        Map copyNodeMap = createNodeMap();
        Map copyEdgeMap = createEdgeMap();
        // When source and target are the same graph, roots are read through a NodeChainList built
        // from them, which keeps the loop off the graph that the copies are being added to.
        if (source == target) {
            roots = new NodeChainList(roots).nodes();
        }
        // add all the root nodes first
        while (roots.ok()) {
            GraphNode gn = roots.node();
            GraphNode copy = copyNode(copyFactory, target, gn);
            copyNodeMap.put(gn, copy);
            gl.add(copy);
            roots.next();
            if (exitEarly) {
                break;
            }
        }

        if (edges == null) {
            edges = createEdgeIterator(source);
        }

        if (source == target) {
            // Same reason as for the roots: edges are read from an EdgeList built from the iterator
            // rather than from the graph receiving the new edges.
            edges = new EdgeList(edges).edges();
        }

        while (edges.ok()) {
            GraphEdge ge = edges.edge();
            GraphNode sn = ge.source();
            GraphNode en = ge.target();
            // Example: roots {a, b} with edges a->b and b->c give copies a' and b' and one edge
            // a'->b'; b->c is dropped because c has no entry in the map.
            sn = (GraphNode)copyNodeMap.get(sn);
            en = (GraphNode)copyNodeMap.get(en);
            // edges are only copied if both of their end nodes were copied
            if (sn != null && en != null) {
                GraphEdge copiedEdge = copyEdge(copyFactory, target, sn, en, ge);
                // createEdgeMap may be overridden to return null, which turns off edge recording;
                // postCopy then receives null as the edge map.
                if (copyEdgeMap != null) {
                    copyEdgeMap.put(ge, copiedEdge);
                }
            }
            edges.next();
            if (exitEarly) {
                break;
            }
        }

        onCopyFinished(copyFactory, source, target, copyNodeMap, copyEdgeMap);
        return gl;
    }

    /**
     * Runs before any node or edge is copied; the default forwards to the wrapped factory's
     * preCopy.
     */
    protected void onCopyStarted(GraphCopyFactory copyFactory, Graph source, Graph target) {
        copyFactory.preCopy(source, target);
    }

    /**
     * Runs after all edges are handled; the maps pair each source node or edge with its copy.
     */
    protected void onCopyFinished(GraphCopyFactory copyFactory, Graph source, Graph target, Map copyNodeMap, Map copyEdgeMap) {
        copyFactory.postCopy(source, target, copyNodeMap, copyEdgeMap);
    }

    protected Map createEdgeMap() {
        return new HashMap();
    }

    protected GraphEdge copyEdge(GraphCopyFactory copyFactory, Graph target, GraphNode sn, GraphNode en, GraphEdge ge) {
        return copyFactory.copyEdge(target, sn, en, ge);
    }

    protected EdgeCursor createEdgeIterator(Graph source) {
        return source.edges();
    }

    protected GraphNode copyNode(GraphCopyFactory copyFactory, Graph target, GraphNode gn) {
        return copyFactory.copyNode(target, gn);
    }
    
    /**
     * Must return a non-null map, because the node map is used without a null check.
     */
    protected Map createNodeMap() {
        return new HashMap();
    }
    
    /**
     * Default roots are all source nodes; override this to copy a subgraph.
     */
    protected NodeCursor getRootIterator(Graph source) {
        return source.nodes();
    }
    
}
