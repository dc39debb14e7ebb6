/*
 * On each slider change, while isActive holds, passes the presenter's defaultValue to update with
 * code 0, unlike the text field commit, which uses code 1. The marker constructor ignores its
 * marker.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SliderChangeListener
        extends SwitchableListener
        implements ChangeListener {
    private final NumberSliderEditor owner;

    private SliderChangeListener(NumberSliderEditor owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {
        if (this.isActive()) {
            NumberSliderEditor.getPresenter(this.owner).commitValue(NumberSliderEditor.getPresenter(this.owner).getDefaultValue(), (byte) 0);
        }

    }

    SliderChangeListener(NumberSliderEditor parent, EmptyMarker marker) {
        this(parent);
    }
}
