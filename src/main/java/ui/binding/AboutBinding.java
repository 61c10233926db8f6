/*
 * Binds the version screen: three links, each reachable from a text and an image, a support
 * section, a description rendered into textVersion, and an included social-button layout. The
 * public constructor collects the views with mapBindings. The private constructor creates six
 * ClickHandler listeners that all call back into onClick with their id, and each click goes to
 * whatever VersionViewModel is set at that moment. The setters and invalidateAll record pending
 * work as bits in dirtyFlags under a lock and request a rebind. executeBindings then takes those
 * bits, applies only the marked work and flushes the included binding.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.presenter.VersionViewModel;
import app.ui.views.ViewUtils;
import app.ui.views.VisibilityUtils;
import app.ui4.BaseContentBinding;
import app.util2.HtmlFormatter;
import ru.ixmevia.lineyka.R;

/**
 * Binds the version screen to a VersionViewModel and a ClickHandler. The handler is passed
 * down to the included social-button binding.
 */
public class AboutBinding extends FragmentVersionBinding implements ClickHandler.ClickCallback {

    /**
     * Describes the 13 view slots that mapBindings fills; slot 10 is filled by an included layout
     * inside view 1 instead of a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);

    /**
     * Lists views found by id rather than by a binding tag; slots 11 and 12 are later passed to
     * the base class constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // the social buttons layout is included at index 10 inside view 1
        sIncludes.setIncludes(1, new String[]{"include_social_button"}, new int[]{10},
                new int[]{R.layout.include_social_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_social, 11);
        sViewsWithIds.put(R.id.txt_description_app, 12);
    }

    /**
     * Bits: 0x1 view model, 0x2 presenter, 0x4 full rebind. The constructor's invalidateAll
     * replaces the initial -1 with 0x4.
     */
    private long dirtyFlags = -1;

    private final FrameLayout frameLayoutRoot;

    private final LinearLayout linearLayoutTop;

    private final BaseContentBinding includeSocialButton;

    private final LinearLayout linearLayoutSupport;

    private final TextView textLinkOne;

    private final TextView textLinkTwo;

    private final TextView textLinkThree;

    private final View.OnClickListener onClickListenerSix;

    private final View.OnClickListener onClickListenerFour;

    private final View.OnClickListener onClickListenerFive;

    private final View.OnClickListener onClickListenerTwo;

    private final View.OnClickListener onClickListenerThree;

    private final View.OnClickListener onClickListenerOne;

