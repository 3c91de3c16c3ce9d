// Stand-in for AndroidTagView (co.lujun.androidtagview), not served by Maven Central: one tag, a
// text in a rounded, bordered box.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/** A tag of a TagContainerLayout. Its colours can be changed after setTags. */
public class TagView extends TextView {
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        /**
         * Nothing in this stub ever calls onTagCrossClick, because its tags draw no cross; in
         * AndroidTagView it is called when an enabled cross icon is tapped.
         */
        void onTagCrossClick(int position);
    }

    private final GradientDrawable box = new GradientDrawable();
    private final int border;

    public TagView(Context context, String text) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        border = Math.max(1, (int) density);
        setText(text);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setPadding((int) (10 * density), (int) (5 * density), (int) (10 * density), (int) (5 * density));
        box.setCornerRadius(15 * density);
        box.setColor(Color.WHITE);
        box.setStroke(border, Color.LTGRAY);
        setBackground(box);
        setTextColor(Color.DKGRAY);
        setClickable(true);
        setLongClickable(true);
    }

    public void setTagTextColor(int color) {
        setTextColor(color);
    }

    public void setTagBackgroundColor(int color) {
        box.setColor(color);
        invalidate();
    }

    public void setTagBorderColor(int color) {
        box.setStroke(border, color);
        invalidate();
    }
}
