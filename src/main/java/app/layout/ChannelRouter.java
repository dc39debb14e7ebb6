/*
 * Routing of edge segments through channels, strips between two coordinates in which each segment
 * runs on a track of its own wherever it overlaps another.
 */
package app.layout;

import app.geom.Point;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChannelRouter {

    /**
     * A channel from one coordinate to another: orient 1 is horizontal (segments span x, tracks are
     * stacked in y), orient 0 vertical (segments span y, tracks spread in x). Track numbers grow
     * with the coordinate; a segment nested in another gets the track nearer to the side its ends
     * come from, so nested segments do not cross.
     */
    public static class Channel {

        private double from;

        private double to;

        private byte orient;

        private boolean endsAfter;

        private final Map<Object, double[]> spans = new LinkedHashMap<>();

        private final Map<Object, Integer> tracks = new HashMap<>();

        private int trackCount;

        public Channel(double from, double to) {
            setRange(from, to, (byte) 1);
        }

        /**
         * Sets the range and orientation and drops the segments added so far.
         */
        public void setRange(double from, double to, byte orient) {
            this.from = from;
            this.to = to;
            this.orient = orient;
            spans.clear();
            tracks.clear();
            trackCount = 0;
        }

        public void addSegment(Object edge, Point start, Point end) {
            double a = orient == 1 ? start.x : start.y;
            double b = orient == 1 ? end.x : end.y;
            if (spans.isEmpty()) {
                endsAfter = (orient == 1 ? start.y : start.x) > to;
            }
            spans.put(edge, new double[]{Math.min(a, b), Math.max(a, b)});
        }

        /**
         * Shortest segments first, each on the lowest level that no overlapping one holds, so a
         * segment lies on a higher level than every segment nested in it.
         */
        public void assignTracks() {
            List<Object> order = new ArrayList<>(spans.keySet());
            order.sort((e1, e2) -> Double.compare(length(e1), length(e2)));
            Map<Object, Integer> levels = new HashMap<>();
            for (Object e : order) {
                double[] s = spans.get(e);
                BitSet used = new BitSet();
                for (Map.Entry<Object, Integer> placed : levels.entrySet()) {
                    double[] o = spans.get(placed.getKey());
                    if (o[0] <= s[1] && s[0] <= o[1]) {
                        used.set(placed.getValue());
                    }
                }
                int level = used.nextClearBit(0);
                levels.put(e, level);
                trackCount = Math.max(trackCount, level + 1);
            }
            for (Map.Entry<Object, Integer> placed : levels.entrySet()) {
                tracks.put(placed.getKey(), endsAfter ? trackCount - 1 - placed.getValue() : placed.getValue());
            }
        }

        private double length(Object edge) {
            double[] s = spans.get(edge);
            return s[1] - s[0];
        }

        public int trackCount() {
            return trackCount;
        }

        public Iterator edges() {
            return spans.keySet().iterator();
        }

        public int getTrack(Object edge) {
            return tracks.get(edge);
        }

        /**
         * The tracks are spread evenly over the range; a single one lies in its middle.
         */
        public double getCoordinate(Object edge) {
            return trackCount == 1 ? (from + to) / 2 : from + getTrack(edge) * (to - from) / (trackCount - 1);
        }
    }
}
