/*
 * Paints a rounded card background with a soft shadow and fades the view in whenever its color
 * changes. The color is held as a resource id in backgroundColor, starting at the light unknown
 * color. Every constructor builds the first drawable from that id. setBackground(int) stores a new
 * id and rebuilds the drawable when the fade starts. createBackgroundDrawable resolves the radius,
 * elevation, shadow color and fill color on each call, so a theme change is picked up at the next
 * rebuild.
 */
package pl.teldator.autopay.sdk.views.paymentcard.cardmock;

import app.support.SdkUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import pl.garrofen.R;

public final class APCardMockView extends LinearLayout {
    /**
     * Holds a color resource id, which setBackground(int) compares by id to skip changes that
     * would not alter anything.
     */
    public int backgroundColor = R.color.ap_card_unknown;

    public APCardMockView(Context context) {
        super(context);
        applyBackground();
    }

    public static Drawable getBackgroundDrawable(APCardMockView ap_card_mockView) {
        return ap_card_mockView.createBackgroundDrawable();
    }

    private int getShadowColor() {
        return SdkUtils.isNightMode(getContext()) ?
                R.color.ap_card_shadow_dark :
                R.color.ap_card_shadow;
    }

    public final void applyBackground() {
        setBackground(createBackgroundDrawable());
    }

    public void setBackground(int backgroundColor) {
        // The same id means no animation. For example, a front view in light mode sets UNKNOWN at
        // start, which matches the default ap_card_unknown, so it returns here. In night mode the
        // dark id differs, so the view fades in.
        if (getContext() == null || this.backgroundColor == backgroundColor) {
            return;
        }

        this.backgroundColor = backgroundColor;
        // Fade the view in while the new background is applied
        ObjectAnimator coloring = ObjectAnimator.ofFloat(this, View.ALPHA, 0.0F, 1.0F);
        coloring.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Builds the drawable as the fade begins, at alpha zero, so the new color appears
                // while the view turns opaque over the 1000 ms run.
                setBackground(getBackgroundDrawable(APCardMockView.this));
            }
        });
        coloring.setDuration(1000);
        coloring.start();
    }

    public final Drawable createBackgroundDrawable() {
        if (getContext() == null) return null;
        float rad = getContext().getResources().getDimension(R.dimen.ap_card_radius);
        int shadowSize = (int) getContext().getResources().getDimension(R.dimen.ap_card_elevation);
        int shadowColor = ContextCompat.getColor(getContext(), getShadowColor());
        int fillColor = ContextCompat.getColor(getContext(), backgroundColor);

        // The eight values give the x and y radius for each of the four corners, all equal to rad.
        float[] outerR = new float[8];
        outerR[0] = rad;
        outerR[1] = rad;
        outerR[2] = rad;
        outerR[3] = rad;
        outerR[4] = rad;
        outerR[5] = rad;
        outerR[6] = rad;
        outerR[7] = rad;

        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setShadowLayer(rad, 0, 0, 0); // r, dx, dy, color

        Rect shapeDrawablePadding = new Rect();
        shapeDrawablePadding.left = shadowSize;
        shapeDrawablePadding.right = shadowSize;
        shapeDrawablePadding.top = shadowSize;
        // With an elevation of 4 px, the padding is 4 px on the left, right and top and 8 px at
        // the bottom.
        shapeDrawablePadding.bottom = shadowSize * 2;

        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setPadding(shapeDrawablePadding);
        shapeDrawable.getPaint().setColor(fillColor);
        shapeDrawable.getPaint().setShadowLayer(rad / 8, 0, 1, shadowColor);

        // Shadow layers on shapes need software rendering
        setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.getPaint());

        shapeDrawable.setShape(new RoundRectShape(outerR, null, null));
        LayerDrawable drawable = new LayerDrawable(new Drawable[]{shapeDrawable});
        // Insets the shape by twice the elevation on every side, for example 8 px at a 4 px
        // elevation, which leaves room for the shadow drawn around it.
        drawable.setLayerInset(0, shadowSize * 2, shadowSize * 2, shadowSize * 2, shadowSize * 2);

        return drawable;
    }

    public APCardMockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBackground();
    }

    public APCardMockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyBackground();
    }

    public APCardMockView(Context context, AttributeSet attrs, int defStyle, int defResources) {
        super(context, attrs, defStyle, defResources);
        applyBackground();
    }
}
