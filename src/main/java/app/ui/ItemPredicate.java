/*
 * A condition of an editor rule, judged on a whole editor tree; addAllTo adds the option items whose
 * editors it reads.
 */
package app.ui;

import java.util.Collection;

interface ItemPredicate {
    boolean accepts(OptionEditor tree);

    void addAllTo(Collection keys);
}
