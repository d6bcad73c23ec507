// Stand-in for BaseRecyclerViewAdapterHelper 2.x (MultiTypeDelegate), not the real library: maps each
// item to a view type and each view type to the row layout registered for it.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

import java.util.List;

/**
 * Chooses the row layout per item for a BaseQuickAdapter built without a single layout. The
 * subclass says which type an item has; each type is registered once with its layout.
 * Types must not collide with the adapter's own types (header 0x111, load-more 0x222,
 * footer 0x333, empty 0x555).
 */
public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    /**
     * The view type of one item.
     */
    protected abstract int getItemType(T t);

    /**
     * The view type of the item at position in data.
     */
    public final int getDefItemViewType(List<T> data, int position) {
        return getItemType(data.get(position));
    }

    /**
     * Registers the layout for a type. Returns this, so registrations can be chained.
     */
    public MultiTypeDelegate<T> registerItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    /**
     * The layout registered for viewType.
     *
     * @throws IllegalStateException when no layout was registered for that type
     */
    @LayoutRes
    public final int getLayoutId(int viewType) {
        // BaseRecyclerViewAdapterHelper 2.x returns a not-found constant (-404) for an
        // unregistered type, but this stub throws instead.
        int index = layouts.indexOfKey(viewType);
        if (index < 0) {
            throw new IllegalStateException("No layout registered for item type " + viewType);
        }
        return layouts.valueAt(index);
    }
}
