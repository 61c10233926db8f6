/*
 * Message screen that reuses the shared message activity and adds an action bar with an up arrow.
 */
package ru.ixmevia.lineyka.msguser;

import android.os.Bundle;

import app.toast.AppActionBar;

import app.msguser.MessageActivity;

public class MsgUserActivity extends MessageActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppActionBar.showTitleWithUp(this, 0);
    }
}
