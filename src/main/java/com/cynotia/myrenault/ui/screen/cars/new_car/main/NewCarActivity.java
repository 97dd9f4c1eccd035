/*
 * Runs a multi-step add-a-car flow inside a StepperLayout whose own tabs and bottom navigation are
 * turned off, so this activity moves between steps itself. The single next button asks the current
 * step view to start processing. On success the presenter calls onProcessingStepSuccess, which
 * either moves to the next step with the updated CarDetails or, after the last step, submits the
 * car. A successful submit returns the car under "my.car.model" with RESULT_OK. Back walks the
 * steps in reverse, and the up arrow asks the user to confirm losing data. Date-picker and dialog
 * callbacks go to the current step first.
 */
package com.cynotia.myrenault.ui.screen.cars.new_car.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.cynotia.lib.datetimepicker.date.DatePickerDialog;
import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.cotract.cars.new_car.main.NewCarPresenter;
import com.cynotia.myrenault.mvp.cotract.cars.new_car.main.NewCarView;
import com.cynotia.myrenault.mvp.presenter.NewCarPresenterImpl;
import com.cynotia.myrenault.ui.adapters.NewCarStepperAdapter;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.util.FontManager;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.SnackbarFactory;
import com.cynotia.myrenault.util.errors.NewCarException;
import com.stepstone.stepper.StepperLayout;

import java.util.Calendar;

