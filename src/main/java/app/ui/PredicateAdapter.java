/*
 * Tests whether an option belongs to the wrapped OptionGroup by calling the group's contains.
 */
package app.ui;

final class PredicateAdapter implements TargetSelector {
    final OptionGroup group;
   PredicateAdapter(OptionGroup optionGroup) {
      this.group = optionGroup;  
   }
   public boolean accepts(final OptionItem option) {
       return this.group.contains(option);
   }
}
