/*
 * Backs the about page: each of the three public handlers opens its own screen (privacy policy,
 * licences, list of changes) through one helper that starts the activity from the host.
 */
package app.presenter;

import android.content.Intent;

import androidx.databinding.BaseObservable;

import app.prefs.GeneralPrefs;
import ru.ixmevia.lineyka.LicenseActivity;
import ru.ixmevia.lineyka.MainActivity;
import ru.ixmevia.lineyka.PrivacyPolicyActivity;
import ru.ixmevia.lineyka.VersionActivity;

/**
 * The about page (fragment_version): its three links open the privacy policy, the licences and
 * the list of changes.
 */
public class VersionViewModel extends BaseObservable {

    private final GeneralPrefs prefs;
    private final MainActivity activity;

    public VersionViewModel(GeneralPrefs prefs, MainActivity activity) {
        this.prefs = prefs;
        this.activity = activity;
    }

    public void openLinkOne() {
        open(PrivacyPolicyActivity.class);
    }

    public void openLinkTwo() {
        open(LicenseActivity.class);
    }

    public void openLinkThree() {
        open(VersionActivity.class);
    }

    /**
     * With no host activity this returns without starting anything, so the click has no effect.
     */
    private void open(Class<?> activityClass) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, activityClass));
    }
}
