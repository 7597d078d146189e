/*
 * Shows one tag as a name and a Picasso-loaded image, and hands the tag to the adapter's listener
 * on click. onBind has to run before a click, since selectTag passes whatever mTag holds.
 * onRecycle cancels the image load and clears the picture.
 */
package com.fenlarix.ui.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.common.Network;
import com.fenlarix.models.post.Tag;
import com.fenlarix.ui.adapters.TagRecyclerAdapter;

public class TagViewHolder extends BaseViewHolder {

    // Tag data
    private final TagRecyclerAdapter.TagListener mTagListener;
    private Tag mTag;

    // Butterknife
    @BindView(R.id.txt_name) TextView   mNameText;
    @BindView(R.id.img_object) ImageView mObjectImage;

    @OnClick(R.id.item_object)
    void selectTag() {
        mTagListener.addTag(mTag);
    }

    public TagViewHolder(TagRecyclerAdapter.TagListener tagListener, View itemView) {
        super(itemView);
        this.mTagListener = tagListener;
    }

    public void onBind(final Tag tag) {
        this.mTag = tag;
        mNameText.setText(this.mTag.getLabel());
        // noFade puts the image in place without a fade-in.
        Network.with(getActivity()).getPicasso().load(this.mTag.getImageUri()).noFade().into(mObjectImage);
    }

    @Override
    public void onRecycle() {
        // Cancelling first keeps a load started for an earlier tag from landing in this view after
        // it is reused.
        Network.with(getActivity()).getPicasso().cancelRequest(mObjectImage);
        mObjectImage.setImageDrawable(null);
    }
}
