/*
 * Shows the SMS conversations in a RecyclerView, with a search field that filters by contact name,
 * swipe actions on rows, and an edit mode whose bottom bar selects, marks read or deletes.
 * SmsLoadTask supplies the data: onResume reloads through ConversationRefreshCallback, and an
 * incoming-message event on EventBus reloads through ConversationListCallback. Both callbacks
 * refill the same conversations list in place. Check marks live on each SMS object, so counts and
 * button states are worked out again from conversations whenever they are needed. initViews must
 * run before initData, because initData attaches the adapter to the list view that initViews
 * finds.
 */
package com.ixtaria.messenger.conversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.ixtaria.messenger.ads.AdManager;
import com.ixtaria.messenger.ads.AdVisibilityListener;
import com.ixtaria.messenger.activity.ConversationDetailActivity;
import com.ixtaria.messenger.adapter.ConversationAdapter;
import com.ixtaria.messenger.adapter.SelectionListener;
import com.ixtaria.messenger.animation.SlideAnimations;
import com.ixtaria.messenger.animation.property.BaseFragment;
import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.task.SmsLoadTask;
import com.ixtaria.messenger.util.AccentRemover;
import com.ixtaria.messenger.util.DefaultSmsHelper;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.view.dialog.ConversationEditDialog;
import com.talk.ms.tk.R;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class ConversationFragment extends BaseFragment implements
    TextWatcher, View.OnFocusChangeListener, SelectionListener, AdVisibilityListener {
  static final String TAG = "com.ixtaria.messenger.h.a";
  ConversationAdapter adapter;
  /**
   * Full loaded list. The load callbacks clear and refill this same instance, and every
   * checked-count and select-all loop runs over it.
   */
  ArrayList<SMS> conversations = new ArrayList<>();
  /**
   * Search results, rebuilt from conversations on every text change and given to the adapter while
   * the query is non-empty.
   */
  private ArrayList<SMS> filteredConversations = new ArrayList<>();
  /**
   * Thread ids of rows that were checked when the fragment paused in edit mode.
   * ConversationRefreshCallback re-ticks matching rows after the reload and then empties this
   * list.
   */
  ArrayList<String> pendingCheckedThreadIds = new ArrayList<>();
  RecyclerView conversationList;
  private RelativeLayout searchView;
  EditText searchInput;
  private RelativeLayout bottomView;
  private RelativeLayout conversationListLayout;
  private TextView selectAllButton;
  private TextView readButton;
  private TextView deleteButton;
  private ImageButton clearSearchButton;
  TextView emptyView;
  /**
   * Drives the select-all toggle and its label. It is reset when edit mode ends, but not when
   * single rows are ticked by hand.
   */
  private boolean allSelected = false;
  private int searchViewHeight;
  private int bottomViewHeight;
  /**
   * Last scroll direction announced by ConversationScrollListener, so each change of direction is
   * posted once.
   */
  boolean listScrolledUp = false;
  /**
   * Shared with SwipeActionCallback, which sets its colour before each swipe background is drawn.
   */
  Paint selectionPaint = new Paint();

  /**
   * EventBus handler, which also receives the event that SwipeActionCallback posts on a left
   * swipe. Opening a conversation is ignored while the adapter is in edit mode. The conversation
   * travels as a Parcelable under bundle_sms_conversation, and the detail screen is started for
   * result with request code 1.
   */
  @Subscribe
  public void GetEventBus(EventBusEntity entity) {
    if (entity.getCommand().equals("onclick_detail_conversation")) {
      if (!adapter.isEditMode()) {
        Intent intent = new Intent(activity, ConversationDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_sms_conversation", entity.getConversation());
        intent.putExtras(bundle);
        ((Activity) activity).startActivityForResult(intent, 1);
        ((Activity) activity).overridePendingTransition(R.anim.slide_in_right,
            R.anim.slide_out_left);
      }
    } else if (entity.getCommand().equals("onnew_message_incoming")) {
      // A new task runs for each incoming message. ConversationListCallback shows the list even if
      // it was empty before.
      new SmsLoadTask(activity, new ConversationListCallback(this)).execute();
    }
  }

  /**
   * Drag directions of 0 turn dragging off, so the helper only reports left and right swipes.
   */
  private void attachSwipeHelper() {
    ItemTouchHelper itemTouchHelper =
        new ItemTouchHelper(new SwipeActionCallback(this, 0,
            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT));
    itemTouchHelper.attachToRecyclerView(conversationList);
  }

  @Override @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself. The child views are looked up later, in initViews.
    View view = inflater.inflate(R.layout.fragment_conversations, container, false);
    return view;
  }

  /**
   * SelectionListener callback; initData hands this fragment to the adapter as the listener. It
   * posts the new checked total, then enables read and delete only when at least one row is
   * checked, the same as updateActionButtons.
   */
  @Override public void onSelectionChanged() {
    EventBus.getDefault()
        .post(new EventBusEntity("on_select_item_in_edit_conversation", getCheckedCount()));
    if (getCheckedCount() == 0) {
      deleteButton.setEnabled(false);
      deleteButton.setTextColor(activity.getResources()
          .getColor(R.color.text_action_disabled));
      readButton.setEnabled(false);
      readButton.setTextColor(activity.getResources()
          .getColor(R.color.text_action_disabled));
    } else {
      deleteButton.setEnabled(true);
      deleteButton.setTextColor(activity.getResources()
          .getColor(R.color.text_action_enabled));
      readButton.setEnabled(true);
      readButton.setTextColor(activity.getResources()
          .getColor(R.color.text_action_enabled));
    }
  }

  /**
   * Registers this fragment as the click, text and focus listener for the controls. onClick tells
   * the sources apart by identity, so any new control must also be compared there.
   */
  @Override protected void initViews(View view) {
    conversationList = (RecyclerView) view.findViewById(R.id.rv_all_conversation);
    searchView = (RelativeLayout) view.findViewById(R.id.rll_fragment_conversation__searchview);
    searchInput = (EditText) view.findViewById(R.id.edt_fragment_conversation__search);
    bottomView = (RelativeLayout) view.findViewById(R.id.rll_fragment_conversation__bottomview);
    conversationListLayout = (RelativeLayout) view.findViewById(R.id.layout_rv_conversation);
    selectAllButton = (TextView) view.findViewById(R.id.txv_fragment_conversation__selectall);
    readButton = (TextView) view.findViewById(R.id.txv_fragment_conversation__read);
    deleteButton = (TextView) view.findViewById(R.id.txv_fragment_conversation__delete);
    clearSearchButton =
        (ImageButton) view.findViewById(R.id.imb_fragment_conversation__delete_search);
    emptyView = (TextView) view.findViewById(R.id.txv_fragment_conversation__noconversation);
    conversationList.setLayoutManager(
        new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    // Adds the vertical over-scroll bounce to the list.
    OverScrollDecoratorHelper.setUpOverScroll(conversationList, 0);
    conversationList.setHasFixedSize(true);
    conversationList.addOnScrollListener(new ConversationScrollListener(this));
    attachSwipeHelper();
    // Pixel sizes from dimension resources. bottomViewHeight is the distance the edit bar slides
    // in and out.
    searchViewHeight = activity.getResources().getDimensionPixelSize(R.dimen._35sdp);
    bottomViewHeight = activity.getResources().getDimensionPixelSize(R.dimen._30sdp);
    selectAllButton.setOnClickListener(this);
    readButton.setOnClickListener(this);
    deleteButton.setOnClickListener(this);
    searchInput.addTextChangedListener(this);
    searchInput.setOnFocusChangeListener(this);
    searchInput.setOnClickListener(this);
    clearSearchButton.setOnClickListener(this);
  }

  /**
   * If initData has not yet created the adapter, this only shows an error dialog whose OK button
   * finishes the activity behind context, so context must be an Activity. Any exception while
   * switching modes shows the same dialog on the fragment's own activity, or nothing if that is
   * null.
   */
  public void setEditMode(boolean mode, final Context context) {
    if (adapter == null) {
      try {
        SweetAlertDialog dialogError =
            new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
        dialogError.setConfirmText(context.getString(R.string.ok));
        dialogError.setConfirmClickListener(new FinishAfterDismissListener(this,
            dialogError, context));
        dialogError.setDialogPanel(false);
        dialogError.setTitleText(context.getString(R.string.error));
        dialogError.setContentText(context.getString(R.string.restart_app));
        dialogError.setCanceledOnTouchOutside(true);
        dialogError.show();
      } catch (Exception e) {
        e.printStackTrace();
      }
      return;
    }
    try {
      adapter.setEditMode(mode);
      if (mode) {
        // The buttons reflect rows that are already checked before the bar slides in over 300 ms.
        updateActionButtons();
        SlideAnimations.slideIn(activity, bottomView, bottomViewHeight, 300);
        // Pins the list above the bar so the bar does not cover the last rows.
        RelativeLayout.LayoutParams params =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ABOVE, bottomView.getId());
        conversationListLayout.setLayoutParams(params);
      } else {
        selectAllButton.setText(getString(R.string.select_all));
        allSelected = false;
        SlideAnimations.slideOutAndHide(activity, bottomView, bottomViewHeight, 300);
        // Layout parameters without the ABOVE rule let the list reach the bottom again once the
        // bar is hidden.
        RelativeLayout.LayoutParams params =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        conversationListLayout.setLayoutParams(params);
        // The list and the empty view are chosen again from conversations, so an empty list shows
        // the empty view when editing ends.
        if (conversations.size() == 0) {
          conversationList.setVisibility(View.GONE);
          emptyView.setVisibility(View.VISIBLE);
        } else {
          conversationList.setVisibility(View.VISIBLE);
          emptyView.setVisibility(View.GONE);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      if (activity == null) return;
      try {
        SweetAlertDialog dialogError =
            new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE);
        dialogError.setConfirmText(getString(R.string.ok));
        dialogError.setConfirmClickListener(new FinishActivityListener(this, dialogError));
        dialogError.setDialogPanel(false);
        dialogError.setTitleText(getString(R.string.error));
        dialogError.setContentText(getString(R.string.restart_app));
        dialogError.setCanceledOnTouchOutside(true);
        dialogError.show();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  /**
   * Filters on the whole field text rather than the edited part. filteredConversations is cleared
   * first so matches never pile up between keystrokes. An empty query gives the full list back to
   * the adapter.
   */
  @Override public void afterTextChanged(Editable s) {
    String searchString = searchInput.getText().toString();
    filteredConversations.clear();
    if (!searchString.equals("")) {
      clearSearchButton.setVisibility(View.VISIBLE);
      for (SMS s1 : conversations) {
        // The name has diacritics removed and is then lowercased, while the query is lowercased
        // and then has diacritics removed. The test is a substring match on those two forms.
        String removedAccentName = AccentRemover.removeDiacritics(s1.getName());
        if (removedAccentName.toLowerCase()
            .contains(AccentRemover.removeDiacritics(searchString.toLowerCase()))) {
          filteredConversations.add(s1);
        }
      }
      adapter.setSmsList(filteredConversations);
    } else {
      clearSearchButton.setVisibility(View.INVISIBLE);
      adapter.setSmsList(conversations);
    }
  }

  @Override public void onFocusChange(View v, boolean hasFocus) {
  }

  @Override protected void initData() {
    // Built over conversations with this fragment as its SelectionListener. setEditMode checks for
    // it, and onPause uses it without a check.
    adapter = new ConversationAdapter(activity, conversations, this);
    conversationList.setAdapter(adapter);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      // EventBus throws EventBusException when a subscriber registers twice, so registration is
      // checked first. Any exception is only logged.
      if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
      }
    } catch (EventBusException e) {
      e.printStackTrace();
    }
    // Paired with removeListener in onDestroy so onVisibilityChanged stops arriving after
    // destruction.
    AdManager.getInstance().addListener(this);
  }

  @Override public void onResume() {
    super.onResume();
    // Reloads on every resume. The callback also re-ticks the rows saved in onPause.
    new SmsLoadTask(activity, new ConversationRefreshCallback(this)).execute();
  }

  @Override public void onPause() {
    super.onPause();
    // Saves the thread ids of checked rows only while editing, because the reload on resume
    // refills conversations from the task's result.
    if (adapter.isEditMode()) {
      for (SMS sms : conversations) {
        if (sms.isCheckEdit()) {
          pendingCheckedThreadIds.add(sms.getThreadId());
        }
      }
    }
  }

  @Override public void onDestroy() {
    try {
      // Unregisters before super.onDestroy, mirroring onCreate, so no more events reach a
      // destroyed fragment.
      if (EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().unregister(this);
      }
    } catch (EventBusException e) {
      e.printStackTrace();
    }
    AdManager.getInstance().removeListener(this);
    super.onDestroy();
  }

  /**
   * Counts over the full list, so rows that are checked and then hidden by a search still count.
   */
  public int getCheckedCount() {
    int num = 0;
    for (SMS sms : conversations) {
      if (sms.isCheckEdit()) {
        num++;
      }
    }
    return num;
  }

  public void updateActionButtons() {
    if (getCheckedCount() == 0) {
      deleteButton.setEnabled(false);
      deleteButton.setTextColor(activity.getResources()
          .getColor(R.color.text_action_disabled));
      readButton.setEnabled(false);
      readButton.setTextColor(activity.getResources()
          .getColor(R.color.text_action_disabled));
    } else {
      deleteButton.setEnabled(true);
      deleteButton.setTextColor(activity.getResources()
          .getColor(R.color.text_action_enabled));
      readButton.setEnabled(true);
      readButton.setTextColor(activity.getResources()
          .getColor(R.color.text_action_enabled));
    }
  }

  public String getSearchText() {
    return searchInput.getText().toString();
  }

  public EditText getSearchInput() {
    return searchInput;
  }

  /**
   * Dispatches by comparing the source against each control registered in initViews.
   */
  @Override public void onClick(View v) {
    if (v == selectAllButton) {
      GoogleAnalyticsReporter.getInstance(activity)
          .sendScreenLabeledEvent(activity, "Main Screen", "Main Screen", "Click Edit Button",
              "Click Select All Button");
      // With no query the toggle applies to every conversation; with a query it applies only to
      // the current results. Example: 10 conversations with 3 matching. Pressing ticks those 3,
      // the posted count is 3, and the label becomes unselect all.
      if (searchInput.getText().toString().equals("")) {
        if (allSelected) {
          for (SMS sms : conversations) {
            sms.setCheckEdit(false);
          }
          allSelected = false;
          selectAllButton.setText(getString(R.string.select_all));
        } else {
          for (SMS sms : conversations) {
            sms.setCheckEdit(true);
          }
          allSelected = true;
          selectAllButton.setText(getString(R.string.unselect_all));
        }
      } else {
        if (allSelected) {
          for (SMS sms : filteredConversations) {
            sms.setCheckEdit(false);
          }
          allSelected = false;
          selectAllButton.setText(getString(R.string.select_all));
        } else {
          for (SMS sms : filteredConversations) {
            sms.setCheckEdit(true);
          }
          allSelected = true;
          selectAllButton.setText(getString(R.string.unselect_all));
        }
      }
      // The checks changed outside the adapter, so every row is rebound before the count is posted
      // and the buttons are set.
      adapter.notifyDataSetChanged();
      EventBus.getDefault()
          .post(new EventBusEntity("on_select_item_in_edit_conversation", getCheckedCount()));
      if (getCheckedCount() == 0) {
        deleteButton.setEnabled(false);
        deleteButton.setTextColor(activity.getResources()
            .getColor(R.color.text_action_disabled));
        readButton.setEnabled(false);
        readButton.setTextColor(activity.getResources()
            .getColor(R.color.text_action_disabled));
      } else {
        deleteButton.setEnabled(true);
        deleteButton.setTextColor(activity.getResources()
            .getColor(R.color.text_action_enabled));
        readButton.setEnabled(true);
        readButton.setTextColor(activity.getResources()
            .getColor(R.color.text_action_enabled));
      }
    } else if (v == readButton) {
      GoogleAnalyticsReporter.getInstance(activity)
          .sendScreenLabeledEvent(activity, "Main Screen", "Main Screen", "Click Edit Button",
              "Click Read Button");
      // Android lets only the default SMS app write to the message store. ConversationEditDialog
      // opens only in that case and when something is checked; otherwise a warning offers to make
      // this app the default.
      if (DefaultSmsHelper.isDefaultSmsApp(activity)) {
        int checkedCount = getCheckedCount();
        if (checkedCount > 0) {
          new ConversationEditDialog(activity, conversations, adapter, checkedCount).show();
        }
      } else {
        SweetAlertDialog dialogError = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
        dialogError.setConfirmText(getString(R.string.make_default));
        dialogError.setConfirmClickListener(new DismissAndRunListener(this, dialogError));
        dialogError.setCancelText(getString(R.string.no_thank));
        dialogError.setCancelClickListener(new DismissOnlyListener(this, dialogError));
        dialogError.setTextsizeButton(14);
        dialogError.setDialogPanel(false);
        dialogError.setTitleText(getString(R.string.could_not_mark_read_conversation));
        dialogError.setContentText(
            getString(R.string.please_set_ixtaria_as_the_default_app_to_use_this_feature));
        dialogError.setCanceledOnTouchOutside(true);
        dialogError.show();
      }
    } else if (v == deleteButton) {
      GoogleAnalyticsReporter.getInstance(activity)
          .sendScreenLabeledEvent(activity, "Main Screen", "Main Screen", "Click Edit Button",
              "Click Delete Button");
      // Captured once before the dialog opens, so the message and the confirm listener use the
      // count from the moment of the click.
      final int checkedCount = getCheckedCount();
      if (DefaultSmsHelper.isDefaultSmsApp(activity)) {
        SweetAlertDialog dialogError = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
        dialogError.setConfirmText(getString(R.string.delete));
        dialogError.setConfirmClickListener(new DismissThenShowDialogListener(this,
            dialogError, checkedCount));
        dialogError.setCancelText(getString(R.string.cancel));
        dialogError.setCancelClickListener(new DismissOnlyClickListener(this, dialogError));
        dialogError.setTextsizeButton(14);
        dialogError.setDialogPanel(false);
        dialogError.setTitleText(getString(R.string.warning));
        // The count is placed between two string resources, e.g. "Delete " + 3 + " selected
        // conversations". Any spacing has to come from the resources themselves.
        dialogError.setContentText(getString(R.string.delete)
            + checkedCount
            + getString(R.string.selected_conversation));
        dialogError.setCanceledOnTouchOutside(true);
        dialogError.show();
      } else {
        SweetAlertDialog dialogError = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
        dialogError.setConfirmText(getString(R.string.make_default));
        dialogError.setConfirmClickListener(new DismissAndRunClickListener(this, dialogError));
        dialogError.setCancelText(getString(R.string.no_thank));
        dialogError.setCancelClickListener(new DismissDialogListener(this, dialogError));
        dialogError.setTextsizeButton(14);
        dialogError.setDialogPanel(false);
        dialogError.setTitleText(getString(R.string.could_not_delete_conversation));
        dialogError.setContentText(
            getString(R.string.please_set_ixtaria_as_the_default_app_to_use_this_feature));
        dialogError.setCanceledOnTouchOutside(true);
        dialogError.show();
      }
    } else if (v == clearSearchButton) {
      // Clearing the text fires afterTextChanged, which restores the full list and hides this
      // button.
      searchInput.setText("");
    } else if (v == searchInput) {
      GoogleAnalyticsReporter.getInstance(activity)
          .sendScreenEvent(activity, "Main Screen", "Main Screen", "Click Search Conversation");
    }
  }

  /**
   * Rebinds only the first row when a removal is reported. false does nothing.
   */
  @Override public void onVisibilityChanged(boolean removed) {
    if (removed) {
      adapter.notifyItemChanged(0);
    }
  }
}
