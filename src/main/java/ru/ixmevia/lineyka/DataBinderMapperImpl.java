/*
 * Translates this app module's layout resource ids into generated data binding classes. Each of
 * the 26 layouts is registered in a SparseIntArray under a case number. getDataBinder looks the id
 * up, requires a tag on the root view, and builds the matching binding only when that tag equals
 * the expected string; otherwise it throws. Ids not registered here read back 0 and yield null.
 * collectDependencies lists the base adapters mapper and the lib module's mapper, so their layouts
 * are handled alongside these.
 */
package ru.ixmevia.lineyka;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

import ui.binding.AdsBinding;
import ui.binding.AdsBindingAlt;
import ui.binding.AboutBinding;
import ui.binding.BgWidgetBinding;
import ui.binding.BuyCodeBinding;
import ui.binding.CheckBoxSettingBinding;
import ui.binding.DateRangeBinding;
import ui.binding.DateTimeIndicatorBinding;
import ui.binding.EditTextBinding;
import ui.binding.FirstFontSizeBinding;
import ui.binding.FontSizeFirstBinding;
import ui.binding.FontSizeSecondBinding;
import binding.LicenseBinding;
import ui.binding.LineItemsBinding;
import ui.binding.LineSettingsBinding;
import ui.binding.NameEditBinding;
import ui.binding.PreferencesPermissionsBinding;
import ui.binding.PrivacyPolicyBinding;
import ui.binding.SecondFontSizeBinding;
import ui.binding.SettingsBinding;
import ui.binding.SettingsFragmentBindingImpl;
import ui.binding.SimpleEditBinding;
import ui.binding.SpinnerSettingsBinding;
import ui.binding.TimeRangeBinding;
import ui.binding.SelectValuesBinding;
import ui.binding.WhatsNewBinding;
import ui.binding.AlphaWidgetBinding;

