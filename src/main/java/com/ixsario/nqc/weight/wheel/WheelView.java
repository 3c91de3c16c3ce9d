package com.ixsario.nqc.weight.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker. It draws visibleItems rows of the adapter's item views around the current
 * item, marks the centre row and fades the rows towards the edges. A vertical drag moves the
 * current item row by row (OnWheelChangedListener per change, OnWheelScrollListener around the
 * drag); a tap on a row above or below the centre selects that row.
 */
public class WheelView extends View {
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    /**
     * Row height in pixels, taken from the first item view; 0 until measured.
     */
    private int itemHeight;
    /**
     * Drag offset of the rows in pixels. Positive moves them down, towards earlier items.
     */
    private float offset;
    private float downY, lastY;
    private boolean isScrolling;
    private final int touchSlop;
    private final float density;
    /**
     * Parent for inflating the item views only; it is never attached.
     */
    private final LinearLayout itemsParent;
    /**
     * Item views reused per drawn row.
     */
    private final List<View> itemViews = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private final GradientDrawable topShadow, bottomShadow;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            currentItem = Math.max(0, Math.min(currentItem, getItemsCount() - 1));
            itemHeight = 0;
            requestLayout();
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        density = context.getResources().getDisplayMetrics().density;
        itemsParent = new LinearLayout(context);
        linePaint.setColor(0xFFE5E5E5);
        linePaint.setStrokeWidth(Math.max(1, density));
        int[] fade = {0xEEFFFFFF, 0x00FFFFFF};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, fade);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, fade);
    }

    /**
     * Keeps the current item, limited to the new adapter's range, without reporting a change.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        itemViews.clear();
        currentItem = Math.max(0, Math.min(currentItem, getItemsCount() - 1));
        offset = 0;
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out-of-range indexes wrap when cyclic and are clamped otherwise. Listeners hear only real
     * changes.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            invalidate();
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * The view of item index for drawn row slot, measured and laid out to width x itemHeight (its
     * natural size while itemHeight is still 0).
     */
    private View getItemView(int slot, int index, int width) {
        while (itemViews.size() <= slot) {
            itemViews.add(null);
        }
        View view = viewAdapter.getItem(index, itemViews.get(slot), itemsParent);
        itemViews.set(slot, view);
        if (view != null) {
            // A TextView laid out without layout params fails on its next setText.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (itemHeight > 0) {
                view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            } else {
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return view;
    }

    private int measureItemHeight() {
        View view = getItemsCount() > 0 ? getItemView(0, 0, 0) : null;
        return view != null && view.getMeasuredHeight() > 0 ? view.getMeasuredHeight() : (int) (40 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? (int) (100 * density) : MeasureSpec.getSize(widthMeasureSpec);
        if (itemHeight == 0) {
            itemHeight = measureItemHeight();
        }
        setMeasuredDimension(width, resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemHeight == 0) {
            itemHeight = measureItemHeight();
        }
        int count = getItemsCount(), width = getWidth(), height = getHeight();
        float centerTop = (height - itemHeight) / 2f;
        // One extra row on each side comes into view while dragging.
        int half = visibleItems / 2 + 1;
        for (int i = -half, slot = 0; count > 0 && i <= half; i++, slot++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            View view = getItemView(slot, index, width);
            if (view != null) {
                canvas.save();
                canvas.translate(0, centerTop + i * itemHeight + offset);
                view.draw(canvas);
                canvas.restore();
            }
        }
        topShadow.setBounds(0, 0, width, (int) centerTop);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, (int) (centerTop + itemHeight), width, height);
        bottomShadow.draw(canvas);
        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, width, centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0 || itemHeight == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!isScrolling && Math.abs(y - downY) > touchSlop) {
                    isScrolling = true;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (isScrolling) {
                    scrollRows(y - lastY);
                    lastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isScrolling) {
                    // Snap back to the row now in the centre.
                    isScrolling = false;
                    offset = 0;
                    invalidate();
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingFinished(this);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    if (rows != 0) {
                        setCurrentItem(currentItem + rows);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Moves the rows by dy; each half row crossed steps the current item. Without cyclic the first
     * and last item stop half a row past the centre.
     */
    private void scrollRows(float dy) {
        offset += dy;
        while (offset > itemHeight / 2f && (cyclic || currentItem > 0)) {
            offset -= itemHeight;
            setCurrentItem(currentItem - 1);
        }
        while (offset < -itemHeight / 2f && (cyclic || currentItem < getItemsCount() - 1)) {
            offset += itemHeight;
            setCurrentItem(currentItem + 1);
        }
        offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
        invalidate();
    }
}
