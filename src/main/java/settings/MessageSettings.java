package settings;

import app.msguser.LastCheckDateStore;

/**
 * The app-wide store of the developer messages' last date (prefs "MsgUser"); StartupHelper
 * initialises it.
 */
public class MessageSettings extends LastCheckDateStore
{
    /**
     * One shared instance, built when the class loads.
     */
    private static final MessageSettings INSTANCE = new MessageSettings();

    public static MessageSettings getInstance()
    {
        return INSTANCE;
    }
}