    public AboutBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Field id 0 marks the view model dirty and returns true, so the library schedules a rebind;
     * any other field id is ignored and returns false.
     */
    private boolean onChangeViewModel(VersionViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x4 instead of OR-ing it because a full rebind covers the other bits; the included
     * binding is invalidated too, so its own values are reapplied.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4;
        }
        this.includeSocialButton.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return this.onChangeViewModel((VersionViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Stores the handler that executeBindings passes on to the included social-button binding; bit
     * 0x2 makes the next pass do that, and property 48 is announced to observers.
     */
    @Override
    public void setVersionPresenter(app.ui4.ClickHandler presenter) {
        this.versionPresenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(48);
        super.requestRebind();
    }

    /**
     * Ids come from the listeners built in the constructor: odd ids belong to the text links and
     * even ids to the images, so ids 1 and 2 both open link one, 3 and 4 link two, and 5 and 6
     * link three. With no view model set, the click does nothing.
     */
    @Override
    public final void onClick(int id, View view) {
        VersionViewModel viewModel;
        switch (id) {
            case 1:
                viewModel = this.versionViewModel;
                if (viewModel != null) {
                    viewModel.openLinkOne();
                }
                break;
            case 2:
                viewModel = this.versionViewModel;
                if (viewModel != null) {
                    viewModel.openLinkOne();
                }
                break;
            case 3:
                viewModel = this.versionViewModel;
                if (viewModel != null) {
                    viewModel.openLinkTwo();
                }
                break;
            case 4:
                viewModel = this.versionViewModel;
                if (viewModel != null) {
                    viewModel.openLinkTwo();
                }
                break;
            case 5:
                viewModel = this.versionViewModel;
                if (viewModel != null) {
                    viewModel.openLinkThree();
                }
                break;
            case 6:
                viewModel = this.versionViewModel;
                if (viewModel != null) {
                    viewModel.openLinkThree();
                }
                break;
        }
    }

    /**
     * Registers the view model as local field 0 so its change events reach onFieldChange,
     * replacing any earlier registration, then sets bit 0x1.
     */
    @Override
    public void setVersionViewModel(VersionViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.versionViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j0;

        // Reading and clearing the flags under one lock means a setter that runs during this pass
        // sets bits for the next pass instead of having them lost.
        synchronized (this) {
            j0 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.ui4.ClickHandler presenter = this.versionPresenter;
        // Non-zero when the presenter changed (0x2) or a full rebind is due (0x4); flags of 0x1
        // alone give 0, so the handler is not set again.
        long j1 = j0 & 0x6;

        {
            // The listeners, the support visibility and the description depend on neither the view
            // model nor the presenter, so they are set only on a full rebind.
            if ((j0 & 0x4) != 0) {
                this.imageFirst.setOnClickListener(this.onClickListenerTwo);
                this.imageSecond.setOnClickListener(this.onClickListenerFour);
                this.imageThird.setOnClickListener(this.onClickListenerSix);
                {
                    // HtmlFormatter.isSupportShown is read once per full rebind, so the section
                    // does not follow later changes until invalidateAll runs again.
                    this.linearLayoutSupport.setVisibility(VisibilityUtils.toVisibility(HtmlFormatter.isSupportShown()));
                }

                this.textLinkOne.setOnClickListener(this.onClickListenerOne);
                this.textLinkTwo.setOnClickListener(this.onClickListenerThree);
                this.textLinkThree.setOnClickListener(this.onClickListenerFive);
                {
                    // The description string resource is handed to ViewUtils.setHtmlText instead
                    // of being set as plain text.
                    ViewUtils.setHtmlText(this.textVersion, this.textVersion.getResources().getString(R.string.ApplicationDescription));
                }
            }
            if (j1 != 0) {
                this.includeSocialButton.setHandler(presenter);
            }
            // Runs on every pass so that pending work in the included layout, such as a handler
            // set just above, is applied now.
            executeBindingsOn(this.includeSocialButton);
        }
    }

    /**
     * Also reports pending work when only the included binding has some.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        
        if (this.includeSocialButton.hasPendingBindings()) {
            return true;
        }
        
        return false;
    }

    /**
     * Slots 4, 6 and 8 hold the images and slot 9 the version text; slots 12 and 11 fill the base
     * class's remaining two text fields.
     */
    private AboutBinding(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 1, (ImageView) objects[4], (ImageView) objects[6], (ImageView) objects[8],
                (TextView) objects[9], (TextView) objects[12], (TextView) objects[11]);
        // Clears the tags that mapBindings used to find each view.
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.imageThird.setTag(null);
        this.frameLayoutRoot = (FrameLayout) objects[0];
        this.frameLayoutRoot.setTag(null);
        this.linearLayoutTop = (LinearLayout) objects[1];
        this.linearLayoutTop.setTag(null);
        this.includeSocialButton = (BaseContentBinding) objects[10];
        // Registers the included binding as a child of this binding.
        setContainedBinding(this.includeSocialButton);
        this.linearLayoutSupport = (LinearLayout) objects[2];
        this.linearLayoutSupport.setTag(null);
        this.textLinkOne = (TextView) objects[3];
        this.textLinkOne.setTag(null);
        this.textLinkTwo = (TextView) objects[5];
        this.textLinkTwo.setTag(null);
        this.textLinkThree = (TextView) objects[7];
        this.textLinkThree.setTag(null);
        this.textVersion.setTag(null);
        this.setRootTag(view);
        // Each listener carries the id that onClick switches on; executeBindings attaches each
        // listener to its view.
        this.onClickListenerSix = new ClickHandler(this, 6);
        this.onClickListenerFour = new ClickHandler(this, 4);
        this.onClickListenerFive = new ClickHandler(this, 5);
        this.onClickListenerTwo = new ClickHandler(this, 2);
        this.onClickListenerThree = new ClickHandler(this, 3);
        this.onClickListenerOne = new ClickHandler(this, 1);
        // Schedules the first full bind, which attaches all listeners.
        this.invalidateAll();
    }
}
