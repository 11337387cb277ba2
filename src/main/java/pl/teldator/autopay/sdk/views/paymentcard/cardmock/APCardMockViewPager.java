/*
 * Pages between card mock faces with a flip effect instead of a slide. Each constructor swaps in a
 * slower scroller and installs CardPageTransformer. The transformer keeps every page in place and
 * rotates it about its Y axis, so one face at a time shows through the turn. onMeasure lets the
 * pager take the height of its tallest child when its height is not fixed.
 */
package pl.teldator.autopay.sdk.views.paymentcard.cardmock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public final class APCardMockViewPager extends ViewPager {
    public APCardMockViewPager(Context context) {
        super(context);
        initScroller();
        setPageTransformer(true, new CardPageTransformer());
    }

    // Replaces the pager's private scroller through reflection
    public final void initScroller() {
        // Reads the pager's private scroller field and shared interpolator by name. If any lookup
        // or assignment fails, the exception is ignored and the default scroller stays in place.
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            FixedScroller scroller = new FixedScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Without an exact height, size the pager to its tallest child.
        if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
            // super has to be called in the beginning so the child views can be initialized.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Takes the largest height among the children, each measured at the pager's width with
            // no height limit. With pages of 180 px and 200 px, the pager becomes exactly 200 px
            // tall.
            int maxChildHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int childHeight = child.getMeasuredHeight();
                if (childHeight > maxChildHeight) {
                    maxChildHeight = childHeight;
                }
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY);
        }
        // Runs again with the exact height when the tallest child was measured, or with the
        // original spec otherwise.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public APCardMockViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
        setPageTransformer(true, new CardPageTransformer());
    }

    public class FixedScroller extends Scroller {
        public FixedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Make the scroll five times slower than requested
            super.startScroll(startX, startY, dx, dy, (int) (5.0 * duration));
        }
    }

    public class CardPageTransformer implements PageTransformer {
        public CardPageTransformer() {
        }

        @Override
        public void transformPage(View view, float position) {
            // Cancels the default paging shift, so every page stays over the same spot and only
            // its rotation changes.
            view.setTranslationX(view.getWidth() * -position);
            // A large camera distance reduces perspective distortion while the page rotates.
            view.setCameraDistance(20000);
            // Only a page within half a page of the center is visible, so at any scroll point just
            // one face shows.
            if (position < 0.5 && position > -0.5) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }

            if (position < -1) {
                // [-Infinity,-1): page is off-screen to the left
                view.setAlpha(0);
            } else if (position <= 0) {
                // [-1,0]: page flipped around the Y axis
                view.setAlpha(1);
                // The rotation is (2 − |position|) × 180. Position 0 gives 360, the same as
                // unrotated; −0.5 gives 270, which is edge-on; and −1 gives 180.
                view.setRotationY((1 - Math.abs(position) + 1) * 180);
            } else if (position <= 1) {
                // (0,1]: page flipped around the Y axis in the opposite direction
                view.setAlpha(1);
                // The negated formula turns the other way: position 0.5 gives −270 and position 1
                // gives −180.
                view.setRotationY((1 - Math.abs(position) + 1) * -180);
            } else {
                // (1,+Infinity]: page is off-screen to the right
                view.setAlpha(0);
            }
        }
    }
}
