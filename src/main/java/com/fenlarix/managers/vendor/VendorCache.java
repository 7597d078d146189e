/*
 * Stores vendors in a concurrent map keyed by id; adding a vendor whose id is already present
 * replaces the older entry.
 */
package com.fenlarix.managers.vendor;

import com.fenlarix.models.vendor.Vendor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class VendorCache
{
    private final Map<String, Vendor> mVendors  = new ConcurrentHashMap<>();


    void addVendor(final Vendor vendor)
    {
        if (null != vendor)
        {
            mVendors.put(vendor.getId(), vendor);
        }
    }

    Vendor getVendor(final String id)
    {
        // The null check matters because the concurrent map throws on a null key instead of
        // returning null.
        return (null != id) ? mVendors.get(id) : null;
    }

    void clearVendors()
    {
        mVendors.clear();
    }
}
