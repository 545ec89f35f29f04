/*
 * Opens a UPI payment link passed in through the launching Intent, shows a two-minute countdown
 * over the screen while the external app handles it, then asks the server for the transaction's
 * status and shows a success, failed or pending dialog. onCreate reads the extras and wires the
 * buttons. The pay button first requires a stored email and otherwise opens profile editing.
 * onActivityResult stops the countdown and calls checkPaymentStatusApi, whose Retrofit callback
 * picks one of the three dialog methods. The timer and dialog fields are shared between
 * showTimerDialog, onActivityResult and onDestroy.
 */
package com.jallalin.jallalin.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jallalin.jallalin.R;
import com.jallalin.jallalin.RetrofitApi.RetrofitClient;
import com.jallalin.jallalin.Utils.SharePref;
import com.jallalin.jallalin.databinding.ActivityCoustmPaymentBinding;
import com.jallalin.jallalin.databinding.DialogTimerBinding;
import com.jallalin.jallalin.databinding.PaymetSuccessBinding;
import com.jallalin.jallalin.model.PaymentStatusCheck;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoustmPaymentActivity extends AppCompatActivity {
    ActivityCoustmPaymentBinding binding;
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult, so only the
     * UPI app's result triggers a status check.
     */
    private static final int UPI_PAYMENT = 123;
    /**
     * Overwritten in onCreate with the Intent extras, so each can become null when an extra is
     * absent; upi_intent is parsed as the payment URI, transactionId goes to the status check, and
     * utf2 is only logged.
     */
    String upi_intent = "", utf2 = "", transactionId = "";
    ProgressDialog progressDialog;
    /**
     * Set by showTimerDialog and later cancelled by onActivityResult or onDestroy.
     */
    CountDownTimer countDownTimer;
    Dialog dialog;
    /**
     * Set true when the timer dialog is shown and reset by its dismiss listener.
     */
    private boolean isDialogVisible = false;
    /**
     * Holds the last status string returned by the server.
     */
    private String paymentStatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCoustmPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Logging in..");
        upi_intent = getIntent().getStringExtra("upi_intent");
        transactionId = getIntent().getStringExtra("transactionId");
        utf2 = getIntent().getStringExtra("utf2");
        Log.e(">>>>upi_intent", "" + upi_intent);
        Log.e(">>>>utf2", "" + utf2);
        Log.e(">>>>transactionId", "" + transactionId);
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnupi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no saved email the user is sent to edit the profile and no payment is
                // started.
                if (SharePref.getInstance().getEmail().equalsIgnoreCase("")) {
                    Intent intent = new Intent(CoustmPaymentActivity.this, EditProfileActivity.class);
                    startActivity(intent);
                } else {

                    Uri uri = Uri.parse(upi_intent);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);

                    // A null result means no installed app handles the URI; checking first avoids
                    // launching an Intent nothing can receive.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(intent, UPI_PAYMENT);
                        // The countdown dialog is created right after launch, so it is already on
                        // screen when the user returns from the UPI app.
                        showTimerDialog();

                    } else {
                        Toast.makeText(CoustmPaymentActivity.this, "No UPI app found", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    private void showTimerDialog() {

        // The fullscreen theme lets the countdown cover the whole activity.
        dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen); // Creating dialog box
        DialogTimerBinding timerBinding;
        timerBinding = DialogTimerBinding.inflate(getLayoutInflater());
        dialog.setContentView(timerBinding.getRoot());
        dialog.setTitle("Title...");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        isDialogVisible = true;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Dialog is dismissed, update the flag
                isDialogVisible = false;
            }
        });
        // 120000 ms in 1000 ms steps gives a two-minute countdown with one update per second.
        countDownTimer = new CountDownTimer(120000, 1000) {

            public void onTick(long millisUntilFinished) {

                NumberFormat f = new DecimalFormat("00");
                // Splits the remaining time into fields; for example 95000 ms gives hour 0, min 1,
                // sec 35, shown as 00:01:35. Within two minutes the hour is always 0.
                long hour = (millisUntilFinished / 3600000) % 24;
                long min = (millisUntilFinished / 60000) % 60;
                long sec = (millisUntilFinished / 1000) % 60;

                timerBinding.time.setText(f.format(hour) + ":" + f.format(min) + ":" + f.format(sec));
            }

            // When the task is over it will print 00:00:00 there
            public void onFinish() {
                // On timeout the dialog just closes; no status check is made from here.
                timerBinding.time.setText("00:00:00");
                dialog.dismiss();
            }

        }.start();


        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("data>>>>>", "" + data);
        if (requestCode == UPI_PAYMENT) {
            // Only a non-null result data starts the status check; otherwise the countdown keeps
            // running until it finishes.
            if (data != null) {
                Log.e(">>>>>>UpiPayemntRespo", "" + data.getStringExtra("response"));
                countDownTimer.cancel();
                dialog.dismiss();
                // Uses the transaction id read from the launching Intent, not anything returned by
                // the UPI app.
                checkPaymentStatusApi(transactionId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A non-null timer means showTimerDialog ran, so dialog is set as well; both are stopped
        // so neither outlives the activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Each of the three result dialogs inflates the same PaymetSuccessBinding layout and shows
     * only one of its success, failed and pending sections. The message text is built from the
     * Amount argument.
     */
    private void SucessDialog(String Amount, String Date) {
        Dialog dialog = new Dialog(this, R.style.MyCoustmDialogStyle); // Creating dialog box
        PaymetSuccessBinding binding;
        binding = PaymetSuccessBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.setTitle("Title...");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding.successLayout.setVisibility(View.VISIBLE);
        binding.failedLayout.setVisibility(View.GONE);
        binding.pendingLayout.setVisibility(View.GONE);
        binding.tvSuccesAmount.setText("Payment of Rs. " + Amount + " is successful ");
        // Not cancelable, so only the done button closes it; that button opens Homepage and
        // finishes this activity.
        dialog.setCancelable(false);
        binding.btndone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getApplicationContext(), Homepage.class);
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Shows the failed section; its button leads to BuyChipsList and finishes this activity.
     */
    private void failedDialog(String Amount, String Date) {
        Dialog dialog = new Dialog(this, R.style.MyCoustmDialogStyle); // Creating dialog box
        PaymetSuccessBinding binding;
        binding = PaymetSuccessBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.setTitle("Title...");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding.failedLayout.setVisibility(View.VISIBLE);
        binding.successLayout.setVisibility(View.GONE);
        binding.pendingLayout.setVisibility(View.GONE);
        dialog.setCancelable(false);
        binding.btnfailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getApplicationContext(), BuyChipsList.class);
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Used for both "created" and any unrecognized status; its button leads to BuyChipsList and
     * finishes this activity.
     */
    private void PendingDialog(String Amount, String Date) {
        Dialog dialog = new Dialog(this, R.style.MyCoustmDialogStyle); // Creating dialog box
        PaymetSuccessBinding binding;
        binding = PaymetSuccessBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.setTitle("Title...");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding.successLayout.setVisibility(View.GONE);
        binding.failedLayout.setVisibility(View.GONE);
        binding.pendingLayout.setVisibility(View.VISIBLE);
        binding.tvPendingDate.setText("Payment of Rs. " + Amount + " is successful ");
        dialog.setCancelable(false);
        binding.btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getApplicationContext(), BuyChipsList.class);
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Sends the saved token, the transaction id, the fixed value "playing_rummy" and an empty
     * string. The progress dialog stays up until one of the callbacks dismisses it.
     */
    private void checkPaymentStatusApi(String transactionId) {
        progressDialog.show();
        RetrofitClient.getInstance().getAllApiResponse()
                .checkPaymentStatus(SharePref.getInstance().getToken(), transactionId, "playing_rummy", "")
                .enqueue(new Callback<PaymentStatusCheck>() {
            @Override
            public void onResponse(Call<PaymentStatusCheck> call, Response<PaymentStatusCheck> response) {
                progressDialog.dismiss();
                PaymentStatusCheck paymentStatusCheck = response.body();
                if (response.isSuccessful()) {
                    // An HTTP success can still carry an error code in the body; only code 200
                    // leads to a result dialog, anything else is just logged.
                    if (paymentStatusCheck.getCode() == 200) {
                        paymentStatus = paymentStatusCheck.getStatus();
                        // Status matching ignores case, so "SUCCESS" and "success" lead to the
                        // same dialog.
                        if (paymentStatusCheck.getStatus().equalsIgnoreCase("success")) {
                            SucessDialog("Amount", "Date");
                        } else if (paymentStatusCheck.getStatus().equalsIgnoreCase("failed")) {
                            failedDialog("Amount", "Date");
                        } else if (paymentStatusCheck.getStatus().equalsIgnoreCase("created")) {
                            PendingDialog("Amount", "Date");
                        } else {
                            PendingDialog("Amount", "Date");
                        }
                    } else {
                        progressDialog.dismiss();
                        Log.e(">>>>modelerror", "error" + paymentStatusCheck.getMessage());
                    }

                } else {
                    progressDialog.dismiss();
                    // An unsuccessful response carries no body
                    Log.e(">>>>modelerror", "erorr" + response.message());
                }
            }

            @Override
            public void onFailure(Call<PaymentStatusCheck> call, Throwable t) {
                // On a network failure the error is only logged; no dialog appears and the user
                // stays on this screen.
                progressDialog.dismiss();
                Log.e(">>>>>ttt", "onFailure" + t.getMessage());
            }
        });
    }
}
