/*
 * Builds a card payment form: it inflates the card layout, links four text fields to a front/back
 * card mock pager, and offers optional OCR and NFC readers that fill those fields. setCallback and
 * setData each call setupPayButton, which installs the pay click handler only once both a callback
 * and a non-empty gateway list are set. A valid click runs EncryptionKeyTask with
 * encryptionKeyCallback. When the key arrives, the card fields become JSON, are encrypted with a
 * public key rebuilt from the response, and are wrapped and Base64-encoded into a payment token.
 * That token goes to callback.onPayClick with gateway and regulation params, and the auto-payment
 * switch together with the gateway list decides which gateway getGateway returns.
 */
package pl.teldator.autopay.sdk.views.paymentcard;

import sdkcore.shared.internal.common.CardScanResult;
import sdkcore.shared.internal.common.util.SdkChecks;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import sdkui.shared.internal.core.views.paymentcard.CardNumberTextWatcher;
import sdkui.shared.internal.core.views.paymentcard.cardmock.CardMockPagerAdapter;
import sdkui.shared.internal.core.views.validation.CardNumberValidator;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Cipher;

import pl.garrofen.R;
import pl.teldator.autopay.sdk.model.APConfig;
import pl.teldator.autopay.sdk.model.APError;
import pl.teldator.autopay.sdk.model.gateway.items.APGateway;
import pl.teldator.autopay.sdk.model.transaction.EncryptedObject;
import pl.teldator.autopay.sdk.model.transaction.EncryptionKeyResponse;
import pl.teldator.autopay.sdk.model.transaction.items.APCard;
import pl.teldator.autopay.sdk.task.EncryptionKeyTask;
import pl.teldator.autopay.sdk.utils.APLog;
import pl.teldator.autopay.sdk.views.base.APPaymentMethodView;
import pl.teldator.autopay.sdk.views.paymentcard.cardmock.APCardMockViewPager;
import pl.teldator.autopay.sdk.views.paymentcard.reader.nfc.APPaymentCardNfcReaderBottomSheetDialog;
import pl.teldator.autopay.sdk.views.paymentcard.reader.ocr.APPaymentCardOcrReaderActivity;

@SuppressWarnings("WeakerAccess")
public abstract class APBasePaymentCardView extends APPaymentMethodView {

  public TextInputEditText cardNumberEdit;
  public TextInputEditText ownerEdit;
  public TextInputEditText expDateEdit;
  public TextInputEditText cvvEdit;
  public AppCompatImageView cardOcrReaderButton;
  public AppCompatImageView cardNfcReaderButton;
  /**
   * cardNumberLayout2 wraps the card number field, while cardNumberLayout below is bound to the
   * CVV layout id, and validateForm marks CVV errors on it.
   */
  public TextInputLayout cardNumberLayout2;
  public TextInputLayout ownerLayout;
  public TextInputLayout expDateLayout;
  public TextInputLayout cardNumberLayout;
  public LinearLayout expDateAndCvvLayout;
  public LinearLayout autoPaymentLayout;
  public SwitchCompat autoPaymentSwitch;
  public ProgressBar loader;

  /**
   * Both callback and gateways must be set before setupPayButton installs the click handler.
   */
  public APPaymentCardViewCallback callback;
  public List<APGateway> gateways;

  public APCardMockViewPager cardViewPager;
  public CardMockPagerAdapter pagerAdapter;
  /**
   * When false, the owner field is hidden and skipped by validateForm, updatePayButtonState and
   * buildPaymentToken, and the OCR reader is told the name is hidden.
   */
  public boolean cardOwnerVisible = true;

  public APBasePaymentCardView(Context context) {
    super(context);
  }

  public APBasePaymentCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public APBasePaymentCardView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public APBasePaymentCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public void setLayout(Context context) {
    // Inflates into this view itself, so the findViewById calls in initViews search the inflated
    // children.
    LinearLayout.inflate(context, R.layout.ap_layout_payment_card, this);
  }

