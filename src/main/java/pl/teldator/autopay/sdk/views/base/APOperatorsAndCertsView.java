/*
 * A vertical block that inflates the operators and certificates layout into itself and exposes its
 * marks image to callers.
 */
package pl.teldator.autopay.sdk.views.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import pl.garrofen.R;

/**
 * The payment operator's and card brands' marks with the security certificates' note, under the
 * payment methods.
 */
public final class APOperatorsAndCertsView extends LinearLayout {

    public ImageView partnersMarksImage;

    public APOperatorsAndCertsView(Context context) {
        super(context);
        init(context);
    }

    public APOperatorsAndCertsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Inflating with this view as root adds the layout's views as its children, so
        // findViewById below finds the image.
        inflate(context, R.layout.ap_layout_operators_and_certs, this);
        partnersMarksImage = findViewById(R.id.ap_partners_marks);
    }
}
