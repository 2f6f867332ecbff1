// Stand-in for the country code picker library (no registry serves it): shows the selected dial code,
// which a tap chooses from a short list of dial codes, and keeps the phone field it is bound to.
package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

public class CountryCodePicker extends AppCompatTextView {

    private static final int[] DIAL_CODES = {1, 7, 20, 27, 30, 31, 33, 34, 39, 44, 49, 55, 61, 81, 86, 91, 92, 234, 254, 971};
    private int code = 1;
    private TextView phoneNumberView;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCountryForPhoneCode(code);
        setOnClickListener(v -> {
            String[] items = new String[DIAL_CODES.length];
            for (int i = 0; i < items.length; i++) items[i] = "+" + DIAL_CODES[i];
            new AlertDialog.Builder(getContext())
                    .setItems(items, (d, which) -> setCountryForPhoneCode(DIAL_CODES[which]))
                    .show();
        });
    }

    public void registerPhoneNumberTextView(TextView phoneNumberView) {
        this.phoneNumberView = phoneNumberView;
    }

    public void setCountryForPhoneCode(int code) {
        this.code = code;
        setText("+" + code);
        if (phoneNumberView != null) phoneNumberView.setError(null);
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + code;
    }
}
