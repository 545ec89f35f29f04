/*
 * Empty activity with no layout; opened after failed or pending payments.
 */
package com.jallalin.jallalin.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class BuyChipsList extends AppCompatActivity {
}
