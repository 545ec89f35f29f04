/*
 * Inflates the custom payment layout and holds its back and UPI buttons, looked up once by id. The
 * caller shows getRoot() as its content.
 */
package com.jallalin.jallalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.jallalin.jallalin.R;

public final class ActivityCoustmPaymentBinding {
    private final View rootView;
    public final Button back;
    public final Button btnupi;

    private ActivityCoustmPaymentBinding(View rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        btnupi = rootView.findViewById(R.id.btnupi);
    }

    public static ActivityCoustmPaymentBinding inflate(LayoutInflater inflater) {
        // Null parent with attachToRoot false: the root's XML layout params are not resolved
        // against a parent. An id missing from the layout leaves its field null.
        return new ActivityCoustmPaymentBinding(inflater.inflate(R.layout.activity_coustm_payment, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
