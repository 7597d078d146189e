/*
 * Shows a searchable forum list and reports the forum the user picks to the subscriber given at
 * construction. Edits in the search field schedule GroupManager.filterGroups on a Handler after a
 * pause, and the result is fed to ForumRecyclerAdapter. The adapter is built with this dialog as
 * its GroupSubscriber, so a pick comes back through onUpdate, which forwards the group and
 * dismisses the dialog.
 */
package com.fenlarix.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.fenlarix.R;
import com.fenlarix.managers.group.GroupManager;
import com.fenlarix.models.group.Group;
import com.fenlarix.subscribers.group.GroupSubscriber;
import com.fenlarix.ui.adapters.ForumRecyclerAdapter;
import com.fenlarix.utils.Utils;

/**
 * Dialog with search a forum list
 */
public class ForumDialog extends BaseDialog implements GroupSubscriber {

    @BindView(R.id.view_recycler) RecyclerView mRecyclerView;
    @BindView(R.id.txt_search) TextView mSearchText;
    private final GroupSubscriber mSubscriber;
    private ForumRecyclerAdapter mAdapter;
    private Handler mHandler;

    //region Binds

    @OnTextChanged(value = R.id.txt_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED) void editSearch() {
        // Removing the pending search first restarts the 500 ms wait on each edit. For example,
        // typing a and then b 200 ms later runs one search for ab, about 700 ms after the first
        // key.
        mHandler.removeCallbacks(mSearchRunnable);
        if (mSearchText.length() > 0) {
            mHandler.postDelayed(mSearchRunnable, 500);
        } else {
            // An empty field clears the list at once instead of searching. selectClear relies on
            // this, because setting the text to null triggers this callback.
            mAdapter.updateGroups(null);
        }
    } @OnEditorAction(R.id.txt_search) boolean enterSearch() {
        // Returning true consumes the editor action, so the keyboard's action key only hides the
        // keyboard.
        Utils.setKeyboard(false, getContext(), mSearchText);
        return true;
    }

    @OnClick(R.id.btn_clear) void selectClear() {
        if (mSearchText.length() > 0) {
            mSearchText.setText(null);
        }
    } @OnClick(R.id.btn_dismiss) void selectDismiss() {
        dismiss();
    }

    //endregion

    @Override protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // Top gravity together with SOFT_INPUT_ADJUST_RESIZE keeps the dialog above the
            // keyboard, resizing the window instead of letting the keyboard cover the list.
            getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        setContentView(R.layout.dialog_forum);

        mAdapter = new ForumRecyclerAdapter(this);
        mHandler = new Handler();

        mSearchText.setCustomSelectionActionModeCallback(Utils.getEmptyCallback());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override protected void onStart() {
        super.onStart();
        Utils.setKeyboard(true, getContext(), mSearchText);
    }

    @Override protected void onStop() {
        mRecyclerView.setAdapter(null);
        super.onStop();
    }

    public ForumDialog(Context context, GroupSubscriber subscriber) {
        super(R.style.DialogStyle_Large, context);

        mSubscriber = subscriber;
    }

    //region GroupSubscriber

    @Override public void onUpdate(Group group) {
        mSubscriber.onUpdate(group);
        dismiss();
    }

    //endregion

    @Override public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) enterSearch();
    }

    private final Runnable mSearchRunnable = new Runnable() {
        @Override public void run() {

            // The term is read when the runnable fires, not when it was posted, so it reflects the
            // latest edit.
            String term = mSearchText.getText().toString();
            mAdapter.updateGroups(GroupManager.filterGroups(term));
        }
    };
}
