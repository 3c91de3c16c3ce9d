// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), not served by Maven Central: a
// date-and-time picker dialog built from android.widget.NumberPicker, written from the app's calls.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * show() opens a dialog at the bottom of the screen: a bar with the cancel and submit texts, then
 * one NumberPicker per field of the type (tagged "year", "month" (1-12), "day", "hour", "min",
 * "sec"; the bar's texts are tagged "cancel" and "submit"), starting at setDate's date. Submit
 * reports the picked date, moved into the range when outside it, and closes; cancel only closes.
 */
public class TimePickerView {
    private static final String[] TAGS = {"year", "month", "day", "hour", "min", "sec"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    public enum Type {
        YEAR_MONTH_DAY_HOUR_MIN(true, true, true, true, true, false);

        final boolean[] shown;

        Type(boolean... shown) {
            this.shown = shown;
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY_HOUR_MIN;
        private String cancelText = "Cancel", submitText = "OK";
        private int cancelColor = Color.GRAY, submitColor = Color.BLUE, titleColor = Color.BLACK, centerColor = Color.BLACK;
        private int contentSize = 18, titleSize = 18;
        private boolean outSideCancelable = true, cyclic, centerLabel = true;
        private Calendar start, end;
        private String[] labels = {"", "", "", "", "", ""};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) { this.type = type; return this; }

        public Builder setCancelText(String text) { cancelText = text; return this; }

        public Builder setSubmitText(String text) { submitText = text; return this; }

        public Builder setCancelColor(int color) { cancelColor = color; return this; }

        public Builder setSubmitColor(int color) { submitColor = color; return this; }

        public Builder setTitleColor(int color) { titleColor = color; return this; }

        public Builder setTextColorCenter(int color) { centerColor = color; return this; }

        public Builder setContentSize(int sp) { contentSize = sp; return this; }

        public Builder setTitleSize(int sp) { titleSize = sp; return this; }

        public Builder setOutSideCancelable(boolean cancelable) { outSideCancelable = cancelable; return this; }

        public Builder isCyclic(boolean cyclic) { this.cyclic = cyclic; return this; }

        /** Labels only beside the selected row; here labels always stand beside their picker. */
        public Builder isCenterLabel(boolean centerLabel) { this.centerLabel = centerLabel; return this; }

        public Builder setRangDate(Calendar start, Calendar end) { this.start = start; this.end = end; return this; }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder b;
    private Calendar date = Calendar.getInstance();
    private Dialog dialog;
    private final NumberPicker[] pickers = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        b = builder;
    }

    public void setDate(Calendar calendar) {
        date = (Calendar) (calendar == null ? Calendar.getInstance() : calendar).clone();
        if (dialog != null) load();
    }

    public void show() {
        if (dialog == null) dialog = createDialog();
        load();
        dialog.show();
        Window w = dialog.getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    private Dialog createDialog() {
        Context c = b.context;
        // A Dialog window is used here, whereas the library's picker is by default added to the
        // activity's decor view.
        Dialog d = new Dialog(c);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCanceledOnTouchOutside(b.outSideCancelable);
        int pad = (int) (12 * c.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(c);
        TextView cancel = text(c, b.cancelText, b.cancelColor, b.titleSize, pad);
        cancel.setTag("cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView title = text(c, "", b.titleColor, b.titleSize, pad);
        TextView submit = text(c, b.submitText, b.submitColor, b.titleSize, pad);
        submit.setTag("submit");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = picked();
                dialog.dismiss();
                if (b.listener != null) b.listener.onTimeSelect(picked.getTime(), null);
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout row = new LinearLayout(c);
        row.setGravity(Gravity.CENTER);
        int minYear = b.start != null ? b.start.get(Calendar.YEAR) : 1900;
        int maxYear = b.end != null ? b.end.get(Calendar.YEAR) : 2100;
        // Only the year picker is limited by the range, so month, day and time pickers keep their
        // full spans even in the first and last year, and an out-of-range choice is only moved in
        // by clamp on submit; the library narrows those wheels at the range ends.
        int[][] ranges = {{minYear, maxYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (!b.type.shown[i]) continue;
            NumberPicker p = new NumberPicker(c);
            p.setTag(TAGS[i]);
            p.setMinValue(ranges[i][0]);
            p.setMaxValue(Math.max(ranges[i][0], ranges[i][1]));
            p.setWrapSelectorWheel(b.cyclic);
            p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Below API 29, contentSize and centerColor are ignored for the picker numbers, while
            // the library applies them on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.contentSize, c.getResources().getDisplayMetrics()));
                p.setTextColor(b.centerColor);
            }
            if (i < 2) p.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fitDays();
                }
            });
            pickers[i] = p;
            row.addView(p);
            row.addView(text(c, b.labels[i], b.centerColor, b.contentSize, pad / 3));
        }
        root.addView(row);
        d.setContentView(root);
        return d;
    }

    private static TextView text(Context c, String s, int color, int sp, int pad) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(sp);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    /** Puts the date, moved into the range, on the pickers. */
    private void load() {
        Calendar c = clamp((Calendar) date.clone());
        for (int i = 0; i < 6; i++) {
            if (pickers[i] == null) continue;
            if (i == 2) fitDays();
            pickers[i].setValue(c.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    /** Limits the day picker to the length of the picked month. */
    private void fitDays() {
        if (pickers[2] == null) return;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0), value(1), 1);
        pickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The picked value of field i (month 0-based), or the set date's value when not shown. */
    private int value(int i) {
        Calendar base = clamp((Calendar) date.clone());
        if (pickers[i] == null) return base.get(FIELDS[i]);
        return pickers[i].getValue() - (i == 1 ? 1 : 0);
    }

    private Calendar picked() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0), value(1), value(2), value(3), value(4), b.type.shown[5] ? value(5) : 0);
        return clamp(c);
    }

    private Calendar clamp(Calendar c) {
        if (b.start != null && c.before(b.start)) c.setTimeInMillis(b.start.getTimeInMillis());
        if (b.end != null && c.after(b.end)) c.setTimeInMillis(b.end.getTimeInMillis());
        return c;
    }
}
