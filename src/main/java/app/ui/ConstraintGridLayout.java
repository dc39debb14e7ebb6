/*
 * Wraps GridBagLayout so that components are added with GridBagSpec objects, which are turned into
 * standard constraints; null constraints are ignored, and any other type is rejected.
 */
package app.ui;

import java.awt.Component;
import java.awt.GridBagLayout;

final class ConstraintGridLayout extends GridBagLayout {
  private ConstraintGridLayout() {
  }

  ConstraintGridLayout(PlaceholderHolder marker) {
    this();
  }
  
  public void addLayoutComponent(Component comp, Object constraints) {
    if (constraints instanceof GridBagSpec) {
      super.addLayoutComponent(comp, 
          ((GridBagSpec) constraints).toGridBagConstraints());
      
    } else if (constraints != null) {
      // A non-null constraint of any other type fails at once instead of being silently ignored.
      throw new IllegalArgumentException(
          "cannot add to layout: constraints must be a ContainerConstraint");
    }
  }
}
