/*
 * Robolectric tests for the custom UPI payment screen, run against the local payment-status stub
 * server, which is started once for the class. Each test seeds the shared preferences with an
 * email and token, launches the activity with its UPI, transaction and extra values, then drives
 * clicks. tapPay makes a fake UPI app resolvable and returns the intent the screen started for a
 * result. pay feeds back RESULT_OK and waits for the server reply to reach the main looper. The
 * assertions check started activities, toasts, dialog visibility and countdown text.
 */
package com.jallalin.jallalin.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jallalin.jallalin.R;
import com.jallalin.jallalin.stub.PaymentStatusServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CoustmPaymentActivityTest {
    private static final String UPI = "upi://pay?pa=shop@upi&am=10";

    @BeforeClass
    public static void startServer() throws Exception {
        PaymentStatusServer.start();
    }

    private static CoustmPaymentActivity open(String email, String token, String transactionId) {
        Application app = RuntimeEnvironment.getApplication();
        // Writes the same "jallalin" file that SharePref reads, with mode 0 being MODE_PRIVATE.
        // commit() is synchronous, so the values exist before the activity is created.
        app.getSharedPreferences("jallalin", 0).edit().putString("email", email).putString("token", token).commit();
        Intent intent = new Intent(app, CoustmPaymentActivity.class)
                .putExtra("upi_intent", UPI).putExtra("transactionId", transactionId).putExtra("utf2", "u2");
        return Robolectric.buildActivity(CoustmPaymentActivity.class, intent).setup().get();
    }

    private static Intent tapPay(CoustmPaymentActivity activity) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "upi.app";
        info.activityInfo.name = "upi.app.Pay";
        // Without this registration nothing can handle the UPI view intent, which is the case
        // noUpiAppShowsToast relies on.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(UPI)), info);
        activity.findViewById(R.id.btnupi).performClick();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static void pay(CoustmPaymentActivity activity, Intent result) throws Exception {
        shadowOf(activity).receiveResult(tapPay(activity), Activity.RESULT_OK, result);
        // The status call runs on a background thread, and its callback waits on the main looper.
        // The loop sleeps and idles up to 100 times 50 ms, 5 s in all, stopping once the progress
        // dialog closes.
        for (int i = 0; i < 100 && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void opensWithItsExtrasAndBackFinishes() {
        CoustmPaymentActivity activity = open("a@b.in", "tok", "T1");
        // The expected value is the UPI string followed by "T1" and "u2", which checks all three
        // extras in one comparison.
        assertEquals(UPI + "T1u2", activity.upi_intent + activity.transactionId + activity.utf2);
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noEmailOpensEditProfileUntilOneIsSaved() {
        CoustmPaymentActivity activity = open("", "tok", "T1");
        activity.findViewById(R.id.btnupi).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());

        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class, next).setup().get();
        ((TextView) profile.findViewById(R.id.etEmail)).setText("a@b.in");
        profile.findViewById(R.id.btnSave).performClick();
        assertTrue(profile.isFinishing());
        // The same activity is clicked again after the save, so the email is expected to be read
        // at click time rather than at launch.
        assertEquals(Uri.parse(UPI), tapPay(activity).getData());
    }

    @Test
    public void payStartsUpiAppAndCountsDown() {
        CoustmPaymentActivity activity = open("a@b.in", "tok", "T1");
        Intent upi = tapPay(activity);
        assertEquals(Intent.ACTION_VIEW, upi.getAction());
        assertEquals(Uri.parse(UPI), upi.getData());

        Dialog timer = ShadowDialog.getLatestDialog();
        TextView time = timer.findViewById(R.id.time);
        // The tick is called directly: 95000 ms is 95 s, or 1 min 35 s, shown as hh:mm:ss
        // "00:01:35".
        activity.countDownTimer.onTick(95000);
        assertEquals("00:01:35", time.getText().toString());
        // Advancing the main looper two minutes lets the real countdown finish. It is expected to
        // show zero and close the timer dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals("00:00:00", time.getText().toString());
        assertFalse(timer.isShowing());
    }

    @Test
    public void noUpiAppShowsToast() {
        open("a@b.in", "tok", "T1").findViewById(R.id.btnupi).performClick();
        assertEquals("No UPI app found", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void serverStatusPicksResultDialog() throws Exception {
        // Each row gives the server status, the panel expected visible, the button to click and
        // the activity that button should start. A null status is never set, so the server answers
        // its default and the screen shows the pending panel. "FAILED" in capitals is expected to
        // match the failed panel.
        Object[][] cases = {
                {"success", R.id.successLayout, R.id.btndone, Homepage.class},
                {"FAILED", R.id.failedLayout, R.id.btnfailed, BuyChipsList.class},
                {null, R.id.pendingLayout, R.id.btnTryAgain, BuyChipsList.class},
                {"refunded", R.id.pendingLayout, R.id.btnTryAgain, BuyChipsList.class},
        };
        for (Object[] c : cases) {
            if (c[0] != null) {
                // Each transaction id is "T-" plus the status, so rows don't collide in the
                // server's status map, which is static and shared by all tests.
                PaymentStatusServer.setStatus("T-" + c[0], (String) c[0]);
            }
            CoustmPaymentActivity activity = open("a@b.in", "tok", "T-" + c[0]);
            pay(activity, new Intent());
            Dialog result = ShadowDialog.getLatestDialog();
            for (int part : new int[]{R.id.successLayout, R.id.failedLayout, R.id.pendingLayout}) {
                assertEquals(part == (int) c[1], result.findViewById(part).getVisibility() == View.VISIBLE);
            }
            if ("success".equals(c[0])) {
                assertEquals("Payment of Rs. Amount is successful ",
                        ((TextView) result.findViewById(R.id.tvSuccesAmount)).getText().toString());
            }
            result.findViewById((int) c[2]).performClick();
            assertEquals(((Class<?>) c[3]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void noResultDialogOnServerErrorOrWithoutIntent() throws Exception {
        // An empty token makes the server answer code 401, so the progress dialog must close
        // without a result dialog.
        CoustmPaymentActivity activity = open("a@b.in", "", "T1");
        pay(activity, new Intent());
        assertFalse(activity.dialog.isShowing());
        assertSame(activity.progressDialog, ShadowDialog.getLatestDialog());
        assertFalse(activity.progressDialog.isShowing());

        activity = open("a@b.in", "tok", "T1");
        // With a null result intent, no progress or result dialog is expected, so the latest
        // dialog is still activity.dialog.
        pay(activity, null);
        assertSame(activity.dialog, ShadowDialog.getLatestDialog());
    }
}
