/*
 * Keeps a set of subscribers and a set of pending request URLs for subclasses that fetch data with
 * Retrofit and notify listeners. A subclass calls lock() to iterate the subscribers and then
 * unlock(); a remove() made between those two calls is deferred, so the returned collection is not
 * changed during iteration. request() enqueues a call only if its URL is not already pending.
 * BaseCallback frees that URL on every outcome before routing to onSuccess or onFailure.
 */
package com.fenlarix.managers;

import android.support.annotation.NonNull;

import com.fenlarix.subscribers.BaseSubscriber;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseManager<T extends BaseSubscriber> {

    /**
     * URLs of enqueued calls that have not finished; while an entry is present, a second request
     * for the same URL is blocked.
     */
    private final Set<HttpUrl> mCalls = new HashSet<>();
    private final Set<T> mSubscribers = new HashSet<>(), mRemovals = new HashSet<>();

    private boolean mLock;

    protected final void add(T subscriber) {
        if (subscriber == null) {
            return;
        }
        // Re-adding a subscriber cancels any pending removal, otherwise unlock() would drop it
        // right after it was added.
        mRemovals.remove(subscriber);
        mSubscribers.add(subscriber);
    }

    protected final void remove(T subscriber) {
        if (subscriber == null) {
            return;
        }
        // While locked, removal only records the subscriber, so a subscriber can unsubscribe from
        // inside its own notification.
        if (mLock) {
            mRemovals.add(subscriber);
        } else {
            mSubscribers.remove(subscriber);
        }
    }

    @NonNull
    protected final Collection<T> lock() {
        mLock = true;
        return mSubscribers;
    }

    protected final void unlock() {
        mLock = false;
        // The deferred removals are applied and forgotten, so no removed subscriber is kept.
        mSubscribers.removeAll(mRemovals);
        mRemovals.clear();
    }

    protected final <S> void request(BaseCallback<S> callback, Call<S> call) {
        // Set.add returns false for a URL that is already pending, so a duplicate call is never
        // enqueued.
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
            // Transport failures carry no HTTP status, so -1 and a null body are passed instead.
            onFailure(-1, null);
        }

        @Override
        public final void onResponse(Call<U> call, Response<U> response) {
            mCalls.remove(call.request().url());
            if (response.isSuccessful()) {
                onSuccess(response.body());
            } else {
                onFailure(response.code(), response.errorBody());
            }
        }

        public void onFailure(int code, ResponseBody body) {
        }

        public void onSuccess(U object) {
        }
    }
}
