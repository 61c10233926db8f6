/*
 * Abstract binding base that stores a nullable EditableSetting for subclasses and leaves to
 * setModel how a new model is applied.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.settings.EditableSetting;

public abstract class InputBaseBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected EditableSetting model;

    protected InputBaseBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Each subclass decides how the new model reaches its own views.
     */
    public abstract void setModel(@Nullable EditableSetting Model);
}
