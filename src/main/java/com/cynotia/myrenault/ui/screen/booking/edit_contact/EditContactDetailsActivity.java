/*
 * Lets the user edit the contact details of an account passed in the launching intent and hands
 * the edited account back as the activity result. The presenter drives the screen through the view
 * callbacks: it switches between loading, error and form layouts, fills the fields, reports field
 * errors and toggles progress. initBindMap maps field keys to holders, so values and errors are
 * routed by key instead of by view. The save button opens a confirmation dialog. Its callback
 * checks validity and then either saves through the presenter or finishes with the account read
 * from the views.
 */
package com.cynotia.myrenault.ui.screen.booking.edit_contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.MobilePhoneLayout;
import com.cynotia.myrenault.component.RenaultErrorSeparatorView;
import com.cynotia.myrenault.model.ui.RadioBtnData;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.cotract.booking.edit_contact.EditContactDetailsPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.edit_contact.EditContactDetailsView;
import com.cynotia.myrenault.mvp.presenter.EditContactDetailsPresenterImpl;
import com.cynotia.myrenault.ui.ToolbarActivity;
import com.cynotia.myrenault.ui.adapters.PrefixSpinnerAdapter;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.controls.CustomPullToRefresh;
import com.cynotia.myrenault.util.SnackbarFactory;
import com.cynotia.myrenault.util.uihelper.component.holder.BaseHolder;
import com.cynotia.myrenault.util.uihelper.component.holder.InputHolder;
import com.cynotia.myrenault.util.uihelper.component.holder.RadioGroupHolder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditContactDetailsActivity extends ToolbarActivity implements EditContactDetailsView, SwipeRefreshLayout.OnRefreshListener, BaseDialogFragment.OnFragmentInteractionListener{

    private ViewHolder viewHolder = null;
    private EditContactDetailsPresenter presenter = null;
    //bind map
    private Map<ViewDataHolder.FieldKey, BaseHolder> viewMap = null;

    private String DIALOG_CONFIRM_TAG = "confirm_tag";

    /**
     * Passed to the dialog builder and compared with the dialog's currentTag in
     * onFragmentInteraction, so only this dialog's button presses are acted on.
     */
    private static final int DIALOG_CONFIRM = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_contact_details);
        // Binding must follow setContentView, because the views are looked up in the activity's
        // content.
        viewHolder = new ViewHolder();
        viewHolder.bind(this);
        presenter = new EditContactDetailsPresenterImpl(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no account to edit, so the screen shows a toast and closes
        // before the presenter, toolbar or bind map are set up.
        if(bundle == null){
            Toast.makeText(getViewContext(), getString(R.string.error_no_data), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The key must match the one written by start and finishWithResult.
        AccountWS account = (AccountWS) getIntent().getExtras().getSerializable("my.profile.model");
        presenter.setAccount(account);
        prepareFlowToolbar();
        updateToolbarTitle(getString(R.string.edit_contact_details_activity_title));
        viewHolder.customPullToRefresh.setOnRefreshListener(this);
        // Runs after binding because it stores references to the bound views.
        initBindMap();
    }

    private void initBindMap(){
        viewMap = new HashMap<>();
        // Wraps the three title radio buttons together with the separator view that displays the
        // title error, so the title can be handled through the same holder calls as the text
        // fields.
        RadioGroupHolder radioGroupHolder = new RadioGroupHolder(
                Arrays.asList(viewHolder.radio1, viewHolder.radio2, viewHolder.radio3), viewHolder.titleRenaultErrorSeparatorView);
        viewMap.put(ViewDataHolder.FieldKey.TITLE, radioGroupHolder);
        viewMap.put(ViewDataHolder.FieldKey.FIRST_NAME, viewHolder.firstName);
        viewMap.put(ViewDataHolder.FieldKey.LAST_NAME, viewHolder.secondName);
        viewMap.put(ViewDataHolder.FieldKey.EMAIL, viewHolder.emailInputHolder);
        viewMap.put(ViewDataHolder.FieldKey.MOBILE_PHONE, viewHolder.mobilePhoneLayout);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Leaving through the toolbar's up arrow calls finish without setResult, so the caller
        // receives the default cancelled result.
        if(item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the holder's view fields, and the binding throws if it is unbound
        // twice, so this must run only once per activity instance.
        viewHolder.unbind();
        presenter.onDestroy(getViewContext());
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter's start and stop are nested inside the activity's own lifecycle: start
        // runs after super.onStart and stop runs before super.onStop.
        presenter.onStart(getViewContext());
    }

    @Override
    protected void onStop() {
        presenter.onStop(getViewContext());
        super.onStop();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_flow_contact_data_edition);
    }

    @Override
    public void setFieldError(final ViewDataHolder.FieldKey field, final Object value) {
        // Posted to the UI thread so the presenter can report errors from any thread. A null value
        // clears the field's error, for example setFieldError(EMAIL, null); any other value is
        // passed on to that holder's setError.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseHolder baseHolder = viewMap.get(field);
                if(value == null)
                    baseHolder.clearError();
                else
                    baseHolder.setError(value);
            }
        });
    }

    private void showSnackbar(String text, int buttonRes, int duration, View.OnClickListener listener){
        // The snackbar is anchored to the error view.
        SnackbarFactory.Builder builder = new SnackbarFactory.Builder().createSnackbar(getApplicationContext(),
                viewHolder.errorView, text, duration);
        // When an action listener is given, the duration argument is overridden and an action
        // button is added. Without a listener, the snackbar is dismissible and uses the given
        // duration.
        if(listener != null){
            // indefinite duration
            builder.setDuration(-2);
            builder.addAction(buttonRes, listener);
        }else
            builder.setDismissible();
        builder.build().show();
    }

    @Override
    public void showErrorLayout() {
        // Stops the pull-to-refresh indicator and swaps the form for the error view. The snackbar
        // action retries by asking the presenter to load the dictionary again.
        viewHolder.customPullToRefresh.setRefreshing(false);
        viewHolder.errorView.setVisibility(View.VISIBLE);
        viewHolder.normalView.setVisibility(View.GONE);
        showSnackbar(getString(R.string.info_msg_default_error), R.string.activity_registration_snackbar_refresh,
                -2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.loadDictionary();
                    }
                });
    }

    @Override
    public void showNormalLayout() {
        viewHolder.customPullToRefresh.setRefreshing(false);
        viewHolder.errorView.setVisibility(View.GONE);
        viewHolder.normalView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingLayout() {
        // In the loading state, the refresh indicator alone signals progress, because both the
        // form and the error view are hidden.
        viewHolder.customPullToRefresh.setRefreshing(true);
        viewHolder.errorView.setVisibility(View.GONE);
        viewHolder.normalView.setVisibility(View.GONE);
    }

    @Override
    public void prepareRadioBtns(long selected, List<RadioBtnData> radios) {
        // Goes through the map so the radio group holder receives both the selected id and the
        // list of options.
        BaseHolder holder = viewMap.get(ViewDataHolder.FieldKey.TITLE);
        holder.setValue(selected, radios);
    }

    @Override
    public void preparePrefixes(List<PrefixSpinnerAdapter.SpinnerItem> prefixes) {
        // The cast holds because MOBILE_PHONE is mapped to the bound MobilePhoneLayout in
        // initBindMap.
        MobilePhoneLayout holder = (MobilePhoneLayout)viewMap.get(ViewDataHolder.FieldKey.MOBILE_PHONE);
        holder.loadPrefixesList(prefixes, -1);
    }

    @Override
    public void setViewData(AccountWS account) {
        // Fills only the text fields; the title selection arrives separately through
        // prepareRadioBtns.
        viewHolder.firstName.setValue(account.getFirstName());
        viewHolder.secondName.setValue(account.getLastName());
        viewHolder.emailInputHolder.setValue(account.getEmail());
        viewHolder.mobilePhoneLayout.setValue(account.getMobile());
    }

    @Override
    public AccountWS getAccountFromView() {
        // Writes the view values into the presenter's own account object and returns that same
        // instance. The casts assume the text holders return String and the radio group holder
        // returns Long.
        AccountWS account = presenter.getAccount();
        account.setFirstName((String)viewHolder.firstName.getValue());
        account.setLastName((String)viewHolder.secondName.getValue());
        account.setCivilityCodeId((Long)viewMap.get(ViewDataHolder.FieldKey.TITLE).getValue());
        account.setEmail((String)viewHolder.emailInputHolder.getValue());
        account.setMobile((String)viewHolder.mobilePhoneLayout.getValue());

        return account;
    }

    /**
     * Writes the account under the same key that onCreate reads, and the result comes back to the
     * fragment's onActivityResult under REQUEST_CODE.
     */
    public static final void start(Fragment fragment, AccountWS account, int REQUEST_CODE){
        Intent intent = new Intent(fragment.getContext(), EditContactDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("my.profile.model", account);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onRefresh() {
        // A pull gesture only stops the indicator; it does not reload anything.
        viewHolder.customPullToRefresh.setRefreshing(false);
    }

    @Override
    public void finishWithResult(AccountWS account) {
        // Returns the account with RESULT_OK under the same key used to launch the screen.
        Intent intent = new Intent();
        intent.putExtra("my.profile.model", account);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showError(String text) {
        showSnackbar(text, -1, -1, null);
    }

    @Override
    public void showProgress() {
        // Swaps the save button for the progress bar, so the button cannot be tapped while it is
        // hidden. The null check covers calls made before onCreate has created the holder.
        if(viewHolder != null) {
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.saveContactData.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        if(viewHolder != null) {
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.saveContactData.setVisibility(View.VISIBLE);
        }
    }

    private void showConfirmtDialog(){
        // Builds a two-button confirmation dialog that can also be dismissed with back or an
        // outside touch. Building it with DIALOG_CONFIRM lets onFragmentInteraction recognise it
        // later.
        MessageDialog.Builder builder = (MessageDialog.Builder) ((MessageDialog.Builder) ((MessageDialog.Builder) new MessageDialog.Builder(this)
                .message(getString(R.string.dialog_edit_contact_data_confirm))
                .submitMode(4L)
                .positiveButton(getString(R.string.dialog_info_yes))
                .negativeButton(getString(R.string.dialog_info_no))
                .cancelable(true))
                .cancelableOnTouchOutside(true))
                .style(R.style.AppThemeDialog);
        builder.build(DIALOG_CONFIRM).show(getSupportFragmentManager(), DIALOG_CONFIRM_TAG);
    }

    @Override
    public void onFragmentInteraction(BaseDialogFragment dialog, int button, Object object) {
        // Ignores a null dialog, and also any dialog whose tag differs from DIALOG_CONFIRM.
        if(dialog == null)
            return;
        if(DIALOG_CONFIRM == dialog.currentTag){
            // Button 0 dismisses the dialog and, if the data is valid, saves through the
            // presenter; the presenter later reports back through finishWithResult or showError.
            if(button == 0){
                dialog.dismiss();
                if(presenter.isContactDataValid())
                    presenter.saveContactDetails();
            }else if(1 == button){
                // Button 1 skips the presenter's save and, if the data is valid, returns the
                // account as read from the views straight away.
                if(presenter.isContactDataValid()) {
                    AccountWS account = getAccountFromView();
                    finishWithResult(account);
                }
            }
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * The binding class fills these fields, so none may be read before bind runs or after unbind
     * has cleared them.
     */
    class ViewHolder{
        @BindView(R.id.radio_option_1)
        AppCompatRadioButton radio1;
        @BindView(R.id.radio_option_2)
        AppCompatRadioButton radio2;
        @BindView(R.id.radio_option_3)
        AppCompatRadioButton radio3;
        @BindView(R.id.input_holder_name)
        InputHolder firstName;
        @BindView(R.id.input_holder_secondName)
        InputHolder secondName;
        @BindView(R.id.input_holder_email)
        InputHolder emailInputHolder;
        @BindView(R.id.mobile_phone)
        MobilePhoneLayout mobilePhoneLayout;
        @BindView(R.id.saveContactData)
        Button saveContactData;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.activity_edit_contact_details_scroll)
        View normalView;
        @BindView(R.id.error_view)
        View errorView;
        @BindView(R.id.activity_edit_contact_details_title_error)
        RenaultErrorSeparatorView titleRenaultErrorSeparatorView;
        @BindView(R.id.pullToRefresh)
        CustomPullToRefresh customPullToRefresh;

        private Unbinder unbinder = null;

        /**
         * Reached through the binding's debounced click listener; it only asks for confirmation
         * and does not save.
         */
        @OnClick(R.id.saveContactData)
        public void onSaveDataClicked() {
            showConfirmtDialog();
        }

        public void bind(GenericActivity activity){
            // Binding against the activity looks views up in its content, so setContentView must
            // already have run.
            unbinder = ButterKnife.bind(this,activity);
        }
        public void unbind(){
            unbinder.unbind();
        }
    }
}
