/*
 * Settings page. onCreateView inflates a data-bound layout and binds two objects to it: a
 * SettingsPresenter built from the shared preferences, the host and this fragment, and a
 * default-channel notification view model. The public methods let that presenter save all
 * settings, ask the host for a full list update, or re-notify two bound properties.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.notify.NotifyCreator;
import app.presenter.SettingsPresenter;

import ui.binding.SettingsFragmentBinding;

public class BindingFragment extends BaseFragment {

    private SettingsPresenter presenter;

    public BindingFragment() {

    }

    public void saveSettings() {
        getDataSource().saveAll();
    }

    public void requestListUpdate() {
        notifyListener(ListAction.UPDATE_LIST_VIEW, null);
    }

    public void notifyBindingChanged() {
        // There is no presenter before onCreateView runs, so the call does nothing then.
        if (presenter == null) return;
        // Tells the binding to re-read two properties by their ids.
        presenter.notifyPropertyChanged(47);
        presenter.notifyPropertyChanged(55);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SettingsFragmentBinding binding = SettingsFragmentBinding.inflate(inflater, container, false);
        presenter = new SettingsPresenter(getDataSource(), mainActivity, this);
        binding.setPresenter(presenter);
        binding.setViewModel(NotifyCreator.createDefault(context, NotifyCreator.ChannelType.DEFAULT));
        return binding.getRoot();
    }
}
