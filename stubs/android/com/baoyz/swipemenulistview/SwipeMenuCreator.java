// Stand-in for SwipeMenuListView's SwipeMenuCreator (com.baoyz, not served by the Maven registry).
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
