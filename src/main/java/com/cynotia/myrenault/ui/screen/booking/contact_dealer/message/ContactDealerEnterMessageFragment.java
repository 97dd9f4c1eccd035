/*
 * Shows the contact-dealer step where the user types a message and picks a language, then passes
 * the validated message to the hosting activity. A presenter created in onCreate is given this
 * fragment as its view and receives the resume, pause, destroy and detach callbacks. The state
 * switches, language list and publishing methods below make up that view interface. Widgets live
 * in the inner ViewHolder, bound in onCreateView and unbound in onDestroyView, so methods that
 * touch them only work between those two calls. Once onDetach has nulled the presenter, the
 * null-checked entry points do nothing.
 */
package com.cynotia.myrenault.ui.screen.booking.contact_dealer.message;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultErrorSeparatorView;
import com.cynotia.myrenault.model.ui.ContactDealerMessage;
import com.cynotia.myrenault.mvp.cotract.booking.contact_delaer.message.ContactDealerEnterMessageView;
import com.cynotia.myrenault.mvp.cotract.booking.contact_delaer.message.ContactDealerMessagePresenter;
import com.cynotia.myrenault.mvp.presenter.ContactDealerEnterMessagePresenterImpl;
import com.cynotia.myrenault.ui.adapters.model.SpinnerItem;
import com.cynotia.myrenault.ui.base.FlowGenericFragment;
import com.cynotia.myrenault.ui.controls.CustomPullToRefresh;
import com.cynotia.myrenault.ui.listener.FlowResultListener;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.uihelper.component.holder.BaseHolder;
import com.cynotia.myrenault.util.uihelper.component.holder.SpinnerHolder;

import java.util.List;

