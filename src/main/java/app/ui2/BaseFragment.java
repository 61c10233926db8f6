/*
 * Base class for the app's pager fragments. On attach it keeps the host context, the host as a
 * MainActivity when it is one, and the host as the OnFragmentInteractionListener. On create it
 * reads the page type from the "PAGE_DATA" argument. Subclasses report list changes to the host
 * through notifyListener and share the GeneralPrefs singleton through getDataSource.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.prefs.GeneralPrefs;
import app.logging.Logger;
import app.widget2.AppWidget;

import ru.ixmevia.lineyka.MainActivity;

public abstract class BaseFragment extends Fragment {

    /**
     * Типы действий
     */
    public enum ListAction {
        UPDATE_LIST_VIEW,
        REMOVE_ITEM_LIST_VIEW,
        UPDATE_ITEM_LIST_VIEW,
        INSERT_ITEM_LIST_VIEW,
        SAVE_PREFRENCES
    }

    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context context;
    /**
     * Null when the host is not a MainActivity, so subclasses must check it before use.
     */
    protected MainActivity mainActivity;
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    protected int pageType;

    /**
     * Интерфейс взаимодействия фрагмента с активностью
     */
    OnFragmentInteractionListener listener;
    private final GeneralPrefs dataSource = GeneralPrefs.getInstance();
    protected final Logger logger = Logger.get();

    /**
     * Gives the host only when it is a MainActivity and null otherwise, so onAttach does not fail
     * on this cast.
     */
    private MainActivity getMainActivity() {
        if (getActivity() instanceof MainActivity) {
            return (MainActivity) getActivity();
        } else {
            return null;
        }
    }

    /**
     * Does nothing until onAttach has set the listener. data may be null, as with
     * UPDATE_LIST_VIEW.
     */
    protected void notifyListener(ListAction mode, AppWidget data) {
        if (listener != null)
            listener.onAction(mode, data);
    }

    public int getPageType() {
        return pageType;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }

    protected GeneralPrefs getDataSource() {
        return dataSource;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.mainActivity = getMainActivity();
        // проверяем, реализован ли интерфейс взаимодействия с окружением на активити
        try {
            // A host that does not implement the interface fails here at attach time, with a new
            // ClassCastException whose message starts with the context's string form.
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context
                    + " \u0434\u043e\u043b\u0436\u0435\u043d \u0440\u0435\u0430\u043b\u0438\u0437\u043e\u0432\u044b\u0432\u0430\u0442\u044c \u0438\u043d\u0442\u0435\u0440\u0444\u0435\u0439\u0441 OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // извлечение данных, переданных фрагменту при создании
        if (getArguments() != null)
            pageType = getArguments().getInt("PAGE_DATA");
    }

    /**
     * Interface interaction
     */
    public interface OnFragmentInteractionListener {
        void onAction(ListAction mode, AppWidget data);
    }
}
