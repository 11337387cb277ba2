package sdk.ui.link;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import app.support.SdkUtils;

/**
 * An underlined link in a given color that opens its page or PDF through SdkUtils.
 */
public class ColoredUrlSpan extends URLSpan {

    private final int color;

    public ColoredUrlSpan(String url, int color) {
        super(url);
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setColor(color);
    }

    @Override
    public void onClick(View widget) {
        SdkUtils.openUrl(widget.getContext(), getURL(), LinkType.of(getURL()));
    }
}
