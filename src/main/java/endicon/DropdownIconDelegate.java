/*
 * Keeps the dropdown's Checkable end icon in step with the popup. setIconChecked calls setChecked
 * only when the state differs, so repeating a value changes nothing.
 */
package endicon;

import android.widget.AutoCompleteTextView;
import android.widget.Checkable;

/** The dropdown menu's end icon: checked (arrow up) while the popup shows. */
public final class DropdownIconDelegate {
    public final AutoCompleteTextView autoCompleteView;
    public final Checkable endIcon;
    /** The popup state last seen. */
    public boolean popupShowing;

    public DropdownIconDelegate(AutoCompleteTextView autoCompleteView, Checkable endIcon) {
        this.autoCompleteView = autoCompleteView;
        this.endIcon = endIcon;
    }

    /** Turns the arrow when the checked state changes. */
    public void setIconChecked(boolean checked) {
        if (endIcon.isChecked() != checked) {
            endIcon.setChecked(checked);
        }
    }
}
