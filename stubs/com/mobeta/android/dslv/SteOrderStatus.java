// Stand-in for the app's addition to DragSortListView (com.mobeta.android.dslv, not served):
// told by the DragSortController when a row is lifted (true) and put down (false).
package com.mobeta.android.dslv;

public interface SteOrderStatus {
    void getOrderStatus(boolean sorting);
}
