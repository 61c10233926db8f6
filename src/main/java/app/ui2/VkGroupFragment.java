/*
 * Inflates a data-bound layout and binds two objects to it. One is a VersionViewModel over the
 * shared preferences and the host activity. The other is a ClickHandler built from the
 * name_group_vk string and the logo drawable.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.presenter.VersionViewModel;
import app.ui4.ClickHandler;

import ru.ixmevia.lineyka.R;

import ui.binding.FragmentVersionBinding;

public class VkGroupFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentVersionBinding fragmentVersionBinding = FragmentVersionBinding.inflate(inflater, container, false);
        // mainActivity is null here when the host is not a MainActivity.
        fragmentVersionBinding.setVersionViewModel(new VersionViewModel(getDataSource(), mainActivity));
        fragmentVersionBinding.setVersionPresenter(new ClickHandler(context, getResources().getString(R.string.name_group_vk), R.drawable.logo));
        return fragmentVersionBinding.getRoot();
    }
}
