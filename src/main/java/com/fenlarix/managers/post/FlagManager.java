/*
 * Reports a post, with a reason, by sending a Flag to the API through the base manager's request
 * path. Its callback overrides nothing, so every outcome gets BaseCallback's default handling and
 * no subscriber method is called here.
 */
package com.fenlarix.managers.post;

import com.fenlarix.api.endpoints.post.FlagApi;
import com.fenlarix.common.Network;
import com.fenlarix.managers.BaseManager;
import com.fenlarix.models.post.Flag;
import com.fenlarix.subscribers.BaseSubscriber;

import okhttp3.ResponseBody;

public final class FlagManager extends BaseManager<BaseSubscriber> {
    private final BaseCallback<ResponseBody> mFlagCallback;
    private final FlagApi mApi;

    {
        mApi = Network.instance.getRetrofit().create(FlagApi.class);
        mFlagCallback = new BaseCallback<ResponseBody>() {
        };
    }

    private FlagManager() {
    }

    private static final class Holder {
        private static final FlagManager INSTANCE;

        static {
            INSTANCE = new FlagManager();
        }
    }

    public static void postFlag(String id, String reason) {
        // Both the post id and the reason must be non-null; otherwise nothing is sent.
        if (id != null && reason != null) {
            Holder.INSTANCE.request(Holder.INSTANCE.mFlagCallback, Holder.INSTANCE.mApi.postFlag(new Flag(id, reason)));
        }
    }
}