  @Override
  public void initViews() {
    initBaseViews();

    // Skip the card mock views in the layout editor.
    if (!isInEditMode()) {
      // Setup ViewPager and PagerAdapter to swipe with card front to card back side.
      pagerAdapter = new CardMockPagerAdapter(getActivity());
      // In the layout editor pagerAdapter and cardViewPager stay null; resetView and the focus
      // listeners check cardViewPager or pagerAdapter for that.
      cardViewPager = findViewById(R.id.ap_card_view_pager);
      cardViewPager.setAdapter(pagerAdapter);
      // Measure and show the pager once it has been laid out.
      cardViewPager.post(() -> {
        // Runs from the post queue after the view is attached and laid out; the pager stays hidden
        // until then.
        cardViewPager.measure(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cardViewPager.setVisibility(VISIBLE);
        cardViewPager.setOnTouchListener((v, event) -> {
          // Ignore touches on card.
          // Just pass the touch event to child view and hide the keyboard.
          cardViewPager.requestFocus();
          InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
          if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
          }
          // Returning false leaves the event unconsumed, so the card pages still receive it, while
          // focusing the pager pulls focus off the input fields.
          return false;
        });
      });
    }

    cardOcrReaderButton = findViewById(R.id.card_ocr_reader);
    cardNfcReaderButton = findViewById(R.id.card_nfc_reader);

    cardNumberLayout2 = findViewById(R.id.ap_card_number_layout);
    ownerLayout = findViewById(R.id.ap_card_owner_layout);
    expDateLayout = findViewById(R.id.ap_card_exp_date_layout);
    cardNumberLayout = findViewById(R.id.ap_card_cvv_layout);

    expDateAndCvvLayout = findViewById(R.id.ap_card_exp_date_and_cvv_layout);

    cardNumberEdit = findViewById(R.id.ap_card_number);
    ownerEdit = findViewById(R.id.ap_card_owner);
    expDateEdit = findViewById(R.id.ap_card_exp_date);
    cvvEdit = findViewById(R.id.ap_card_cvv);
    autoPaymentLayout = findViewById(R.id.ap_auto_payment_layout);
    autoPaymentSwitch = findViewById(R.id.ap_auto_payment_switch);
    loader = findViewById(R.id.ap_loader);

    // Slide viewpager on input field focus changed.
    cardNumberEdit.setOnFocusChangeListener(createFocusListener(0));
    ownerEdit.setOnFocusChangeListener(createFocusListener(0));
    expDateEdit.setOnFocusChangeListener(createFocusListener(0));
    // The CVV sits on the back of the card mock, page 1; the other fields show page 0, the front.
    cvvEdit.setOnFocusChangeListener(createFocusListener(1));

    cardNumberEdit.addTextChangedListener(new CardNumberTextWatcher(this, cardNumberEdit));
    ownerEdit.addTextChangedListener(new CardNumberTextWatcher(this, ownerEdit));
    expDateEdit.addTextChangedListener(new CardNumberTextWatcher(this, expDateEdit));
    cvvEdit.addTextChangedListener(new CardNumberTextWatcher(this, cvvEdit));

    // The switch calls onAutoPaymentChanged on each state change.
    autoPaymentSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onAutoPaymentChanged(isChecked));

    setTextViewDarkModeIfEnable(findViewById(R.id.ap_header));

    setImageViewDarkModeIfEnable(cardOcrReaderButton);
    setImageViewDarkModeIfEnable(cardNfcReaderButton);

    // Reading additional information from card with OCR (optional feature).
    setupOcrReader();

