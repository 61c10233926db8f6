/*
 * Version screen that shows the app's version string and a short changelog in English or Russian,
 * rendered from HTML with clickable links. onCreate hides the icon, reports RESULT_OK to the
 * caller and then fills the text through populateChangelog.
 */
package ru.ixmevia.lineyka;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.version.VersionChecker;

import app.base.BaseActivity;

import app.toast.AppActionBar;

import app.lang.LanguageCheck;

import app.db.DbUpdater;

import ui.binding.StatusBindingBase;

import app.util2.HtmlFormatter;
import app.util2.LinkUtils;

/**
 * Страница версии приложения
 */
public class VersionActivity extends BaseActivity {

    private StatusBindingBase binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppActionBar.showTitleWithUp(this, R.string.title_activity_version);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_version);
        binding.iconImage.setVisibility(View.GONE);
        // The result is set up front, so the caller sees RESULT_OK however the screen is left.
        setResult(Activity.RESULT_OK);

        populateChangelog();
    }

    private void populateChangelog() {
        final VersionChecker updater = DbUpdater.create(this);
        binding.subtitleText.setText(updater.getVersionString());

        // контейнер TextView делает кликабельные гиперссылки
        binding.titleText.setLinksClickable(true);
        binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());

        // setJustificationMode exists only from Android Q, so older devices keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.titleText.setJustificationMode(1);
        }

        String messageHtml;
        // The language picks one of two fixed HTML texts; anything other than English gets the
        // Russian one.
        if (LanguageCheck.isEnglish()) {
            messageHtml = """
                    <br>1. Adding a "Ongoing notification" setting for countdown counters<br><small>Now it will be impossible to accidentally "swipe away" the notification.</small><br><br>2. Bugs fixed""";
        } else {
            messageHtml = """
                    <br>1. Добавление настройки "Зафиксировать уведомление" для счётчиков с обратным отсчетом<br><small>Теперь случайно "смахнуть" уведомление будет невозможно.</small><br><br>2. Исправление ошибок""";
        }

        binding.titleText.setText(HtmlFormatter.fromHtml(messageHtml));
        // The HTML is parsed a second time to give accessibility services the plain text without
        // markup.
        binding.titleText.setContentDescription(HtmlFormatter.fromHtml(messageHtml).toString());

        final CharSequence sequence = binding.titleText.getText();
        // URL spans are rewritten only when the view keeps its text as a Spannable; otherwise the
        // parsed text stays as set.
        if (sequence instanceof Spannable) {
            final CharSequence linksSequence = LinkUtils.replaceUrlSpans(sequence);
            binding.titleText.setText(linksSequence);
        }
    }
}
