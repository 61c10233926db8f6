// Stand-in for androidx.databinding.InverseBindingListener (data-binding runtime, not served by any registry).
package androidx.databinding;

/** Called by a two-way binding when the view's value changed, so the binding writes it back to the model. */
public interface InverseBindingListener {
    void onChange();
}
