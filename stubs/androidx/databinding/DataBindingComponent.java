// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served by any registry).
// The app declares no binding adapters of its own, so the component carries nothing; callers pass null.
package androidx.databinding;

public interface DataBindingComponent {
}
