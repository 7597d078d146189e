/*
 * Adds Bold and Italic actions to the text selection menu of an EditText and toggles those styles
 * on the selected range. The framework calls onCreateActionMode once to build the menu, then
 * onPrepareActionMode, which records the selection bounds in mStart and mEnd. onActionItemClicked
 * later reads those bounds through toggleSpan and removeSpan, so a style change always applies to
 * the selection captured by the most recent prepare call.
 */
package com.fenlarix.ui.creates;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.fenlarix.R;

class CreateCallback implements ActionMode.Callback {

    /**
     * Menu item ids chosen here; onCreateActionMode registers items under them and
     * onActionItemClicked switches on them.
     */
    private static final int BOLD = 1;
    private static final int ITALIC = 2;

    /**
     * Selection bounds, copied from the EditText in onPrepareActionMode and read by toggleSpan and
     * removeSpan.
     */
    private int mStart;
    private int mEnd;
    private final EditText mBodyText;

    CreateCallback(EditText bodyText) {
        mBodyText = bodyText;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Returning false for any other id lets the framework handle its own items, such as cut
        // and copy.
        switch (item.getItemId()) {
            case BOLD: {
                toggleSpan(new StyleSpan(Typeface.BOLD));
                return true;
            }
            case ITALIC: {
                toggleSpan(new StyleSpan(Typeface.ITALIC));
                return true;
            }
            default: {
                return false;
            }
        }
    }

    // Removes the span from the selection, keeping the parts of it that lie outside the selection
    private void removeSpan(StyleSpan span) {
        // Worked case: a span over 2..10 with selection 4..6 leaves a new span on 2..4 and one on
        // 6..10, so only 4..6 loses the style.
        int spanStart = mBodyText.getText().getSpanStart(span);
        int spanEnd = mBodyText.getText().getSpanEnd(span);

        if (spanStart < mStart) {
            StyleSpan before = new StyleSpan(span.getStyle());
            mBodyText.getText().setSpan(before, spanStart, mStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (spanEnd > mEnd) {
            StyleSpan after = new StyleSpan(span.getStyle());
            mBodyText.getText().setSpan(after, mEnd, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        mBodyText.getText().removeSpan(span);
    }

    private void toggleSpan(StyleSpan span) {
        // getSpans returns every StyleSpan overlapping the selection, including ones that only
        // partly cover it.
        StyleSpan[] spans = mBodyText.getText().getSpans(mStart, mEnd, span.getClass());
        boolean removed = false;

        // The style is compared as well, so that bold and italic are toggled independently
        for (StyleSpan oldSpan: spans) {
            if (oldSpan.getStyle() == span.getStyle()) {
                removeSpan(oldSpan);
                removed = true;
            }
        }

        // A new span is added only when no span of this style overlapped; a partly bold selection
        // therefore loses its bold instead of becoming fully bold.
        if (!removed) {
            mBodyText.getText().setSpan(span, mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    @SuppressLint("AlwaysShowAction")
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The lint warning about always-shown actions is suppressed so both style buttons stay in
        // the bar.
        int showAsAction = MenuItem.SHOW_AS_ACTION_ALWAYS;

        menu.add(Menu.NONE, BOLD, Menu.NONE, R.string.option_bold)
                .setIcon(R.drawable.ic_create_bold)
                .setShowAsAction(showAsAction);

        menu.add(Menu.NONE, ITALIC, Menu.NONE, R.string.option_italic)
                .setIcon(R.drawable.ic_create_italic)
                .setShowAsAction(showAsAction);

        // Returning true lets the action mode start with this menu.
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Empty method for interface completeness.
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        mStart = mBodyText.getSelectionStart();
        mEnd = mBodyText.getSelectionEnd();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // android.R.id.shareText only exists on API 23 and later, hence the version check.
            menu.removeItem(android.R.id.shareText);
        }

        // Paste and Select All are not offered in the editor
        menu.removeItem(android.R.id.paste);

        menu.removeItem(android.R.id.selectAll);

        return true;
    }

}