public class NewCarActivity extends GenericActivity implements
        NewCarView,
        BaseDialogFragment.OnFragmentInteractionListener,
        DatePickerDialog.OnDateSetListener,
        View.OnClickListener {

    /**
     * Id passed to the confirm dialog's build and compared with fragment.currentTag in
     * onFragmentInteraction to recognise that dialog's buttons.
     */
    public static final int DIALOG_CONFIRM_FINISH = -1;
    public static final String DIALOG_CONFIRM_FINISH_TAG = "dialog_confirm_finish_tag";
    private static final Class<?> TAG = NewCarActivity.class;

    private ViewHolder viewHolder;

    private NewCarPresenter presenter;
    private NewCarStepperAdapter adapter;
    /**
     * Set on connectivity loss, so the back-online message appears only after a real disconnect.
     */
    public boolean isDisconnected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_car);

        // Views must be bound before the init calls below, because each of them reads the holder's
        // fields.
        viewHolder = new ViewHolder();
        viewHolder.bind(this);

        initToolbar();
        initListeners();
        initAdapter();
        // Created last; onResume and the later callbacks rely on it being set.
        presenter = new NewCarPresenterImpl(this);
    }

    private void initAdapter() {
        adapter = new NewCarStepperAdapter(getSupportFragmentManager(), this);
        // With tabs and bottom navigation off, the step changes only through the
        // setCurrentStepPosition calls in this class.
        viewHolder.newCarStepper.setTabNavigationEnabled(false);
        viewHolder.newCarStepper.setShowBottomNavigation(false);
        viewHolder.newCarStepper.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // A null result means there is no earlier step to move to, so back asks to confirm leaving
        // instead.
        NewCarStepperAdapter.StepInfo stepInfo = adapter.prevStep();
        if (stepInfo != null) {
            setButtonText(stepInfo.step);
            viewHolder.newCarStepper.setCurrentStepPosition(stepInfo.step);
        } else {
            showFinishDialog();
        }
    }

    private void setButtonText(int step) {
        // Step 0 shows "next" and any later step shows "save". For example, going back from step 1
        // to step 0 restores "next".
        if (step == 0) {
            viewHolder.nextBtn.setText(R.string.lbl_next);
        } else {
            viewHolder.nextBtn.setText(R.string.lbl_save);
        }
    }

    private void showFinishDialog() {
        // Built with DIALOG_CONFIRM_FINISH so its button click comes back to onFragmentInteraction
        // with that tag.
        new MessageDialog.Builder(this)
                .message(getString(R.string.dialog_info_lost_data))
                .submitMode(4L)
                .positiveButton(getString(R.string.dialog_info_yes))
                .negativeButton(getString(R.string.dialog_info_no))
                .buttonStyleType(1L)
                .cancelable(true)
                .cancelableOnTouchOutside(true)
                .style(R.style.AppThemeDialog)
                .build(DIALOG_CONFIRM_FINISH)
                .show(getSupportFragmentManager(), DIALOG_CONFIRM_FINISH_TAG);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_add_car);
    }

    /**
     * Initializing the toolbar
     */
    private void initToolbar() {
        setSupportActionBar(viewHolder.toolbar);
        // The collapsed title uses the bold face and the expanded title uses the light one.
        Typeface raleway_bold = FontManager.getBold(this);
        Typeface raleway_light = FontManager.getLight(this);
        if (getSupportActionBar() != null) {
            viewHolder.collapsingToolbar.setCollapsedTitleTypeface(raleway_bold);
            viewHolder.collapsingToolbar.setExpandedTitleTypeface(raleway_light);
            viewHolder.collapsingToolbar.setContentScrimColor(ContextCompat.getColor(this, R.color.colorPrimary));
            viewHolder.collapsingToolbar.setStatusBarScrimColor(ContextCompat.getColor(this, R.color.black_trans80));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            updateToolbarTitle(getString(R.string.toolbar_add_new_car_activity_title));
        }
    }

    private void initListeners() {
        viewHolder.nextBtn.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Unlike onBackPressed, the up arrow always asks for confirmation and does not step
            // back.
            showFinishDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Unbinding first leaves the holder's view fields null, so no view may be touched after
        // this point.
        viewHolder.unbind();
        presenter.onDestroy(this);
        presenter = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume(this);
    }

    @Override
    public void showProgress() {
        // Hiding the button during processing keeps the user from starting the same step twice.
        viewHolder.nextBtn.setVisibility(View.GONE);
        viewHolder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        viewHolder.nextBtn.setVisibility(View.VISIBLE);
        viewHolder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDisconnected() {
        super.onDisconnected();
        isDisconnected = true;
        showSnackbarMessage(getString(R.string.error_internet_off));
    }

    @Override
    public void onConnected() {
        super.onConnected();
        if (isDisconnected) {
            isDisconnected = false;
            showSnackbarMessage(getString(R.string.error_internet_on));
        }
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSnackbarMessage(String message) {
        // Long, dismissible snackbar anchored to the stepper. Both connectivity messages use it.
        new SnackbarFactory.Builder()
                .createSnackbar(getApplicationContext(), viewHolder.newCarStepper, message, Snackbar.LENGTH_LONG)
                .setDismissible()
                .build()
                .show();
    }

    @Override
    public void onProcessingStepSuccess(String event, CarDetails carDetails) {
        Logger.d(TAG, "onProcessingStepSuccess " + event + " " + carDetails);
        // Progress is hidden first and shown again only on the submit path below.
        hideProgress();
        NewCarStepperAdapter.StepInfo stepInfo = adapter.nextStep();
        // no next step after the last one, so submit the car
        if (stepInfo == null) {
            showProgress();
            presenter.onSubmitClick(carDetails);
        } else {
            // The next step receives the CarDetails built so far, so data gathered in earlier
            // steps carries forward.
            stepInfo.stepView.setCarDetails(carDetails);
            setCarBanner(carDetails);
            setButtonText(stepInfo.step);
            viewHolder.newCarStepper.setCurrentStepPosition(stepInfo.step);
        }
    }

    private void setCarBanner(CarDetails carDetails) {
        if (carDetails != null && carDetails.getPhoto() != null) {
            // Loaded with both the disk and memory caches skipped, so each call fetches the photo
            // again. The placeholder shows while it loads.
            Glide.with(this).load(carDetails.getPhoto())
                    .asBitmap()
                    .placeholder(R.drawable.img_add_car)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(viewHolder.carBanner);
        }
    }

    @Override
    public void onProcessingStepFailure(String event, NewCarException reason) {
        Logger.d(TAG, "onProcessingStepFailure " + event + " " + reason.getErrorMessage());
        // Showing the next button again lets the user retry the step.
        hideProgress();
    }

    @Override
    public void finishProcess(String event, Object data) {
        Logger.d(TAG, "finishProcess");
        finish();
    }

    @Override
    public void onNewCarSuccess(String message, CarDetails carDetails) {
        Logger.d(TAG, "onNewCarSuccess");

        showToastMessage(message);
        Intent intent = new Intent();
        intent.putExtra("my.car.model", carDetails);
        // Delivered to a caller that used startActivityForResult, using the same extra key that
        // HandbooksActivity reads.
        setResult(NewCarActivity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onNewCarError(NewCarException reason) {
        Logger.d(TAG, "onNewCarError");
        // The submit error goes to the current step's view. Unlike onClick, there is no null check
        // here.
        adapter.getCurrentStep().stepView.setProcessingFailure(reason);
    }

    /**
     * The caller chooses the request code and gets RESULT_OK with the car extra after a successful
     * submit.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, NewCarActivity.class), requestCode);
    }

    public static void startActivityForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), NewCarActivity.class), requestCode);
    }

    /**
     * Started without a result, so the car returned in onNewCarSuccess does not reach this caller.
     */
    public static void startView(Context context) {
        context.startActivity(new Intent(context, NewCarActivity.class));
    }

    /**
     * Button next
     */
    @Override
    public void onClick(View v) {
        Logger.d(TAG, "onClick");
        // The keyboard is hidden before the current step starts processing its input.
        hideKeyboard();
        NewCarStepperAdapter.StepInfo carStepInfo = adapter.getCurrentStep();
        if (carStepInfo != null) {
            carStepInfo.stepView.startProcessing();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, Calendar calendar) {
        Logger.d(TAG, "" + view.getTag());
        NewCarStepperAdapter.StepInfo carStepInfo = adapter.getCurrentStep();
        if (carStepInfo != null) {
            // The date is forwarded only when there is a current step; otherwise it is dropped.
            carStepInfo.stepView.onDateSet(view, calendar);
        }


    }

    @Override
    public void onFragmentInteraction(BaseDialogFragment fragment, int button, Object payload) {
        Logger.d(TAG, "onFragmentInteraction");
        NewCarStepperAdapter.StepInfo carStepInfo = adapter.getCurrentStep();
        if (carStepInfo == null) {
            return;
        }
        // stop here when the current step handled the interaction
        if (carStepInfo.stepView.onFragmentInteraction(fragment, button, payload)) {
            return;
        }

        // For the confirm dialog, button 1 only logs and keeps the flow open. Any other button
        // value, for example the other choice, finishes the activity.
        if (fragment.currentTag == DIALOG_CONFIRM_FINISH) {
            Logger.d(TAG, "onButtonClick: " + button);
            if (button == 1) {
                Logger.d(TAG, "Cancelling: " + button);
            } else {
                finish();
            }
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Holds the activity's views for ButterKnife. bind must run before any field is used, and
     * unbind releases them.
     */
    class ViewHolder {

        @BindView(R.id.car_banner)
        ImageView carBanner;

        @BindView(R.id.activity_new_car_container)
        StepperLayout newCarStepper;

        @BindView(R.id.activity_new_car_next_button)
        Button nextBtn;

        @BindView(R.id.activity_add_new_car_toolbar)
        Toolbar toolbar;

        @BindView(R.id.fragment_new_car_collapsing_toolbar)
        CollapsingToolbarLayout collapsingToolbar;

        @BindView(R.id.activity_new_car_progress_layout)
        FrameLayout progressBar;

        private Unbinder unbinder;

        public void bind(GenericActivity activity) {
            // The returned unbinder is kept for unbind, so unbind is valid only after bind.
            unbinder = ButterKnife.bind(this, activity);
        }

        public void unbind() {
            unbinder.unbind();
        }
    }

}
