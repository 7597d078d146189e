/*
 * Fills BasePostActivity's hooks by passing each call unchanged to the shared
 * BestAnswerViewModel.INSTANCE. Because that singleton keeps its posts and next-page flag after
 * close, the base class can show them at once when the screen is recreated.
 */
package com.fenlarix.ui.activities;

import com.fenlarix.models.post.Post;
import com.fenlarix.viewModel.BestAnswerViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Lists the user's best answers, loaded page by page by BestAnswerViewModel.
 */
public class BestAnswerActivity extends BasePostActivity {

    @Override
    String getScreen() {
        // Sent to AnalyticsRepo as the screen name on each start and as the event category of each
        // pull-to-refresh.
        return "Best Answers";
    }

    @Override
    List<Post> getPosts() {
        return BestAnswerViewModel.INSTANCE.getPosts();
    }

    @Override
    boolean hasNext() {
        return BestAnswerViewModel.INSTANCE.getHasNext();
    }

    @Override
    void refresh(Function0<Unit> callback, Function1<Integer, Unit> error) {
        BestAnswerViewModel.INSTANCE.refresh(callback, error);
    }

    @Override
    void paginate(Function0<Unit> callback, Function1<Integer, Unit> error) {
        BestAnswerViewModel.INSTANCE.paginate(callback, error);
    }

    @Override
    void close() {
        BestAnswerViewModel.INSTANCE.close();
    }
}
