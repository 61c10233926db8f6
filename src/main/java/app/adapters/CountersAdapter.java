/*
 * Shows counter widgets as RecyclerView rows in a full list mode or a compact dialog mode, where
 * image and text sizes are halved and the action buttons are hidden. getItemViewType maps each
 * widget's prefs kind to 11, 12, 41 or 0. onCreateViewHolder turns 11 into a TimeoutViewHolder, 12
 * into an ExtendedViewHolder and any other value into an ImageViewHolder, and onBindViewHolder
 * then picks a bind method by the widget's concrete class. Widgets of none of the three StopTime
 * classes are loaded by a background LoadAlarmTask, whose result returns through loadListener into
 * applyUpdate. Drags reorder the backing list in place and report their end through
 * DataChangedListener.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.Collections;
import java.util.List;

import ru.ixmevia.lineyka.R;

import app.async.AsyncExecutor;
import app.prefs.Widget1x1Prefs;
import app.prefs.WidgetPreferences;
import app.prefs.Widget4x1Prefs;
import app.recycler.DragCallbacks;
import app.task.LoadAlarmTask;
import app.util2.ColorUtils;
import app.util2.HtmlFormatter;
import app.widget2.AppWidget;
import app.widget2.StopTimeWidget;
import app.widget2.StopTimeWidgetDetailed;
import app.widget2.StopTimeWidgetWide;
import app.widget2.ViewHolderItem;

public class CountersAdapter extends ContextAdapter implements DragCallbacks {
    /**
     * LIST keeps full image size; any other mode (here only DIALOG) halves it, and DIALOG alone
     * sets isDialog.
     */
    private enum ViewMode {LIST, DIALOG}

    private final List items;
    private final boolean isDialog;
    /**
     * Shared by the image size and all four line font sizes. For example, a 14 sp line becomes 7
     * sp in a dialog.
     */
    private final int dialogDivisor = 2;
    private final int imageSize;
    /**
     * One shared callback for every background load; onTaskStarted shows the holder's progress bar
     * and bindCommon hides it once a loaded widget is bound.
     */
    private final LoadAlarmTask.Callback loadListener = new LoadAlarmTask.Callback() {
        @Override
        public void onTaskFailed() {
        }

        @Override
        public void onTaskStarted(BaseViewHolder holder) {
            if (holder != null) {
                holder.progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onTaskFinished(ViewHolderItem item) {
            // A null result ends with onTaskFailed, which does nothing, so the progress bar stays as
            // is.
            if (item != null) {
                // Routes the loaded widget and its holder to applyUpdate, which decides whether
                // the holder still shows that widget.
                dispatchUpdate(CountersAdapter.this, item);
            } else {
                onTaskFailed();
            }
        }
    };
    private DataChangedListener dataChangedListener;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    private DragStartListener dragStartListener;

    private CountersAdapter(Context context, List items, ViewMode mode) {
        super(context);
        this.items = items;
        int itemSizePx = (int) context.getResources().getDimension(R.dimen.image_size);
        // The dimension is truncated to whole pixels before halving. For example, 121.5 px becomes
        // 121, and the dialog then uses 121 / 2 = 60.
        this.imageSize = (mode != ViewMode.LIST) ? itemSizePx / dialogDivisor : itemSizePx;
        this.isDialog = (mode == ViewMode.DIALOG);
    }

    /**
     * Finds the widget by equals, replaces it with a fresh AppWidget built from its ids, then asks
     * for a rebind. Because the replacement is a plain AppWidget, bindViewHolder sends it to
     * loadCounterView, so the row is reloaded in the background.
     */
    private void refreshItem(AppWidget widget) {
        int index = getItems().indexOf(widget);
        // A widget no longer in the list (index -1) is ignored, and no change is notified.
        if (index > -1) {
            replaceItem(index, widget);
            notifyItemChanged(index);
        }
    }

    private void bindCommon(AppWidget widget, final BaseViewHolder holder, WidgetPreferences prefs) {
        // If any of the three is null, the holder keeps whatever it showed from its previous bind.
        if (widget != null && holder != null && prefs != null) {
            holder.progressBar.setVisibility(View.GONE);
            holder.titleText.setText(HtmlFormatter.fromHtml(widget.getLabels().getTitle()));
            float textSize = isDialog
                    ? (prefs.getAdjustedFontSize(1) / (float) dialogDivisor)
                    : prefs.getAdjustedFontSize(1);
            holder.titleText.setTextSize(textSize);
            holder.titleText.setTextColor(prefs.getLine1Color());
            int bgColor = ColorUtils.withAlpha(prefs.getBgColor(), prefs.getAlpha());
            holder.cardView.setCardBackgroundColor(bgColor);
            // The lambdas capture this bind's widget, so a recycled row reports the widget it was
            // last bound to.
            holder.parentLayout.setOnClickListener(view -> onItemClick(widget, view));
            holder.parentLayout.setOnLongClickListener(view -> onItemLongClick(widget, view));
            // The reset button is hidden for countdown counters and in dialogs. Its tag and
            // long-click listener are cleared so a recycled row cannot reset a widget it no longer
            // shows.
            if (prefs.isCountdownEnabled() || isDialog) {
                holder.resetButton.setVisibility(View.GONE);
                holder.resetButton.setTag(null);
                holder.resetButton.setOnLongClickListener(null);
            } else {
                holder.resetButton.setVisibility(View.VISIBLE);
                // With the widget buttons hidden the reset button is visible but shows no image, since resource
                // 0 clears it.
                int resId = widget.settings.isShowBtnWidget()
                        ? R.drawable.icon_widget_reset : 0;
                holder.resetButton.setImageResource(resId);
                holder.resetButton.setTag(widget);
                // Reset is on long click only; the tag is how onResetClick finds the widget to
                // reset.
                holder.resetButton.setOnLongClickListener(view -> onResetClick(view));
            }
            // The link icon shows only outside dialogs and only for widgets with a widget id;
            // resource 0 clears a recycled row's icon.
            int widgetIconRes = (widget.hasWidgetId() && !isDialog)
                    ? R.drawable.icon_item_counter_link_widget : 0;
            holder.widgetIcon.setImageResource(widgetIconRes);
            // Only 1x1 prefs touch the notify icon; rows with other prefs leave it as their layout
            // set it.
            if (prefs instanceof Widget1x1Prefs) {
                int notifyIconRes = ((Widget1x1Prefs) prefs).isNotifyAsOngoingEnabled()
                        ? R.drawable.icon_item_counter_set_notify_ongoing : 0;
                holder.notifyIcon.setImageResource(notifyIconRes);
            }
            if (isDialog) {
                holder.dragHandle.setVisibility(View.GONE);
            }
            // The drag handle also shows the widget's icon, and it gets the icon even in dialog
            // mode, where it is hidden.
            holder.dragHandle.setImageResource(widget.getIconResId());
            // The touch listener is attached only if a drag listener was set before this bind;
            // rows bound earlier get it on their next bind.
            if (dragStartListener != null) {
                holder.dragHandle.setOnTouchListener(
                        (view, event) -> onDragTouch(holder, view, event)
                );
            }
        }
    }

    private void bindTimeoutCounter(StopTimeWidget widget, TimeoutViewHolder holder) {
        if (widget != null && holder != null) {
            Widget1x1Prefs prefs = widget.getPrefs();
            bindCommon(widget, holder, prefs);
            holder.timeoutIcon.setImageResource(widget.getCounterIconRes());
            holder.secondLine.setText(HtmlFormatter.fromHtml(widget.getLabels().getLine1()));
            float secondLineSize = isDialog
                    ? (prefs.getAdjustedFontSize(2) / (float) dialogDivisor)
                    : prefs.getAdjustedFontSize(2);
            holder.secondLine.setTextSize(secondLineSize);
            holder.secondLine.setTextColor(prefs.getLine2Color());
            holder.thirdLine.setText(HtmlFormatter.fromHtml(widget.getLabels().getLine2()));
            float thirdLineSize = isDialog
                    ? (prefs.getAdjustedFontSize(3) / (float) dialogDivisor)
                    : prefs.getAdjustedFontSize(3);
            holder.thirdLine.setTextSize(thirdLineSize);
            holder.thirdLine.setTextColor(prefs.getLine3Color());
            // The indicator bitmap is rebuilt on every bind. INVISIBLE rather than GONE keeps its
            // space in the layout when it is turned off.
            holder.indicatorImage.setImageBitmap(widget.buildIcon());
            holder.indicatorImage.setVisibility(
                    prefs.isUseIndicatorEnabled() ? View.VISIBLE : View.INVISIBLE
            );
            // In dialogs the stop button is hidden. Otherwise its tag carries the widget so
            // onStopTimeClick can toggle it.
            if (isDialog) {
                holder.stopTimeButton.setVisibility(View.GONE);
            } else {
                holder.stopTimeButton.setImageResource(widget.getIconResource());
                holder.stopTimeButton.setTag(widget);
                holder.stopTimeButton.setOnClickListener(view -> onStopTimeClick(view));
            }
        }
    }

    private void bindExtendedCounter(StopTimeWidgetWide widget, ExtendedViewHolder holder) {
        if (widget != null && holder != null) {
            WidgetPreferences prefs = widget.getPrefs();
            bindTimeoutCounter(widget, holder);
            holder.fourthLine.setText(HtmlFormatter.fromHtml(widget.getLabels().getLine3()));
            float fourthLineSize = isDialog
                    ? (prefs.getAdjustedFontSize(4) / (float) dialogDivisor)
                    : prefs.getAdjustedFontSize(4);
            holder.fourthLine.setTextSize(fourthLineSize);
            holder.fourthLine.setTextColor(prefs.getLine4Color());
        }
    }

    private void bindImageCounter(StopTimeWidgetDetailed widget, ImageViewHolder holder) {
        if (widget != null && holder != null) {
            Widget4x1Prefs prefs = widget.getPrefs();
            bindCommon(widget, holder, prefs);
            holder.image.setVisibility(
                    prefs.isUseImage() ? View.VISIBLE : View.GONE
            );
            // The image is capped to a square of imageSize on each side. adjustViewBounds keeps
            // the bitmap's aspect ratio within that box.
            if (prefs.isUseImage()) {
                holder.image.setAdjustViewBounds(true);
                holder.image.setMaxWidth(imageSize);
                holder.image.setMaxHeight(imageSize);
                holder.image.setImageBitmap(prefs.getBitmap());
            }
        }
    }

    /**
     * Puts the loaded widget back into the list and rebinds the holder that asked for it, unless
     * that holder was recycled for another row meanwhile; mismatched widget and holder types are
     * skipped.
     */
    private void applyUpdate(ViewHolderItem item) {
        if (item == null) {
            return;
        }
        // The widget class and the holder class must both match before a bind method runs, since a
        // load may finish after its holder was recycled for another view type.
        if (item.getItem() instanceof StopTimeWidgetDetailed
                && item.getViewHolder() instanceof ImageViewHolder) {
            ImageViewHolder holder = (ImageViewHolder) item.getViewHolder();
            StopTimeWidgetDetailed widget = (StopTimeWidgetDetailed) item.getItem();
            if (widget == null || holder == null) {
                return;
            }
            // Stores the loaded instance at the slot of the equal widget. If the widget is gone,
            // index stays -1, which equals RecyclerView.NO_POSITION, so a holder no longer
            // attached to a position also passes the check below.
            int index = getItems().indexOf(widget);
            if (index > -1) {
                getItems().set(index, widget);
            }
            // Rebinds only if the holder still shows this index; otherwise the list is updated and
            // the row picks up the widget on its next normal bind.
            if (holder.getBindingAdapterPosition() == index) {
                bindImageCounter(widget, holder);
            }
        } else if (item.getItem() instanceof StopTimeWidget
                && item.getViewHolder() instanceof TimeoutViewHolder) {
            // The Wide check must come first, because every StopTimeWidgetWide and
            // ExtendedViewHolder also passes the plain StopTimeWidget and TimeoutViewHolder tests.
            if (item.getItem() instanceof StopTimeWidgetWide
                    && item.getViewHolder() instanceof ExtendedViewHolder) {
                ExtendedViewHolder holder = (ExtendedViewHolder) item.getViewHolder();
                StopTimeWidgetWide widget = (StopTimeWidgetWide) item.getItem();
                if (widget == null || holder == null) {
                    return;
                }
                int index = getItems().indexOf(widget);
                if (index > -1) {
                    getItems().set(index, widget);
                }
                if (holder.getBindingAdapterPosition() == index) {
                    bindExtendedCounter(widget, holder);
                }
            } else {
                TimeoutViewHolder holder = (TimeoutViewHolder) item.getViewHolder();
                StopTimeWidget widget = (StopTimeWidget) item.getItem();
                if (widget == null || holder == null) {
                    return;
                }
                int index = getItems().indexOf(widget);
                if (index > -1) {
                    getItems().set(index, widget);
                }
                if (holder.getBindingAdapterPosition() == index) {
                    bindTimeoutCounter(widget, holder);
                }
            }
        }
    }

    static void dispatchUpdate(CountersAdapter adapter, ViewHolderItem item) {
        adapter.applyUpdate(item);
    }

    private void bindViewHolder(BaseViewHolder holder, int position) {
        // Positions outside the list give null here, so the row is left unbound rather than
        // throwing.
        AppWidget widget = getCounterAt(position);
        if (widget == null) {
            return;
        }
        // The casts rely on onCreateViewHolder having made a holder of the class this widget
        // needs; a widget whose class disagrees with its prefs kind would throw ClassCastException
        // here.
        if (widget instanceof StopTimeWidgetDetailed) {
            bindImageCounter((StopTimeWidgetDetailed) widget, (ImageViewHolder) holder);
        } else if (widget instanceof StopTimeWidget) {
            if (widget instanceof StopTimeWidgetWide) {
                bindExtendedCounter((StopTimeWidgetWide) widget, (ExtendedViewHolder) holder);
            } else {
                bindTimeoutCounter((StopTimeWidget) widget, (TimeoutViewHolder) holder);
            }
        } else {
            // Any other widget is loaded in the background. The row keeps its previous content
            // until applyUpdate binds the loaded result.
            loadCounterView(widget, holder);
        }
    }

    public static CountersAdapter newDialogAdapter(Context context, List items) {
        return new CountersAdapter(context, items, ViewMode.DIALOG);
    }

    /**
     * Turns an out-of-range position into null instead of an exception.
     */
    private Object getItemOrNull(int position) {
        try {
            return getItems().get(position);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    private AppWidget getCounterAt(int position) {
        Object item = getItemOrNull(position);
        if (item instanceof AppWidget) {
            return (AppWidget) item;
        }
        return null;
    }

    private void onItemClick(AppWidget widget, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(widget);
        }
    }

    /**
     * The long click is consumed only when a listener is set. Otherwise false lets the view fall
     * back to its default long-click handling.
     */
    private boolean onItemLongClick(AppWidget widget, View view) {
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(widget);
            return true;
        }
        return false;
    }

    /**
     * Resets the widget's preferences and reloads its row. The return value false leaves the long
     * click unconsumed.
     */
    private boolean onResetClick(View view) {
        if (view.getTag() instanceof AppWidget) {
            AppWidget widget = (AppWidget) view.getTag();
            WidgetPreferences.resetWidget(this.context, widget.getPrefs());
            refreshItem(widget);
        }
        return false;
    }

    /**
     * Only ACTION_DOWN starts a drag. Returning false lets the touch continue to the view's other
     * handlers.
     */
    private boolean onDragTouch(BaseViewHolder holder, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragStartListener.onDragStart(holder);
        }
        return false;
    }

    private void onStopTimeClick(View view) {
        if (view.getTag() instanceof StopTimeWidget) {
            StopTimeWidget widget = (StopTimeWidget) view.getTag();
            // Toggles stop time through the widget's prefs and name, then refreshItem reloads the
            // row to show the new state.
            StopTimeWidget.toggleStopTime(this.context, widget.getPrefs(), widget.getName());
            refreshItem(widget);
        }
    }

    public static CountersAdapter newListAdapter(Context context, List items) {
        return new CountersAdapter(context, items, ViewMode.LIST);
    }

    private void loadCounterView(AppWidget widget, BaseViewHolder holder) {
        // Each call starts a new executor and task with no cancellation. An older load for a
        // recycled holder still reaches applyUpdate, whose position check decides whether it
        // binds.
        new AsyncExecutor().execute(new LoadAlarmTask(this.context, this.loadListener, widget, holder));
    }

    private void replaceItem(int index, AppWidget widget) {
        if (widget != null) {
            // The new AppWidget keeps only the widget id and the two names. This drops the loaded
            // state so the next bind reloads it.
            getItems().set(index, new AppWidget(this.context, widget.getWidgetId(), widget.getName(), widget.getSoName()));
        }
    }

    public void setItemLongClickListener(ItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onDragFinished() {
        // Called once when a drag ends, not per move, so a listener can save the final order in
        // one step.
        if (this.dataChangedListener != null) {
            this.dataChangedListener.onDataChanged();
        }
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        int currentPos;
        int nextPos;
        if (fromPosition < toPosition) {
            // Adjacent swaps move one element while shifting the ones between it and the target by
            // one, which matches a single notifyItemMoved. For example, moving 1 to 3 turns
            // [A,B,C,D] into [A,C,B,D], then [A,C,D,B].
            for (currentPos = fromPosition; currentPos < toPosition; currentPos = nextPos) {
                Collections.swap(this.items, currentPos, currentPos + 1);
                nextPos = currentPos + 1;
            }
        } else {
            // Moving upward works the same way from the other side. For example, moving 3 to 1
            // turns [A,B,C,D] into [A,B,D,C], then [A,D,B,C].
            for (currentPos = fromPosition; currentPos > toPosition; currentPos--) {
                Collections.swap(this.items, currentPos, currentPos - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is no range guard here, and a non-AppWidget element throws ClassCastException.
        AppWidget widget = (AppWidget) getItems().get(position);
        // The checks run in this order, so a widget reporting several kinds gets the first match.
        // Types 41 and 0 both fall to the default 4x1 layout and image holder.
        if (widget.isPrefs1x1()) {
            return 11;
        }
        if (widget.isPrefs4x1()) {
            return 41;
        }
        if (widget.isPrefs1x2()) {
            return 12;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the holder's view type. A holder whose class does not fit its type is left
        // unbound instead of throwing.
        switch (viewHolder.getItemViewType()) {
            case 11:
                if (viewHolder instanceof TimeoutViewHolder) {
                    bindViewHolder((TimeoutViewHolder) viewHolder, position);
                    return;
                }
                return;
            case 12:
                if (viewHolder instanceof ExtendedViewHolder) {
                    bindViewHolder((ExtendedViewHolder) viewHolder, position);
                    return;
                }
                return;
            default:
                if (viewHolder instanceof ImageViewHolder) {
                    bindViewHolder((ImageViewHolder) viewHolder, position);
                    return;
                }
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        View view;
        BaseViewHolder holder;
        // Each view type gets its own layout and holder. Any code other than 11 or 12, including
        // 41 and 0, uses the 4x1 layout.
        switch (viewType) {
            case 11:
                view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_counters_1x1, group, false);
                holder = new TimeoutViewHolder(view);
                break;
            case 12:
                view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_counters_1x2, group, false);
                holder = new ExtendedViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_counters_4x1, group, false);
                holder = new ImageViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Returns the live backing list. Callers' edits change what the adapter shows and need
     * matching notify calls.
     */
    public List getItems() {
        return this.items;
    }

    public void setDataChangedListener(DataChangedListener listener) {
        dataChangedListener = listener;
    }

    public void setDragStartListener(DragStartListener listener) {
        dragStartListener = listener;
    }

    public interface DataChangedListener {
        void onDataChanged();
    }


    public interface DragStartListener {
        void onDragStart(RecyclerView.ViewHolder viewHolder);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(AppWidget widget);
    }

    public interface ItemClickListener {
        void onItemClick(AppWidget widget);
    }

    /**
     * Holds the views shared by all three row layouts. Each layout must provide these ids, or the
     * lookups return null and binding fails.
     */
    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout parentLayout;
        TextView titleText;
        ProgressBar progressBar;
        ImageView resetButton;
        ImageView widgetIcon;
        ImageView notifyIcon;
        ImageView dragHandle;
        CardView cardView;

        public BaseViewHolder(View view) {
            super(view);
            this.parentLayout = view.findViewById(R.id.parentView);
            this.progressBar = view.findViewById(R.id.progressLoadData);
            // The progress bar starts hidden; only onTaskStarted shows it, and bindCommon hides it
            // again.
            this.progressBar.setVisibility(View.GONE);
            this.titleText = view.findViewById(R.id.txt_line1);
            this.resetButton = view.findViewById(R.id.ivBtnReset);
            this.widgetIcon = view.findViewById(R.id.iv_counter_widget);
            this.notifyIcon = view.findViewById(R.id.iv_counter_set_notify_ongoing);
            this.dragHandle = view.findViewById(R.id.iv_drag);
            this.cardView = view.findViewById(R.id.cardview);
        }
    }

    static class ImageViewHolder extends BaseViewHolder {
        ImageView image;

        public ImageViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.iv_image);
        }
    }

    static class ExtendedViewHolder extends TimeoutViewHolder {
        TextView fourthLine;

        public ExtendedViewHolder(View view) {
            super(view);
            this.fourthLine = view.findViewById(R.id.txt_line4);
        }
    }

    static class TimeoutViewHolder extends BaseViewHolder {
        ImageView timeoutIcon;
        TextView secondLine;
        TextView thirdLine;
        ImageView stopTimeButton;
        ShapeableImageView indicatorImage;

        public TimeoutViewHolder(View view) {
            super(view);
            this.timeoutIcon = view.findViewById(R.id.iv_timeout);
            this.secondLine = view.findViewById(R.id.txt_line2);
            this.thirdLine = view.findViewById(R.id.txt_line3);
            this.stopTimeButton = view.findViewById(R.id.ivBtnStopTime);
            this.indicatorImage = view.findViewById(R.id.iv_indicator_c);
        }
    }
}
