/*
 * Does the same bookkeeping as BaseManager, but subscribers, deferred removals and lock flags are
 * kept separately per string id, so notifying one id leaves the others unlocked. lock(id) marks
 * the id locked and returns its subscriber set, or null if nothing was ever added for it. remove()
 * on a locked id is queued and applied by unlock(id). request() and BaseCallback drop duplicate
 * pending URLs in the same way, and failures are reported by status code only.
 */
package com.fenlarix.managers;

import android.support.annotation.Nullable;

import com.fenlarix.subscribers.BaseSubscriber;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class MapManager<T extends BaseSubscriber> {

    private final Set<HttpUrl> mCalls = new HashSet<>();
    private final Map<String, Set<T>> mRemovals = new HashMap<>(), mSubscribers = new HashMap<>();
    /**
     * An absent entry and false both mean unlocked; only a stored true defers removals.
     */
    private final Map<String, Boolean> mLocks = new HashMap<>();

    protected final void add(String id, T subscriber) {
        if (subscriber == null) {
            return;
        }
        // Re-adding cancels a pending removal for this id, otherwise unlock(id) would drop the
        // subscriber just after it was added.
        if (mRemovals.containsKey(id)) {
            mRemovals.get(id).remove(subscriber);
        }
        Set<T> subscribers = mSubscribers.get(id);
        if (subscribers == null) {
            subscribers = new HashSet<>();
            mSubscribers.put(id, subscribers);
        }
        subscribers.add(subscriber);
    }

    protected final void remove(String id, T subscriber) {
        if (subscriber == null) {
            return;
        }
        // The null check comes first because unboxing a missing Boolean would throw.
        if (mLocks.get(id) != null && mLocks.get(id)) {
            Set<T> subscribers = mRemovals.get(id);
            if (subscribers == null) {
                subscribers = new HashSet<>();
                mRemovals.put(id, subscribers);
            }
            subscribers.add(subscriber);
        } else if (mSubscribers.containsKey(id)) {
            mSubscribers.get(id).remove(subscriber);
        }
    }

    /**
     * HashMap accepts a null key, so subscribers added with a null id are stored under it; this
     * reports whether any are still there.
     */
    protected final boolean hasNull() {
        final Set<T> subscribers = mSubscribers.get(null);
        return subscribers != null && !subscribers.isEmpty();
    }

    @Nullable
    protected final Collection<T> lock(String id) {
        mLocks.put(id, true);
        return mSubscribers.get(id);
    }

    protected final void unlock(String id) {
        mLocks.put(id, false);
        // Deferred removals are applied and forgotten, as in BaseManager.
        if (mRemovals.containsKey(id) && mSubscribers.containsKey(id)) {
            mSubscribers.get(id).removeAll(mRemovals.get(id));
        }
        mRemovals.remove(id);
    }

    protected final <S> void request(BaseCallback<S> callback, Call<S> call) {
        if (call != null && mCalls.add(call.request().url())) {
            call.enqueue(callback);
        }
    }

    public class BaseCallback<U> implements Callback<U> {

        protected BaseCallback() {
        }

        @Override
        public final void onFailure(Call<U> call, Throwable throwable) {
            mCalls.remove(call.request().url());
            // Transport failures have no HTTP status, so -1 is passed.
            onFailure(-1);
        }

        @Override
        public final void onResponse(Call<U> call, Response<U> response) {
            mCalls.remove(call.request().url());
            if (response.isSuccessful()) {
                onSuccess(response.body());
            } else {
                onFailure(response.code());
            }
        }

        public void onFailure(int code) {
        }

        public void onSuccess(U object) {
        }
    }
}
