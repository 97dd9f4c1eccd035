/*
 * Shows a banner of remote photos that cycles on a timer and can be swiped, plus an optional note
 * card and an error view, and reports taps to a Listener. The view inflates its layout at
 * construction, binds its child views through ViewDataHolder each time it is attached, and
 * releases them on detach. setData rebuilds the photo children, hides them behind a placeholder
 * until every photo has loaded, and restarts the timer. The timer and swipe handlers share the
 * timer, timerTask and isAutomaticallyScrolled fields, so each swipe stops the timer and schedules
 * a new one. prepareViewBaseOnDevice must run before attach and setData for the banner height to
 * be computed.
 */
package com.cynotia.myrenault.ui.controls.dashboard;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.core.view.GestureDetectorCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cynotia.myrenault.component.listener.DashboardSwipeAction;
import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.myrenault.model.ui.DashboardBannerItemUI;
import com.cynotia.myrenault.ui.animations.OnSwipeListener;
import com.cynotia.myrenault.ui.animations.SingleTapConfirm;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.conversion.DateConvertHelper;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DashboardBannerLayout extends RelativeLayout implements View.OnClickListener {

  private static final String TAG = "DashboardBannerLayout";
  private static final Class<?> LOG_TAG = DashboardCuckooSectionLayout.class;

  public interface Listener {
    void onPhotoClicked(DashboardBannerItemUI clickedPhoto);
    void onNotificationClicked(AgendaViewData agendaViewData, boolean isClose);

    void onRefresh();
  }

  /**
   * Used both as the first delay and as the period of the timer, in milliseconds, so the first
   * automatic slide comes 4 seconds after scheduling.
   */
  public final static int DASHBOARD_ANIMATION_TIME = 4000;

  private LayoutInflater inflater = null;
  private View viewButton = null;
  private Listener listener = null;
  private AgendaViewData note = null;
  private ViewDataHolder viewDataHolder = null;
  private Timer timer = null;
  private TimerTask timerTask;
  /**
   * Created during construction, so posted ticks run on the thread that built the view.
   */
  private Handler handler = new Handler();
  /**
   * Counts photos loaded for the current dataVersion and decides when the animator replaces the
   * placeholder.
   */
  private int photoCounter = 0;
  /**
   * Bumped on every setData, so image callbacks from an earlier list can recognise themselves as
   * stale and do nothing.
   */
  private int dataVersion = 0;
  /**
   * Stays -1 until prepareViewBaseOnDevice sets it, and is multiplied by density to get pixel
   * heights.
   */
  private int bannerPhotoHeight = -1;
  private float density = 1;


  /**
   * True while the timer drives the slides, and stopTimer only cancels when this is set.
   */
  private boolean isAutomaticallyScrolled = true;

  /**
   * A left swipe shows the next photo, a right swipe the previous one, and an up swipe acts like a
   * tap on the current photo.
   */
  private OnSwipeListener onSwipeListener = new OnSwipeListener() {
    @Override
    public boolean onSwipe(Direction direction) {
      if (direction == Direction.left) {
        performToLeft();
        return true;
      } else if (direction == Direction.right) {
        performToRight();
        return true;
      } else if (direction == Direction.up) {
        onClick(null);
        return true;
      }
      return super.onSwipe(direction);
    }
  };
  private List<DashboardBannerItemUI> dashboardBannerItemUIS;
  private DashboardSwipeAction dashboardSwipeAction;
  private GestureDetectorCompat detector;
  private GestureDetector gestureDetectorTap;


  public DashboardBannerLayout(Context context) {
    super(context);
    init(context, null, 0, 0);
  }

  public DashboardBannerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0, 0);
  }

  public DashboardBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr, 0);
  }

  public DashboardBannerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Takes the display width in dp and scales it to a height in dp. For example, 1080 px at density
   * 3 gives 360 dp, and (int)(360 * 0.5136719) is 184, which later becomes 184 * 3 = 552 px.
   */
  public void prepareViewBaseOnDevice(Display display) {
    density = getContext().getResources().getDisplayMetrics().density;

    Point size = new Point();
    display.getSize(size);

    float widthDP = (int) ((size.x / getContext().getResources().getDisplayMetrics().density));
    bannerPhotoHeight = (int) (widthDP * 0.5136719F);

    Logger.d(TAG, "density [dp]" + density);
    Logger.d(TAG, "width [dp]" + widthDP);
    Logger.d(TAG, "height [dp]" + bannerPhotoHeight);
  }

  /**
   * Does nothing when fewer than two photos are present. Otherwise it reuses an existing timer, or
   * creates one along with a fresh task, because a cancelled Timer or an already scheduled
   * TimerTask cannot be scheduled again.
   */
  public void repeatAnim() {
    if (!isAnimationNeeded()) {
      Logger.d(TAG, "skipAnim");
      return;
    }

    updateNextAnimation();

    if (timerTask == null) {
      timerTask = new TimerTask() {
        @Override
        public void run() {
          // The task runs on the Timer's own thread, so the slide change is posted through the
          // handler instead of touching the view directly.
          handler.post(new Runnable() {
            @Override
            public void run() {
              // Rechecked on each tick because stopTimer or a detach may have nulled the timer, or
              // a new list may have fewer than two photos, after the tick was queued.
              if (viewDataHolder.viewAnimator != null && timer != null && isAutomaticallyScrolled && isAnimationNeeded()) {
                viewDataHolder.viewAnimator.showNext();
              }
            }
          });
        }
      };
    }

    // Scheduling happens only when no timer exists, so repeated calls never stack several timers.
    if (timer == null) {
      timer = new Timer();
      isAutomaticallyScrolled = true;
      timer.schedule(timerTask, DASHBOARD_ANIMATION_TIME, DASHBOARD_ANIMATION_TIME);
    }
  }

  /**
   * Sets the slide direction used by both the automatic advance and a left swipe.
   */
  private void updateNextAnimation() {
    viewDataHolder.viewAnimator.setInAnimation(AnimationUtils.loadAnimation(getContext(), com.cynotia.myrenault.R.anim.slide_in_left));
    viewDataHolder.viewAnimator.setOutAnimation(AnimationUtils.loadAnimation(getContext(), com.cynotia.myrenault.R.anim.slide_out_right));
  }

  private void updatePreviousAnimation() {
    viewDataHolder.viewAnimator.setInAnimation(AnimationUtils.loadAnimation(getContext(), com.cynotia.myrenault.R.anim.slide_in_right));
    viewDataHolder.viewAnimator.setOutAnimation(AnimationUtils.loadAnimation(getContext(), com.cynotia.myrenault.R.anim.slide_out_left));
  }

  /**
   * Stopping and then restarting the timer after the manual slide resets the 4-second wait, so an
   * automatic slide does not follow right away.
   */
  private void performToLeft() {
    Logger.d(TAG, "performToLeft");
    if (isAnimationNeeded()) {
      stopTimer();
      updateNextAnimation();
      viewDataHolder.viewAnimator.showNext();
      repeatAnim();
    }
  }

  private void performToRight() {
    Logger.d(TAG, "performToRight");
    if (isAnimationNeeded()) {
      stopTimer();
      updatePreviousAnimation();
      viewDataHolder.viewAnimator.showPrevious();
      repeatAnim();
    }
  }

  /**
   * Runs on every attach. It binds the child views, installs the swipe handler on the animator,
   * and sets the wrapper height from bannerPhotoHeight, which is why prepareViewBaseOnDevice has
   * to come first.
   */
  private void init() {
    viewDataHolder = new ViewDataHolder(this);

    dashboardSwipeAction = new DashboardSwipeAction(getContext());
    dashboardSwipeAction.setOnSwipeListener(onSwipeListener);

    gestureDetectorTap = new GestureDetector(getContext(), new SingleTapConfirm());

    viewDataHolder.viewAnimator.setOnTouchListener(dashboardSwipeAction);

    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewDataHolder.dashboardWrapper.getLayoutParams();
    layoutParams.height = (int) (bannerPhotoHeight * density);
    viewDataHolder.dashboardWrapper.requestLayout();
  }

  /**
   * True only for two or more photos. Null or empty lists, and single photos, never animate.
   */
  private boolean isAnimationNeeded() {
    return Collections.isNotEmpty(dashboardBannerItemUIS) && dashboardBannerItemUIS.size() > 1;
  }

  /**
   * Cancels the timer, nulls it along with its task, and clears isAutomaticallyScrolled so that a
   * second call does nothing.
   */
  public void stopTimer() {
    if (timer != null && isAutomaticallyScrolled) {
      timer.cancel();
      stopAnimation();
      isAutomaticallyScrolled = false;
    }
  }

  /**
   * Dropping both references makes the next repeatAnim build a new Timer and TimerTask.
   */
  public void stopAnimation() {
    timer = null;
    if (timerTask != null) {
      timerTask = null;
    }
  }

  /**
   * The layout transition is set only when attributes are supplied. The banner layout is then
   * inflated straight into this view, and any inflation error is logged and rethrown.
   */
  private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    if (attrs != null) {
      LayoutTransition layoutTransition = new LayoutTransition();
      layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
      layoutTransition.enableTransitionType(LayoutTransition.CHANGE_APPEARING);
      setLayoutTransition(layoutTransition);
    }

    try {
      inflater = LayoutInflater.from(context);
      if (inflater != null) {
        inflater.inflate(com.cynotia.myrenault.R.layout.layout_dashboard_banner, this, true);
      }

    } catch (Exception e) {
      Logger.e(LOG_TAG, e);
      throw e;
    }
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  /**
   * With no photos, a tap hides the error view and asks the listener to refresh. Otherwise it
   * reports the item at the shown child's index, which matches the list index because addImageView
   * adds children in list order.
   */
  @Override
  public void onClick(View v) {
    if (listener != null) {

      if (Collections.isEmpty(dashboardBannerItemUIS)) {
        onAfterError();
        return;
      }

      int position = viewDataHolder.viewAnimator.getDisplayedChild();
      // Guards against the displayed index exceeding the list length, in which case nothing is
      // reported.
      if (position < dashboardBannerItemUIS.size()) {
        listener.onPhotoClicked(dashboardBannerItemUIS.get(position));
      }
    }
  }

  private void onAfterError() {
    if (listener != null) {
      viewDataHolder.errorView.setVisibility(GONE);
      listener.onRefresh();
    }
  }

  /**
   * Binding happens here rather than in the constructor, so setters that use viewDataHolder only
   * work once the view is attached.
   */
  @Override
  protected void onAttachedToWindow() {
    init();
    super.onAttachedToWindow();
  }

  @Override
  protected void onDetachedFromWindow() {
    // Cancels the timer and clears references; a tick already posted then skips because timer is null.
    if (timer != null) {
      timer.cancel();
    }
    stopAnimation();

    inflater = null;
    listener = null;
    viewDataHolder.unbind(this);
    if (viewButton != null) {
      viewButton.setOnClickListener(null);
    }

    // With the list nulled, image callbacks that arrive after detach return early instead of
    // updating released views.
    dashboardBannerItemUIS = null;

    super.onDetachedFromWindow();
  }

  public void setFailure() {
    viewDataHolder.errorView.setVisibility(VISIBLE);
  }

  /**
   * Stores the note for the open and close callbacks. A null note hides the card, and any other
   * note fills in its title, description and formatted date.
   */
  public void setNote(AgendaViewData agendaViewData) {
    note = agendaViewData;
    if (agendaViewData == null) {
      viewDataHolder.notificationView.setVisibility(GONE);
    } else {
      viewDataHolder.notificationView.setVisibility(VISIBLE);
      viewDataHolder.firstLineText.setText(agendaViewData.getTitle());
      viewDataHolder.secondLineText.setText(agendaViewData.getDescription());
      viewDataHolder.dateTextView.setText(DateConvertHelper.prepareNotificationDate(agendaViewData.getDate()));
    }
  }

  private void hideNote() {
    viewDataHolder.notificationView.setVisibility(GONE);
  }

  /**
   * Expects a non-null list, since its size is read. It clears the old photos, shows the
   * placeholder, and restarts the timer, and an empty list leaves the placeholder showing with no
   * animation.
   */
  public void setData(List<DashboardBannerItemUI> dashboardBannerItemUIS) {
    Logger.d(TAG, "setData");
    viewDataHolder.errorView.setVisibility(GONE);
    this.dashboardBannerItemUIS = dashboardBannerItemUIS;

    viewDataHolder.viewAnimator.removeAllViews();
    viewDataHolder.viewAnimator.setVisibility(GONE);
    viewDataHolder.viewAnimatorPlaceholder.setVisibility(VISIBLE);

    photoCounter = 0;
    // Incrementing the version before any load starts makes every pending callback from the
    // previous list stale.
    ++dataVersion;
    for (int i = 0; i < dashboardBannerItemUIS.size(); i++) {
      addImageView(dashboardBannerItemUIS.get(i));
    }

    // Stopping first forces repeatAnim to schedule a new timer, so the delay counts from this data
    // set.
    stopTimer();
    repeatAnim();

    detector = new GestureDetectorCompat(getContext(), onSwipeListener);
  }

  /**
   * Adds one child per item at the computed banner height and starts its photo load. The child is
   * added at once, so the order matches the list even though the loads finish in any order.
   */
  private void addImageView(DashboardBannerItemUI item) {
    final int version = dataVersion;
    final ImageView imageView = (ImageView) View.inflate(getContext(), com.cynotia.myrenault.R.layout.banner_img, null);
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    imageView.getLayoutParams().height = (int) (bannerPhotoHeight * density);
    imageView.requestLayout();

    Glide.with(getContext()).load(item.getPhotoUrl()).centerCrop().into(new SimpleTarget<GlideDrawable>() {
      @Override
      public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        // Ignores results belonging to an older setData call or arriving after detach.
        if (version != dataVersion || dashboardBannerItemUIS == null) {
          return;
        }
        ++photoCounter;
        Logger.d(TAG, "photoCounter "+photoCounter);
        imageView.setImageDrawable(resource);
        // The animator appears only when the count reaches the list size. For 3 items, that is
        // after the third successful load, so a photo that never loads keeps the placeholder
        // showing.
        if (photoCounter >= dashboardBannerItemUIS.size()) {
          viewDataHolder.viewAnimator.setVisibility(VISIBLE);
          viewDataHolder.viewAnimatorPlaceholder.setVisibility(GONE);
        }
      }
    });

    viewDataHolder.viewAnimator.addView(imageView);
  }

  public void startProgress() {
    viewDataHolder.errorView.setVisibility(GONE);
  }

  /**
   * Being an inner class gives its click handlers access to the outer layout's listener, note and
   * hideNote.
   */
  class ViewDataHolder {

    @BindView(com.cynotia.myrenault.R.id.viewAnimator)
    ViewAnimator viewAnimator;

    @BindView(com.cynotia.myrenault.R.id.viewAnimatorPlaceholder)
    View viewAnimatorPlaceholder;

    @BindView(com.cynotia.myrenault.R.id.errorView)
    View errorView;

    @BindView(com.cynotia.myrenault.R.id.notification_info)
    View notificationView;

    @BindView(com.cynotia.myrenault.R.id.dashboard_note_first_line)
    TextView firstLineText;

    @BindView(com.cynotia.myrenault.R.id.dashboard_note_second_line)
    TextView secondLineText;

    @BindView(com.cynotia.myrenault.R.id.dashboard_note_date)
    TextView dateTextView;

    @BindView(com.cynotia.myrenault.R.id.dashboardWrapper)
    RelativeLayout dashboardWrapper;

    ViewDataHolder(View rootView) {
      ButterKnife.bind(this, rootView);
    }

    /**
     * Hides the card and reports the stored note with isClose false. onCloseNote does the same
     * with isClose true.
     */
    @OnClick(com.cynotia.myrenault.R.id.notification_info)
    public void onOpenNote(View view) {
      hideNote();
      if (listener != null) {
        listener.onNotificationClicked(note, false);
      }
    }

    @OnClick(com.cynotia.myrenault.R.id.dashboard_note_close)
    public void onCloseNote(View view) {
      hideNote();
      if (listener != null) {
        listener.onNotificationClicked(note, true);
      }
    }

    public void unbind(View rootView) {
    }
  }


}