public class ContactDealerEnterMessageFragment extends FlowGenericFragment
        implements ContactDealerEnterMessageView, SwipeRefreshLayout.OnRefreshListener {
    private static final Class<?> TAG = ContactDealerEnterMessageFragment.class;
    /**
     * Id passed to the message dialog builder in showDialog.
     */
    public static final int DIALOG_TAG = 1;
    /**
     * Key sent with the published message to the flow listener.
     */
    public static final String FRAGMENT_TAG = "ContactDealerStep4Fragment";

    /**
     * Wraps the language spinner and its error line. It is created in onCreateView and read back
     * in loadDataFromView.
     */
    private BaseHolder inputHolderLanguage;
    private ViewHolder viewHolder;
    private ContactDealerMessagePresenter presenter = null;
    /**
     * Set only when the attached context implements FlowResultListener; otherwise results are
     * dropped.
     */
    private FlowResultListener flowResultListener;

    public static ContactDealerEnterMessageFragment newInstance() {
        ContactDealerEnterMessageFragment fragment = new ContactDealerEnterMessageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives this fragment as its view, so it can reach the state and data
        // methods below.
        presenter = new ContactDealerEnterMessagePresenterImpl(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Presenter hooks run after the superclass callback and receive the host activity.
        presenter.onResume(this.getActivity());
        sendGtmScreens();
    }


    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause(this.getActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View viewRoot = inflater.inflate(R.layout.fragment_contact_dealer_messsage, container, false);
        viewHolder = new ViewHolder();
        viewHolder.bind(viewRoot);

        // Must run after bind, because it takes the spinner and error views that the binding has
        // just assigned.
        this.inputHolderLanguage = new SpinnerHolder(viewHolder.spinner, viewHolder.selectorError);

        // A pull gesture triggers onRefresh, which reloads data through the presenter.
        viewHolder.pullToRefresh.setOnRefreshListener(this);


        return viewRoot;
    }

    @Override
    public void showDialog(String message) {
        Logger.d(TAG, "showDialog");

        new MessageDialog.Builder(getActivity())
                .message(message)
                .submitMode(1L)
                .buttonStyleType(1L)
                .build(DIALOG_TAG)
                .show(getFragmentManager(), "");
    }

    @Override
    public void publishValidationSuccess(ContactDealerMessage contactDealerMessage) {
        // Without a listening host, the validated message is not passed on.
        if (flowResultListener != null) {
            flowResultListener.onPublishResult(FRAGMENT_TAG, contactDealerMessage);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FlowResultListener) {
            flowResultListener = (FlowResultListener) context;
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding before the superclass call nulls the holder's view fields, so no destroyed
        // views stay referenced.
        viewHolder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.onDestroy(getContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.flowResultListener = null;
        // The presenter gets its detach call before being dropped. After that, every method that
        // checks presenter for null becomes a no-op.
        this.presenter.onDetach(getContext());
        this.presenter = null;
    }

    @Override
    public boolean onSubmitClick() {
        Logger.d(TAG, "onSubmitClick");
        // Returns false when there is no presenter, as after onDetach.
        if (this.presenter != null) {
            return presenter.onSubmitClick();
        }
        return false;
    }

    @Override
    public void refreshIfRequired() {
        if (this.presenter != null) {
            this.presenter.loadData();
        }
    }

    @Override
    public Object getTmpViewData() {
        return presenter.getData();
    }

    @Override
    public void onLanguageLoaded(long selectedTitle, List<SpinnerItem> titlesList) {

        Logger.d(TAG, "onTitlesLoaded: " + titlesList);

        // A null list leaves the spinner unchanged. Otherwise the selected id is passed as a
        // decimal string, so 3 becomes "3".
        if (titlesList == null) {
            return;
        }

        ((SpinnerHolder) inputHolderLanguage).setValue("" + selectedTitle, titlesList);
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_flow_contact_form);
    }

    @Override
    public void setViewData(ContactDealerMessage messageWS) {
        // Null data, or data arriving after the presenter is gone, is ignored.
        if (presenter != null && messageWS != null) {
            presenter.setContactDealerMessage(messageWS);
        }
    }

    @Override
    public void showProgress() {
        // The three state methods switch between loading (refresh indicator only), content (scroll
        // visible) and error (error view visible). In none of them are the scroll and error views
        // shown together.
        viewHolder.errorView.setVisibility(View.GONE);
        viewHolder.pullToRefresh.setRefreshing(true);
        viewHolder.scroll.setVisibility(View.GONE);
    }

    @Override
    public void showNormalView() {
        viewHolder.pullToRefresh.setRefreshing(false);
        viewHolder.errorView.setVisibility(View.GONE);
        viewHolder.scroll.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorView() {
        viewHolder.pullToRefresh.setRefreshing(false);
        viewHolder.errorView.setVisibility(View.VISIBLE);
        viewHolder.scroll.setVisibility(View.GONE);
   }

    @Override
    public ContactDealerMessage loadDataFromView() {
        ContactDealerMessage message = new ContactDealerMessage();

        // The spinner value is the string set in onLanguageLoaded, so "3" parses back to 3L. A
        // value that is not a decimal number throws NumberFormatException.
        message.setSelectedLang(Long.parseLong((String)this.inputHolderLanguage.getValue()));
        message.setMessage(this.viewHolder.message.getText().toString());

        return message;
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            presenter.loadData();
        }
    }


    /**
     * Holds the screen's widgets, which the binding class in this package assigns and clears
     * through these protected fields.
     */
    public class ViewHolder {
        @BindView(R.id.fragment_contact_dealer_scroll_view)
        protected View scroll = null;
        @BindView(R.id.pullToRefresh)
        protected CustomPullToRefresh pullToRefresh = null;
        @BindView(R.id.error_view)
        protected RelativeLayout errorView;
        @BindView(R.id.contact_dealer_message)
        protected EditText message = null;
        @BindView(R.id.contact_dealer_message_language)
        protected AppCompatSpinner spinner = null;
        @BindView(R.id.contact_dealer_message_language_error)
        protected RenaultErrorSeparatorView selectorError = null;
        private Unbinder unbinder;

        public void bind(View viewRoot) {
            unbinder = ButterKnife.bind(this, viewRoot);
        }

        public void unbind() {
            // Delegates to the Unbinder returned by bind. Calling it a second time makes the
            // binding throw IllegalStateException.
            unbinder.unbind();
        }
    }

}
