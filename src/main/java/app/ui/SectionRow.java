/*
 * Presents an OptionSection as a view that is never editable: title and properties come from the
 * section. The expanded flag is kept in step with the Delegating object stored under the section's
 * EXPANDED_TRACKER_KEY, when there is one.
 */
package app.ui;

import javax.swing.JComponent;

final class SectionRow extends GroupRow implements TableRow {
    private OptionSection source;
    private boolean expanded;
    public SectionRow(OptionSection source) {
        this.source = source;  
       // expanded starts from the tracker's isDelegating; with no Delegating value under the key
       // it starts as true.
       Object value=source.getProperty(OptionSection.EXPANDED_TRACKER_KEY);
       if(value instanceof Delegating) {
          this.expanded = ((Delegating) value).isDelegating();  
          if(OptionItem.FLAG == 0) {
             return;
          }
       }
       this.expanded = true;  
    } 
    public JComponent getComponent() {
       // This view has no component of its own, so the call always throws.
       throw new UnsupportedOperationException();
    }
    public boolean isAvailable() {
        return true;
    }
    public boolean isEditable() {
        return false;
    }
    public boolean isVisible() {
        return true;
    }
    public String getTitle() {
        return this.source.getTitle(  );
    }
    public Object getProperty(String attribute) {
        return this.source.getProperty(attribute);
    }
    public boolean isExpanded() {
        return this.expanded;
    }
    /**
     * Stores the flag locally and also pushes it to the tracker when one is present.
     */
    public void setExpanded(boolean expanded) {
       this.expanded=expanded;
       Object value=this.source.getProperty(OptionSection.EXPANDED_TRACKER_KEY);
       if(value instanceof Delegating) {
          ((Delegating)value).setDelegating(expanded);  
       }
    } 
}
