package com.cynotia.myrenault.ui.screen.notification.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.TabLayoutMenuItem;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.screen.notification.list.NotificationListFragment;

public class AgendaActivity extends GenericActivity implements
        NotificationListFragment.ActivityUpdateListener,
        BaseDialogFragment.OnFragmentInteractionListener {

    /**
     * Extras key that start and startForResult write and onCreate and onNewIntent read. Every
     * sender and reader goes through this constant, so the string only has to stay unique among
     * the intent's extras.
     */
    public static final String NOTIFICATION_ID = "NOTOFICATION_ID";
    private static final String AGENDA_TAG = "agenda_tag";
    private FragmentManager fragmentManager;
    private TabLayoutMenuItem notificationToolbarItem;
    /**
     * Last unread count, kept for a menu that is created after the list has loaded.
     */
    private int unreadCount = 0;
    /**
     * -1 means "no notification to scroll to". It is stored as a long but read and passed on as an
     * int.
     */
    private long idToScroll = -1;

    private ViewHolder viewHolder;

    public AgendaActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda);
        viewHolder = new ViewHolder();
        viewHolder.bind(this);
        initToolbar();

        if (getIntent().getExtras() != null) {
            // start puts the id as a boxed Integer through putSerializable, so getInt reads it
            // back. If the key is absent, the default -1 is used.
            idToScroll = getIntent().getExtras().getInt(NOTIFICATION_ID, -1);
        }
        initFragment();
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        // Only the stored id changes here. The list fragment is built only in onCreate, so a new
        // intent does not trigger a new scroll from this method.
        setIntent(newIntent);
        if (getIntent().getExtras() != null) {
            idToScroll = getIntent().getExtras().getInt(NOTIFICATION_ID, -1);
        }
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.activity_agenda_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Any fragment already under AGENDA_TAG, such as one restored after recreation, is removed so
     * that exactly one list sits under the tag. The listener is set on the new instance only.
     */
    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        NotificationListFragment listFragment = NotificationListFragment.newInstance();
        listFragment.setActivityUpdateListener(this);
        if (fragmentManager.findFragmentByTag(AGENDA_TAG) != null) {
            transaction.remove(fragmentManager.findFragmentByTag(AGENDA_TAG));
        }
        transaction.add(R.id.fragment_container, listFragment, AGENDA_TAG);
        transaction.commit();
        // commit() is asynchronous, so this call reaches the fragment before it is attached. The
        // -1 "no target" value passes through the cast unchanged.
        listFragment.scrollToIndexOfAgenda((int) idToScroll);
    }

    @Override
    public void onFragmentInteraction(BaseDialogFragment fragment, int buttonId, Object object) {
        Fragment agendaFragment = fragmentManager.findFragmentByTag(AGENDA_TAG);
        if (null != agendaFragment) {
            // button 0 confirms the deletion, any other one cancels it
            if (buttonId == 0) {
                ((NotificationListFragment) agendaFragment).deleteNotification();
            } else {
                ((NotificationListFragment) agendaFragment).clearSelectedNotifciation();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finishWithState();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewHolder.unbind();
        fragmentManager = null;
    }


    class ViewHolder {

        private Unbinder unbinder;

        public void bind(GenericActivity activity) {
            unbinder = ButterKnife.bind(this, activity);
        }

        public void unbind() {
            unbinder.unbind();
        }

    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_notification_list);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // fragmentManager is set in initFragment and nulled in onDestroy. The result is forwarded
        // only when a fragment is present and data is non-null.
        NotificationListFragment fragment = (NotificationListFragment) fragmentManager.findFragmentByTag(AGENDA_TAG);
        if (fragment != null && data != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void start(Context context, int notificationId) {
        Intent intent = new Intent(context, AgendaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(NOTIFICATION_ID, notificationId);
        intent.putExtras(bundle);
        // This flag lets callers pass a non-Activity context, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int notificationId, int requestCode) {
        Intent intent = new Intent(activity, AgendaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(NOTIFICATION_ID, notificationId);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.agenda_menu, menu);
        // This stays null until the menu is created; a count that came before is shown here.
        notificationToolbarItem = (TabLayoutMenuItem) menu.findItem(R.id.notification_action).getActionView().findViewById(R.id.alert_menu_item);
        notificationToolbarItem.setNumberInCircle(unreadCount);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void updateToolbarIconCount(int count) {
        unreadCount = count;
        if (notificationToolbarItem != null) {
            notificationToolbarItem.setNumberInCircle(count);
        }
    }

    /**
     * Back is routed through finishWithState, so leaving always reports RESULT_OK rather than the
     * default cancelled result.
     */
    @Override
    public void onBackPressed() {
        finishWithState();
    }

    private void finishWithState() {
        // Both the home button and back end here. A caller of startForResult always receives
        // RESULT_OK with the extra "RESULT" set to "ok".
        Intent intent = new Intent();
        intent.putExtra("RESULT", "ok");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
