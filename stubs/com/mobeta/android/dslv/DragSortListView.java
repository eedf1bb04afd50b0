// Stand-in for the app's variant of DragSortListView (com.mobeta.android.dslv; the served 0.6.1
// lacks the order-status listener the files use): a ListView whose rows are dragged by a
// DragSortController; the dragged row floats under the finger, the list scrolls near its edges
// at the DragScrollProfile's speed, and the DropListener gets the from/to positions.
package com.mobeta.android.dslv;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    /** Scroll speed, in pixels per millisecond, for a finger w (0..1) deep into an edge band. */
    public interface DragScrollProfile {
        float getSpeed(float w, long t);
    }

    /** Makes the view that floats under the finger while a row is dragged. */
    public interface FloatViewManager {
        View onCreateFloatView(int position);

        void onDestroyFloatView(View floatView);
    }

    private DropListener dropListener;
    private DragScrollProfile scrollProfile;
    private FloatViewManager floatViewManager;
    private boolean dragEnabled = true;
    private int dragFrom = INVALID_POSITION;
    private View floatView;
    private int floatY;
    private long lastMoveTime;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setDragScrollProfile(DragScrollProfile profile) {
        scrollProfile = profile;
    }

    public void setFloatViewManager(FloatViewManager manager) {
        floatViewManager = manager;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragging() {
        return dragFrom != INVALID_POSITION;
    }

    /** Lifts the row at position; false while dragging is off or another drag runs. */
    boolean startDrag(int position, int y) {
        if (!dragEnabled || isDragging()) return false;
        dragFrom = position;
        floatView = floatViewManager == null ? null : floatViewManager.onCreateFloatView(position);
        if (floatView != null) {
            floatView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            floatView.layout(0, 0, floatView.getMeasuredWidth(), floatView.getMeasuredHeight());
        }
        floatY = y;
        lastMoveTime = SystemClock.uptimeMillis();
        invalidate();
        return true;
    }

    void dragTo(int y) {
        long now = SystemClock.uptimeMillis();
        int band = getHeight() / 3;
        if (scrollProfile != null && band > 0) {
            float w = y < band ? (band - y) / (float) band : y > getHeight() - band ? (y - getHeight() + band) / (float) band : 0;
            if (w > 0) {
                int dy = (int) (scrollProfile.getSpeed(Math.min(w, 1f), now - lastMoveTime) * (now - lastMoveTime));
                scrollListBy(y < band ? -dy : dy);
            }
        }
        lastMoveTime = now;
        floatY = y;
        invalidate();
    }

    /** Puts the row down at y (or back where it was when cancelled) and reports the move. */
    void stopDrag(int y, boolean cancelled) {
        int from = dragFrom;
        int to = pointToPosition(getWidth() / 2, y);
        if (cancelled) {
            to = from;
        } else if (to == INVALID_POSITION) {
            to = y < 0 ? getFirstVisiblePosition() : getLastVisiblePosition();
        }
        if (floatView != null && floatViewManager != null) floatViewManager.onDestroyFloatView(floatView);
        floatView = null;
        dragFrom = INVALID_POSITION;
        invalidate();
        if (dropListener != null) dropListener.drop(from, Math.max(to, 0));
    }

    /**
     * Only the float view is drawn over the list. The lifted row stays drawn and no other row
     * moves, whereas DragSortListView hides the lifted row and shifts the others to open a gap
     * where it would drop.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (floatView != null) {
            canvas.save();
            canvas.translate(0, floatY - floatView.getHeight() / 2f);
            floatView.draw(canvas);
            canvas.restore();
        }
    }
}
