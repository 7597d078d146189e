/*
 * The click handlers only work once onCreate has called setContentView, since BaseActivity binds
 * the views and these @OnClick methods there.
 */
package com.fenlarix.ui.activities;

import android.os.Bundle;

import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.utils.Urls;
import com.fenlarix.utils.Utils;

/**
 * Podcast page: its two shows, "On the Air" and "Off the Air", each open their community page.
 */
public class PodcastActivity extends BaseActivity {

    @OnClick(R.id.btn_on_the_air)
    void selectOnTheAir() {
        // The show's title string becomes the page title, and the URL is built from the community
        // path.
        Utils.openUri(this, getString(R.string.podcast_on_the_air), Urls.getCommunity("podcasts/on-the-air"));
    }

    @OnClick(R.id.btn_off_the_air)
    void selectOffTheAir() {
        Utils.openUri(this, getString(R.string.podcast_off_the_air), Urls.getCommunity("podcasts/off-the-air"));
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_podcast);
        setTitle(R.string.label_podcast);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracked on every start, so coming back from an opened page counts again.
        AnalyticsRepo.with(this).trackScreen("Podcast");
    }
}
