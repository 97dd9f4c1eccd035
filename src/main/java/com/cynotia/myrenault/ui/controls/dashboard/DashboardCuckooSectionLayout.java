package com.cynotia.myrenault.ui.controls.dashboard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotia.myrenault.R;

/**
 * Dashboard section of the Cuckoo service. It shows one of three states: progress while the
 * profile loads, a failure with a refresh button, or the loaded section that opens the service
 * when tapped.
 */
public class DashboardCuckooSectionLayout extends FrameLayout {

  public interface Listener {
    void onCuckooClick();

    void onCuckooRefreshClick();
  }

  private Listener listener = null;
  private ViewDataHolder viewDataHolder = null;

  public DashboardCuckooSectionLayout(Context context) {
    super(context);
    init(context);
  }

  public DashboardCuckooSectionLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public DashboardCuckooSectionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    View root = LayoutInflater.from(context).inflate(R.layout.layout_dashboard_cuckoo_section, this, true);
    viewDataHolder = new ViewDataHolder(root);
    startProgress();
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public void startProgress() {
    showState(viewDataHolder.progressView);
  }

  public void setCuckooFailure() {
    showState(viewDataHolder.failureView);
  }

  /**
   * Shows the loaded section. A null or empty description keeps the default text.
   */
  public void setCuckooData(CharSequence description) {
    if (TextUtils.isEmpty(description)) {
      viewDataHolder.descriptionText.setText(R.string.screens_dashboard_cuckoo_description);
    } else {
      viewDataHolder.descriptionText.setText(description);
    }
    showState(viewDataHolder.loadedView);
  }

  private void showState(View visibleView) {
    viewDataHolder.progressView.setVisibility(visibleView == viewDataHolder.progressView ? VISIBLE : GONE);
    viewDataHolder.failureView.setVisibility(visibleView == viewDataHolder.failureView ? VISIBLE : GONE);
    viewDataHolder.loadedView.setVisibility(visibleView == viewDataHolder.loadedView ? VISIBLE : GONE);
  }

  class ViewDataHolder {

    @BindView(R.id.dashboard_cuckoo_progress)
    View progressView;

    @BindView(R.id.dashboard_cuckoo_failure)
    View failureView;

    @BindView(R.id.dashboard_cuckoo_loaded)
    View loadedView;

    @BindView(R.id.dashboard_cuckoo_description)
    TextView descriptionText;

    ViewDataHolder(View rootView) {
      ButterKnife.bind(this, rootView);
    }

    @OnClick(R.id.dashboard_cuckoo_loaded)
    public void onCuckooClick(View view) {
      if (listener != null) {
        listener.onCuckooClick();
      }
    }

    @OnClick(R.id.dashboard_cuckoo_refresh)
    public void onRefreshClick(View view) {
      // The section waits for the reloaded profile.
      startProgress();
      if (listener != null) {
        listener.onCuckooRefreshClick();
      }
    }
  }
}
