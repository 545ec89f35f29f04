/*
 * Inflates the timer dialog layout and exposes its time TextView. The caller puts getRoot() into a
 * dialog.
 */
package com.jallalin.jallalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jallalin.jallalin.R;

public final class DialogTimerBinding {
    private final View rootView;
    public final TextView time;

    private DialogTimerBinding(View rootView) {
        this.rootView = rootView;
        time = rootView.findViewById(R.id.time);
    }

    public static DialogTimerBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the dialog that receives getRoot() supplies its window
        // layout.
        return new DialogTimerBinding(inflater.inflate(R.layout.dialog_timer, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
