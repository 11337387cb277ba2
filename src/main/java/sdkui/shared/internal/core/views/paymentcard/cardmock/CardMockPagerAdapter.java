/*
 * Supplies a ViewPager with exactly two pages. Both views are created up front and held as public
 * fields, so other code can update the mock while it is shown. instantiateItem adds the stored
 * view for the position and returns that view as the page key, which isViewFromObject then matches
 * by identity.
 */
package sdkui.shared.internal.core.views.paymentcard.cardmock;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import pl.teldator.autopay.sdk.views.paymentcard.cardmock.APCardBackMockView;
import pl.teldator.autopay.sdk.views.paymentcard.cardmock.APCardFrontMockView;

/**
 * The card mock's two pages: the front (page 0) and the back (page 1).
 */
public class CardMockPagerAdapter extends PagerAdapter {

    public final APCardFrontMockView frontCardView;
    public final APCardBackMockView backCardView;

    public CardMockPagerAdapter(Activity activity) {
        frontCardView = new APCardFrontMockView(activity);
        backCardView = new APCardBackMockView(activity);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Any position other than 0 yields the back view.
        View page = position == 0 ? frontCardView : backCardView;
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object page) {
        // The view is only detached, so the same instance is added again when its page comes back.
        container.removeView((View) page);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object page) {
        return view == page;
    }
}