/**
 * Binding class names do not always echo layout names; for example, fragment_version builds
 * AboutBinding. The static table and the switch must therefore be edited together, keeping each
 * case number in step.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Capacity 26 matches the 26 layouts registered below; each gets the case number used in getDataBinder.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(26);

  static {
    // Case numbers run from 1 to 26 in alphabetical order of layout name. None is 0, because get
    // returns 0 for an unregistered id and the lookup treats 0 as not owned by this mapper.
    layoutIds.put(R.layout.activity_license, 1);
    layoutIds.put(R.layout.activity_preferences_1x1, 2);
    layoutIds.put(R.layout.activity_preferences_1x2, 3);
    layoutIds.put(R.layout.activity_preferences_4x1, 4);
    layoutIds.put(R.layout.activity_preferences_permissions, 5);
    layoutIds.put(R.layout.activity_privacypolicy, 6);
    // activity_start is registered only once, yet case 7 accepts two tags, one for each resource
    // folder variant of this layout.
    layoutIds.put(R.layout.activity_start, 7);
    layoutIds.put(R.layout.activity_version, 8);
    layoutIds.put(R.layout.dialog_buycode, 9);
    layoutIds.put(R.layout.dialog_edit, 10);
    layoutIds.put(R.layout.fragment_settings, 11);
    layoutIds.put(R.layout.fragment_version, 12);
    // The include_ layouts are registered the same way as full screens, and each needs its own tag
    // check in getDataBinder.
    layoutIds.put(R.layout.include_bg_widget_c, 13);
    layoutIds.put(R.layout.include_date, 14);
    layoutIds.put(R.layout.include_line1, 15);
    layoutIds.put(R.layout.include_line2, 16);
    layoutIds.put(R.layout.include_prolong, 17);
    layoutIds.put(R.layout.include_set_notify_ongoing, 18);
    layoutIds.put(R.layout.include_settings_line1, 19);
    layoutIds.put(R.layout.include_settings_line2, 20);
    layoutIds.put(R.layout.include_settings_line3, 21);
    layoutIds.put(R.layout.include_settings_line4, 22);
    layoutIds.put(R.layout.include_stoptime, 23);
    layoutIds.put(R.layout.include_use_select_values, 24);
    layoutIds.put(R.layout.include_useindicator, 25);
    layoutIds.put(R.layout.include_widget_alpha, 26);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 for the two dependencies: the base adapters mapper and the lib module's mapper,
    // which registers include_social_button.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ru.ixmevia.lib.DataBinderMapperImpl());
    return result;
  }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.include_date reads back 14 and goes to case 14. A layout
        // registered only in the lib module reads back 0 here, so this method returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A registered layout whose root has no tag fails with a RuntimeException rather than
            // returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                // Every case either returns a binding or throws, so no case falls through to the
                // next. The final return null is reached only for unregistered ids.
                switch(localizedLayoutId) {
                case 1:
                    // Tags take the form layout/<name>_0. LicenseActivity casts the binding for
                    // activity_license to LicenseBinding, which this branch supplies.
                    if ("layout/activity_license_0".equals(tag)) {
                        return new LicenseBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_license is invalid. Received: " + tag);
                case 2:
                    // The three widget-size preference layouts build three different classes: 1x1
                    // gives SettingsBinding, 1x2 gives LineSettingsBinding and 4x1 gives
                    // LineItemsBinding.
                    if ("layout/activity_preferences_1x1_0".equals(tag)) {
                        return new SettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_preferences_1x1 is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_preferences_1x2_0".equals(tag)) {
                        return new LineSettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_preferences_1x2 is invalid. Received: " + tag);
                case 4:
                    if ("layout/activity_preferences_4x1_0".equals(tag)) {
                        return new LineItemsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_preferences_4x1 is invalid. Received: " + tag);
                case 5:
                    // The permissions screen has its own binding, separate from the three
                    // widget-size layouts above.
                    if ("layout/activity_preferences_permissions_0".equals(tag)) {
                        return new PreferencesPermissionsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_preferences_permissions is invalid. Received: " + tag);
                case 6:
                    // PrivacyPolicyActivity inflates activity_privacypolicy, so the binding it
                    // receives is created in this branch.
                    if ("layout/activity_privacypolicy_0".equals(tag)) {
                        return new PrivacyPolicyBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_privacypolicy is invalid. Received: " + tag);
                case 7:
                    // Portrait tag. A root tagged layout-land/activity_start_0 fails this test,
                    // reaches the next one and gets AdsBindingAlt.
                    if ("layout/activity_start_0".equals(tag)) {
                        return new AdsBinding(component, view);
                    }
                    if("layout-land/activity_start_0".equals(tag)) {
                        return new AdsBindingAlt(component, view);
                    }
                    // Reached only when the tag matches neither the portrait nor the landscape
                    // variant. The message shows the tag as received.
                    throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
                case 8:
                    if ("layout/activity_version_0".equals(tag)) {
                        // activity_version builds WhatsNewBinding, while fragment_version in case
                        // 12 builds AboutBinding.
                        return new WhatsNewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_version is invalid. Received: " + tag);
                case 9:
                    if ("layout/dialog_buycode_0".equals(tag)) {
                        return new BuyCodeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_buycode is invalid. Received: " + tag);
                case 10:
                    // The edit dialog maps to SimpleEditBinding, which is distinct from the
                    // EditTextBinding used for include_line2.
                    if ("layout/dialog_edit_0".equals(tag)) {
                        return new SimpleEditBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_edit is invalid. Received: " + tag);
                case 11:
                    if ("layout/fragment_settings_0".equals(tag)) {
                        // This case constructs SettingsFragmentBindingImpl directly, the only
                        // class with an Impl suffix in this table.
                        return new SettingsFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                case 12:
                    if ("layout/fragment_version_0".equals(tag)) {
                        return new AboutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_version is invalid. Received: " + tag);
                case 13:
                    // Background widget include, maps to BgWidgetBinding.
                    if ("layout/include_bg_widget_c_0".equals(tag)) {
                        return new BgWidgetBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_bg_widget_c is invalid. Received: " + tag);
                case 14:
                    if ("layout/include_date_0".equals(tag)) {
                        // include_date builds DateRangeBinding, and include_stoptime in case 23
                        // builds TimeRangeBinding.
                        return new DateRangeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_date is invalid. Received: " + tag);
                case 15:
                    if ("layout/include_line1_0".equals(tag)) {
                        // include_line1 yields NameEditBinding, whereas include_line2 yields
                        // EditTextBinding.
                        return new NameEditBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_line1 is invalid. Received: " + tag);
                case 16:
                    if ("layout/include_line2_0".equals(tag)) {
                        return new EditTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_line2 is invalid. Received: " + tag);
                case 17:
                    if ("layout/include_prolong_0".equals(tag)) {
                        // include_prolong maps to SpinnerSettingsBinding and
                        // include_set_notify_ongoing to CheckBoxSettingBinding.
                        return new SpinnerSettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_prolong is invalid. Received: " + tag);
                case 18:
                    if ("layout/include_set_notify_ongoing_0".equals(tag)) {
                        return new CheckBoxSettingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_set_notify_ongoing is invalid. Received: " + tag);
                case 19:
                    if ("layout/include_settings_line1_0".equals(tag)) {
                        // The four include_settings_line layouts map to four distinct classes:
                        // line1 to FirstFontSizeBinding, line2 to SecondFontSizeBinding, line3 to
                        // FontSizeFirstBinding and line4 to FontSizeSecondBinding. Match them by
                        // case number, not by the similar names.
                        return new FirstFontSizeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_settings_line1 is invalid. Received: " + tag);
                case 20:
                    if ("layout/include_settings_line2_0".equals(tag)) {
                        return new SecondFontSizeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_settings_line2 is invalid. Received: " + tag);
                case 21:
                    if ("layout/include_settings_line3_0".equals(tag)) {
                        return new FontSizeFirstBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_settings_line3 is invalid. Received: " + tag);
                case 22:
                    if ("layout/include_settings_line4_0".equals(tag)) {
                        return new FontSizeSecondBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_settings_line4 is invalid. Received: " + tag);
                case 23:
                    if ("layout/include_stoptime_0".equals(tag)) {
                        return new TimeRangeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_stoptime is invalid. Received: " + tag);
                case 24:
                    if ("layout/include_use_select_values_0".equals(tag)) {
                        // include_use_select_values builds SelectValuesBinding, and
                        // include_useindicator in case 25 builds DateTimeIndicatorBinding.
                        return new SelectValuesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_use_select_values is invalid. Received: " + tag);
                case 25:
                    if ("layout/include_useindicator_0".equals(tag)) {
                        return new DateTimeIndicatorBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_useindicator is invalid. Received: " + tag);
                case 26:
                    if ("layout/include_widget_alpha_0".equals(tag)) {
                        // Case 26 is the highest number, matching the capacity given to layoutIds.
                        return new AlphaWidgetBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_widget_alpha is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multiple roots: null or empty arrays return null without a lookup.
        if(views == null || views.length == 0) {
            return null;
        } else {
            int localizedLayoutId = layoutIds.get(layoutId);
            if(localizedLayoutId > 0) {
                // Only views[0] is checked, and only when the layout is registered here.
                Object tag = views[0].getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }

            // Every non-empty array ends here with null. For example, R.layout.include_date with a
            // tagged first view still returns null, since no multi-root binding is built.
            return null;
        }
    }
}
