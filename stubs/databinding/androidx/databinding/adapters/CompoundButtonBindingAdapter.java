// Stands in for androidx.databinding's runtime (androidx.databinding:databinding-adapters), which the
// package registry does not serve; only what this app's code uses.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {
    /**
     * Changes the checked state only when it differs, so no change listener fires needlessly.
     */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
