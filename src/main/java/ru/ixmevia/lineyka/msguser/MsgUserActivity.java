package ru.ixmevia.lineyka.msguser;

import android.os.Bundle;

import app.toast.WidgetToast;

import app.msguser.MessageActivity;

public class MsgUserActivity extends MessageActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A resource id of 0 is passed as the message.
        WidgetToast.showLongMessage(this, 0);
    }
}
