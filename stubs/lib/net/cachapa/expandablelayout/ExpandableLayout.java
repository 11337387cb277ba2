package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for net.cachapa.expandablelayout.ExpandableLayout (no registry serves it): a layout
 * whose children show while it is expanded and are gone while it is collapsed. It starts collapsed
 * and changes at once; the duration is kept but nothing is animated.
 */
public class ExpandableLayout extends FrameLayout {
    private boolean expanded = false;
    private int duration = 300;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyState();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expand) {
        setExpanded(expand, true);
    }

    public void setExpanded(boolean expand, boolean animate) {
        expanded = expand;
        applyState();
    }

    public void toggle() {
        setExpanded(!expanded);
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    private void applyState() {
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }
}
