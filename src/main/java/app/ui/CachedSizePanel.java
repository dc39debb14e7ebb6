/*
 * Caches the minimum and preferred sizes after the first time they are computed, and reports
 * itself as a validate root so that revalidation stops at this panel. Calling setPreferredSize
 * discards the cached preferred size, so the next query takes the new value.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

final class CachedSizePanel extends JPanel {
  private Dimension minimumSizeCache;
  private Dimension preferredSizeCache;

  public CachedSizePanel() {
    super();
  }
  
  public CachedSizePanel(boolean doubleBuffered) {
    super(doubleBuffered);
  }
  
  public CachedSizePanel(LayoutManager layout) {
    super(layout);
  }
  
  public CachedSizePanel(LayoutManager layout, boolean doubleBuffered) {
    super(layout, doubleBuffered);
  }
  
  /**
   * Returning true keeps revalidation of children from spreading to the ancestors of this panel.
   */
  public boolean isValidateRoot() {
    return true;
  }
  
  public Dimension getMinimumSize() {
    if (minimumSizeCache == null) {
      minimumSizeCache = super.getMinimumSize();
    }
    
    return minimumSizeCache;
  }
  
  public Dimension getMaximumSize() {
    return super.getMaximumSize();
  }
  
  public Dimension getPreferredSize() {
    // Computed once and then reused; layout changes made later are not reflected until
    // setPreferredSize clears the cache.
    if (preferredSizeCache == null) {
      preferredSizeCache = super.getPreferredSize();
    }
    
    return preferredSizeCache;
  }
  
  public void setPreferredSize(Dimension preferredSize) {
    preferredSizeCache = null;
    super.setPreferredSize(preferredSize);
  }
}
