/*
 * Shows the subject step of the contact-dealer flow as a refreshable list and forwards the chosen
 * subject to the host activity. A SelectContactPresenterImpl created in onCreate is given this
 * fragment as its view, the interface that carries the adapter, the state switches, validation
 * messages and the published result. It receives the start, stop, destroy and detach callbacks.
 * Dictionaries are reloaded on a pull or through refreshIfRequired. View fields come from the
 * inner ViewHolder, bound in onCreateView and released in onDestroyView.
 */
package com.cynotia.myrenault.ui.screen.booking.contact_dealer.subject;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ContactDealerSubject;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.mvp.cotract.booking.contact_delaer.subject.ContactDealerSubjectView;
import com.cynotia.myrenault.mvp.cotract.booking.contact_delaer.subject.SelectContactPresenter;
import com.cynotia.myrenault.mvp.presenter.SelectContactPresenterImpl;
import com.cynotia.myrenault.ui.adapters.ContactDealerSubjectAdapter;
import com.cynotia.myrenault.ui.base.FlowGenericFragment;
import com.cynotia.myrenault.ui.controls.CustomPullToRefresh;
import com.cynotia.myrenault.ui.listener.FlowResultListener;
import com.cynotia.myrenault.util.Logger;

public class ContactDealerSubjectFragment extends FlowGenericFragment implements ContactDealerSubjectView, SwipeRefreshLayout.OnRefreshListener {
    public static final int DIALOG_TAG = 1;
    /**
     * Key paired with the published subject when it is handed to the flow listener.
     */
    public static final String FRAGMENT_TAG = "ContactDealerStep1Fragment";
    private static final Class<?> TAG = ContactDealerSubjectFragment.class;
    private SelectContactPresenter presenter = null;
    /**
     * Null until onCreateView binds it.
     */
    private ViewHolder viewHolder = null;
    private FlowResultListener flowResultListener;

    /**
     * Creates the fragment without an arguments bundle.
     */
    public static ContactDealerSubjectFragment newInstance() {
        ContactDealerSubjectFragment fragment = new ContactDealerSubjectFragment();
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SelectContactPresenterImpl(this);
    }

    /**
     * While loading, only the refresh indicator shows. The list and error view stay hidden until
     * showNormalView or showErrorView runs.
     */
    @Override
    public void showLoadingView() {
        viewHolder.pullToRefresh.setRefreshing(true);
        viewHolder.errorView.setVisibility(View.GONE);
        viewHolder.subjectsList.setVisibility(View.GONE);
    }

    @Override
    public void showNormalView() {
        viewHolder.pullToRefresh.setRefreshing(false);
        viewHolder.errorView.setVisibility(View.GONE);
        viewHolder.subjectsList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorView() {
        viewHolder.pullToRefresh.setRefreshing(false);
        viewHolder.errorView.setVisibility(View.VISIBLE);
        viewHolder.subjectsList.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This screen forwards start and stop, passing the host activity obtained from
        // getViewContext.
        this.presenter.onStart(getViewContext());
        sendGtmScreens();
    }


    /**
     * Stop is forwarded after the superclass callback, mirroring onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        this.presenter.onStop(getViewContext());
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_contact_dealer_select_subject, container, false);
        viewHolder = new ViewHolder();
        viewHolder.bind(viewRoot);

        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's items change.
        // The linear manager lays the subjects out in a vertical list.
        viewHolder.subjectsList.setHasFixedSize(true);
        viewHolder.subjectsList.setLayoutManager(new LinearLayoutManager(getContext()));
        viewHolder.subjectsList.setItemAnimator(new DefaultItemAnimator());

        // A pull gesture calls onRefresh, which reloads the dictionaries.
        viewHolder.pullToRefresh.setOnRefreshListener(this);

        return viewRoot;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host implementing FlowResultListener receives results from publishResult.
        if (context instanceof FlowResultListener) {
            flowResultListener = (FlowResultListener) context;
        }
    }


    @Override
    public void onDestroyView() {
        // Unbinding first nulls the list, refresh and error fields, so the holder drops the
        // destroyed views.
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
        // After this the presenter is null. onSubmitClick and refreshIfRequired check for that and
        // return false or do nothing.
        this.presenter.onDetach(getContext());
        this.presenter = null;
    }

    @Override
    public boolean onSubmitClick() {
        Logger.d(TAG, "onSubmitClick");
        if (this.presenter != null) {
            return presenter.onSubmitClick();
        }
        return false;
    }

    @Override
    public void refreshIfRequired() {
        if (this.presenter != null) {
            presenter.loadDictionaries();
        }
    }



    /**
     * Attaching the adapter is what fills the list; until this is called, the list shows no rows.
     */
    @Override
    public void setAdapter(ContactDealerSubjectAdapter adapter) {
        viewHolder.subjectsList.setAdapter(adapter);
    }

    @Override
    public void setViewData(ContactDealerSubject message) {
        presenter.setInitialData(message);
    }

    @Override
    public void publishResult(ContactDealerSubject result) {
        // The chosen subject is dropped when no listening host is attached.
        if (flowResultListener != null) {
            flowResultListener.onPublishResult(FRAGMENT_TAG, result);
        }
    }

    /**
     * Shows the given validation message in a dialog identified by DIALOG_TAG.
     */
    @Override
    public void showValidationError(String message) {

        new MessageDialog.Builder(getContext())
                .message(message)
                .submitMode(1L)
                .buttonStyleType(1L)
                .build(DIALOG_TAG)
                .show(getFragmentManager(), "");

    }

    @Override
    public void onRefresh() {
        this.presenter.loadDictionaries();
    }

    @Override
    public Object getTmpViewData() {
        return presenter.getSelectedType();
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_flow_subject);
    }


    /**
     * Callback contract taking a ViewDataHolder together with a fragment tag string.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(ViewDataHolder viewDataHolder, String fragmentTag);
    }


    /**
     * Package-visible fields let the binding class in this package assign and clear them. Unbind
     * delegates to the Unbinder kept from bind.
     */
    public class ViewHolder {
        @BindView(R.id.fragment_contact_dealer_recycler_view_subject)
        protected RecyclerView subjectsList = null;
        @BindView(R.id.pullToRefresh)
        CustomPullToRefresh pullToRefresh = null;
        @BindView(R.id.error_view)
        RelativeLayout errorView;
        private Unbinder unbinder;

        public void bind(View viewRoot) {
            unbinder = ButterKnife.bind(this, viewRoot);
        }

        public void unbind() {
            unbinder.unbind();
        }
    }
}
