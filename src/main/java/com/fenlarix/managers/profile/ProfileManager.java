/*
 * Static front for one ProfileCache that tracks login state and broadcasts login results. No
 * profile means logged out, a profile with a null id means explore mode, and a profile with an id
 * means a logged-in user. postProfile and requestCheck log in through ProfileRepo and report the
 * outcome through notifyLogin. notifyLogin calls each subscriber's success or failure method
 * between lock and unlock. restore and save pass through to the cache's database load and write.
 */
package com.fenlarix.managers.profile;

import android.support.annotation.NonNull;

import com.fenlarix.databases.Settings;
import com.fenlarix.managers.BaseManager;
import com.fenlarix.models.profile.Profile;
import com.fenlarix.repository.ProfileRepo;
import com.fenlarix.subscribers.profile.ProfileSubscriber;

import kotlin.Unit;

public final class ProfileManager extends BaseManager<ProfileSubscriber>
{
    private final ProfileCache mCache = new ProfileCache();

    private ProfileManager() { }

    public static void clearProfile()
    {
        // Only the in-memory profile is cleared; the stored row goes away on the next save.
        Holder.INSTANCE.mCache.setProfile(null);
        ProfileRepo.instance.logout();
    }

    @NonNull
    public static String getId()
    {
        Profile profile = Holder.INSTANCE.mCache.getProfile();

        // An explore profile has a null id, so it also yields the empty string here.
        if (profile != null && profile.id != null)
        {
            return profile.id;
        }

        return "";
    }

    @NonNull
    public static Settings getSettings()
    {
        return Holder.INSTANCE.mCache.getSettings();
    }

    public static boolean isExplore()
    {
        Profile profile = Holder.INSTANCE.mCache.getProfile();
        // True only for a profile with no id, as setExplore creates.
        return profile != null && profile.id == null;
    }

    public static boolean isLoggedIn()
    {
        return !getId().isEmpty();
    }

    public static void setExplore()
    {
        ProfileManager mgr = Holder.INSTANCE;
        mgr.mCache.setProfile(new Profile());
        // Entering explore mode is reported to subscribers as a login success.
        mgr.notifyLogin(true);
    }

    public static void subscribe(ProfileSubscriber subscriber)
    {
        Holder.INSTANCE.add(subscriber);
    }

    public static void unsubscribe(ProfileSubscriber subscriber)
    {
        Holder.INSTANCE.remove(subscriber);
    }

    /**
     * Attempts to log in to the account.
     * On success, notifies each {@link ProfileSubscriber#onLoginSuccess()};
     * otherwise, notifies each {@link ProfileSubscriber#onLoginFailure()}.
     */
    public static void postProfile(String email, String password)
    {
        ProfileManager mgr = Holder.INSTANCE;

        // The callback is a Kotlin function type, so the lambda must return Unit.INSTANCE.
        ProfileRepo.instance.login(email, password, user ->
        {
            if (user != null)
            {
                // Email and password are kept in the profile so requestCheck can log in again
                // later.
                Profile profile = new Profile();
                profile.id = user.getId();
                profile.email = email;
                profile.password = password;

                mgr.mCache.setProfile(profile);
                mgr.notifyLogin(true);
            }
            else
            {
                mgr.notifyLogin(false);
            }

            return Unit.INSTANCE;
        });
    }

    public static void requestCheck()
    {
        ProfileManager mgr = Holder.INSTANCE;
        Profile profile = mgr.mCache.getProfile();

        // Without stored credentials, as in explore mode or after clearProfile, failure is
        // reported at once and no login call is made.
        if (profile != null && profile.email != null && profile.password != null)
        {
            ProfileRepo.instance.login(profile.email, profile.password, user ->
            {
                // A re-check only broadcasts the outcome; the cached profile is left unchanged
                // even on failure.
                mgr.notifyLogin(user != null);
                return Unit.INSTANCE;
            });
        }
        else
        {
            mgr.notifyLogin(false);
        }
    }

    public static void restore()
    {
        Holder.INSTANCE.mCache.restore();
    }

    public static void save()
    {
        Holder.INSTANCE.mCache.save();
    }

    private void notifyLogin(boolean success)
    {
        // Each pass over lock() here is followed by unlock() once all subscribers have been
        // called.
        for (ProfileSubscriber sub : lock())
        {
            if (success)
            {
                sub.onLoginSuccess();
            }
            else
            {
                sub.onLoginFailure();
            }
        }

        unlock();
    }

    private static final class Holder
    {
        private static final ProfileManager INSTANCE = new ProfileManager();
    }
}
