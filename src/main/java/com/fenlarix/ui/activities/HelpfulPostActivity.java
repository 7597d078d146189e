/*
 * Backs BasePostActivity with HelpfulPostViewModel.INSTANCE, passing every hook through unchanged.
 * The singleton keeps its list beyond the activity, so after recreation the base class shows the
 * posts at once.
 */
package com.fenlarix.ui.activities;

import com.fenlarix.models.post.Post;
import com.fenlarix.viewModel.HelpfulPostViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Lists the user's posts marked helpful, loaded page by page by HelpfulPostViewModel.
 */
public class HelpfulPostActivity extends BasePostActivity {

    @Override
    String getScreen() {
        // Tracked as the screen name on each start and used as the event category for every
        // pull-to-refresh.
        return "Helpful Posts";
    }

    @Override
    List<Post> getPosts() {
        return HelpfulPostViewModel.INSTANCE.getPosts();
    }

    @Override
    boolean hasNext() {
        return HelpfulPostViewModel.INSTANCE.getHasNext();
    }

    @Override
    void refresh(Function0<Unit> callback, Function1<Integer, Unit> error) {
        HelpfulPostViewModel.INSTANCE.refresh(callback, error);
    }

    @Override
    void paginate(Function0<Unit> callback, Function1<Integer, Unit> error) {
        HelpfulPostViewModel.INSTANCE.paginate(callback, error);
    }

    @Override
    void close() {
        HelpfulPostViewModel.INSTANCE.close();
    }
}
