/*
 * Shows the form for an agenda event and collects its title, note, date, time of day and alert
 * type, which the hosting NewOrEditNoteActivity reads when the user saves. Views are bound through
 * the inner ViewHolder between onCreateView and onDestroyView. The alert choice comes from a radio
 * group filled by setDictionaries, and the last pick is kept in selected. The date comes from the
 * picker button, and the hour and minute come from calendar. The save click shows progress and
 * hands control to the activity. The activity calls getValidationError before
 * getAgendaCreationData, and it calls hideProgress when saving stops early.
 */
package com.cynotia.myrenault.ui.screen.notification.create_edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cynotia.lib.datetimepicker.model.DatePickerDialogFragment;
import com.cynotia.lib.datetimepicker.model.TimePickerDialogFragment;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.ui.base.GenericFragment;
import com.cynotia.myrenault.ui.controls.DatePickerButton;
import com.cynotia.myrenault.ui.controls.DynamicRadioGroup;
import com.cynotia.myrenault.ui.screen.notification.create_edit.main.NewOrEditNoteActivity;
import com.cynotia.myrenault.util.ComponentUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class NewEventFragment extends GenericFragment implements DynamicRadioGroup.OnItemSelectedListener {
    public static final String KEY_DICTIONARIES = "KEY_DICTIONARIES";
    public static final int NO_ERROR_CODE = -1;
    public static final String KEY_SELECTED_DICTIONARY = "KEY_SELECTED_DICTIONARY";
    /**
     * Passed to the date picker builder's build call as the dialog's identifier.
     */
    public static final int DIALOG_DATE_TAG = 1;
    public static final int DIALOG_TIME_TAG = 1;

    private DictionaryWS selected;
    /**
     * Only its hour and minute are used when building the event. They start as the current time
     * and are replaced by the edited event's time in setEditData.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Saved and restored across recreation together with selected, so a chosen alert survives
     * rotation.
     */
    private HashMap<String, DictionaryWS[]> dictionaries = null;

    private ViewHolder viewHolder = null;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dictionaries = (HashMap<String, DictionaryWS[]>) savedInstanceState.getSerializable(KEY_DICTIONARIES);
            selected = (DictionaryWS) savedInstanceState.getSerializable(KEY_SELECTED_DICTIONARY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_new_event, container, false);
        viewHolder = new ViewHolder();
        viewHolder.bind(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, clearing the holder's view fields. This must not run
        // before onCreateView has created viewHolder.
        viewHolder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the save button each time the screen comes back.
        hideProgress();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DICTIONARIES, dictionaries);
        outState.putSerializable(KEY_SELECTED_DICTIONARY, selected);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // From now on, radio selections reach onItemSelected and update selected.
        viewHolder.dynamicGroup.setListener(this);
    }

    public void setDate(Date date) {
        viewHolder.btnDatePicker.setData(date);
    }

    /**
     * Returns a string resource id describing the first failed check, or NO_ERROR_CODE (-1) when
     * all checks pass. The checks run in this order: title, note, alert selection. For example,
     * with title "Oil" and an empty note, the result is agenda_note_cant_be_empty, whether or not
     * an alert is selected.
     */
    public int getValidationError() {
        String title = viewHolder.eventName.getText().toString();
        String note = viewHolder.eventNote.getText().toString();
        if (TextUtils.isEmpty(title)) {
            return R.string.agenda_title_cant_be_empty;
        } else if (TextUtils.isEmpty(note))
            return R.string.agenda_note_cant_be_empty;
        else if (selected == null) {
            return R.string.toast_info_dictionaries_error;
        }
        return  NO_ERROR_CODE;
    }

    /**
     * Callers must first get NO_ERROR_CODE from getValidationError, because this method reads
     * selected without a null check. Integer.parseInt throws NumberFormatException if the selected
     * item's id is not numeric.
     */
    public AgendaViewData getAgendaCreationData() {
        AgendaViewData data = new AgendaViewData();
        data.setTitle(ComponentUtil.getText(viewHolder.eventName));
        data.setDescription(ComponentUtil.getText(viewHolder.eventNote));
        data.setAlertId(Integer.parseInt(selected.getId()));

        // The picker supplies the day. A copy is taken so the button's own Date object is not
        // shared with the result.
        Date date = (Date)  viewHolder.btnDatePicker.getData().clone();
        Calendar res = Calendar.getInstance();
        res.setTime(date);
        // Only hour and minute are overwritten. For example, a picked day at 00:00 and a calendar
        // at 14:30 give that day at 14:30, with seconds and milliseconds kept from the picked
        // date.
        res.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        res.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));

        data.setDate(res.getTime());
        return data;
    }

    /**
     * Needs the views to be bound already. It also moves calendar to the event's time so that the
     * saved hour and minute stay the same unless the user changes them.
     */
    public void setEditData(AgendaViewData data) {
        calendar.setTime(data.getDate());
        viewHolder.eventName.setText(data.getTitle());
        viewHolder.eventNote.setText(data.getDescription());
        viewHolder.btnDatePicker.setData(data.getDate());
        // Selects by the stored alert id. Whether this also fires onItemSelected depends on
        // DynamicRadioGroup.
        viewHolder.dynamicGroup.setSelectedId(data.getAlertId());
    }

    /**
     * The map must be a HashMap (or null), because the cast throws ClassCastException for any
     * other Map. A null map is stored but leaves the current radio items unchanged.
     */
    public void setDictionaries(Map<String, DictionaryWS[]> dictionaries) {
        this.dictionaries = (HashMap<String, DictionaryWS[]>) dictionaries;
        if (dictionaries != null) {
            // Only the "alerts" entry is shown, as radio buttons.
            DictionaryWS[] list = dictionaries.get("alerts");
            showAlertsRadioButtons(list);
        }
    }

    private void showAlertsRadioButtons( DictionaryWS[] parameters) {
        viewHolder.dynamicGroup.setItems(parameters);
    }

    @Override
    public void onItemSelected(DictionaryWS dictionaryWS) {
        selected = dictionaryWS;
    }

    private void showDateDialog() {
        // The dialog opens on calendar's date, and the current moment is the earliest selectable
        // date, so past days cannot be picked.
        Calendar minCalendar = Calendar.getInstance();
        ((DatePickerDialogFragment.Builder) new DatePickerDialogFragment.Builder(getContext())
                .cancelableOnTouchOutside(false)
                .cancelable(false)
                .setupDate(calendar)
                .minDate(minCalendar)
                .submitMode(4L))
                .build(DIALOG_DATE_TAG)
                .show(getFragmentManager(), "");
    }

    private void showTimeDialog() {
        ((TimePickerDialogFragment.Builder) new TimePickerDialogFragment.Builder(getContext())
                .cancelableOnTouchOutside(false)
                .cancelable(false)
                .hour(calendar.get(Calendar.HOUR))
                .minute(calendar.get(Calendar.MINUTE))
                .submitMode(4L))
                .build(DIALOG_TIME_TAG)
                .show(getFragmentManager(), "");
    }

    /**
     * The save button stays disabled while progress is shown, which blocks a second submit until
     * hideProgress runs.
     */
    public void showProgress(){
        viewHolder.saveProgress.setVisibility(View.VISIBLE);
        viewHolder.saveBtn.setEnabled(false);
    }

    public void hideProgress(){
        viewHolder.saveProgress.setVisibility(View.GONE);
        viewHolder.saveBtn.setEnabled(true);
    }

    public void setTime(Date date){

    }


    /**
     * Its annotated fields are filled by the generated NewEventFragment$ViewHolder_ViewBinding
     * when bind is called.
     */
    public class ViewHolder {
        @BindView(R.id.new_event_save)
        Button saveBtn;
        @BindView(R.id.et_event_name)
        EditText eventName;
        @BindView(R.id.et_event_note)
        EditText eventNote;
        @BindView(R.id.btnDatePicker)
        DatePickerButton btnDatePicker;
        @BindView(R.id.dynamRadio)
        DynamicRadioGroup dynamicGroup;
        @BindView(R.id.new_event_save_progress)
        ProgressBar saveProgress;

        /**
         * Returned by bind. It must be set before unbind is called.
         */
        private Unbinder unbinder;

        public void bind(View root) {
            unbinder = ButterKnife.bind(this, root);
        }

        public void unbind() {
            unbinder.unbind();
        }

        @OnClick(R.id.btnDatePicker)
        public void pickerClick(View v){
            if (v.getId() == R.id.btnDatePicker) {
                showDateDialog();
            }
        }

        @OnClick(R.id.new_event_save)
        public void onSaveClick(View v){
            showProgress();
            ((NewOrEditNoteActivity)getActivity()).onSubmitClicked();
        }
    }

}
