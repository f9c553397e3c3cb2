// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the type the refresh listeners receive.
package com.scwang.smartrefresh.layout.api;

/**
 * The layout handed to OnRefreshListener and OnLoadMoreListener. The app calls nothing on it; it
 * drives the layout through its SmartRefreshLayout fields.
 */
public interface RefreshLayout {
}
