/*
 * Five-star rating view drawn on a Canvas. onMeasure asks for a row of five default-size stars.
 * onDraw and onTouchEvent both take their star edge from drawSize, so the painted stars and the
 * tap hit areas always line up. The rating in star lies between 0 and 5 and may be fractional:
 * each star is painted grey, then gold clipped to its filled fraction. A finished tap sets a whole
 * number of stars through setStar and then notifies the listener.
 */
package com.example.weight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.weight.utils.AppUtils;

/**
 * 五角星评分条，星星用 Canvas 画（实心金色为选中，灰色为未选中）。
 * 点击第 i 颗星设为 i+1 颗并回调；setClickable(false) 后只显示不响应点击。
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int FILL_COLOR = 0xFFFFB400;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;

    /**
     * Starts fully rated until setStar is called.
     */
    private float star = STAR_COUNT;
    private int starSize;
    private int starPadding;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starSize = AppUtils.dip2px(context, 20);
        starPadding = AppUtils.dip2px(context, 4);
        paint.setStyle(Paint.Style.FILL);
        // 布局里没写 android:clickable 时默认可点击
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "clickable") == null) {
            setClickable(true);
        }
    }

    /**
     * 设置星星数（0~5，可带小数）
     */
    public void setStar(float starCount) {
        // Clamps into range; for example, 7 becomes 5 and -1 becomes 0.
        star = Math.max(0, Math.min(STAR_COUNT, starCount));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With the 20dp and 4dp defaults, the wanted width is 5*20 + 4*4 = 116dp plus padding.
        int w = getPaddingLeft() + getPaddingRight() + starSize * STAR_COUNT + starPadding * (STAR_COUNT - 1);
        int h = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    /**
     * 实际绘制的星星边长，视图比默认尺寸小时缩小
     */
    private float drawSize() {
        // The star edge shrinks to fit; for example, a 100px width with no padding and 12px gaps
        // gives (100 - 48) / 5 = 10.4px, capped by the height and by starSize.
        float w = (getWidth() - getPaddingLeft() - getPaddingRight() - starPadding * (STAR_COUNT - 1)) / (float) STAR_COUNT;
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(starSize, Math.min(w, h));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = drawSize();
        // A view too small for any star draws nothing; onTouchEvent uses the same guard.
        if (size <= 0) return;
        // Centres the star row vertically inside the padding.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + starPadding);
            starPath(left, top, size);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(path, paint);
            // The filled fraction per star, for example with star = 3.5: stars 0 to 2 get 1, star
            // 3 gets 0.5, and star 4 gets 0, clamped from -0.5.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                canvas.save();
                // Clipping to the left part of the box lets the gold cover exactly that fraction
                // of the grey star.
                canvas.clipRect(left, top, left + size * fill, top + size);
                paint.setColor(FILL_COLOR);
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }
    }

    /**
     * 在 (left, top) 边长 size 的方框里生成五角星路径
     */
    private void starPath(float left, float top, float size) {
        path.reset();
        // The inner radius is 0.382 times the outer one, which gives the star's notch depth.
        float cx = left + size / 2f, cy = top + size / 2f, outer = size / 2f, inner = outer * 0.382f;
        for (int i = 0; i < 10; i++) {
            // Ten points, 36° apart, alternate between the outer and inner radius, starting from
            // the top point at -90°.
            double angle = Math.toRadians(-90 + i * 36);
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle)), y = cy + (float) (r * Math.sin(angle));
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        path.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A view that is not clickable or is disabled falls back to default handling and never
        // changes the rating.
        if (!isClickable() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float size = drawSize();
            if (size > 0) {
                // The tapped star is the x offset divided by the star pitch; for example, size 60,
                // gap 12 and x = 150 give 150/72 = 2, so the rating becomes 3. Taps in a gap count
                // for the star before it, and taps past the end are clamped to the last star.
                int index = (int) ((event.getX() - getPaddingLeft()) / (size + starPadding));
                index = Math.max(0, Math.min(STAR_COUNT - 1, index));
                setStar(index + 1);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(star);
                }
            }
            // performClick runs on every release, even when no star could be measured.
            performClick();
        }
        // Consuming every event, including DOWN, is what makes the matching UP reach this view.
        return true;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
