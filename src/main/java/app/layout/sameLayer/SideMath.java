/*
 * Turns a NodeSide code (0 any, 1 north, 2 south, 4 east, 8 west) into a side position
 * (0 north, 1 east, 2 south, 3 west).
 */
package app.layout.sameLayer;

final class SideMath {

    /**
     * Any side (0) takes the preferred position.
     */
    static int resolve(int sideCode, int preferredPos) {
        switch (sideCode) {
            case 1:
                return 0;
            case 2:
                return 2;
            case 4:
                return 1;
            case 8:
                return 3;
            default:
                return preferredPos;
        }
    }
}
