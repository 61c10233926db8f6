/*
 * Asks, in a two-item list dialog, whether to delete a home-screen widget whose id and name arrive
 * as intent extras. onCreate reads the extras and applies the theme. showMenu then builds the
 * adapter and shows the dialog. The chosen item's id selects AppWidget.deleteWidget or
 * WidgetPreferences.moveToNewWidgetId, and the activity finishes either way.
 */
package ru.ixmevia.lineyka;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.adapters.DialogListAdapter;

import dialogs.ConfirmDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.prefs.GeneralPrefs;
import app.prefs.WidgetPreferences;

import app.widget2.AppWidget;
import app.widget2.WidgetItem;

public class DeleteWidgetActivity extends AppCompatActivity {
    private DialogListAdapter menuAdapter;
    private int widgetId;
    private String widgetName;
    private final int dialogType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // With no intent or extras there is no widget to act on, so the activity closes before any
        // layout is set.
        if (intent == null) {
            finish();
            return;
        }

        Bundle extras = intent.getExtras();
        if (extras == null) {
            finish();
            return;
        }

        GeneralPrefs generalPrefs = GeneralPrefs.getInstance();
        // The theme is set before setContentView so the layout inflates with it.
        setTheme(generalPrefs.getThemeTransparentRes());

        // Missing extras read as 0 and null, which both action methods reject.
        widgetId = extras.getInt("wid");
        widgetName = extras.getString("wname");

        setContentView(R.layout.activity_delete_widget);

        showMenu();
    }

    public void showMenu() {
        buildMenu();

        ConfirmDialogFragment f = ConfirmDialogFragment.newListenerDialog(this::onMenuItemChosen);
        // The dismiss listener finishes the activity, so closing the dialog without choosing also
        // ends it.
        f.setOnDismissListener(this::finish)
                .setTitle(getResources().getString(R.string.dialogDeleteWidgetTitul))
                .setAdapter(menuAdapter)
                .show(getSupportFragmentManager(), "DLG_MENU_DELETE_WIDGET");
    }

    public void buildMenu() {
        Resources res = getResources();
        List<WidgetItem> items = new ArrayList<WidgetItem>(2);

        // Ids 1 (delete) and 0 (keep) are the values onMenuItemChosen tests.
        items.add(new WidgetItem(
                1,
                res.getString(R.string.dialogDeleteWidgetYes),
                R.drawable.icon_smile_no,
                null));
        items.add(new WidgetItem(
                0,
                res.getString(R.string.dialogDeleteWidgetNo),
                R.drawable.icon_smile_yes,
                null));

        menuAdapter = new DialogListAdapter(this, items);
    }

    private void onMenuItemChosen(DialogInterface dialog, int which) {
        dialog.dismiss();

        // id 1 is the "yes, delete" item
        int id = menuAdapter.getIdAt(which);
        // The action is chosen by id rather than raw position, so the item order does not matter.
        // Any id other than 1 keeps the widget.
        if (id == 1) {
            deleteWidget();
        } else {
            keepWidget();
        }

        finish();
    }

    private void deleteWidget() {
        // Deletion accepts any non-zero id, including a negative one, whereas keepWidget requires
        // a positive id.
        if ((widgetId != 0) && (!TextUtils.isEmpty(widgetName))) {
            AppWidget.deleteWidget(this, widgetId, widgetName);
        }
    }

    private void keepWidget() {
        if ((widgetId > 0) && (!TextUtils.isEmpty(widgetName))) {
            WidgetPreferences.moveToNewWidgetId(this, widgetId, widgetName);
        }
    }
}
