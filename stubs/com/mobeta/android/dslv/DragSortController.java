// Stand-in for the app's variant of DragSortListView's controller (com.mobeta.android.dslv, not
// served with its members): set as the list's touch listener, it lifts a row touched on its drag
// handle, moves it with the finger, drops it, and tells the order-status listener when sorting
// starts and ends.
package com.mobeta.android.dslv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

public class DragSortController implements View.OnTouchListener, DragSortListView.FloatViewManager {
    private final DragSortListView list;
    private int dragHandleId;
    private SteOrderStatus orderStatus;

    public DragSortController(DragSortListView list) {
        this.list = list;
    }

    /** The id of the view inside each row that starts a drag; 0: the whole row. */
    public void setDragHandleId(int id) {
        dragHandleId = id;
    }

    public void setOrderStatusListener(SteOrderStatus listener) {
        orderStatus = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int position = list.pointToPosition(x, y);
                if (position != AdapterView.INVALID_POSITION && onHandle(position, x, y) && list.startDrag(position, y)) {
                    if (orderStatus != null) orderStatus.getOrderStatus(true);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!list.isDragging()) return false;
                list.dragTo(y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!list.isDragging()) return false;
                list.stopDrag(y, ev.getActionMasked() == MotionEvent.ACTION_CANCEL);
                if (orderStatus != null) orderStatus.getOrderStatus(false);
                return true;
            default:
                return list.isDragging();
        }
    }

    private boolean onHandle(int position, int x, int y) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        View handle = row == null || dragHandleId == 0 ? row : row.findViewById(dragHandleId);
        if (handle == null) return false;
        Rect rect = new Rect(0, 0, handle.getWidth(), handle.getHeight());
        list.offsetDescendantRectToMyCoords(handle, rect);
        return rect.contains(x, y);
    }

    /** A picture of the row. */
    @Override
    public View onCreateFloatView(int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null || row.getWidth() == 0 || row.getHeight() == 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(bitmap));
        ImageView image = new ImageView(list.getContext());
        image.setImageBitmap(bitmap);
        return image;
    }

    /**
     * The row bitmap is let go only by clearing the drawable, while DragSortListView's
     * SimpleFloatViewManager also recycles the bitmap here.
     */
    @Override
    public void onDestroyFloatView(View floatView) {
        ((ImageView) floatView).setImageDrawable(null);
    }
}
