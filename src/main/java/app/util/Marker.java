/*
 * Package-private class with no fields or behavior beyond an instance's identity.
 */
package app.util;

class Marker {
    
    Marker() {
    }
    
}
