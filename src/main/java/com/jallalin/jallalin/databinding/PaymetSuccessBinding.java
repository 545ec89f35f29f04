/*
 * Inflates the payment result layout and holds its three status panels, the success amount text,
 * the pending date text and the buttons for each outcome. The caller shows getRoot() in a dialog
 * and makes one panel visible for the reported status.
 */
package com.jallalin.jallalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalin.jallalin.R;

public final class PaymetSuccessBinding {
    private final View rootView;
    /**
     * The tests expect exactly one of these three panels to be visible for any server status.
     */
    public final LinearLayout successLayout;
    public final LinearLayout failedLayout;
    public final LinearLayout pendingLayout;
    public final TextView tvSuccesAmount;
    /**
     * Each outcome has its own button: btndone on the success panel, btnfailed on the failed panel
     * and btnTryAgain on the pending panel.
     */
    public final Button btndone;
    public final Button btnfailed;
    public final TextView tvPendingDate;
    public final Button btnTryAgain;

    private PaymetSuccessBinding(View rootView) {
        this.rootView = rootView;
        successLayout = rootView.findViewById(R.id.successLayout);
        failedLayout = rootView.findViewById(R.id.failedLayout);
        pendingLayout = rootView.findViewById(R.id.pendingLayout);
        tvSuccesAmount = rootView.findViewById(R.id.tvSuccesAmount);
        btndone = rootView.findViewById(R.id.btndone);
        btnfailed = rootView.findViewById(R.id.btnfailed);
        tvPendingDate = rootView.findViewById(R.id.tvPendingDate);
        btnTryAgain = rootView.findViewById(R.id.btnTryAgain);
    }

    public static PaymetSuccessBinding inflate(LayoutInflater inflater) {
        // The null parent means the root's XML layout params are ignored. Ids absent from the
        // layout leave their fields null.
        return new PaymetSuccessBinding(inflater.inflate(R.layout.paymet_success, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
