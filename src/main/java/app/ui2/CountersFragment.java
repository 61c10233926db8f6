/*
 * Shows the stored counters in a swipe-to-refresh RecyclerView. onCreateView builds the adapter,
 * the drag-to-reorder helper and the click listeners, then starts an async SyncTask whose callback
 * dims the list at start and restores it and refreshes the adapter at the end. A long press opens
 * a menu of share, edit, delete and, when the counter has a widget id, unlink. Delete and unlink
 * are confirmed in a dialog before the change goes to the host. addCounter, removeCounter and
 * updateCounter patch the list in place and fall back to a full reload.
 */
package app.ui2;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.CountersAdapter;
import app.adapters.DialogListAdapter;
import app.async.AsyncExecutor;
import app.db2.PrefQuery;
import app.prefs.WidgetPreferences;
import app.recycler.DragTouchCallback;
import app.scroll.ScrollBinder;
import callbacks.FabCallbacks;
import app.share.ShareUtils;
import app.task.SyncTask;
import app.widget2.AppWidget;
import app.widget2.WidgetItem;

import dialogs.ConfirmDialogFragment;

import java.util.ArrayList;
import java.util.List;

import ru.ixmevia.lineyka.R;

public class CountersFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

	protected SwipeRefreshLayout refreshLayout;
	protected RecyclerView recyclerView;
	private CountersAdapter adapter;
	/**
	 * The list handed to the adapter in onCreateView. addCounter, removeCounter and reloadFromDb
	 * change it in place. It is null until onCreateView runs.
	 */
	private List counters;

	/**
	 * Rebuilt by buildMenu on each long press. onMenuItemClicked reads the clicked entry by its
	 * dialog position.
	 */
	protected List menuItems;
	protected DialogListAdapter menuAdapter;

	/**
	 * The counter the current dialog or launch acts on. A tap or a menu choice sets it, and
	 * delete, unlink, share and edit read it.
	 */
	private AppWidget selectedCounter;

	private final CountersAdapter.ItemClickListener itemClickListener = this::onCounterSelected;
	private final CountersAdapter.ItemLongClickListener itemLongClickListener = this::showContextMenu;
	private final DialogInterface.OnClickListener menuClickListener = (dialog, which) -> onMenuItemClicked(dialog, which);

	/**
	 * The list is dimmed when the task starts. When the task finishes, the list is restored, the
	 * spinner stops and the adapter is refreshed.
	 */
	protected final SyncTask.Callback refreshCallback = new SyncTask.Callback() {
		@Override
		public void onTaskFailed() {

		}

		@Override
		public void onTaskFinished(Boolean success) {
			onRefreshDone();
			// A false result also calls onTaskFailed, after the list has been restored.
			if (!success)
				onTaskFailed();
		}

		@Override
		public void onTaskStarted() {
			hideRefreshing(CountersFragment.this);
		}
	};

	private void showDeleteDialog() {
		// No dialog is shown when nothing is selected.
		if (selectedCounter == null) return;
		ConfirmDialogFragment
				.newNegativeDialog(
						(dialog, which) -> onDeleteConfirmed(dialog, which)
				)
				.setTitle(getResources().getString(R.string.warning))
				.setMessage(getResources().getString(R.string.message_del))
				.setPositiveText(getResources().getString(R.string.yes))
				.setNegativeText(getResources().getString(R.string.no))
				.showFor(mainActivity, "DLG_DEL");
	}

	private boolean deleteSelectedCounter() {
		// False when nothing is selected. Otherwise it returns whatever AppWidget.deleteWidget
		// returns for the counter's widget id and name.
		return selectedCounter != null && AppWidget.deleteWidget(context, selectedCounter.getWidgetId(), selectedCounter.getName());
	}

	private void onDeleteConfirmed(DialogInterface dialog, int which) {
		// The success message and the REMOVE_ITEM_LIST_VIEW notice come only after a positive
		// answer and a successful delete. A failed delete shows nothing.
		if (which == DialogInterface.BUTTON_POSITIVE && deleteSelectedCounter()) {
			if (mainActivity != null) {
				mainActivity.messageHelper.showWithDuration(getResources().getString(R.string.success_del), R.color.colorAllright);
			}
			notifyListener(ListAction.REMOVE_ITEM_LIST_VIEW, selectedCounter);
		}
	}

	private void onCounterSelected(AppWidget counter) {
		// A tap selects the counter and opens its settings screen with a fade transition.
		selectedCounter = counter;
		sendWidgetIntent();
		if (mainActivity != null) {
			mainActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
	}

	private void showContextMenu(AppWidget appWidget) {
		// The menu is rebuilt first so that menuItems and menuAdapter match this counter.
		buildMenu(appWidget);
		ConfirmDialogFragment
				.newListenerDialog(menuClickListener)
				.setTitle(appWidget.getLabels().getTitle())
				.setAdapter(menuAdapter)
				.showFor(mainActivity, "DLG_MENU");
	}

	private void onMenuItemClicked(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Each menu entry carries its own counter, so the selection comes from the clicked entry
		// and not from earlier state.
		selectedCounter = ((WidgetItem) menuItems.get(which)).getWidget();
		if (selectedCounter == null) return;
		// The ids are those set in buildMenu: 10 share, 21 edit, 20 delete, 30 unlink. Any other
		// id does nothing.
		switch (menuAdapter.getIdAt(which)) {
			case 10:
				ShareUtils.share(context, selectedCounter.getLabels().getTitle(), selectedCounter.getLabels().getDisplayText());
				break;
			case 21:
				sendWidgetIntent();
				break;
			case 20:
				showDeleteDialog();
				break;
			case 30:
				showUnlinkDialog();
				break;
		}
	}

	private void onUnlinkConfirmed(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// Keeps the id returned by moveToNewWidgetId and refreshes the counter before the listener is
			// told.
			int wid = WidgetPreferences.moveToNewWidgetId(context, selectedCounter.getWidgetId(), selectedCounter.getPrefs().getName());
			selectedCounter.setWidgetId(wid);
			selectedCounter.refresh();
			notifyListener(ListAction.UPDATE_ITEM_LIST_VIEW, selectedCounter);
		}
	}

	static void hideRefreshing(CountersFragment fragment) {
		// Dims the given fragment's list.
		fragment.dimList();
	}

	private void dimList() {
		if (refreshLayout != null) {
			// Starts from full opacity and fades to 0.3 over 200 ms. onRefreshDone animates it
			// back to 1.
			refreshLayout.setAlpha(1.0f);
			refreshLayout.animate().alpha(0.3f).setDuration(200L);
		}
	}

	private void showUnlinkDialog() {
		if (selectedCounter == null) return;
		ConfirmDialogFragment
				.newNegativeDialog(
						(dialog, which) -> onUnlinkConfirmed(dialog, which)
				)
				.setTitle(getResources().getString(R.string.warning))
				.setMessage(getResources().getString(R.string.dialogUnlinkWidgetConfirm))
				.setPositiveText(getResources().getString(R.string.yes))
				.setNegativeText(getResources().getString(R.string.no))
				.showFor(mainActivity, "DLG_UNLINK_WIDGET_CONFIRM");
	}

	/**
	 * Отправка интента на запуск активности настроечного экрана виджета
	 */
	private void sendWidgetIntent() {
		// Nothing is launched when nothing is selected, when the counter gives no intent, or when
		// the host is not a MainActivity.
		if (selectedCounter == null) return;
		Intent intent = selectedCounter.createPreferencesIntent();
		if (intent == null) return;
		intent.putExtra("requestCode", 101);
		// The launched screen gets request code 101 and the counter's widget id under "wid".
		intent.putExtra("wid", selectedCounter.getWidgetId());
		if (mainActivity != null) {
			mainActivity.widgetLauncher.launch(intent);
		}
	}

	private void setupRefresh() {
		if (refreshLayout == null) return;
		refreshLayout.setColorSchemeColors(getDataSource().getBaseColor(context));
		// Pull-to-refresh is enabled only on pages of type 1. On other pages the listener is also
		// removed.
		boolean needsRefresh = pageType == 1;
		refreshLayout.setEnabled(needsRefresh);
		if (needsRefresh) {
			refreshLayout.setOnRefreshListener(this);
		} else {
			refreshLayout.setOnRefreshListener(null);
		}
	}

	protected void onRefreshDone() {
		if (refreshLayout != null) {
			refreshLayout.setAlpha(refreshLayout.getAlpha());
			refreshLayout.animate().alpha(1.0f).setDuration(200L);
		}
		setRefreshing(false);
		refreshAdapter();
	}

	public void buildMenu(AppWidget selected) {
		Resources resources = context.getResources();
		// A capacity of 4 holds the three fixed entries plus the optional unlink entry.
		menuItems = new ArrayList<WidgetItem>(4);
		menuItems.add(new WidgetItem(10, resources.getString(R.string.menuShare), R.drawable.icon_share_color_on_bg_menu, selected));
		menuItems.add(new WidgetItem(21, resources.getString(R.string.menuUpd), R.drawable.icon_edit_color_on_bg_menu, selected));
		menuItems.add(new WidgetItem(20, resources.getString(R.string.menuDel), R.drawable.icon_delete_color_on_bg_menu, selected));
		// Unlink is offered only when the counter has a widget id.
		if (selected != null && selected.hasWidgetId()) {
			menuItems.add(new WidgetItem(30, resources.getString(R.string.menuUnlinkWidget), R.drawable.icon_unlink_widget, selected));
		}

		menuAdapter = new DialogListAdapter(context, menuItems);
	}

	public Drawable getItemDivider() {
		// Returns null here, so setupDecoration adds no divider unless a subclass supplies one.
		return null;
	}

	public void addCounter(AppWidget counter) {
		// Falls back to a full async reload when there is no adapter, no counter or no view.
		if (adapter == null || counter == null || recyclerView == null) {
			loadCounters();
		} else {
			counters.add(counter);
			AppWidget.sortWidgets(counters);
			// The position is looked up after sorting. A counter that sorts first is inserted at
			// index 0, and the list scrolls there.
			int index = counters.indexOf(counter);
			adapter.notifyItemInserted(index);
			recyclerView.scrollToPosition(index);
		}
	}

	@Override
	public void onRefresh() {
		setRefreshing(true);
		loadCounters();
	}

	public void removeCounter(AppWidget counter) {
		if (adapter == null || counter == null) {
			loadCounters();
		} else {
			// A counter not in the list gives -1, so remove throws IndexOutOfBoundsException and
			// the catch starts a full reload.
			int position = counters.indexOf(counter);
			try {
				counters.remove(position);
				AppWidget.sortWidgets(counters);
				adapter.notifyItemRemoved(position);
				// Rebinds the rows from the removed position onward so that their positions stay
				// current.
				adapter.notifyItemRangeChanged(position, adapter.getItemCount());
			} catch (IndexOutOfBoundsException e) {
				loadCounters();
			}
		}
	}

	public void refreshAdapter() {
		RecyclerView.Adapter adapter = this.adapter;
		if (adapter != null) {
			try {
				// If the ranged notify throws, the error is logged and the whole data set is
				// marked changed instead.
				adapter.notifyItemRangeChanged(0, counters.size());
			} catch (Exception e) {
				logger.logError(e, "setDataAdapter");
				adapter.notifyDataSetChanged();
			}
		}
		if (recyclerView != null) {
			// Scrolls back to the top whenever the view exists.
			recyclerView.scrollToPosition(0);
		}
	}

	public void setupDecoration() {
		// The decoration is added at most once, and only when getItemDivider gives a drawable.
		if (recyclerView != null && recyclerView.getItemDecorationCount() == 0) {
			DividerItemDecoration itemDecorator = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
			if (getItemDivider() != null) {
				itemDecorator.setDrawable(getItemDivider());
				recyclerView.addItemDecoration(itemDecorator);
			}
		}
	}

	public void setRefreshing(boolean refreshing) {
		refreshLayout.setRefreshing(refreshing);
	}

	public void updateCounter(AppWidget counter) {
		if (adapter == null || counter == null || recyclerView == null) {
			loadCounters();
		} else {
			try {
				List items = adapter.getItems();
				// The match uses the adapter's list and the counter's equals. A counter that is
				// not found is ignored, and any exception falls back to a full reload.
				int position = items.indexOf(counter);
				if (position > -1) {
					items.set(position, counter);
					adapter.notifyItemChanged(position);
				}
			} catch (Exception e) {
				logger.logError(e, "updateItemListView");
				loadCounters();
			}
		}
	}

	public void loadCounters() {
		// Nothing happens after the view is destroyed. The task gets both the callback and this
		// fragment.
		if (recyclerView == null) return;
		new AsyncExecutor().execute(new SyncTask(context, refreshCallback, this));
	}

	public void reloadFromDb() {
		// The query runs outside the lock. Only the clear and refill of the list are synchronized
		// on the fragment, and any exception there is caught and dropped.
		List result = PrefQuery.queryAll(context);
		synchronized (this) {
			try {
				counters.clear();
				counters.addAll(result);
			} catch (Exception ignored) {

			}
		}
	}

	public void saveCounters() {
		if (adapter != null) {
			// Saves the order currently held by the adapter. It runs each time the adapter reports
			// a data change.
			WidgetPreferences.saveWidgetOrder(context, adapter.getItems());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_counters, container, false);
		refreshLayout = rootView.findViewById(R.id.SwipeRefreshLayout);
		setupRefresh();
		recyclerView = rootView.findViewById(R.id.rvCounters);
		setupDecoration();
		// The list starts empty and is filled by the async load started at the end of this method.
		this.counters = new ArrayList(0);
		adapter = CountersAdapter.newListAdapter(context, counters);
		adapter.setItemClickListener(itemClickListener);
		adapter.setItemLongClickListener(itemLongClickListener);
		DragTouchCallback dragCallback = new DragTouchCallback(adapter);
		ItemTouchHelper touchHelper = new ItemTouchHelper(dragCallback);
		touchHelper.attachToRecyclerView(recyclerView);
		// The adapter passes drag starts on to the ItemTouchHelper attached above.
		adapter.setDragStartListener(vh -> touchHelper.startDrag(vh));
		adapter.setDataChangedListener(() -> saveCounters());
		// Scrolling is bound to the host only when the activity implements FabCallbacks.
		if (getActivity() instanceof FabCallbacks) {
			ScrollBinder.bind(recyclerView, (FabCallbacks) getActivity());
		}
		recyclerView.setAdapter(adapter);
		loadCounters();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the view reference turns later loadCounters calls into no-ops until the view is
		// recreated.
		recyclerView = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The adapter is dropped and the list emptied only when the fragment itself is destroyed,
		// not when only its view is.
		adapter = null;
		if (counters != null) {
			counters.clear();
		}
	}
}
