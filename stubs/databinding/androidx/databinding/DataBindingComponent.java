// Stands in for androidx.databinding's runtime (androidx.databinding:databinding-runtime), which the
// package registry does not serve; only what this app's code uses.
package androidx.databinding;

/**
 * Holder of instance binding adapters; this app declares none, so it is only passed along.
 */
public interface DataBindingComponent {
}
