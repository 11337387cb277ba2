/*
 * Gives typed, final references to every view of the fragment_order_summary layout, so callers do
 * not repeat findViewById calls. Control runs one way: either inflate overload inflates the layout
 * and hands its root to bind. bind looks up each required view by id, builds the nested bottom-bar
 * binding, and passes everything to the private constructor. bind can also be used alone on a tree
 * inflated elsewhere, as long as its root is a ConstraintLayout holding all the ids. The first id
 * that cannot be found stops the lookup and is reported by name in a NullPointerException, so no
 * instance ever exists with a missing view.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.errorview.ContentErrorView;
import pl.garrofen.base.ui.view.webview.ProgressWebView;

/**
 * Holds one public final field per looked-up view. Instances come only from bind through the
 * private constructor, so every field is non-null for the life of the object. Holding an instance
 * keeps its whole view tree reachable, so a binding kept longer than its views also keeps those
 * views in memory.
 */
@SuppressWarnings("all")
public final class FragmentOrderSummaryBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot. bind stores the same object here and in the public
     * constraintLayout field, so both refer to one instance.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText addEmailInput;

    /**
     * The edit text and its TextInputLayout wrapper are separate fields with separate ids. Hint,
     * error and end icon belong to the layout, while the typed text is read from the edit text;
     * the same pairing holds for each address, city, company, NIP, post code and password pair
     * below.
     */
    @NonNull
    public final TextInputLayout addEmailLayout;

    @NonNull
    public final TextInputEditText addressEditText;

    @NonNull
    public final TextInputLayout addressInput;

    /**
     * Looked up as MaterialCardView. If the element at this id in the layout is of some other
     * class, the implicit cast in bind fails with ClassCastException instead of the missing-view
     * NullPointerException; the same holds for every typed field.
     */
    @NonNull
    public final MaterialCardView bankTransferCard;

    @NonNull
    public final ConstraintLayout bankTransferPayment;

    @NonNull
    public final MaterialCardView cashCard;

    @NonNull
    public final ConstraintLayout cashPayment;

    @NonNull
    public final TextInputEditText cityEditText;

    @NonNull
    public final TextInputLayout cityInput;

    @NonNull
    public final TextInputEditText companyNameEditText;

    @NonNull
    public final TextInputLayout companyNameInput;

    @NonNull
    public final RecyclerView consentsRecyclerView;

    /**
     * Not found by id: bind fills it by casting the root itself, because findChildViewById
     * searches only below the root. It is therefore the very object getRoot returns, and changes
     * made through either reference show on both.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView copyDataButtonIcon;

    @NonNull
    public final TextView copyDataButtonTitle;

    @NonNull
    public final LinearLayout copyInvoiceDataButton;

    @NonNull
    public final CheckBox createAccountCheckBox;

    /**
     * Typed as plain View, so only View methods are available without a cast; the other divider
     * fields are the same.
     */
    @NonNull
    public final View divider;

    /**
     * ContentErrorView is a project class; the binding only requires that one exists at this id
     * and does no setup on it.
     */
    @NonNull
    public final ContentErrorView errorView;

    /**
     * Filled from R.id.fm_agreement_header, the one id in this class whose spelling differs from
     * its field name. A search in the layout must use the underscored form.
     */
    @NonNull
    public final TextView fmAgreementHeader;

    @NonNull
    public final ImageView icOpenSpinnerImage;

    @NonNull
    public final View invoiceDataBottomDivider;

    @NonNull
    public final ConstraintLayout invoiceDataContainer;

    @NonNull
    public final TextView invoiceDataHeader;

    @NonNull
    public final View invoiceDataTopDivider;

    @NonNull
    public final ImageView marketingLoyaltyPointsIcon;

    @NonNull
    public final ConstraintLayout marketingLoyaltyPointsLayout;

    @NonNull
    public final TextView marketingLoyaltyPointsText;

    @NonNull
    public final TextInputEditText nipNumberEditText;

    @NonNull
    public final TextInputLayout nipNumberInput;

    @NonNull
    public final ConstraintLayout onlinePayment;

    @NonNull
    public final MaterialCardView onlinePaymentCard;

    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final TextInputEditText passwordEditText;

    /**
     * ProgressWebView is a project class. bind only checks that a view exists at R.id.passwordInfo
     * and loads nothing into it; paymentMethodsInfo is handled the same way.
     */
    @NonNull
    public final ProgressWebView passwordInfo;

    @NonNull
    public final TextInputLayout passwordInput;

    @NonNull
    public final View paymentBottomDivider;

    @NonNull
    public final ConstraintLayout paymentContainer;

    @NonNull
    public final TextView paymentHeader;

    @NonNull
    public final TextView paymentMethodName;

    @NonNull
    public final ProgressWebView paymentMethodsInfo;

    @NonNull
    public final ImageView paymentOperatorLogo;

    @NonNull
    public final ConstraintLayout paymentOptionView;

    @NonNull
    public final LinearLayout paymentOptions;

    @NonNull
    public final View paymentTopDivider;

    @NonNull
    public final TextInputEditText postCodeEditText;

    @NonNull
    public final TextInputLayout postCodeInput;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout progressBarOverlay;

    /**
     * Distinct from consentsRecyclerView, with its own id. The binding attaches no adapter or
     * layout manager to either RecyclerView, so nothing is listed until the caller sets them.
     */
    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextInputEditText repeatPasswordEditText;

    @NonNull
    public final TextInputLayout repeatPasswordInput;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * A nested binding rather than a view. bind finds the view at R.id.sendOrderLayout and passes
     * it to LayoutSummaryBottomBarBinding.bind, so the bottom bar's own views are reached through
     * this field.
     */
    @NonNull
    public final LayoutSummaryBottomBarBinding sendOrderLayout;

    /**
     * Bound without an adapter or listener. The binding sets no listeners or state on any view, so
     * all behaviour is added by the code that uses it.
     */
    @NonNull
    public final Spinner spinner;

    @NonNull
    public final TextView spinnerHeader;

    /**
     * CustomToolbar is a project class, bound with no configuration; title, menu and navigation
     * are left to the caller.
     */
    @NonNull
    public final CustomToolbar toolbar;

    @NonNull
    public final View userAccountBottomDivider;

    @NonNull
    public final ConstraintLayout userAccountContainer;

    @NonNull
    public final TextView userAccountHeader;

    @NonNull
    public final View userAccountTopDivider;

    /**
     * Only stores its arguments and checks nothing, so the non-null guarantee of every field rests
     * on bind, its only caller here. Argument order in bind must match this parameter list
     * exactly: neighbouring parameters often share a type, such as addEmailInput and
     * addressEditText, both TextInputEditText, and a swapped pair would still compile.
     */
    private FragmentOrderSummaryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextInputEditText addEmailInput, @NonNull TextInputLayout addEmailLayout,
            @NonNull TextInputEditText addressEditText, @NonNull TextInputLayout addressInput,
            @NonNull MaterialCardView bankTransferCard,
            @NonNull ConstraintLayout bankTransferPayment, @NonNull MaterialCardView cashCard,
            @NonNull ConstraintLayout cashPayment, @NonNull TextInputEditText cityEditText,
            @NonNull TextInputLayout cityInput, @NonNull TextInputEditText companyNameEditText,
            @NonNull TextInputLayout companyNameInput, @NonNull RecyclerView consentsRecyclerView,
            @NonNull ConstraintLayout constraintLayout, @NonNull ImageView copyDataButtonIcon,
            @NonNull TextView copyDataButtonTitle, @NonNull LinearLayout copyInvoiceDataButton,
            @NonNull CheckBox createAccountCheckBox, @NonNull View divider,
            @NonNull ContentErrorView errorView, @NonNull TextView fmAgreementHeader,
            @NonNull ImageView icOpenSpinnerImage, @NonNull View invoiceDataBottomDivider,
            @NonNull ConstraintLayout invoiceDataContainer, @NonNull TextView invoiceDataHeader,
            @NonNull View invoiceDataTopDivider, @NonNull ImageView marketingLoyaltyPointsIcon,
            @NonNull ConstraintLayout marketingLoyaltyPointsLayout,
            @NonNull TextView marketingLoyaltyPointsText,
            @NonNull TextInputEditText nipNumberEditText,
            @NonNull TextInputLayout nipNumberInput, @NonNull ConstraintLayout onlinePayment,
            @NonNull MaterialCardView onlinePaymentCard, @NonNull ConstraintLayout parentLayout,
            @NonNull TextInputEditText passwordEditText, @NonNull ProgressWebView passwordInfo,
            @NonNull TextInputLayout passwordInput, @NonNull View paymentBottomDivider,
            @NonNull ConstraintLayout paymentContainer, @NonNull TextView paymentHeader,
            @NonNull TextView paymentMethodName, @NonNull ProgressWebView paymentMethodsInfo,
            @NonNull ImageView paymentOperatorLogo,
            @NonNull ConstraintLayout paymentOptionView, @NonNull LinearLayout paymentOptions,
            @NonNull View paymentTopDivider, @NonNull TextInputEditText postCodeEditText,
            @NonNull TextInputLayout postCodeInput, @NonNull ProgressBar progressBar,
            @NonNull ConstraintLayout progressBarOverlay, @NonNull RecyclerView recyclerview,
            @NonNull TextInputEditText repeatPasswordEditText,
            @NonNull TextInputLayout repeatPasswordInput, @NonNull NestedScrollView scrollView,
            @NonNull LayoutSummaryBottomBarBinding sendOrderLayout, @NonNull Spinner spinner,
            @NonNull TextView spinnerHeader, @NonNull CustomToolbar toolbar,
            @NonNull View userAccountBottomDivider,
            @NonNull ConstraintLayout userAccountContainer, @NonNull TextView userAccountHeader,
            @NonNull View userAccountTopDivider) {
        this.rootView = rootView;
        this.addEmailInput = addEmailInput;
        this.addEmailLayout = addEmailLayout;
        this.addressEditText = addressEditText;
        this.addressInput = addressInput;
        this.bankTransferCard = bankTransferCard;
        this.bankTransferPayment = bankTransferPayment;
        this.cashCard = cashCard;
        this.cashPayment = cashPayment;
        this.cityEditText = cityEditText;
        this.cityInput = cityInput;
        this.companyNameEditText = companyNameEditText;
        this.companyNameInput = companyNameInput;
        this.consentsRecyclerView = consentsRecyclerView;
        // Stores the cast root a second time, so constraintLayout and rootView hold the same
        // object in every instance.
        this.constraintLayout = constraintLayout;
        this.copyDataButtonIcon = copyDataButtonIcon;
        this.copyDataButtonTitle = copyDataButtonTitle;
        this.copyInvoiceDataButton = copyInvoiceDataButton;
        this.createAccountCheckBox = createAccountCheckBox;
        this.divider = divider;
        this.errorView = errorView;
        this.fmAgreementHeader = fmAgreementHeader;
        this.icOpenSpinnerImage = icOpenSpinnerImage;
        this.invoiceDataBottomDivider = invoiceDataBottomDivider;
        this.invoiceDataContainer = invoiceDataContainer;
        this.invoiceDataHeader = invoiceDataHeader;
        this.invoiceDataTopDivider = invoiceDataTopDivider;
        this.marketingLoyaltyPointsIcon = marketingLoyaltyPointsIcon;
        this.marketingLoyaltyPointsLayout = marketingLoyaltyPointsLayout;
        this.marketingLoyaltyPointsText = marketingLoyaltyPointsText;
        this.nipNumberEditText = nipNumberEditText;
        this.nipNumberInput = nipNumberInput;
        this.onlinePayment = onlinePayment;
        this.onlinePaymentCard = onlinePaymentCard;
        this.parentLayout = parentLayout;
        this.passwordEditText = passwordEditText;
        this.passwordInfo = passwordInfo;
        this.passwordInput = passwordInput;
        this.paymentBottomDivider = paymentBottomDivider;
        this.paymentContainer = paymentContainer;
        this.paymentHeader = paymentHeader;
        this.paymentMethodName = paymentMethodName;
        this.paymentMethodsInfo = paymentMethodsInfo;
        this.paymentOperatorLogo = paymentOperatorLogo;
        this.paymentOptionView = paymentOptionView;
        this.paymentOptions = paymentOptions;
        this.paymentTopDivider = paymentTopDivider;
        this.postCodeEditText = postCodeEditText;
        this.postCodeInput = postCodeInput;
        this.progressBar = progressBar;
        this.progressBarOverlay = progressBarOverlay;
        this.recyclerview = recyclerview;
        this.repeatPasswordEditText = repeatPasswordEditText;
        this.repeatPasswordInput = repeatPasswordInput;
        this.scrollView = scrollView;
        // Receives the nested binding object built in bind, not the raw bottom-bar view.
        this.sendOrderLayout = sendOrderLayout;
        this.spinner = spinner;
        this.spinnerHeader = spinnerHeader;
        this.toolbar = toolbar;
        this.userAccountBottomDivider = userAccountBottomDivider;
        this.userAccountContainer = userAccountContainer;
        this.userAccountHeader = userAccountHeader;
        this.userAccountTopDivider = userAccountTopDivider;
    }

    /**
     * Meets the ViewBinding contract by returning the root of the inflated tree, the view to hand
     * to whatever hosts this layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and attachToParent false, so the root is created detached. With a
     * null parent, LayoutInflater builds no LayoutParams from the root element's layout_
     * attributes, so those attributes are lost and whichever container later takes the root
     * applies its own defaults.
     */
    @NonNull
    public static FragmentOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater so the root gets LayoutParams built by that parent, then
     * attaches separately when asked. A null parent is accepted only when attachToParent is false.
     */
    @NonNull
    public static FragmentOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true. With true, LayoutInflater
        // returns the parent rather than the inflated root, and bind would then search the wrong
        // tree and cast the parent to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_order_summary, parent, false);
        // The root is attached before bind runs, so if bind throws for a missing view, the new
        // root has already been added to parent.
        if (attachToParent) {
            // Throws NullPointerException here when attachToParent is true and parent is null.
            parent.addView(root);
        }
        // The lookups in bind search only below the root, so they give the same result whether or
        // not it was attached.
        return bind(root);
    }

    /**
     * Looks up every required view below rootView in a fixed order and stops at the first one
     * absent. rootView must be a ConstraintLayout, because the constraintLayout step and the final
     * constructor call both cast it. Each findChildViewById result is cast to the declared local
     * type through generic inference, so a view of the wrong class at a correct id also ends in
     * ClassCastException.
     */
    @NonNull
    public static FragmentOrderSummaryBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup failed; the code after the block turns that id into a name for the message.
        int id;
        // Each lookup either continues or breaks out of this label, and the block's only normal
        // exit is the final return. Reaching the code after the block therefore always means some
        // id was not found.
        missingId: {
            // id is set before each lookup so the error names the failing view. Dropping one of
            // these assignments would make a failure at that step report the previous id instead.
            id = R.id.addEmailInput;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when no descendant has the id. If rootView is not a ViewGroup it has no
            // descendants, so this first lookup already returns null.
            TextInputEditText addEmailInput = ViewBindings.findChildViewById(rootView, id);
            // Worked case: if the layout lacks addEmailInput, this check breaks out with id equal
            // to R.id.addEmailInput and nothing more is looked up. A second missing view stays
            // unreported until this one exists.
            if (addEmailInput == null) {
                break missingId;
            }

            id = R.id.addEmailLayout;
            TextInputLayout addEmailLayout = ViewBindings.findChildViewById(rootView, id);
            if (addEmailLayout == null) {
                break missingId;
            }

            id = R.id.addressEditText;
            TextInputEditText addressEditText = ViewBindings.findChildViewById(rootView, id);
            if (addressEditText == null) {
                break missingId;
            }

            id = R.id.addressInput;
            TextInputLayout addressInput = ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }

            id = R.id.bankTransferCard;
            MaterialCardView bankTransferCard = ViewBindings.findChildViewById(rootView, id);
            if (bankTransferCard == null) {
                break missingId;
            }

            id = R.id.bankTransferPayment;
            ConstraintLayout bankTransferPayment = ViewBindings.findChildViewById(rootView, id);
            if (bankTransferPayment == null) {
                break missingId;
            }

            id = R.id.cashCard;
            MaterialCardView cashCard = ViewBindings.findChildViewById(rootView, id);
            if (cashCard == null) {
                break missingId;
            }

            id = R.id.cashPayment;
            ConstraintLayout cashPayment = ViewBindings.findChildViewById(rootView, id);
            if (cashPayment == null) {
                break missingId;
            }

            id = R.id.cityEditText;
            TextInputEditText cityEditText = ViewBindings.findChildViewById(rootView, id);
            if (cityEditText == null) {
                break missingId;
            }

            id = R.id.cityInput;
            TextInputLayout cityInput = ViewBindings.findChildViewById(rootView, id);
            if (cityInput == null) {
                break missingId;
            }

            id = R.id.companyNameEditText;
            TextInputEditText companyNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (companyNameEditText == null) {
                break missingId;
            }

            id = R.id.companyNameInput;
            TextInputLayout companyNameInput = ViewBindings.findChildViewById(rootView, id);
            if (companyNameInput == null) {
                break missingId;
            }

            id = R.id.consentsRecyclerView;
            RecyclerView consentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (consentsRecyclerView == null) {
                break missingId;
            }

            // The root is taken directly instead of searched for, because findChildViewById never
            // returns the root. This cast comes after the first thirteen lookups, so a root of
            // another ViewGroup class fails with ClassCastException only if those thirteen views
            // exist; otherwise the missing-view exception comes first.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.copyDataButtonIcon;
            ImageView copyDataButtonIcon = ViewBindings.findChildViewById(rootView, id);
            if (copyDataButtonIcon == null) {
                break missingId;
            }

            id = R.id.copyDataButtonTitle;
            TextView copyDataButtonTitle = ViewBindings.findChildViewById(rootView, id);
            if (copyDataButtonTitle == null) {
                break missingId;
            }

            id = R.id.copyInvoiceDataButton;
            LinearLayout copyInvoiceDataButton = ViewBindings.findChildViewById(rootView, id);
            if (copyInvoiceDataButton == null) {
                break missingId;
            }

            id = R.id.createAccountCheckBox;
            CheckBox createAccountCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (createAccountCheckBox == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.errorView;
            ContentErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            // A missing view here is reported under its resource name fm_agreement_header, not
            // under the field name fmAgreementHeader.
            id = R.id.fm_agreement_header;
            TextView fmAgreementHeader = ViewBindings.findChildViewById(rootView, id);
            if (fmAgreementHeader == null) {
                break missingId;
            }

            id = R.id.icOpenSpinnerImage;
            ImageView icOpenSpinnerImage = ViewBindings.findChildViewById(rootView, id);
            if (icOpenSpinnerImage == null) {
                break missingId;
            }

            id = R.id.invoiceDataBottomDivider;
            View invoiceDataBottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (invoiceDataBottomDivider == null) {
                break missingId;
            }

            id = R.id.invoiceDataContainer;
            ConstraintLayout invoiceDataContainer = ViewBindings.findChildViewById(rootView, id);
            if (invoiceDataContainer == null) {
                break missingId;
            }

            id = R.id.invoiceDataHeader;
            TextView invoiceDataHeader = ViewBindings.findChildViewById(rootView, id);
            if (invoiceDataHeader == null) {
                break missingId;
            }

            id = R.id.invoiceDataTopDivider;
            View invoiceDataTopDivider = ViewBindings.findChildViewById(rootView, id);
            if (invoiceDataTopDivider == null) {
                break missingId;
            }

            id = R.id.marketingLoyaltyPointsIcon;
            ImageView marketingLoyaltyPointsIcon = ViewBindings.findChildViewById(rootView, id);
            if (marketingLoyaltyPointsIcon == null) {
                break missingId;
            }

            id = R.id.marketingLoyaltyPointsLayout;
            ConstraintLayout marketingLoyaltyPointsLayout = ViewBindings.findChildViewById(rootView, id);
            if (marketingLoyaltyPointsLayout == null) {
                break missingId;
            }

            id = R.id.marketingLoyaltyPointsText;
            TextView marketingLoyaltyPointsText = ViewBindings.findChildViewById(rootView, id);
            if (marketingLoyaltyPointsText == null) {
                break missingId;
            }

            id = R.id.nipNumberEditText;
            TextInputEditText nipNumberEditText = ViewBindings.findChildViewById(rootView, id);
            if (nipNumberEditText == null) {
                break missingId;
            }

            id = R.id.nipNumberInput;
            TextInputLayout nipNumberInput = ViewBindings.findChildViewById(rootView, id);
            if (nipNumberInput == null) {
                break missingId;
            }

            id = R.id.onlinePayment;
            ConstraintLayout onlinePayment = ViewBindings.findChildViewById(rootView, id);
            if (onlinePayment == null) {
                break missingId;
            }

            id = R.id.onlinePaymentCard;
            MaterialCardView onlinePaymentCard = ViewBindings.findChildViewById(rootView, id);
            if (onlinePaymentCard == null) {
                break missingId;
            }

            id = R.id.parentLayout;
            ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentLayout == null) {
                break missingId;
            }

            id = R.id.passwordEditText;
            TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.passwordInfo;
            ProgressWebView passwordInfo = ViewBindings.findChildViewById(rootView, id);
            if (passwordInfo == null) {
                break missingId;
            }

            id = R.id.passwordInput;
            TextInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.paymentBottomDivider;
            View paymentBottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (paymentBottomDivider == null) {
                break missingId;
            }

            id = R.id.paymentContainer;
            ConstraintLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
            if (paymentContainer == null) {
                break missingId;
            }

            id = R.id.paymentHeader;
            TextView paymentHeader = ViewBindings.findChildViewById(rootView, id);
            if (paymentHeader == null) {
                break missingId;
            }

            id = R.id.paymentMethodName;
            TextView paymentMethodName = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodName == null) {
                break missingId;
            }

            id = R.id.paymentMethodsInfo;
            ProgressWebView paymentMethodsInfo = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodsInfo == null) {
                break missingId;
            }

            id = R.id.paymentOperatorLogo;
            ImageView paymentOperatorLogo = ViewBindings.findChildViewById(rootView, id);
            if (paymentOperatorLogo == null) {
                break missingId;
            }

            id = R.id.paymentOptionView;
            ConstraintLayout paymentOptionView = ViewBindings.findChildViewById(rootView, id);
            if (paymentOptionView == null) {
                break missingId;
            }

            id = R.id.paymentOptions;
            LinearLayout paymentOptions = ViewBindings.findChildViewById(rootView, id);
            if (paymentOptions == null) {
                break missingId;
            }

            id = R.id.paymentTopDivider;
            View paymentTopDivider = ViewBindings.findChildViewById(rootView, id);
            if (paymentTopDivider == null) {
                break missingId;
            }

            id = R.id.postCodeEditText;
            TextInputEditText postCodeEditText = ViewBindings.findChildViewById(rootView, id);
            if (postCodeEditText == null) {
                break missingId;
            }

            id = R.id.postCodeInput;
            TextInputLayout postCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (postCodeInput == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressBarOverlay;
            ConstraintLayout progressBarOverlay = ViewBindings.findChildViewById(rootView, id);
            if (progressBarOverlay == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.repeatPasswordEditText;
            TextInputEditText repeatPasswordEditText = ViewBindings.findChildViewById(rootView, id);
            if (repeatPasswordEditText == null) {
                break missingId;
            }

            id = R.id.repeatPasswordInput;
            TextInputLayout repeatPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (repeatPasswordInput == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.sendOrderLayout;
            // Looked up as a plain View, because only the bottom bar's root is needed here; the
            // nested binding searches that root for its own views.
            View sendOrderLayout = ViewBindings.findChildViewById(rootView, id);
            if (sendOrderLayout == null) {
                break missingId;
            }
            // The nested bind checks the bottom bar's own ids and throws its own exception if one
            // is missing. That exception leaves this method directly, bypassing the missingId
            // handling below, so the id it names comes from the bottom-bar layout.
            LayoutSummaryBottomBarBinding binding_sendOrderLayout = LayoutSummaryBottomBarBinding.bind(sendOrderLayout);

            id = R.id.spinner;
            Spinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.spinnerHeader;
            TextView spinnerHeader = ViewBindings.findChildViewById(rootView, id);
            if (spinnerHeader == null) {
                break missingId;
            }

            id = R.id.toolbar;
            CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.userAccountBottomDivider;
            View userAccountBottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (userAccountBottomDivider == null) {
                break missingId;
            }

            id = R.id.userAccountContainer;
            ConstraintLayout userAccountContainer = ViewBindings.findChildViewById(rootView, id);
            if (userAccountContainer == null) {
                break missingId;
            }

            id = R.id.userAccountHeader;
            TextView userAccountHeader = ViewBindings.findChildViewById(rootView, id);
            if (userAccountHeader == null) {
                break missingId;
            }

            // After this final check every local is non-null, which is what makes the
            // constructor's @NonNull parameters hold.
            id = R.id.userAccountTopDivider;
            View userAccountTopDivider = ViewBindings.findChildViewById(rootView, id);
            if (userAccountTopDivider == null) {
                break missingId;
            }

            // The root is cast again here and also passed as constraintLayout, so one object fills
            // two fields. The long argument list must stay in the constructor's parameter order.
            return new FragmentOrderSummaryBinding((ConstraintLayout) rootView, addEmailInput, addEmailLayout, addressEditText, addressInput, bankTransferCard, bankTransferPayment, cashCard, cashPayment, cityEditText, cityInput, companyNameEditText, companyNameInput, consentsRecyclerView, constraintLayout, copyDataButtonIcon, copyDataButtonTitle, copyInvoiceDataButton, createAccountCheckBox, divider, errorView, fmAgreementHeader, icOpenSpinnerImage, invoiceDataBottomDivider, invoiceDataContainer, invoiceDataHeader, invoiceDataTopDivider, marketingLoyaltyPointsIcon, marketingLoyaltyPointsLayout, marketingLoyaltyPointsText, nipNumberEditText, nipNumberInput, onlinePayment, onlinePaymentCard, parentLayout, passwordEditText, passwordInfo, passwordInput, paymentBottomDivider, paymentContainer, paymentHeader, paymentMethodName, paymentMethodsInfo, paymentOperatorLogo, paymentOptionView, paymentOptions, paymentTopDivider, postCodeEditText, postCodeInput, progressBar, progressBarOverlay, recyclerview, repeatPasswordEditText, repeatPasswordInput, scrollView, binding_sendOrderLayout, spinner, spinnerHeader, toolbar, userAccountBottomDivider, userAccountContainer, userAccountHeader, userAccountTopDivider);
        }
        // Reached only through a break, with id holding the failed lookup. getResourceName returns
        // the full name in package:type/entry form, so a missing paymentHeader gives a message
        // ending in :id/paymentHeader. If id is not a known resource, getResourceName throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means a caller gets either a fully filled binding or
        // an exception, never a partly filled one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
