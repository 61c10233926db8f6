/*
 * Inflates the settings fragment layout. It declares abstract setters for a NotifyCreator view
 * model and a SettingsPresenter, which are kept in protected fields for the concrete binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.notify.NotifyCreator;
import app.presenter.SettingsPresenter;

import ru.ixmevia.lineyka.R;

public abstract class SettingsFragmentBinding extends ViewDataBinding {

    public static SettingsFragmentBinding inflate(LayoutInflater inflater,
                                                  ViewGroup root, boolean attachToRoot) {
        // The default component is queried, but no component is passed on.
        DataBindingUtil.getDefaultComponent();
        // Passing null creates the binding without any DataBindingComponent.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static SettingsFragmentBinding inflate(LayoutInflater inflater,
                                                  ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates R.layout.fragment_settings into root, attaching it only when
        // attachToRoot is true. It returns the binding object for that layout as this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
    }

    public abstract void setViewModel(NotifyCreator ViewModel);

    public abstract void setPresenter(SettingsPresenter Presenter);

    protected NotifyCreator viewModel;
    protected SettingsPresenter presenter;

    protected SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
