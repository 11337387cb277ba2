package pl.teldator.autopay.sdk.views.paymentcard.reader.ocr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.support.CameraStatus;
import app.support.SdkUtils;
import pl.garrofen.R;
import pl.teldator.autopay.sdk.utils.APLog;

/**
 * Scans a card with the camera through the card recognizer's scan screen and hands its result
 * back. Where the camera, its permission or the recognizer is missing it says so and returns
 * cancelled.
 */
public class APPaymentCardOcrReaderActivity extends Activity {

    private static final String SCAN_CARD_ACTIVITY = "cards.pay.paycardsrecognizer.sdk.ui.ScanCardActivity";
    private static final int SCAN_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        CameraStatus status = SdkUtils.checkCameraStatus(this);
        if (status.hasIssues()) {
            APLog.e("APPaymentCardOcrReaderActivity", "Card scanning unavailable: " + status);
            Toast.makeText(this, R.string.ap_payment_card_ocr_reader_unavailable, Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent scan = new Intent().setClassName(this, SCAN_CARD_ACTIVITY)
                .putExtra("isCardownerNameHidden", getIntent().getBooleanExtra("isCardownerNameHidden", false));
        startActivityForResult(scan, SCAN_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }
}
