/*
 * Hosts NewEventFragment to create a new agenda event or to edit an existing one. It is in edit
 * mode when an AgendaViewData is found in the saved state or the intent extra. A save click in the
 * fragment leads to onSubmitClicked, which validates through the fragment, builds the event data
 * and asks the presenter to create or edit it. The presenter answers through the NewEventView
 * callbacks. Success finishes with RESULT_OK and a message that getDataStringFromIntent reads
 * back, and failure shows a snackbar. Alert dictionaries loaded by the presenter are passed on to
 * the fragment.
 */
package com.cynotia.myrenault.ui.screen.notification.create_edit.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.cynotia.lib.datetimepicker.date.DatePickerDialog;
import com.cynotia.lib.datetimepicker.time.RadialPickerLayout;
import com.cynotia.lib.datetimepicker.time.TimePickerDialog;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.myrenault.mvp.cotract.notification.create_edit.NewEventPresenter;
import com.cynotia.myrenault.mvp.cotract.notification.create_edit.NewEventView;
import com.cynotia.myrenault.mvp.presenter.NewEventPresenterImpl;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.screen.notification.create_edit.NewEventFragment;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class NewOrEditNoteActivity extends GenericActivity implements NewEventView, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    /**
     * The same key is used for the launch intent extra and for the saved instance state.
     */
    public static final String KEY_EDIT_DATA = "DATA";
    public static final int DIALOG_REQUEST = 1;
    /**
     * Request code used by both start methods for startActivityForResult.
     */
    public static final int KEY_NEW_EDIT_EVENT_REQUEST = 4;
    public static final String KEY_NEW_EDIT_EVENT_RESPONSE = "KEY_NEW_EDIT_EVENT_RESPONSE";

    private NewEventPresenter presenter = null;
    /**
     * A non-null value means edit mode. After a save it is replaced by the new form data, which
     * keeps the original id.
     */
    private AgendaViewData editedData = null;
    /**
     * Kept so that notifyNewEvent can put the created event's date into its message.
     */
    private AgendaViewData createData = null;
    private ViewHolder viewHolder = null;
    private boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_event);
        viewHolder = new ViewHolder();
        viewHolder.bind(this);

        presenter = new NewEventPresenterImpl(this);
        // Saved state takes precedence over the intent, so after recreation the last stored edit
        // data is used.
        editedData = loadEditData(savedInstanceState);
        if (editedData != null) {
            editMode = true;
            // Writes into the fragment's views, so the fragment must already be attached under
            // new_event_fragment with its views bound.
            setFragmentEditData();
        }
        // Runs after editMode is set, because the toolbar title depends on it.
        initToolbar();
    }

    private AgendaViewData loadEditData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return (AgendaViewData) savedInstanceState.getSerializable(KEY_EDIT_DATA);
        } else {
            return (AgendaViewData) getIntent().getSerializableExtra(KEY_EDIT_DATA);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        sendGtmScreens();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_EDIT_DATA, editedData);
    }

    private void setFragmentEditData() {
        getFragment().setEditData(editedData);
    }

    @Override
    public String getScreenName() {
        return editMode ? getString(R.string.screen_notification_edit) : getString(R.string.screen_notification_add);
    }

    private void initToolbar() {
        setSupportActionBar(viewHolder.myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            String title = editMode ? getString(R.string.agenda_editevent) : getString(R.string.agenda_newevent);
            updateToolbarTitle(title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewHolder.unbind();
        viewHolder = null;
    }

    /**
     * The argument is a string resource id, such as one returned by getValidationError. The
     * activity's progress overlay is hidden before the message dialog appears.
     */
    private void showErrorDialog(int youMustProvideEmail) {
        hideProgress();
        new MessageDialog.Builder(getViewContext())
                .message(getViewContext().getString(youMustProvideEmail))
                .submitMode(1L)
                .build(DIALOG_REQUEST)
                .show(getSupportFragmentManager(), "");
    }

    /**
     * Called from the fragment's save handler. On a validation error the fragment's progress is
     * hidden again, which re-enables its save button.
     */
    public void onSubmitClicked() {
        NewEventFragment fragment = getFragment();
        int validationError = fragment.getValidationError();
        if (validationError != NewEventFragment.NO_ERROR_CODE) {
            showErrorDialog(validationError);
            getFragment().hideProgress();
            return;
        }
        createData = fragment.getAgendaCreationData();
        onSaveDataAction(createData);
    }

    /**
     * When editing, the form data replaces editedData but keeps the stored id. For example, if the
     * event had id 42, the new data is given id 42 before presenter.editEvent.
     */
    private void onSaveDataAction(AgendaViewData data) {
        if (editMode){
            long id = editedData.getId();
            editedData = data;
            editedData.setId(id);
            presenter.editEvent(editedData);
        } else {
            presenter.createEvent(data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The home button closes the screen, and the item is still passed on to the
            // superclass.
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public static void start(Activity context){
        Intent intent = new Intent(context, NewOrEditNoteActivity.class);
        context.startActivityForResult(intent, KEY_NEW_EDIT_EVENT_REQUEST);
    }

    /**
     * The extra placed here is what loadEditData finds, and it switches the new activity into edit
     * mode.
     */
    public static void startEdit(Activity context, AgendaViewData viewData){
        Intent intent = new Intent(context, NewOrEditNoteActivity.class);
        intent.putExtra(KEY_EDIT_DATA, viewData);
        context.startActivityForResult(intent, KEY_NEW_EDIT_EVENT_REQUEST);
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, Calendar calendar) {
        Date date = calendar.getTime();
        getFragment().setDate(date);
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        // Builds today's date with the chosen hour and minute before handing it to the fragment.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        getFragment().setTime(calendar.getTime());
    }

    @Override
    public void notifyNewEvent() {
        // Formats createData's date with the pattern from notification_formater and puts it in
        // place of "$date$" in the message. This requires createData to be set, which happens on
        // the create path in onSubmitClicked.
        SimpleDateFormat format = new SimpleDateFormat(getString(R.string.notification_formater), Locale.getDefault());
        String text = getString(R.string.agenda_eventCreated).replace("$date$", format.format(createData.getDate()));
        finishWithStringResult(text);
    }

    @Override
    public void notifyEditEvent() {
        finishWithStringResult(getString(R.string.agenda_eventEdited));
    }

    @Override
    public void notifyErrorEvent(Throwable e) {
        // The snackbar is anchored to the toolbar. Hiding the fragment's progress re-enables
        // saving so the user can retry.
        Snackbar.make(viewHolder.myToolbar, ErrorMessageFactory.createMessageString(getViewContext(), e), Snackbar.LENGTH_LONG).show();
        getFragment().hideProgress();
    }

    @Override
    public void notifyError(int errorMsg) {
        getString(errorMsg);
    }

    @Override
    public void onDictionariesLoaded() {
        NewEventFragment fragment = getFragment();
        fragment.setDictionaries(presenter.getDictionaries());
    }

    @Override
    public void onDictionariesLoadError() {
        // With null the fragment keeps its current radio items, so validation reports a
        // dictionaries error unless an alert is already selected.
        getFragment().setDictionaries(null);
    }

    private NewEventFragment getFragment() {
        // findFragmentById returns null when no fragment with that id is attached.
        return (NewEventFragment) getSupportFragmentManager().findFragmentById(R.id.new_event_fragment);
    }

    /**
     * Controls the activity-wide progress overlay. This is separate from the fragment's
     * save-button progress.
     */
    @Override
    public void hideProgress() {
        viewHolder.progress.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        viewHolder.progress.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the message under KEY_NEW_EDIT_EVENT_RESPONSE with RESULT_OK and closes the
     * activity.
     */
    private void finishWithStringResult(String text) {
        String text1 = text;
        Intent data = new Intent();
        data.putExtra(KEY_NEW_EDIT_EVENT_RESPONSE, text1);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * For the launching activity's result handling. It returns null if the result carries no
     * message.
     */
    public static String getDataStringFromIntent(Intent data){
        return data.getStringExtra(KEY_NEW_EDIT_EVENT_RESPONSE);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Its fields are filled by the generated NewOrEditNoteActivity$ViewHolder_ViewBinding when
     * bind is called with this activity.
     */
    public class ViewHolder {
        @BindView(R.id.toolbar)
        Toolbar myToolbar;
        @BindView(R.id.progress_bar)
        RelativeLayout progress;

        private Unbinder unbinder;

        public void bind(GenericActivity activity) {
            unbinder = ButterKnife.bind(this, activity);
        }

        public void unbind() {
            unbinder.unbind();
        }
    }

}
