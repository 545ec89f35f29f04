/*
 * Shows a profile form and, when Save is tapped, stores the typed email through SharePref and
 * finishes, so control returns to the screen that started it.
 */
package com.jallalin.jallalin.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.jallalin.jallalin.R;
import com.jallalin.jallalin.Utils.SharePref;

public class EditProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        EditText etEmail = findViewById(R.id.etEmail);
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SharePref.getInstance() is null until SharePref.init has run. Saving an empty
                // field stores "", which getEmail also returns for a missing key, so the email
                // still counts as unset.
                SharePref.getInstance().setEmail(etEmail.getText().toString());
                finish();
            }
        });
    }
}
