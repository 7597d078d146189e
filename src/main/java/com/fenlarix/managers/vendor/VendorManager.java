/*
 * Serves vendors to the rest of the app from one shared instance that combines an in-memory cache,
 * API calls for fetching and following, and per-id subscribers. Adding a vendor stores it and
 * posts a message to a main-thread handler. That handler's handleMessage then passes the vendor to
 * each subscriber registered under its id. Lookups read the cache, and getVendor also starts an
 * API request on a miss.
 */
package com.fenlarix.managers.vendor;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;

import com.fenlarix.api.endpoints.vendor.VendorApi;
import com.fenlarix.common.Network;
import com.fenlarix.managers.MapManager;
import com.fenlarix.models.vendor.Vendor;
import com.fenlarix.subscribers.vendor.VendorSubscriber;
import com.fenlarix.utils.Paths;
import com.fenlarix.utils.Urls;

import java.util.Collection;

public final class VendorManager extends MapManager<VendorSubscriber> implements Handler.Callback
{
    /**
     * Holder is loaded only when INSTANCE is first used, so the manager is created lazily and, by
     * the class-initialization rules, exactly once.
     */
    private static final class Holder
    {
        private static final VendorManager INSTANCE = new VendorManager();
    }


    private final VendorApi                                   mApi            = Network.instance.getRetrofit().create(VendorApi.class);
    private final VendorCache                                 mCache          = new VendorCache();
    /**
     * Bound to the main looper, so handleMessage and therefore every subscriber callback runs on
     * the main thread, whatever thread called addVendor.
     */
    private final Handler                                     mHandler        = new Handler(Looper.getMainLooper(), this);

    private final BaseCallback<Vendor>                        mVendorCallback = new BaseCallback<Vendor>(){};

    private VendorManager() {}

    public static void addVendor(final Vendor vendor)
    {
        if (null != vendor)
        {
            Holder.INSTANCE.mCache.addVendor(vendor);
            // The cache is updated before the message is posted, so a subscriber reacting to the
            // update can already find the vendor through getVendor or getUri.
            Message.obtain(Holder.INSTANCE.mHandler, 0, vendor).sendToTarget();
        }
    }

    public static void clearVendors()
    {
        Holder.INSTANCE.mCache.clearVendors();
    }

    @Nullable
    public static Uri getUri(final String id)
    {
        final Vendor vendor = Holder.INSTANCE.mCache.getVendor(id);
        if (null != vendor)
        {
            // For a cached vendor, its name becomes one extra path segment after the community
            // vendors URL. An uncached id yields null and, unlike getVendor, starts no request.
            return Urls.getCommunity(Paths.VENDORS).buildUpon().appendPath(vendor.getName()).build();
        }
        return null;
    }

    @Nullable
    public static Vendor getVendor(final String id)
    {
        // Attempt to find vendor in cache
        Vendor vendor = (null != id) ? Holder.INSTANCE.mCache.getVendor(id) : null;

        // Vendor not in cache, attempt to fetch from API
        if (null == vendor) { requestVendor(id); }

        // Return vendor
        return vendor;
    }

    public static void postFollow(final boolean follow, final String id)
    {
        if (null != id)
        {
            if (follow)
            {
                Holder.INSTANCE.request(Holder.INSTANCE.mVendorCallback, Holder.INSTANCE.mApi.postFollow(id));
            }
            else
            {
                Holder.INSTANCE.request(Holder.INSTANCE.mVendorCallback, Holder.INSTANCE.mApi.postUnfollow(id));
            }
        }
    }

    private static void requestVendor(final String id)
    {
        if (null != id)
        {
            Holder.INSTANCE.request(Holder.INSTANCE.mVendorCallback, Holder.INSTANCE.mApi.getVendor(id));
        }
    }

    public static void subscribe(final String id, final VendorSubscriber subscriber)
    {
        Holder.INSTANCE.add(id, subscriber);
    }

    public static void unsubscribe(final String id, final VendorSubscriber subscriber)
    {
        Holder.INSTANCE.remove(id, subscriber);
    }

    @Override
    public boolean handleMessage(Message message)
    {
        final Vendor vendor = (Vendor) message.obj;

        Collection<VendorSubscriber> subscribers;
        // The subscriber collection is only read between lock and unlock on the same id, and
        // unlock still runs when lock returns null.
        if (null != (subscribers = lock(vendor.getId())))
        {
            for (final VendorSubscriber subscriber : subscribers)
            {
                subscriber.onUpdate(vendor);
            }
        }
        unlock(vendor.getId());

        return true;
    }
}
