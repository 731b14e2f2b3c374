// Stands in for androidx.databinding's runtime (androidx.databinding:databinding-adapters), which the
// package registry does not serve; only what this app's code uses.
package androidx.databinding.adapters;

import android.widget.AdapterView;

public class AdapterViewBindingAdapter {
    /**
     * Selects position unless it is already selected.
     */
    public static void setSelection(AdapterView view, int position) {
        if (view.getSelectedItemPosition() != position) {
            view.setSelection(position);
        }
    }
}
