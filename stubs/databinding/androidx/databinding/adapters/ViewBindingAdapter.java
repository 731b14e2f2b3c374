// Stands in for androidx.databinding's runtime (androidx.databinding:databinding-adapters), which the
// package registry does not serve; only what this app's code uses.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable value) {
        // Needs API 16; the library uses setBackgroundDrawable below that.
        view.setBackground(value);
    }
}
