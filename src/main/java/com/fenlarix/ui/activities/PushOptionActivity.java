package com.fenlarix.ui.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.fenlarix.R;
import com.fenlarix.models.push.Option;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.viewModel.PushOptionViewModel;

import kotlin.Unit;

/**
 * The push options of this device, read from the server through PushOptionViewModel, one switch
 * each; the choices are sent back when the screen is left.
 */
public class PushOptionActivity extends BaseActivity {
    private ViewGroup mOptionsView;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_push_option);
        mOptionsView = findViewById(R.id.view_options);
        // After a recreation the view model still holds the options, with the changes made.
        if (state != null && !PushOptionViewModel.INSTANCE.getOptions().isEmpty()) showOptions();
        else PushOptionViewModel.INSTANCE.request(() -> {
            showOptions();
            return Unit.INSTANCE;
        }, code -> {
            showError(code, mOptionsView);
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsRepo.with(this).trackScreen("Push Options");
    }

    @Override
    protected void onPause() {
        // Sent on every pause, not only when the screen is left for good, so changes are sent
        // before the app goes to the background.
        PushOptionViewModel.INSTANCE.update();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Called on every destroy, including a recreation. onCreate then reuses the options if the
        // list is not empty.
        PushOptionViewModel.INSTANCE.close();
        super.onDestroy();
    }

    private void showOptions() {
        // Cleared first, so a second call does not add every switch twice.
        mOptionsView.removeAllViews();
        for (Option option : PushOptionViewModel.INSTANCE.getOptions()) {
            CompoundButton view = (CompoundButton) getLayoutInflater().inflate(R.layout.item_push_option, mOptionsView, false);
            view.setText(option.name);
            view.setChecked(option.enabled);
            // Writes straight into the view model's Option, which update sends on pause.
            view.setOnCheckedChangeListener((button, checked) -> option.enabled = checked);
            mOptionsView.addView(view);
        }
    }
}
