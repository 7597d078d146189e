/*
 * Each switch is checked from ProfileManager's Settings before its listener is attached. mChanged
 * is written into the saved state, so a recreated screen sets the OK result again.
 */
package com.fenlarix.ui.activities;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.onesignal.OneSignal;
import com.fenlarix.R;
import com.fenlarix.databases.Settings;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.repository.AnalyticsRepo;

/**
 * Personal settings: one switch per Settings flag. A change is saved at once and makes the result
 * OK, which tells SettingActivity that MainActivity must redraw its feeds.
 */
public class PersonalActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private static final String STATE_CHANGED = "changed";
    /**
     * Must stay in the same order as the values array in onCreate: index i pairs a switch id with
     * its flag, so index 2 is switch_light with isLight.
     */
    private static final int[] SWITCHES = {R.id.switch_compact, R.id.switch_featured, R.id.switch_light, R.id.switch_silent, R.id.switch_vibrate};

    private boolean mChanged;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_personal);
        Settings settings = ProfileManager.getSettings();
        boolean[] values = {settings.isCompact(), settings.isFeatured(), settings.isLight(), settings.isSilent(), settings.isVibrate()};
        for (int i = 0; i < SWITCHES.length; i++) {
            // The listener is set after setChecked, so filling the switches does not call
            // onCheckedChanged and save.
            CompoundButton view = findViewById(SWITCHES[i]);
            view.setChecked(values[i]);
            view.setOnCheckedChangeListener(this);
        }
        // A change made before a recreation still counts.
        if (state != null && state.getBoolean(STATE_CHANGED)) onChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsRepo.with(this).trackScreen("Personal Settings");
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        state.putBoolean(STATE_CHANGED, mChanged);
        super.onSaveInstanceState(state);
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        Settings settings = ProfileManager.getSettings();
        switch (view.getId()) {
            case R.id.switch_compact: settings.setCompact(checked); break;
            case R.id.switch_featured: settings.setFeatured(checked); break;
            case R.id.switch_light: settings.setLight(checked); break;
            case R.id.switch_silent: settings.setSilent(checked); break;
            // Any id not matched above counts as the vibrate switch; only the five ids in SWITCHES
            // get this listener.
            default: settings.setVibrate(checked);
        }
        ProfileManager.save();
        // OneSignal takes sound and vibration now, as PushRepo.init gives them at start.
        OneSignal.enableSound(!settings.isSilent());
        // Vibration follows its flag directly, while sound is set from the inverse of the silent
        // flag.
        OneSignal.enableVibrate(settings.isVibrate());
        // The event label is the switch's shown text.
        AnalyticsRepo.with(this).trackEvent("Personal Settings", view.getText().toString(), checked ? "on" : "off");
        onChanged();
    }

    private void onChanged() {
        mChanged = true;
        // The result is never reset here, so turning a switch back still reports a change.
        setResult(RESULT_OK);
    }
}
