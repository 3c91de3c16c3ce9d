package com.ixsario.nqc.weight;

/**
 * Scroll position callback of ObservableScrollView.
 */
public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
