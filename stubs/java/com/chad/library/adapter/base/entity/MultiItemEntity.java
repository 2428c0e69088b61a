/** Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (library not served): an item that tells a multi-type list which view type it takes. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
