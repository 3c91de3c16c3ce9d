// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), not served by Maven
// Central: a container that refreshes on a pull down and loads more on a pull up or on reaching
// the bottom, written from the app's calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

/**
 * Holds the content declared in XML. Dragging down past the trigger distance while the content is
 * at its top calls onRefresh; dragging up past it while the content is at its bottom, or scrolling
 * the content to its bottom, calls onLoadMore (when load-more is enabled). The state lasts until
 * finishRefresh / finishLoadMore. autoRefresh / autoLoadMore start the same states from code.
 * Load-more is off until a load-more listener is set, unless setEnableLoadMore decided it.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private RefreshHeader header;
    private final TextView footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore, loadMoreDecided;
    private boolean refreshing, loading, atBottom;
    private final int touchSlop, trigger;
    private float downY;
    private int offset;
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View t = scrollTarget();
            boolean bottom = t.canScrollVertically(-1) && !t.canScrollVertically(1);
            if (bottom && !atBottom) autoLoadMore();
            atBottom = bottom;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
        // The footer is a fixed TextView and no footer setter exists, unlike the library, which
        // takes a RefreshFooter.
        footer = new TextView(context);
        footer.setText("正在加载...");
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, trigger / 4, 0, trigger / 4);
        footer.setVisibility(INVISIBLE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // ClassicsHeader is the default here, whereas the library, with no header creator set,
        // uses BezierRadarHeader, with BallPulseFooter as its footer.
        setRefreshHeader(new ClassicsHeader(context));
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) removeView(header.getView());
        header = newHeader;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setOffset(offset);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreDecided) enableLoadMore = listener != null;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        loadMoreDecided = true;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) return false;
        refreshing = true;
        // The header jumps open and onRefresh runs before this returns; in the library the header
        // animates out first and onRefresh follows.
        setOffset(Math.max(header.getView().getHeight(), trigger));
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || refreshing || loading) return false;
        loading = true;
        setOffset(-Math.max(footer.getHeight(), trigger / 2));
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            // The header snaps closed at once, whereas the library delays and animates the finish.
            setOffset(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (loading) {
            loading = false;
            setOffset(0);
        }
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loading) {
            float dy = ev.getY() - downY;
            View t = scrollTarget();
            if ((dy > touchSlop && enableRefresh && !t.canScrollVertically(-1))
                    || (dy < -touchSlop && enableLoadMore && !t.canScrollVertically(1))) {
                downY = ev.getY();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || loading) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int o = (int) ((ev.getY() - downY) / 2); // damped pull
                View t = scrollTarget();
                if ((o > 0 && !(enableRefresh && !t.canScrollVertically(-1)))
                        || (o < 0 && !(enableLoadMore && !t.canScrollVertically(1)))) o = 0;
                setOffset(o);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset >= trigger) autoRefresh();
                else if (offset <= -trigger) autoLoadMore();
                else setOffset(0);
                return true;
            default:
                return true;
        }
    }

    /** A header declared in XML among the children replaces the default one. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only a header is taken from the XML children, so a footer declared in XML is not
        // recognised; the library accepts a header, content and footer among its children.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof RefreshHeader && v != header.getView()) {
                removeView(v);
                setRefreshHeader((RefreshHeader) v);
                return;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setOffset(offset);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    /** Moves the content by o pixels (down for a pull down) and reveals the header or footer. */
    private void setOffset(int o) {
        offset = o;
        View h = header.getView();
        h.setTranslationY(o - h.getHeight());
        h.setVisibility(o > 0 || refreshing ? VISIBLE : INVISIBLE);
        header.onPull(o / (float) trigger, refreshing);
        footer.setTranslationY(footer.getHeight() + o);
        footer.setVisibility(o < 0 || loading ? VISIBLE : INVISIBLE);
        View c = content();
        if (c != null) c.setTranslationY(o);
    }

    /** The app's child: the first one that is neither the header nor the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != footer && v != header.getView()) return v;
        }
        return null;
    }

    /** The scrolling view inside the content (the content itself when none scrolls). */
    private View scrollTarget() {
        View c = content();
        if (c == null) return this;
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(c);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof AbsListView || v instanceof ScrollView || v instanceof ScrollingView || v instanceof WebView) return v;
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) queue.add(g.getChildAt(i));
            }
        }
        return c;
    }
}
