/*
 * Empty activity with no layout; opened after a payment succeeds.
 */
package com.jallalin.jallalin.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class Homepage extends AppCompatActivity {
}