    // Reading additional information from card with NFC reader (optional feature).
    setupNfcReader();
  }

  public final void setupNfcReader() {
    // getDefaultAdapter returns null when the device has no NFC hardware, so the button is hidden;
    // a present but disabled adapter still shows the button, and showNfcReader handles that case.
    NfcAdapter adapter = NfcAdapter.getDefaultAdapter(getContext());
    if (adapter == null) {
      cardNfcReaderButton.setVisibility(GONE);
    } else {
      cardNfcReaderButton.setVisibility(VISIBLE);
      cardNfcReaderButton.setOnClickListener(v -> showNfcReader(adapter));
    }
  }

  public final void setupOcrReader() {
    try {
      // The OCR button shows only when the named scanning activity class can be loaded and the
      // device has a camera; otherwise it is hidden and no click listener is set.
      Class.forName("cards.pay.paycardsrecognizer.sdk.ui.ScanCardActivity");
    } catch (Exception e) {
      cardOcrReaderButton.setVisibility(GONE);
      return;
    }

    if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
      cardOcrReaderButton.setVisibility(GONE);
      return;
    }

    cardOcrReaderButton.setVisibility(VISIBLE);
    cardOcrReaderButton.setOnClickListener(v -> showCardOcrReader());
  }

  public final void setupPayButton() {
    // Called from both setCallback and setData so whichever runs last installs the listener; with
    // no callback or an empty gateway list no listener is installed.
    if (callback == null || gateways == null || gateways.isEmpty()) {
      return;
    }

    setPayButtonOnClickListener(v -> {
      // Invalid forms stop here; validateForm has already shown the field errors.
      boolean isValid = validateForm();

      if (!isValid) {
        return;
      }

      InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null) {
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
      }

      // Loading hides and disables the pay button until encryptionKeyCallback or the catch below
      // calls setLoading(false).
      setLoading(true);
      try {
        // The task reports back through encryptionKeyCallback, which builds the token and calls
        // callback.onPayClick.
        new EncryptionKeyTask(config, encryptionKeyCallback).execute();
      } catch (Exception e) {
        APLog.e("APBasePaymentCardView", "Problem while getting paymentToken.");
        setLoading(false);
        // A failure to start the task reaches the host as a pay click with null form params, as
        // onError does.
        callback.onPayClick(getGateway(), null);
      }
      // Runs after every valid-form click, whether or not the task started.
      onPayButtonClicked();
    });
  }

  public final boolean validateForm() {
    // Every field is checked even after a failure so all errors appear at once; later fields
    // request focus only while isValid is still true, so focus lands on the first invalid field.
    boolean isValid = true;

    // Formatting spaces are removed before the number check, e.g. "1234 5678" is checked as
    // "12345678".
    String cardNumber = cardNumberEdit.getText() != null ?
        cardNumberEdit.getText().toString().replace(" ", "") :
        "";
    String owner = ownerEdit.getText() != null ? ownerEdit.getText().toString() : "";
    String expDate = expDateEdit.getText() != null ? expDateEdit.getText().toString() : "";
    String cvv = cvvEdit.getText() != null ? cvvEdit.getText().toString() : "";

    if (CardNumberValidator.isInvalid(cardNumber)) {
      cardNumberLayout2.requestFocus();
      showError(cardNumberLayout2, R.string.ap_card_invalid_number);
      isValid = false;
    }

    if (cardOwnerVisible) {
      // Needs at least two space-separated parts after trimming: "A B" passes, a lone "A" fails.
      String[] names = owner.trim().split(" ");
      if (names.length < 2) {
        if (isValid) {
          ownerLayout.requestFocus();
        }
        showError(ownerLayout, R.string.ap_card_invalid_owner);
        isValid = false;
      }
    }

    try {
      Calendar expDateCal = new GregorianCalendar();
      SimpleDateFormat format = new SimpleDateFormat("MM/yy", Locale.US);
      // Non-lenient parsing rejects month 00 or 13 instead of rolling it into another year;
      // two-digit years resolve in SimpleDateFormat's window around now, so "05/30" is May 2030.
      format.setLenient(false);
      expDateCal.setTime(format.parse(expDate));

      // Expired means an earlier year, or the same year with an earlier month; both sides use
      // Calendar's 0-11 months, so a card expiring in the current month still passes.
      if (
          expDateCal.get(Calendar.YEAR) < Calendar.getInstance().get(Calendar.YEAR) ||
              (expDateCal.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) &&
                  expDateCal.get(Calendar.MONTH) < Calendar.getInstance().get(Calendar.MONTH))
      ) {
        // Throwing sends expired dates to the same error path as unparsable ones.
        throw new Exception();
      }
    } catch (Exception e) {
      if (isValid) {
        expDateLayout.requestFocus();
      }
      showError(expDateLayout, R.string.ap_card_invalid_exp_date);
      isValid = false;
    }
    // Exactly three digits: "123" passes, while "12", "1234" and "12a" fail.
    if ((cvv.length() != 3) || !TextUtils.isDigitsOnly(cvv)) {
      if (isValid) {
        cardNumberLayout.requestFocus();
      }
      showError(cardNumberLayout, R.string.ap_card_invalid_cvv);
      isValid = false;
    }

    return isValid;
  }

  @Override
  public void resetViewStateForCategories() {
    super.resetViewStateForCategories();
    resetView();
  }

  public void resetView() {
    // pagerAdapter is null in the layout editor, where the pager was never set up.
    if (pagerAdapter != null) {
      // Swipe CardView to front.
      cardViewPager.setCurrentItem(0, true);
    }

    cardNumberEdit.setText("");
    ownerEdit.setText("");
    expDateEdit.setText("");
    cvvEdit.setText("");
    // Unchecking fires the switch listener only if it was checked, which reselects the card
    // gateway through onAutoPaymentChanged.
    autoPaymentSwitch.setChecked(false);
  }

  /**
   * Sets a custom width of pay button.
   * <p>
   * Pass value in px.
   *
   * @param buttonWidth pay button width in px.
   */
  @SuppressWarnings("unused")
  public void setButtonWidth(int buttonWidth) {
    setPayButtonWidth(buttonWidth);
  }

  @SuppressWarnings("unused")
  public void setInputMarginSize(int inputMarginSize) {
    // Zero, the default when the style attribute is absent, and negative values leave the margins
    // unchanged.
    if (inputMarginSize > 0) {
      setBottomMargin(cardNumberLayout2, inputMarginSize);
      setBottomMargin(ownerLayout, inputMarginSize);
      setBottomMargin(expDateAndCvvLayout, inputMarginSize);
    }
  }

  public final void setBottomMargin(View view, int size) {
    // The cast requires a LinearLayout parent; only the bottom margin is replaced, the other three
    // are kept.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
    layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, size);
    view.setLayoutParams(layoutParams);
  }

  public final void setLoading(boolean loading) {
    // While loading, the spinner shows and the pay button is both hidden and disabled, so a second
    // click can't start another task.
    loader.setVisibility(loading ? VISIBLE : GONE);
    setPayButtonVisibility(!loading);
    setPayButtonEnabledOrNot(!loading);
  }

  /**
   * Sets a callback for this view.
   *
   * @param callback callback which will be triggered on payment events.
   */
  @SuppressWarnings("unused")
  public void setCallback(APPaymentCardViewCallback callback) {
    SdkChecks.checkNotNull(callback);
    this.callback = callback;
    // Installs the pay click handler if setData has already supplied gateways.
    setupPayButton();
  }

  public void setData(List<APGateway> gateways, APConfig config) {
    // config is required, and gateways must also be non-null since the loop below iterates it.
    SdkChecks.checkNotNull(config);

    this.config = config;
    this.gateways = gateways;

    // With regulations hidden the gateway is applied now; otherwise onRegulationsToggle applies it
    // once they are shown.
    if (!isRegulationsVisible()) {
      onGatewaySelected(getGateway());
    }

    // Show the auto-payment switch only when an auto-payment card is offered next to other gateways.
    boolean isAutoPaymentCard = false;
    for (APGateway gateway : gateways) {
      // With several gateways, one auto-payment card is enough to show the switch; a single
      // auto-payment gateway instead marks the front card mock as auto-payment with no switch, and
      // getGateway returns it whatever the switch says.
      if (gateways.size() > 1 && APGateway.APGatewayTypeEnum.AUTO_PAYMENT_CARD == gateway.getGatewayType()) {
        isAutoPaymentCard = true;
        break;
      } else if (gateways.size() == 1 && APGateway.APGatewayTypeEnum.AUTO_PAYMENT_CARD == gateway.getGatewayType()) {
        pagerAdapter.frontCardView.setAutoPayment(true);
        break;
      }
    }

    if (isAutoPaymentCard) {
      autoPaymentLayout.setVisibility(VISIBLE);

      autoPaymentSwitch.setOnCheckedChangeListener((v, isChecked) -> onAutoPaymentChanged(isChecked));
    }

    setupPayButton();
  }

  /**
   * Updates the card mock first, then reselects the gateway, which reads the switch state already
   * changed.
   */
  public final void onAutoPaymentChanged(boolean isChecked) {
    // Update the card mock with the auto-payment state.
    pagerAdapter.frontCardView.setAutoPayment(isChecked);

    // Apply the gateway matching the switch state.
    onGatewaySelected(getGateway());

    // Swipe CardView to front.
    if (cardViewPager != null && cardViewPager.getCurrentItem() != 0) {
      cardViewPager.setCurrentItem(0, true);
    }

    updatePayButtonState();
  }

  @Override
  public void updatePayButtonState() {
    // Only checks that fields are non-empty (owner only when shown) and required regulations are
    // ticked; format rules are left to validateForm on click.
    String cardNumber = cardNumberEdit.getText() != null ? cardNumberEdit.getText().toString() : "";
    String owner = ownerEdit.getText() != null ? ownerEdit.getText().toString() : "";
    String expDate = expDateEdit.getText() != null ? expDateEdit.getText().toString() : "";
    String cvv = cvvEdit.getText() != null ? cvvEdit.getText().toString() : "";

    setPayButtonEnable(
        !TextUtils.isEmpty(cardNumber) &&
            (!cardOwnerVisible || !TextUtils.isEmpty(owner)) &&
            !TextUtils.isEmpty(expDate) &&
            !TextUtils.isEmpty(cvv) &&
            areAllRequiredRegulationsChecked()
    );
  }

  @Override
  public void readStyleAttributes(Context context, AttributeSet attrs) {
    if (attrs == null) {
      return;
    }

    // Three separate try blocks keep a bad value in one group from skipping the others; styles is
    // recycled after all of them.
    TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.APBasePaymentCardView);
    try {
      setButtonWidth(styles.getDimensionPixelSize(
          R.styleable.APBasePaymentCardView_buttonWidth,
          0
      ));
    } catch (Exception e) {
      APLog.e("APBasePaymentCardView", "Problem while analyzing buttonWidth attr: ", e);
    }

    try {
      // Defaults of 0 are ignored downstream: color 0 equals Color.TRANSPARENT, which
      // setLoaderColor skips, and margin 0 fails the > 0 check in setInputMarginSize.
      int loaderColor = styles.getColor(R.styleable.APBasePaymentCardView_loaderColor, 0);
      int inputMarginSize = styles.getDimensionPixelSize(
          R.styleable.APBasePaymentCardView_inputMarginSize,
          0
      );
      setLoaderColor(loaderColor);
      setInputMarginSize(inputMarginSize);
    } catch (Exception e) {
      APLog.e("APBasePaymentCardView", "Problem while analyzing styles attrs: ", e);
    }

    try {
      setRegulationTextSize(styles.getDimension(R.styleable.APBasePaymentCardView_regulationTextSize, 0));
      setRegulationTextColor(styles.getColor(R.styleable.APBasePaymentCardView_regulationTextColor, 0));
      setRegulationMoreLessTextSize(styles.getDimension(R.styleable.APBasePaymentCardView_moreLessTextSize, 0));
      setRegulationLinksColor(styles.getColor(R.styleable.APBasePaymentCardView_regulationLinkColor, 0));
      applyRegulationsStyle();
    } catch (Exception e) {
      APLog.e("APBasePaymentCardView", "Problem while analyzing regulations style attr: ", e);
    }

    styles.recycle();
  }

  @SuppressWarnings("WeakerAccess")
  public void setLoaderColor(int color) {
    // A transparent color keeps the loader's existing tint.
    if (color != Color.TRANSPARENT) {
      loader.setIndeterminateTintList(ColorStateList.valueOf(color));
    }
  }

  /**
   * Method to control cardholder name section visibility.
   *
   * @param visible true to make a cardholder name section visible.
   */
  public void setNameSectionVisibility(boolean visible) {
    cardOwnerVisible = visible;
    // Also hides or shows the owner on the front card mock.
    pagerAdapter.frontCardView.setCardOwnerVisibility(visible);

    if (!visible) {
      ownerLayout.setVisibility(GONE);
    } else {
      ownerLayout.setVisibility(VISIBLE);
    }
  }

  /**
   * Method to fill card data form from external source.
   *
   * @param data intent returned from an external card data provider
   */
  public void setCardData(Intent data) {
    // Returns without changes when the scanning class can't be loaded or the intent lacks the
    // result extra; the CVV field is never filled from a scan.
    try {
      Class.forName("cards.pay.paycardsrecognizer.sdk.ui.ScanCardActivity");
    } catch (Exception e) {
      return;
    }

    if (
        !data.hasExtra("RESULT_PAYCARDS_CARD")
    ) {
      return;
    }

    CardScanResult scanResult = data.getParcelableExtra("RESULT_PAYCARDS_CARD");

    cardNumberEdit.setText(scanResult.cardNumber);
    ownerEdit.setText(scanResult.cardHolderName);
    expDateEdit.setText(scanResult.expirationDate);

    // Focus on the card number turns the card mock to its front through the focus listener.
    cardNumberEdit.requestFocus();
  }

  /**
   * Method to show card reader activity from external source.
   */
  public void showCardOcrReader() {
    // Without camera permission this only requests it and does not start the reader; a later call
    // opens the reader once permission is granted.
    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) ==
        PackageManager.PERMISSION_GRANTED
    ) {
      Intent intent = new Intent(getContext(), APPaymentCardOcrReaderActivity.class);
      // The reader is told whether to skip the cardholder name, the inverse of cardOwnerVisible.
      intent.putExtra("isCardownerNameHidden", !cardOwnerVisible);
      getActivity().startActivityForResult(intent, 9102);
    } else {
      ActivityCompat.requestPermissions(
          getActivity(),
          new String[]{Manifest.permission.CAMERA},
          9200
      );
    }
  }

  /**
   * Method to show nfc reader bottom sheet dialog, or to ask for enabling NFC when it is off.
   */
  public final void showNfcReader(NfcAdapter nfcAdapter) {
    // A disabled adapter leads to the Snackbar branch, which offers to open NFC settings instead.
    if (nfcAdapter.isEnabled()) {
      APPaymentCardNfcReaderBottomSheetDialog bottomSheet = new APPaymentCardNfcReaderBottomSheetDialog(
          nfcAdapter,
          getActivity(),
          data -> {
            cardNumberEdit.setText(data.cardNumber);

            String name = null;
            // The owner is filled only when both names are non-empty, otherwise setText(null)
            // clears it; first "A" and last "B" give "A B", which passes the two-part owner check.
            if (data.firstName != null && !data.firstName.isEmpty() && data.lastName != null && !data.lastName.isEmpty()) {
              name = data.firstName + " " + data.lastName;
            }
            ownerEdit.setText(name);

            expDateEdit.setText(data.expiryDate);

            cardNumberEdit.requestFocus();
          },
          getPayButtonWidth()
      );
      // With no dialog there is nothing to show, so the method returns quietly.
      if (bottomSheet.dialog == null) {
        return;
      }
      try {
        bottomSheet.dialog.show();
      } catch (Exception e) {
        APLog.e("APPaymentCardNfcReaderBottomSheetDialog", "Problem while showing NFC reader dialog: ", e);
      }
    } else {
      Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.ap_payment_card_nfc_reader_info,
          Snackbar.LENGTH_LONG
      ).setAction(
          android.R.string.ok,
          v -> {
            // API 29 and up opens the NFC settings panel; older versions open the full NFC
            // settings screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
              getActivity().startActivityForResult(new Intent(Settings.Panel.ACTION_NFC), 9201);
            } else {
              getActivity().startActivityForResult(new Intent(Settings.ACTION_NFC_SETTINGS), 9201);
            }
          }
      ).show();
    }
  }

  public final OnFocusChangeListener createFocusListener(int pageNumber) {
    // Moves the card mock to pageNumber only when it isn't there already, then puts the cursor at
    // the end of the text.
    return (v, hasFocus) -> {
      if (hasFocus) {
        if (cardViewPager != null && cardViewPager.getCurrentItem() != pageNumber) {
          cardViewPager.setCurrentItem(pageNumber, true);
        }

        if (v instanceof TextInputEditText) {
          TextInputEditText editText = (TextInputEditText) v;
          editText.setSelection(editText.length());
        }
      }
    };
  }

  public final void showError(TextInputLayout inputLayout, int errorStringId) {
    inputLayout.setErrorEnabled(true);
    inputLayout.setError(getContext().getString(errorStringId));
    // A shown error disables the pay button until clearError or updatePayButtonState enables it
    // again.
    setPayButtonEnable(false);
  }

  public final void clearError(TextInputLayout inputLayout) {
    inputLayout.setErrorEnabled(false);
    inputLayout.setError("");
    // Re-enables the pay button when this one field has text, without looking at the others;
    // requireNonNull throws if the layout has no edit text.
    setPayButtonEnable(Objects.requireNonNull(inputLayout.getEditText()).getText().length() > 0);
  }

  /**
   * Construct paymentToken with card data.
   *
   * @return paymentToken to call payment in E-commerce API.
   */
  private String buildPaymentToken(EncryptionKeyResponse responseEncryptionKey) {
    // Returns null when a field can't be read or encryption yields nothing; onEncryptionKey puts
    // whatever comes back under PaymentToken.
    APCard card = new APCard(responseEncryptionKey.getTimestamp());

    try {
      if (cardOwnerVisible) {
        // A split limit of 2 keeps everything after the first space as the last name: "A B C"
        // gives first "A" and last "B C"; a single word leaves names[1] missing, and the exception
        // makes this return null.
        String[] names = Objects.requireNonNull(ownerEdit.getText()).toString().trim().split(" ", 2);
        card.setCardholderFirstName(names[0]);
        card.setCardholderLastName(names[1]);
      }

      Calendar expDateCal = new GregorianCalendar();
      SimpleDateFormat format = new SimpleDateFormat("MM/yy", Locale.US);
      expDateCal.setTime(format.parse(Objects.requireNonNull(expDateEdit.getText()).toString()));

      card.setCardNumber(Objects.requireNonNull(cardNumberEdit.getText()).toString().replace(" ", ""));
      // Android's Calendar.MONTH in range: 0-11 but E-commerce API 1-12.
      card.setExpiryMonth(Integer.toString(expDateCal.get(Calendar.MONTH) + 1));
      // With "05/30" the month becomes "5" and the year "2030".
      card.setExpiryYear(Integer.toString(expDateCal.get(Calendar.YEAR)));
      card.setCvv(Objects.requireNonNull(cvvEdit.getText()).toString());
    } catch (Exception e) {
      return null;
    }

    String cardJson = card.toJSON();
    String encryptedData = null;
    try {
      // The key string is split on spaces and its second token Base64-decoded into length-prefixed
      // blocks.
      DataInputStream reader = new DataInputStream(
          new ByteArrayInputStream(
              Base64.decode(responseEncryptionKey.getKey().split(" ")[1], Base64.DEFAULT)
          )
      );

      // Each block is a 4-byte big-endian length followed by that many bytes; the first block, the
      // key type name, is read only to move past it.
      byte[] buffer = new byte[reader.readInt()];
      reader.readFully(buffer); /* Key type name */
      buffer = new byte[reader.readInt()];
      reader.readFully(buffer); /* Public exponent */
      // BigInteger reads the bytes as big-endian two's complement, so a leading zero byte keeps a
      // value positive when its top bit is set.
      BigInteger publicExponent = new BigInteger(buffer);
      buffer = new byte[reader.readInt()];
      reader.readFully(buffer); /* Modulus */
      BigInteger modulus = new BigInteger(buffer);

      // KeyFactory takes the response's algorithm name and Cipher the transformation from
      // getAlgorithmInfo; the key spec is RSA, so the factory algorithm must accept it.
      KeyFactory keyFactory = KeyFactory.getInstance(responseEncryptionKey.getAlgorithm());
      PublicKey realKey = keyFactory.generatePublic(new RSAPublicKeySpec(modulus, publicExponent));

      Cipher cipher = Cipher.getInstance(responseEncryptionKey.getAlgorithmInfo());
      cipher.init(Cipher.ENCRYPT_MODE, realKey);
      // Base64.DEFAULT inserts line breaks, which are stripped so the value stays on one line.
      encryptedData = Base64.encodeToString(cipher.doFinal(cardJson.getBytes()), Base64.DEFAULT).replaceAll(
          "\n", ""
      );
    } catch (Exception e) {
      APLog.e("APBasePaymentCardView", "Problem while encrypting card data: ", e);
    }

    // An encryption failure is only logged above and ends here with null.
    if (encryptedData == null || encryptedData.isEmpty()) {
      return null;
    }

    EncryptedObject encryptedObject = new EncryptedObject(
        responseEncryptionKey.getAlias(),
        responseEncryptionKey.getAlgorithm(),
        encryptedData
    );
    // The token is Base64 of the JSON holding key alias, algorithm and encrypted card data, again
    // without line breaks.
    return Base64.encodeToString(encryptedObject.toJSON().getBytes(), Base64.DEFAULT).replaceAll("\n", "");
  }

  private APGateway getGateway() {
    // Returns the first match in list order: a lone auto-payment gateway always, otherwise an
    // auto-payment gateway with the switch on or a card gateway with it off; [CARD,
    // AUTO_PAYMENT_CARD] gives CARD when off and AUTO_PAYMENT_CARD when on, and null when nothing
    // fits.
    if (gateways == null) {
      return null;
    }

    for (APGateway gateway : gateways) {
      if (
          (gateways.size() == 1 && APGateway.APGatewayTypeEnum.AUTO_PAYMENT_CARD == gateway.getGatewayType()) ||
              (APGateway.APGatewayTypeEnum.AUTO_PAYMENT_CARD == gateway.getGatewayType() && autoPaymentSwitch.isChecked()) ||
              (APGateway.APGatewayTypeEnum.CARD == gateway.getGatewayType() && !autoPaymentSwitch.isChecked())
      ) {
        return gateway;
      }
    }

    return null;
  }

  @Override
  public void onRegulationsToggle(View view) {
    super.onRegulationsToggle(view);
    // Once regulations are shown the gateway is applied here, matching what setData does when they
    // are hidden.
    if (isRegulationsVisible()) {
      onGatewaySelected(getGateway());
    }
  }

  /**
   * Created as a field, so it exists before any pay click; it reads the form fields and switch
   * state at the moment the key arrives.
   */
  public final EncryptionKeyTask.EncryptionKeyCallback encryptionKeyCallback = new EncryptionKeyTask.EncryptionKeyCallback() {

    @Override
    public void onEncryptionKey(EncryptionKeyResponse responseEncryptionKey) {
      Map<String, String> formParams = new HashMap<String, String>() {{
        // PaymentToken is buildPaymentToken's result, which is null when building fails.
        put("PaymentToken", buildPaymentToken(responseEncryptionKey));
      }};

      if (getGateway() != null) {
        // GatewayID is added only when a gateway matches; WalletType is fixed and the regulation
        // params are merged last.
        formParams.put("GatewayID", Long.toString(getGateway().getGatewayId()));
      }

      formParams.put("WalletType", "SDK_NATIVE");
      formParams.putAll(getRegulationsParams());

      // Loading is cleared only after the host callback returns.
      callback.onPayClick(getGateway(), formParams);
      setLoading(false);
    }

    @Override
    public void onError(APError error) {
      // Key errors reach the host as a pay click with null form params, the same as a failed task
      // start.
      callback.onPayClick(getGateway(), null);
      setLoading(false);
    }
  };
}
