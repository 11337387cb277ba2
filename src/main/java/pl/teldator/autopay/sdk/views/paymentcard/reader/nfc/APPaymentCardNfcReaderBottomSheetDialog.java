/*
 * Shows a bottom sheet that keeps NFC reader mode on for as long as it is shown and reads an EMV
 * payment card from a tapped tag. Showing it enables reader mode, and dismissing it, by the cancel
 * button or after a good read, disables it. read talks to the card over ISO-DEP and reports its
 * outcome on the main thread.
 */
package pl.teldator.autopay.sdk.views.paymentcard.reader.nfc;

import android.app.Activity;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import pl.garrofen.R;
import pl.teldator.autopay.sdk.utils.APLog;
import sdk.ui.nfc.EmvCardReader;
import sdk.ui.nfc.model.EmvCard;

/**
 * Asks the payer to hold the card to the phone and reads it while shown (NFC reader mode). dialog
 * is null when there is no live activity to show it in.
 */
public final class APPaymentCardNfcReaderBottomSheetDialog {

    public interface CardReadCallback {
        void onCardRead(EmvCard data);
    }

    public final BottomSheetDialog dialog;

    public APPaymentCardNfcReaderBottomSheetDialog(NfcAdapter nfcAdapter, Activity activity, CardReadCallback callback, int buttonWidth) {
        if (activity == null || activity.isFinishing()) {
            dialog = null;
            return;
        }
        dialog = new BottomSheetDialog(activity);
        View content = View.inflate(activity, R.layout.ap_layout_nfc_reader, null);
        View cancel = content.findViewById(R.id.ap_nfc_reader_cancel);
        // Zero or less keeps the layout's width.
        if (buttonWidth > 0) {
            cancel.getLayoutParams().width = buttonWidth;
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(content);
        dialog.setOnShowListener(d -> nfcAdapter.enableReaderMode(activity, tag -> read(tag, activity, callback),
                NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null));
        dialog.setOnDismissListener(d -> nfcAdapter.disableReaderMode(activity));
    }

    /**
     * Runs on the NFC thread; the result is handed on, or the failure told, on the main thread.
     */
    private void read(Tag tag, Activity activity, CardReadCallback callback) {
        EmvCard card = null;
        IsoDep isoDep = IsoDep.get(tag);
        // A tag without ISO-DEP leaves card null and ends in the error toast.
        if (isoDep != null) {
            try {
                isoDep.connect();
                card = new EmvCardReader(isoDep::transceive).read();
            } catch (Exception e) {
                APLog.e("APPaymentCardNfcReaderBottomSheetDialog", "Problem while reading the card: ", e);
            } finally {
                try {
                    // Closing is tried whether the read worked or not, and its own failure is
                    // ignored so it cannot hide the outcome.
                    isoDep.close();
                } catch (Exception ignored) {
                }
            }
        }
        EmvCard result = card;
        activity.runOnUiThread(() -> {
            // On failure the sheet stays open with reader mode still on, so the payer can tap
            // again.
            if (result == null) {
                Toast.makeText(activity, R.string.ap_payment_card_nfc_reader_error, Toast.LENGTH_LONG).show();
                return;
            }
            callback.onCardRead(result);
            // Dismissed after the callback, which also turns reader mode off.
            dialog.dismiss();
        });
    }
}
