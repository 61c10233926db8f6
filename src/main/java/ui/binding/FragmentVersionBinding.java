/*
 * Declares the view fields and variable setters shared by bindings of the version screen, and
 * inflates the fragment_version layout through the data-binding library. The library creates the
 * concrete binding for that layout, and that binding fills these fields from its mapped views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.presenter.VersionViewModel;
import app.ui4.ClickHandler;
import ru.ixmevia.lineyka.R;

public abstract class FragmentVersionBinding extends ViewDataBinding {

    public final ImageView imageFirst;

    public final ImageView imageSecond;

    public final ImageView imageThird;

    public final TextView textVersion;

    public final TextView textDate;

    public final TextView textChangelog;

    /**
     * Written by the subclass setters and read at click time.
     */
    protected VersionViewModel versionViewModel;

    protected ClickHandler versionPresenter;

    /**
     * localFieldCount is the number of observable variables the subclass registers; the views
     * arrive already mapped.
     */
    protected FragmentVersionBinding(Object component, View view, int localFieldCount, ImageView imageFirst, ImageView imageSecond, ImageView imageThird, TextView textVersion, TextView textDate, TextView textChangelog) {
        super(component, view, localFieldCount);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.textVersion = textVersion;
        this.textDate = textDate;
        this.textChangelog = textChangelog;
    }

    public abstract void setVersionViewModel(VersionViewModel viewModel);

    public abstract void setVersionPresenter(ClickHandler presenter);

    public static FragmentVersionBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null component.
        return inflate(inflater, container, attachToParent, null);
    }

    public static FragmentVersionBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent, Object component) {
        // attachToParent decides whether the inflated root is added to container.
        return inflateInternal(inflater, R.layout.fragment_version, container, attachToParent, component);
    }

}
