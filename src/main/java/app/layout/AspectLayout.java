/*
 * Rearranges a graph that has already been laid out and is too wide for a target width-to-height
 * ratio, or for a fixed width. It cuts the drawing at x-ranges that no node spans, stacks the
 * resulting strips ("blocks") top to bottom and reroutes the edges that cross between strips.
 * doLayout sweeps node extents and edge points into one sorted entry list and only acts when at
 * least two separate node ranges exist. buildBlocks cuts that sweep at a given width, and
 * chooseBlocks searches for the width by bisection. The later steps depend on each other in a
 * fixed order: assign edge ends to blocks, add bends at skipped borders, record border crossings,
 * number lane tracks and grow bounds, then route edges and move nodes. With left alignment,
 * odd-indexed blocks are mirrored in both axes.
 */
package app.layout;

import app.geom.GeometryUtil;
import app.geom.Point;
import app.lookup.NodeCursor;
import app.lookup.GraphEdge;
import app.lookup.GraphNode;
import app.lookup.EdgeCursor;
import app.lookup.ListCell;
import app.lookup.ObjectList;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AspectLayout extends LayoutBase {

  /**
   * Clearance between stacked blocks and around the channels that carry crossing edges; a channel
   * for n lanes takes (n - 1) * edgeSpacing + nodeMargin.
   */
  private double nodeMargin = 10;
  private boolean leftAligned = true;
  private boolean useFixedWidth = false;
  /**
   * Target width divided by height, always positive; it is used only when useFixedWidth is false.
   */
  private double aspectRatio = 1;
  /**
   * Strip width used by buildBlocks when useFixedWidth is set; the setter does not check its
   * range.
   */
  private double fixedWidth = 500;
  private boolean transposed = false;
  /**
   * Distance between neighbouring lane tracks inside a channel, also used to size the channels.
   */
  double edgeSpacing = 5;

  public double getEdgeSpacing() {
    return edgeSpacing;
  }

  public void setEdgeSpacing(double basicEdgeSpacing) {
    if (basicEdgeSpacing < 0)
      throw new IllegalArgumentException("Negative edge spacing: " + basicEdgeSpacing);
    edgeSpacing = basicEdgeSpacing;
  }

  public boolean isTransposed() {
    return transposed;
  }

  public void setTransposed(boolean transposed) {
    this.transposed = transposed;
  }

  public double getNodeMargin() {
    return nodeMargin;
  }

  public void setNodeMargin(double nodeMargin) {
    if (nodeMargin < 0)
      throw new IllegalArgumentException();
    this.nodeMargin = nodeMargin;
  }

  public boolean isLeftAligned() {
    return leftAligned;
  }

  public boolean isUseFixedWidth() {
    return useFixedWidth;
  }

  public void setUseFixedWidth(boolean useFixedWidth) {
    this.useFixedWidth = useFixedWidth;
  }

  public double getAspectRatio() {
    return aspectRatio;
  }

  public void setAspectRatio(double aspectRatio) {
    if (aspectRatio <= 0)
      throw new IllegalArgumentException();
    this.aspectRatio = aspectRatio;
  }

  public double getFixedWidth() {
    return fixedWidth;
  }

  public void setFixedWidth(double fixedWidth) {
    this.fixedWidth = fixedWidth;
  }

  public void setLeftAligned(boolean leftAligned) {
    this.leftAligned = leftAligned;
  }

  public boolean canLayout(LayoutGraph graph) {
    if (getLayouter() != null && !getLayouter().canLayout(graph))
      return false;
    return true;
  }

  /**
   * The wrapped layouter runs first, so this pass only rearranges its result. A graph that is null
   * or has no nodes is left as that layouter produced it.
   */
  public void doLayout(LayoutGraph graph) {
    if (getLayouter() != null) {
      getLayouter().doLayout(graph);
    }

    if (graph == null || graph.nodeCount() <= 0)
      return;

    double desiredAspectRatio = aspectRatio;
    LayoutTransform turn = null;
    LayoutTransform mirror = null;

    // With transposed set, the graph goes through two transform passes and the desired ratio is
    // inverted. The passes are undone in reverse order at the end.
    if (transposed) {
      turn = new LayoutTransform((byte) 2);
      mirror = new LayoutTransform((byte) 1);
      turn.apply(graph);
      mirror.apply(graph);
      desiredAspectRatio = 1 / aspectRatio;
    }

    Rectangle oldBounds = graph.getBounds();
    // A zero-height box gives Infinity here (NaN if the width is also zero); Infinity still lets
    // the wrapping branch run when the desired ratio is finite.
    double oldAspectRatio = (double) oldBounds.width / oldBounds.height;

    BlockOrder blockOrder = new BlockOrder(null);

    // Wrapping only happens when the drawing is wider than wanted, or when a fixed width is
    // forced; a drawing that is already narrow enough is left unchanged.
    if (useFixedWidth || desiredAspectRatio < oldAspectRatio) {

      // Indexed by edge index; each row is filled by assignSlotBlocks with the edge's source,
      // bends and target, and later rows can grow in splitSlots.
      LaneSlot[][] laneSlots = new LaneSlot[graph.edgeCount()][];
      ObjectList nodeEntries = createNodeEntries(graph, laneSlots);
      nodeEntries.sort(blockOrder);

      List usageIntervals = new ArrayList();

      int activeNodes = 0;
      double usageStart = ((NodeEntry) nodeEntries.first()).value;
      Segment currentSegment = null;
      // Counting open node starts against ends finds maximal x-ranges covered by nodes. Segment
      // markers are placed at each range's start and end so that buildBlocks sees the free gaps.
      for (ListCell c = nodeEntries.firstCell(); c != null; c = c.next()) {
        NodeEntry n = (NodeEntry) c.getValue();
        if (n.start) {
          if (activeNodes == 0) {
            currentSegment = new Segment(n.value, true);
            nodeEntries.insertBefore(currentSegment, c);
            usageStart = n.value;
          }
          activeNodes++;
        } else {
          activeNodes--;
          if (activeNodes == 0) {
            currentSegment.end = n.value;
            currentSegment = null;
            // The inserted Segment's cell becomes the loop position, so the next step continues
            // after it instead of revisiting it.
            c = nodeEntries.insertAfter(new Segment(n.value, false), c);
            usageIntervals.add(new double[] { usageStart, n.value });
          }
        }
      }

      // With a single covered range there is no free gap to cut at, so nothing is moved.
      if (usageIntervals.size() > 1) {
        assignSlotBlocks(graph, laneSlots, nodeEntries);
        nodeEntries.sort(blockOrder);

        Block[] nodeBlocks = new Block[graph.nodeCount()];
        Block[] blocks;

        if (useFixedWidth) {
          blocks = buildBlocks(nodeEntries, laneSlots, nodeBlocks, fixedWidth);
        } else {
          blocks = chooseBlocks(nodeEntries, laneSlots, nodeBlocks, desiredAspectRatio);
        }

        // Edge ends must know their blocks before splitSlots can compare block indices. splitSlots
        // must finish before assignCrossings, because only then do neighbouring slots differ by at
        // most one block.
        assignBlocksToNodes(graph, nodeBlocks, laneSlots);
        splitSlots(graph, laneSlots, blocks);
        assignCrossings(graph, laneSlots);
        sortAndBound(blocks);
        positionSlots(graph, laneSlots, blocks, computeGaps(blocks));

        moveBlocks(blocks, graph);
        // BendCleaner is run on the whole rearranged graph as the last step.
        new BendCleaner().doLayout(graph);
      }

    }

    if (transposed) {
      mirror.undo(graph);
      turn.undo(graph);
    }

  }

  /**
   * Returns whichever block set has a bounding-box ratio nearest desiredAspectRatio, measured as
   * |ratio / desired - 1|. The limits are a 50-wide cut and a cut wider than the whole sweep.
   */
  private Block[] chooseBlocks(ObjectList nodeEntries, LaneSlot[][] laneSlots, Block[] blocks,
      double desiredAspectRatio) {
    double minWidth = 50;
    Block[] narrowBlocks = buildBlocks(nodeEntries, laneSlots, blocks, minWidth);
    Rectangle2D.Double bounds = computeBounds(narrowBlocks);
    double narrowAspectRatio = bounds.width / bounds.height;
    // Even the narrowest cut is wider than wanted, so nothing closer can be found.
    if (desiredAspectRatio < narrowAspectRatio)
      return narrowBlocks;

    // The full x-span of the sweep plus 1000 gives blocks that hold the whole drawing, which is
    // the widest possible result.
    double maxWidth = ((Interval) nodeEntries.lastCell().getValue()).value
        - ((Interval) nodeEntries.firstCell().getValue()).value + 1000;
    Block[] wideBlocks = buildBlocks(nodeEntries, laneSlots, blocks, maxWidth);
    bounds = computeBounds(wideBlocks);
    double wideAspectRatio = bounds.width / bounds.height;

    if (desiredAspectRatio > wideAspectRatio)
      return wideBlocks;

    // Example: desired 1, narrow 0.4 and wide 3 give errors 0.6 and 2, so the search starts from
    // width 50.
    double width =
        Math.abs(narrowAspectRatio / desiredAspectRatio - 1) < Math
            .abs(wideAspectRatio / desiredAspectRatio - 1) ? minWidth : maxWidth;

    // bestRatio holds the aspect ratio of the best width found so far, not an error value; the error is
    // recomputed from it at each comparison.
    double bestRatio =
        Math.abs(narrowAspectRatio / desiredAspectRatio - 1) < Math
            .abs(wideAspectRatio / desiredAspectRatio - 1) ? narrowAspectRatio : wideAspectRatio;

    // bisect the width until the aspect ratio is close enough
    for (int it = 0; it < 20; it++) {
      // Example: limits 50 and 1050 give a first trial width of 550. A too-wide result lowers
      // maxWidth to 550, otherwise minWidth rises to 550.
      double w = minWidth * 0.5 + maxWidth * 0.5;
      Block[] midBlocks = buildBlocks(nodeEntries, laneSlots, blocks, w);
      bounds = computeBounds(midBlocks);
      double midAspectRatio = bounds.width / bounds.height;
      if (Math.abs(midAspectRatio / desiredAspectRatio - 1) < Math.abs(bestRatio / desiredAspectRatio
          - 1)) {
        bestRatio = midAspectRatio;
        width = w;
      }
      if (midAspectRatio > desiredAspectRatio) {
        maxWidth = w;
      } else {
        minWidth = w;
      }
      // The search stops after 20 halvings or once the limits are less than 10 apart.
      if (maxWidth - minWidth < 10)
        break;
    }

    // buildBlocks writes node-to-block links into the shared blocks array, so the chosen width is
    // built once more to leave those links matching the returned blocks.
    return buildBlocks(nodeEntries, laneSlots, blocks, width);

  }

  /**
   * Measures a block set as it would look when stacked, including the room for edge channels,
   * without leaving any offsets behind.
   */
  private Rectangle2D.Double computeBounds(Block[] blocks) {
    int[] gaps = computeGaps(blocks);
    // The rectangle starts with a negative size, which Rectangle2D treats as empty, so the first
    // union takes the first block's box.
    Rectangle2D.Double boundingBox = new Rectangle2D.Double(0, 0, -1, -1);
    for (int i = 0; i < blocks.length; i++) {
      Block block = blocks[i];
      Rectangle2D.Double rect = (Rectangle2D.Double) block.bounds.clone();
      rect.x += block.dx;
      rect.y += block.dy;
      int gapUp = gaps[i];
      // The channel for lanes leaving block i sits on the right, except for odd blocks under left
      // alignment: those are mirrored, so their channel is on the left.
      if (gapUp > 0) {
        if (!leftAligned) {
          rect.width += edgeSpacing * gapUp + nodeMargin;
        } else {
          if ((i & 1) == 1) {
            rect.x -= edgeSpacing * gapUp + nodeMargin;
            rect.width += edgeSpacing * gapUp + nodeMargin;
          } else {
            rect.width += edgeSpacing * gapUp + nodeMargin;
          }
        }
      }
      // Without left alignment each block also reserves the channel of the lanes arriving from the
      // block above. Even blocks reserve it on the left, odd blocks on the right.
      if (i > 0) {
        if (!leftAligned) {
          int gapDown = gaps[i - 1];
          if (gapDown > 0) {
            if ((i & 1) == 0) {
              rect.x -= edgeSpacing * gapDown + nodeMargin;
              rect.width += edgeSpacing * gapDown + nodeMargin;
            } else {
              rect.width += edgeSpacing * gapDown + nodeMargin;
            }
          }
        }
      }
      GeometryUtil.union(boundingBox, rect, boundingBox);
    }
    // computeGaps set these offsets; zeroing them keeps measuring from affecting the blocks.
    for (int i = 0; i < blocks.length; i++) {
      Block block = blocks[i];
      block.dy = 0;
      block.dx = 0;
    }
    return boundingBox;
  }

  /**
   * Adds two entries per node, at the left and right edge of its box, so sorting gives a sweep
   * over node x-extents.
   */
  private ObjectList createNodeEntries(LayoutGraph graph, LaneSlot[][] laneSlots) {
    ObjectList nodeEntries = new ObjectList();
    for (NodeCursor it = graph.nodes(); it.ok(); it.next()) {
      GraphNode node = it.node();
      NodeBox box = graph.getNodeBox(node);
      nodeEntries.add(new NodeEntry(node, box.getX(), true));
      nodeEntries.add(new NodeEntry(node, box.getX() + box.getWidth(), false));
    }
    return nodeEntries;
  }

  /**
   * Gives every edge a slot row: slot 0 is the source (type 0), slots 1..n are the bends (type 1),
   * and the last slot is the target (type 2); each slot's index is its row position. Every slot
   * also joins the sweep list so blocks can take it.
   */
  private void assignSlotBlocks(LayoutGraph graph, LaneSlot[][] laneSlots, ObjectList nodeEntries) {
    for (EdgeCursor ne = graph.edges(); ne.ok(); ne.next()) {
      GraphEdge lane = ne.edge();
      LaneSlot[] slots = new LaneSlot[graph.getEdgePath(lane).pointCount() + 2];
      laneSlots[lane.index()] = slots;
      slots[0] = new LaneSlot(lane, graph.getSourcePoint(lane), 0, (byte) 0);
      nodeEntries.add(slots[0]);
      int i = 0;
      ObjectList pts = graph.getPoints(lane);
      for (ListCell cc = pts.firstCell(); cc != null; cc = cc.next()) {
        Point p = (Point) cc.getValue();
        LaneSlot slot = new LaneSlot(lane, p, i + 1, (byte) 1);
        slots[i + 1] = slot;
        nodeEntries.add(slot);
        i++;
      }
      LaneSlot slot = new LaneSlot(lane, graph.getTargetPoint(lane), i + 1, (byte) 2);
      slots[i + 1] = slot;
      nodeEntries.add(slot);
    }
  }

  /**
   * Block 0 keeps its place; every other block's nodes are moved by the offsets computeGaps
   * stored.
   */
  private void moveBlocks(Block[] blocks, LayoutGraph graph) {
    for (int i = 1; i < blocks.length; i++) {
      Block block = blocks[i];
      if (((i & 1) == 0 || !leftAligned)) {
        double dx = block.dx;
        double dy = block.dy;
        for (ListCell c = block.nodes.firstCell(); c != null; c = c.next()) {
          GraphNode node = (GraphNode) c.getValue();
          NodeBox box = graph.getNodeBox(node);
          box.setLocation(box.getX() + dx, box.getY() + dy);
        }
      } else {
        // odd blocks are mirrored when left aligned
        for (ListCell c = block.nodes.firstCell(); c != null; c = c.next()) {
          GraphNode node = (GraphNode) c.getValue();
          NodeBox box = graph.getNodeBox(node);
          // Example: bounds x 0..100 and a node at x 10 of width 20 give x 70 + dx. The y value
          // mirrors the node's bottom about the block's vertical centre in the same way.
          box.setLocation(block.bounds.x + block.dx + (block.bounds.getMaxX() - (box.getX() + box.getWidth())),
              block.dy + block.bounds.y + (block.bounds.y + block.bounds.height) - (box.getY() + box.getHeight()));
          // Port offsets relative to the node are negated so they stay on the same spot of the
          // mirrored node.
          for (GraphEdge e = node.firstInEdge(); e != null; e = e.nextInEdge()) {
            Point p = graph.getTargetPointRel(e);
            graph.setTargetPointRel(e, new Point(-p.x, -p.y));
          }
          for (GraphEdge e = node.firstOutEdge(); e != null; e = e.nextOutEdge()) {
            Point p = graph.getSourcePointRel(e);
            graph.setSourcePointRel(e, new Point(-p.x, -p.y));
          }
        }
      }
    }
  }

  /**
   * Rebuilds each edge's bend list in the final coordinates. Before each bend that lies in another
   * block than the previous point, channel corners are added through positionPoint. laneSlots must
   * be kept in step with the bends, which splitSlots does.
   */
  private void positionSlots(LayoutGraph graph, LaneSlot[][] laneSlots, Block[] blocks, int[] gaps) {
    for (EdgeCursor ne = graph.edges(); ne.ok(); ne.next()) {
      GraphEdge lane = ne.edge();
      ObjectList pts = graph.getPoints(lane);
      ObjectList newPts = new ObjectList();
      LaneSlot[] slots = laneSlots[lane.index()];
      Block currBlock = slots[0].block;
      Point currPt = graph.getSourcePoint(lane);
      // Slot i belongs to bend i - 1 because slot 0 is the source.
      int i = 1;
      for (ListCell cc = pts.firstCell(); cc != null; cc = cc.next()) {
        Point p = (Point) cc.getValue();
        LaneSlot slot = slots[i];
        Block nextBlock = slot.block;
        positionPoint(nextBlock, currBlock, blocks, currPt, p, newPts, slot.track, gaps);
        currPt = p;
        currBlock = nextBlock;
        if (leftAligned && (nextBlock.index & 1) != 0) {
          // odd blocks are mirrored when left aligned
          double y = nextBlock.dy + nextBlock.bounds.y
              + (nextBlock.bounds.y + nextBlock.bounds.height - p.y);
          double x = nextBlock.bounds.x + nextBlock.dx + (nextBlock.bounds.getMaxX() - p.x);
          newPts.add(new Point(x, y));
        } else {
          newPts.add(new Point(p.x + nextBlock.dx, p.y + nextBlock.dy));
        }
        i++;
      }
      Point finalPt = graph.getTargetPoint(lane);
      LaneSlot finalSlot = slots[slots.length - 1];
      Block nextBlock = finalSlot.block;
      // The target point itself is not added, since the target end is set relative to its node;
      // only the corners of a final block change are added.
      if (slots[slots.length - 1].block != currBlock) {
        positionPoint(nextBlock, currBlock, blocks, currPt, finalPt, newPts,
            finalSlot.track, gaps);
      }
      graph.setPoints(lane, newPts);
    }
  }

  /**
   * Returns, per block, the number of distinct lanes leaving it. It also sets each block's index
   * and its offsets: block i goes below block i - 1, with its left edge aligned to the moved left
   * edge of the block above.
   */
  private int[] computeGaps(Block[] blocks) {
    int[] gaps = new int[blocks.length];
    for (int i = 0; i < blocks.length; i++) {
      gaps[i] = countOpenLanes(blocks[i].slots.size() > 0 ? blocks[i].slots : blocks[i].openSlots);
    }
    for (int i = 1; i < blocks.length; i++) {
      Block prevBlock = blocks[i - 1];
      Block block = blocks[i];
      block.index = i;
      double width = block.bounds.width;
      if (width < 0)
        continue;
      // A block whose bounds width is negative keeps the offsets it had; its index is still set.
      double dx = prevBlock.bounds.x + prevBlock.dx - block.bounds.x;
      double dy;
      if (leftAligned) {
        dy = prevBlock.bounds.getMaxY() + prevBlock.dy - block.bounds.y + nodeMargin;
      } else {
        // Without left alignment the channel runs below the upper block, so the gap between the
        // blocks also holds (lanes - 1) * edgeSpacing + nodeMargin.
        if (gaps[i - 1] > 0) {
          dy = prevBlock.dy + prevBlock.bounds.getMaxY() - block.bounds.y + gaps[i - 1]
              * edgeSpacing - edgeSpacing + nodeMargin * 2;
        } else {
          dy = prevBlock.dy + prevBlock.bounds.getMaxY() - block.bounds.y + nodeMargin;
        }
      }
      block.dx = dx;
      block.dy = dy;
    }
    // Blocks are then moved right to make room for the channel beside them. Example: 3 lanes,
    // spacing 5 and margin 10 give 3 * 5 - 5 + 10 = 20.
    if (!leftAligned) {
      for (int i = 1; i < blocks.length; i++) {
        Block block = blocks[i];
        if (gaps[i - 1] > 0) {
          block.dx += gaps[i - 1] * edgeSpacing - edgeSpacing + nodeMargin;
        }
      }
    } else {
      for (int i = 1; i < blocks.length; i++) {
        // With left alignment the blocks share channels in pairs: blocks 1 and 2 use gaps[1],
        // blocks 3 and 4 use gaps[3].
        int idx = (i & 1) == 1 ? i : i - 1;
        Block block = blocks[i];
        if (gaps[idx] > 0) {
          block.dx += gaps[idx] * edgeSpacing - edgeSpacing + nodeMargin;
        }
      }
    }
    return gaps;
  }

  /**
   * Numbers lane tracks per block and grows block bounds so that every border crossing lies inside
   * them.
   */
  private void sortAndBound(Block[] blocks) {
    for (int i = 0; i < blocks.length; i++) {
      Block block = blocks[i];
      block.slots.sort(new LaneComparator(this));
      int newSlotValue = -1;
      double maxY = -Double.MAX_VALUE;
      double minY = Double.MAX_VALUE;
      double lastSlotValue = Double.MAX_VALUE;
      for (ListCell cc = block.slots.firstCell(); cc != null; cc = cc.next()) {
        LaneSlot slot = (LaneSlot) cc.getValue();
        // After sorting, a new track number starts only when crossY changes, so slots with the
        // same crossY share one track.
        if (lastSlotValue != slot.crossY) {
          newSlotValue++;
          lastSlotValue = slot.crossY;
        }
        slot.track = newSlotValue;
        maxY = Math.max(maxY, slot.crossY);
        minY = Math.min(minY, slot.crossY);
      }
      // A zero-width strip at each border, spanning the crossings, is added to this block, to the
      // block before it and to the block after it. The channel routing then reaches the crossing
      // heights.
      if (block.slots.size() > 0) {
        if (i > 0) {
          GeometryUtil.union(block.bounds, new Rectangle2D.Double(
              blocks[i - 1].borderX, minY, 0, maxY - minY), block.bounds);
          GeometryUtil.union(block.bounds, new Rectangle2D.Double(block.borderX, minY, 0,
              maxY - minY), block.bounds);
        } else {
          GeometryUtil.union(block.bounds, new Rectangle2D.Double(block.borderX, minY, 0,
              maxY - minY), block.bounds);
        }
        if (i < blocks.length - 1) {
          GeometryUtil.union(blocks[i + 1].bounds, new Rectangle2D.Double(
              block.borderX, minY, 0, maxY - minY), blocks[i + 1].bounds);
        }
      }
    }
  }

  /**
   * For each step of an edge into a neighbouring block, stores the y where the edge meets the
   * lower-indexed block's borderX. The slot is then added to that block's slots for track
   * numbering.
   */
  private void assignCrossings(LayoutGraph graph, LaneSlot[][] laneSlots) {
    for (EdgeCursor ne = graph.edges(); ne.ok(); ne.next()) {
      LaneSlot[] slots = laneSlots[ne.edge().index()];
      LaneSlot prevSlot = slots[0];
      for (int i = 1; i < slots.length; i++) {
        LaneSlot slot = slots[i];
        int step = slot.block.index - prevSlot.block.index;
        if (step != 0) {
          Point prevPt = LaneSlot.getPoint(prevSlot);
          Point pt = LaneSlot.getPoint(slot);
          Block crossed;
          if (step > 0) {
            crossed = prevSlot.block;
          } else {
            crossed = slot.block;
          }
          slot.crossY = interpolate(pt, prevPt, crossed);
          crossed.slots.add(slot);
        }
        prevSlot = slot;
      }
    }
  }

  /**
   * When two consecutive slots of an edge are more than one block apart, a bend is inserted on
   * every border in between. Example: block 0 to block 3 gets bends at the borders of blocks 0 and
   * 1.
   */
  private void splitSlots(LayoutGraph graph, LaneSlot[][] laneSlots, Block[] blocks) {
    for (EdgeCursor ne = graph.edges(); ne.ok(); ne.next()) {
      GraphEdge lane = ne.edge();
      LaneSlot[] slots = laneSlots[lane.index()];
      LaneSlot prevSlot = slots[0];
      int i = 1;
      while (i < slots.length) {
        LaneSlot slot = slots[i];
        int step = slot.block.index - prevSlot.block.index;
        // add a bend on every block border the edge skips
        while (step > 1 || step < -1) {
          if (step > 0) {
            List slotList = new ArrayList(Arrays.asList(slots));
            Block nextBlock = blocks[prevSlot.block.index + 1];
            Point prevPt = LaneSlot.getPoint(prevSlot);
            Block currBlock = prevSlot.block;
            double y = interpolate(LaneSlot.getPoint(slot), prevPt, currBlock);
            Point p = new Point(currBlock.borderX, y);
            // The new slot becomes the previous slot, so the next border is measured from the
            // point just inserted.
            LaneSlot newSlot = prevSlot = new LaneSlot(lane, p, i, (byte) 1);
            newSlot.block = nextBlock;
            slotList.add(i, newSlot);
            ObjectList pts = graph.getPoints(lane);
            // The bend list is offset by one from the slot row (slot 0 is the source), so slot
            // position i matches bend position i - 1.
            pts.add(i - 1, p);
            graph.setPoints(lane, pts);
            // Later slots are re-indexed after the insertion.
            for (int j = i + 1; j < slotList.size(); j++) {
              LaneSlot.setIndex((LaneSlot) slotList.get(j), j);
            }
            slots = (LaneSlot[]) slotList.toArray(new LaneSlot[slotList.size()]);
            laneSlots[lane.index()] = slots;
            i++;
            step--;
          } else {
            List slotList = new ArrayList(Arrays.asList(slots));
            Block nextBlock = blocks[prevSlot.block.index - 1];
            Point prevPt = LaneSlot.getPoint(prevSlot);
            double y = interpolate(LaneSlot.getPoint(slot), prevPt, nextBlock);
            Point p = new Point(nextBlock.borderX, y);
            LaneSlot newSlot = prevSlot = new LaneSlot(lane, p, i, (byte) 1);
            newSlot.block = nextBlock;
            slotList.add(i, newSlot);
            ObjectList pts = graph.getPoints(lane);
            pts.add(i - 1, p);
            graph.setPoints(lane, pts);
            for (int j = i + 1; j < slotList.size(); j++) {
              LaneSlot.setIndex((LaneSlot) slotList.get(j), j);
            }
            slots = (LaneSlot[]) slotList.toArray(new LaneSlot[slotList.size()]);
            laneSlots[lane.index()] = slots;
            i++;
            step++;
          }
        }
        prevSlot = slots[i];
        i++;
      }
    }
  }

  /**
   * Copies each node's block from the per-node table onto the end slots of its edges: target slots
   * of incoming edges and source slots of outgoing edges. It relies on the table from the last
   * buildBlocks call.
   */
  private void assignBlocksToNodes(LayoutGraph graph, Block[] blocks, LaneSlot[][] laneSlots) {
    NodeCursor it = graph.nodes();
    while (it.ok()) {
      GraphNode node = it.node();
      Block block = blocks[node.index()];
      GraphEdge e = node.firstInEdge();
      while (e != null) {
        LaneSlot[] slots = laneSlots[e.index()];
        slots[slots.length - 1].block = block;
        e = e.nextInEdge();
      }
      e = node.firstOutEdge();
      while (e != null) {
        laneSlots[e.index()][0].block = block;
        e = e.nextOutEdge();
      }
      it.next();
    }
  }

  /**
   * Cuts the sorted sweep into blocks of roughly the given width. A cut is only made where the
   * current entry lies past every node end seen so far, so no node is ever split.
   */
  private Block[] buildBlocks(ObjectList nodeEntries, LaneSlot[][] laneSlots, Block[] blocks,
      double width) {
    ArrayList blockList = new ArrayList();
    ObjectList outgoingEdges = new ObjectList();
    ObjectList incomingEdges = new ObjectList();
    double outgoingMax = -Double.MAX_VALUE;
    double left = ((Interval) nodeEntries.first()).value;
    double right = 0;
    Block block = new Block(Double.MAX_VALUE);
    blockList.add(block);
    double lastEnd = left;
    for (ListCell cc = nodeEntries.firstCell(); cc != null; cc = cc.next()) {
      Interval interval = (Interval) cc.getValue();
      // outgoingMax holds the previous entry's value here, so this also skips entries sharing an x
      // with the one before.
      if (outgoingMax < interval.value && interval.value > lastEnd) {
        int openLanes = countOpenLanes(incomingEdges);
        // Reserves a channel for the lanes still open across the current block; with no open lanes
        // nothing is reserved.
        double distr = openLanes > 0 ? openLanes * edgeSpacing - edgeSpacing + nodeMargin : 0;
        double localWidth = Math.max(width - right - distr, 100);
        // Example: no open lanes, width 500, left 0 and an entry at 1200 give borders at 500 and
        // 1000; the block started at 500 has received nothing at 1000, so no block is started
        // there and the entry lands in it: a long free gap gives no empty blocks.
        while (interval.value >= left + localWidth) {
          ObjectList crossingEdges = incomingEdges;
          incomingEdges = new ObjectList(incomingEdges);
          outgoingMax = Math.max(outgoingMax, left + localWidth);
          left = outgoingMax;
          right = distr;
          localWidth = Math.max(Math.max(width - right - distr, 100), left - interval.getEnd() + 1);
          if (block.bounds.height >= 0) {
            block.openSlots = crossingEdges;
            block.borderX = outgoingMax;
            block = startBlock(block, blockList, incomingEdges, outgoingMax);
          }
        }
        // An entry that starts inside the limit but reaches past it is cut at its own start, so it
        // begins the next block.
        if (interval.value > left) {
          if (interval.getEnd() > left + localWidth) {
            ObjectList crossingEdges = incomingEdges;
            incomingEdges = new ObjectList(incomingEdges);
            left = interval.value;
            right = distr;
            localWidth = Math.max(Math.max(width - right - distr, 100), interval.getEnd() - left + 1);
            // A block whose bounds still have a negative height has received nothing, so no new
            // block is started after it.
            if (block.bounds.height >= 0) {
              block.openSlots = crossingEdges;
              block.borderX = left;
              block = startBlock(block, blockList, incomingEdges, left);
            }
          }
        }
      }
      // The entry is assigned only after any cut, so it lands in the block that is current
      // afterwards.
      lastEnd = Math.max(lastEnd, interval.getEnd());
      outgoingMax = interval.value;
      interval.assign(outgoingEdges, incomingEdges, block, laneSlots, blocks);
    }
    // The last block ends at the last entry's value.
    block.borderX = outgoingMax;
    return (Block[]) blockList.toArray(new Block[blockList.size()]);
  }

  /**
   * Counts lane tracks in a slot list. Each slot whose crossY is still -Double.MAX_VALUE counts
   * once, and other slots count only when crossY exceeds the last counted value. Example: unset,
   * 3, 3, 7 gives 3. A null list gives 0.
   */
  private static int countOpenLanes(ObjectList edgesInArea) {
    if (edgesInArea == null)
      return 0;
    ObjectList sortedEdgesInArea = new ObjectList(edgesInArea);
    sortedEdgesInArea.sort(new CrossingComparator());
    double lastValue = -Double.MAX_VALUE;
    int openLanes = 0;
    for (ListCell dd = sortedEdgesInArea.firstCell(); dd != null; dd = dd.next()) {
      LaneSlot slot = (LaneSlot) dd.getValue();
      if (slot.crossY == -Double.MAX_VALUE)
        openLanes++;
      else {
        if (slot.crossY > lastValue) {
          lastValue = slot.crossY;
          openLanes++;
        }
      }
    }
    return openLanes;
  }

  /**
   * Appends a new block and, for the lanes crossing the cut, stores where they meet the current
   * block's borderX.
   */
  private Block startBlock(Block currentBlock, ArrayList blockList, ObjectList crossedEdges,
      double x) {
    Block block = new Block(Double.MAX_VALUE);
    block.index = blockList.size();
    blockList.add(block);
    if (crossedEdges.size() > 0) {
      // where the crossing edges meet the border of the current block
      double minY = Double.MAX_VALUE;
      double maxY = -Double.MAX_VALUE;
      for (ListCell dd = crossedEdges.firstCell(); dd != null; dd = dd.next()) {
        LaneSlot slot = (LaneSlot) dd.getValue();
        GraphEdge edge = LaneSlot.getEdge(slot);
        LayoutGraph graph = (LayoutGraph) edge.getGraph();
        ObjectList path = graph.getPath(edge);
        Point lastPt = LaneSlot.getPoint(slot);
        Point nextPt;
        if (LaneSlot.getType(slot) == 0) {
          nextPt = (Point) path.get(1);
        } else {
          nextPt = (Point) path.get(LaneSlot.getIndex(slot) + 1);
        }
        double y = interpolate(lastPt, nextPt, currentBlock);
        slot.crossY = y;
        minY = Math.min(minY, y);
        maxY = Math.max(maxY, y);
      }
      GeometryUtil.union(currentBlock.bounds, new Rectangle2D.Double(
          currentBlock.borderX, minY, 1, maxY - minY), currentBlock.bounds);
      // The new block's bounds start as a 1-wide strip at the cut spanning those crossings, so its
      // height is no longer negative.
      block.bounds.setFrame(x, minY, 1, maxY - minY);
    }
    return block;
  }

  /**
   * Returns the y where the line through p1 and p2 meets block.borderX. Example: (0,0), (10,20)
   * and border 5 give 10. A vertical segment gives its mid y.
   */
  private double interpolate(Point p1, Point p2, Block block) {
    double y;
    if (p1.x == p2.x)
      y = (p2.y + p1.y) * 0.5;
    else
      y = p2.y + (p1.y - p2.y) * (block.borderX - p2.x)
          / (p1.x - p2.x);
    return y;
  }

  /**
   * Adds the channel corners for an edge segment from block endBlock.index to startBlock.index,
   * one border at a time. Nothing is added if both are the same block.
   */
  private void positionPoint(Block startBlock, Block endBlock, Block[] blocks, Point p1, Point p2, ObjectList corners, int d, int[] gaps) {
    int dn = startBlock.index - endBlock.index;
    if (dn == 0)
      return;
    // The lane's track d pulls its channel line inward by d * edgeSpacing, so lanes of one channel
    // run side by side.
    double eo = d * edgeSpacing;
    if (dn > 0) {
      for (int j = endBlock.index; j < startBlock.index; j++) {
        Block b = blocks[j];
        // The outermost lane sits (gaps - 1) * edgeSpacing beyond the base line. Example: 3 lanes
        // and spacing 5 put track 0 at +10 and track 2 at 0.
        double cy2 = gaps[j] * edgeSpacing - edgeSpacing;
        double yIntr = interpolate(p1, p2, b);
        Block b2 = blocks[j + 1];
        Rectangle2D.Double r = b.bounds;
        if (leftAligned) {
          // Going into a mirrored odd block, the edge leaves by b's border, runs right past both
          // blocks, and turns to the mirrored crossing height. Going into an even block, it leaves
          // mirrored b on the left.
          if ((startBlock.index & 1) == 1) {
            corners.add(new Point(b.borderX + b.dx, yIntr
                + b.dy));
            double cx = Math.max(b.bounds.getMaxX() + b.dx + nodeMargin, b2.bounds.getMaxX() + b2.dx + nodeMargin);
            corners.add(new Point(cx + cy2 - eo, yIntr + b.dy));
            double cy2_2 = b2.dy + b2.bounds.y + (b2.bounds.y + b2.bounds.height - yIntr);
            corners.add(new Point(cx + cy2 - eo, cy2_2));
            corners.add(new Point(b2.dx + b2.bounds.x + (b2.bounds.getMaxX() - b.borderX), cy2_2));
          } else {
            double cy2_2 = r.y + b.dy + (r.y + r.height - yIntr);
            corners.add(new Point(b.bounds.x + b.dx + (r.getMaxX() - b.borderX), cy2_2));
            double cx = Math.min(b.bounds.x + b.dx - nodeMargin, b2.bounds.x + b2.dx - nodeMargin);
            corners.add(new Point(cx - eo, cy2_2));
            cy2_2 = yIntr + b2.dy;
            corners.add(new Point(cx - eo, cy2_2));
            corners.add(new Point(b.borderX + b2.dx, cy2_2));
          }
        } else {
          // The edge runs right of b, down below it, left of b2 and back to the crossing height in
          // b2's position.
          corners.add(new Point(b.borderX + b.dx, yIntr
              + b.dy));
          double cx = r.getMaxX() + b.dx + nodeMargin;
          corners.add(new Point(cx + cy2 - eo, yIntr + b.dy));
          double cy2_2 = b.dy + r.getMaxY() + nodeMargin + cy2 - eo;
          corners.add(new Point(cx + cy2 - eo, cy2_2));
          corners.add(new Point(b2.bounds.x + b2.dx - nodeMargin - eo, cy2_2));
          corners.add(new Point(b2.bounds.x + b2.dx - nodeMargin - eo, yIntr + b2.dy));
          corners.add(new Point(b.borderX + b2.dx, yIntr + b2.dy));
        }
      }
    } else {
      // Segments running back to lower-indexed blocks use the same channels in reverse, through
      // the channel of block j - 1.
      for (int j = endBlock.index; j > startBlock.index; j--) {
        Block b = blocks[j];
        Block b2 = blocks[j - 1];
        double cy2 = gaps[j - 1] * edgeSpacing - edgeSpacing;
        double yIntr = interpolate(p2, p1, b2);
        if (!leftAligned) {
          corners.add(new Point(b2.borderX + b.dx, yIntr
              + b.dy));
          corners.add(new Point(b.bounds.x + b.dx - nodeMargin - eo, yIntr + b.dy));
          double cy2_2 = b2.dy + b2.bounds.getMaxY() + nodeMargin + cy2 - eo;
          corners.add(new Point(b.bounds.x + b.dx - nodeMargin - eo, cy2_2));
          corners.add(new Point(b2.bounds.getMaxX() + b2.dx + nodeMargin + cy2 - eo, cy2_2));
          corners.add(new Point(b2.bounds.getMaxX() + b2.dx + nodeMargin + cy2 - eo, yIntr + b2.dy));
          corners.add(new Point(b2.borderX + b2.dx, yIntr + b2.dy));
        } else {
          if ((startBlock.index & 1) == 1) {
            Rectangle2D.Double r = b2.bounds;
            double cy2_2 = r.y + b2.dy + (r.y + r.height - yIntr);
            corners.add(new Point(b2.borderX + b.dx, yIntr
                + b.dy));
            double cx = Math.min(b2.bounds.x + b2.dx, b.bounds.x + b.dx);
            corners.add(new Point(cx - nodeMargin - eo, yIntr + b.dy));
            corners.add(new Point(cx - nodeMargin - eo, cy2_2));
            corners.add(new Point(b2.dx + b2.bounds.x + (b2.bounds.getMaxX() - b2.borderX), cy2_2));
          } else {
            double cy2_1 = yIntr + b2.dy;
            double cy2_2 = b.dy + b.bounds.y + (b.bounds.y + b.bounds.height - yIntr);
            double cx = Math.max(b.bounds.getMaxX() + b.dx, b2.bounds.getMaxX() + b2.dx);
            corners.add(new Point(b.dx + b.borderX + b.bounds.getMaxX()
                - b.borderX, cy2_2));
            corners.add(new Point(cx + nodeMargin + cy2 - eo, cy2_2));
            corners.add(new Point(cx + nodeMargin + cy2 - eo, cy2_1));
            corners.add(new Point(b2.borderX + b2.dx, cy2_1));
          }
        }

      }
    }
  }

}
