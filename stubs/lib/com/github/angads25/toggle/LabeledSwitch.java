// Stand-in for the toggle library's LabeledSwitch (no registry serves it): a labelled on/off toggle.
package com.github.angads25.toggle;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows only ON or OFF text, unlike the library's LabeledSwitch, which draws its own switch.
 */
public class LabeledSwitch extends AppCompatTextView {

    public interface OnToggledListener {
        void onSwitched(LabeledSwitch toggleableView, boolean isOn);
    }

    private boolean on;
    private OnToggledListener listener;

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOn(false);
        setOnClickListener(v -> {
            setOn(!on);
            if (listener != null) listener.onSwitched(this, on);
        });
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
        setText(on ? "ON" : "OFF");
    }

    public void setOnToggledListener(OnToggledListener listener) {
        this.listener = listener;
    }
}
