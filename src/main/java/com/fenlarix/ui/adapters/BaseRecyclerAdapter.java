/*
 * Supplies the shared base for the list adapters: a row count made of data rows plus an optional
 * trailing row, layout inflation, and an ArrayList kept in comparator order. Subclasses keep their
 * data in a SortedList, call setBaseCount after changing it, and may call setLoadOffset to add or
 * remove one row after the data. getItemCount sums the two counts. Attach and recycle events go
 * straight to the holder's onAttach and onRecycle.
 */
package com.fenlarix.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlarix.ui.viewHolders.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

abstract class BaseRecyclerAdapter<T extends BaseViewHolder> extends RecyclerView.Adapter<T> {
    /**
     * Rows backed by data, set only through setBaseCount.
     */
    private int mBaseCount;
    /**
     * Either 0 or 1, set only by setLoadOffset; a 1 adds a single row after every data row.
     */
    private int mLoadOffset;

    @Override
    public final int getItemCount() {
        return mBaseCount + mLoadOffset;
    }

    @Override
    public final void onViewAttachedToWindow(final T holder) {
        holder.onAttach();
    }

    @Override
    public final void onViewRecycled(final T holder) {
        holder.onRecycle();
    }

    public final void setLoadOffset(final boolean loadOffset) {
        // Always notifies, so a caller that has just set the base count silently gets one refresh
        // that covers both changes.
        mLoadOffset = loadOffset ? 1 : 0;
        notifyDataSetChanged();
    }

    @CallSuper
    View getView(@LayoutRes final int layoutRes, final ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    final void setBaseCount(final boolean invalidate, final int count) {
        mBaseCount = count;
        // With invalidate false the count changes with no notify, so the caller has to notify
        // afterwards or the RecyclerView keeps reading the old count.
        if (invalidate) {
            notifyDataSetChanged();
        }
    }

    @Override
    public abstract int getItemViewType(final int position);

    /**
     * Kept in order by placing each insert with a binary search; positional add, positional addAll
     * and set throw so no caller can break the order, and elements that compare equal are stored
     * only once.
     */
    static final class SortedList<E> extends ArrayList<E> {
        private final Comparator<E> mComparator;

        SortedList(final Comparator<E> comparator) {
            mComparator = comparator;
        }

        @Override
        public boolean add(final E object) {
            // A binary search returns -(insertion point) - 1 when the element is absent; e.g. in
            // [a, c], searching for b gives -2, so b goes in at index 1.
            final int index = indexOf(object);
            if (index < 0) {
                super.add(-index - 1, object);
                return true;
            }
            return false;
        }

        @Override
        public void add(final int index, final E object) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(@NonNull final Collection<? extends E> collection) {
            ensureCapacity(size() + collection.size());
            boolean added = false;
            // Each element goes through add(E), so duplicates within the collection or already in
            // the list are skipped; the result is true if at least one element was inserted.
            for (final E object : collection) {
                if (add(object)) {
                    added = true;
                }
            }
            return added;
        }

        @Override
        public boolean addAll(final int index, @NonNull final Collection<? extends E> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean contains(final Object object) {
            return indexOf(object) > -1;
        }

        @Override
        @SuppressWarnings("unchecked")
        public int indexOf(final Object object) {
            // With no comparator, natural ordering is used, so elements must be Comparable.
            if (mComparator == null) {
                return Collections.binarySearch((List) this, object);
            }
            return Collections.binarySearch(this, (E) object, mComparator);
        }

        @Override
        public int lastIndexOf(final Object object) {
            // Equal elements are never stored twice, so the first match is also the last.
            return indexOf(object);
        }

        @Override
        public boolean remove(final Object object) {
            final int index = indexOf(object);
            if (index > -1) {
                remove(index);
                return true;
            }
            return false;
        }

        @Override
        public E set(final int index, final E object) {
            throw new UnsupportedOperationException();
        }
    }
}
