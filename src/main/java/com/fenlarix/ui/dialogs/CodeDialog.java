/*
 * A large dialog for attaching a code snippet and its syntax to a NewPost, which it edits in
 * place. onCreate fills a syntax spinner from a string array. When the post already has a syntax,
 * it also preloads the post's code and selects that syntax. Done saves the text and selected
 * syntax, or clears both when the text is empty. Clear nulls both, and Dismiss leaves the post
 * unchanged.
 */
package com.fenlarix.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.models.enums.Syntax;
import com.fenlarix.models.post.NewPost;
import com.fenlarix.utils.Utils;

public class CodeDialog extends BaseDialog {

    @BindView(R.id.txt_code)
    TextView mCodeText;
    @BindView(R.id.btn_type)
    Spinner mTypeSpinner;

    /**
     * The caller's post object. Changes made here are visible to the caller once the dialog
     * closes.
     */
    private final NewPost mNewPost;

    public CodeDialog(Context context, NewPost newPost) {
        super(R.style.DialogStyle_Large, context);
        mNewPost = newPost;
    }

    @OnClick(R.id.btn_done)
    void selectAdd() {
        // Empty text is treated as Clear, so the post never ends up holding empty code with a
        // syntax set.
        if (mCodeText.length() > 0) {
            mNewPost.setRawCode(mCodeText.getText().toString());
            // Syntax.getSyntax turns the spinner's displayed text into a Syntax value, so the
            // array entries must be names it recognises.
            mNewPost.setSyntax(Syntax.getSyntax(mTypeSpinner.getSelectedItem().toString()));
            dismiss();
        } else {
            selectClear();
        }
    }

    @OnClick(R.id.btn_clear)
    void selectClear() {
        // Code and syntax are cleared together. onCreate checks only the syntax when deciding
        // whether to preload the code.
        mNewPost.setRawCode(null);
        mNewPost.setSyntax(null);
        dismiss();
    }

    @OnClick(R.id.btn_dismiss)
    void selectDismiss() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AlertDialog can set FLAG_ALT_FOCUSABLE_IM, which keeps the soft keyboard away. Clearing
        // it lets the keyboard open for the code field.
        if (getWindow() != null) getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setContentView(R.layout.dialog_code);
        ArrayAdapter<CharSequence> adapter =
                ArrayAdapter.createFromResource(
                        getContext(),
                        R.array.create_code,
                        R.layout.partial_btn_menu);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCodeText.setCustomSelectionActionModeCallback(Utils.getEmptyCallback());
        // Scrolling is enabled inside the code field, so long snippets scroll there.
        mCodeText.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTypeSpinner.setAdapter(adapter);
        if (mNewPost.getSyntax() != null) {
            String syntax = mNewPost.getSyntax().toString();
            mCodeText.append(mNewPost.getRawCode());
            // getPosition matches the syntax's string form against the array entries.
            mTypeSpinner.setSelection(adapter.getPosition(syntax));
        } else {
            // With no saved syntax, the spinner starts at the fixed array position 24, the 25th
            // entry.
            mTypeSpinner.setSelection(24);
        }
    }
}
