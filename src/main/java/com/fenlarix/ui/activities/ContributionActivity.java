/*
 * Connects BasePostActivity to ContributionViewModel.INSTANCE, with each hook forwarding as it is.
 * Since that singleton outlives the activity, a recreated screen shows its posts without a new
 * request.
 */
package com.fenlarix.ui.activities;

import com.fenlarix.models.post.Post;
import com.fenlarix.viewModel.ContributionViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Lists the user's contributions, loaded page by page by ContributionViewModel.
 */
public class ContributionActivity extends BasePostActivity {

    @Override
    String getScreen() {
        // Used for screen tracking in onStart and as the event category when the list is refreshed
        // by a pull.
        return "Contributions";
    }

    @Override
    List<Post> getPosts() {
        return ContributionViewModel.INSTANCE.getPosts();
    }

    @Override
    boolean hasNext() {
        return ContributionViewModel.INSTANCE.getHasNext();
    }

    @Override
    void refresh(Function0<Unit> callback, Function1<Integer, Unit> error) {
        ContributionViewModel.INSTANCE.refresh(callback, error);
    }

    @Override
    void paginate(Function0<Unit> callback, Function1<Integer, Unit> error) {
        ContributionViewModel.INSTANCE.paginate(callback, error);
    }

    @Override
    void close() {
        ContributionViewModel.INSTANCE.close();
    }
}
