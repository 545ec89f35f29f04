package com.jallalin.jallalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jallalin.jallalin.R;

public final class ActivityEditProfileBinding {
    private final View rootView;
    public final EditText etEmail;
    public final Button btnSave;

    private ActivityEditProfileBinding(View rootView) {
        this.rootView = rootView;
        etEmail = rootView.findViewById(R.id.etEmail);
        btnSave = rootView.findViewById(R.id.btnSave);
    }

    public static ActivityEditProfileBinding inflate(LayoutInflater inflater) {
        return new ActivityEditProfileBinding(inflater.inflate(R.layout.activity_edit_profile, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
