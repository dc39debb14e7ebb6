/*
 * Final and memberless, it can never be subclassed or created elsewhere.
 */
package app.ui;

/**
 * Private constructor to prevent instantiation.
 */
final class UtilityHolder {
    private UtilityHolder() {
    }
}
