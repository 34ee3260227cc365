/*
 * Builds the floating chat panel for one SMS thread: it inflates the layout, wires click, touch
 * and text listeners, then resolves the thread's phone number and starts a contact lookup whose
 * listener in turn starts the message load. Package-level fields are shared with the contact,
 * messages and ad listeners, which write their results back into them. A banner ad is set up
 * through either AdMob or Facebook, with Facebook falling back to AdMob on error. Callers push new
 * or updated messages through addMessage and updateMessageStatus, and the click handler sends,
 * calls, or opens the full conversation.
 */
package com.ixtaria.messenger.view.floatingchat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixtaria.messenger.adapter.MessageAdapter;
import com.ixtaria.messenger.activity.ConversationDetailActivity;
import com.ixtaria.messenger.task.SmsThreadLoadTask;
import com.ixtaria.messenger.task.ContactLookupTask;
import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.config.RemoteConfig;
import com.ixtaria.messenger.util.ActivityUtils;
import com.ixtaria.messenger.util.SmsHelper;
import com.ixtaria.messenger.util.ToastUtils;
import com.ixtaria.messenger.util.PhoneIntents;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.ads.AdManager;
import com.ixtaria.messenger.view.WrapContentLinearLayoutManager;
import com.talk.ms.tk.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class FloatingChatView extends RelativeLayout implements TextWatcher,
    View.OnClickListener, View.OnTouchListener{

  private static final String TAG = "com.ixtaria.messenger.view.b.a";

  Context context;
  /**
   * threadId comes from the constructor, phoneNumber is resolved in initData, and contactName
   * starts empty until the contact lookup fills it.
   */
  String threadId, phoneNumber, contactName = "";
  String avatarUrl = "";
  ImageButton userInfoButton;
  ImageView avatarImage;
  TextView nameText, emptyText;
  /**
   * Passed to the adapter when it is built, so it is changed in place (clear, addAll, add) rather
   * than replaced.
   */
  ArrayList<SMS> messages = new ArrayList<>();
  private ImageButton
      callButton, conversationButton,
      sendButton;
  RecyclerView messageList;
  EmojiconEditText inputField;
  private TextView charCountText;
  /**
   * Defaults to false, so before any typing the send button is not blocked; the empty-text check
   * in onClick covers that case.
   */
  private boolean sendDisabled;
  MessageAdapter messageAdapter;
  RelativeLayout adContainer;
  AdView adView;
  com.facebook.ads.AdView fbAdView;
  ProgressBar loadingBar;

  /**
   * Layout setup, contact lookup and ad loading all start from this constructor through initViews.
   */
  public FloatingChatView(Context context, String threadId) {
    super(context);
    this.context = context;
    this.threadId = threadId;
    initViews(context, null);
  }

  private void initData() {
    // The adapter starts with an empty avatar and name; FloatingChatContactListener fills them in
    // once the lookup returns.
    messageAdapter = new MessageAdapter(context, messages, true, avatarUrl, contactName, null);
    messageList.setAdapter(messageAdapter);

    // The phone number must be resolved before the lookup and before any call or send uses it.
    phoneNumber = SmsHelper.getAddressByThreadId(context, threadId);
    //init display info
    new ContactLookupTask(context, new FloatingChatContactListener(this))
        .execute(phoneNumber);

    // The banner is shown only when isEnabled() returns false; otherwise the container is hidden.
    if (!AdManager.getInstance().isEnabled()) {
      adContainer.setVisibility(View.VISIBLE);
      // AdMob is used directly when selected; otherwise a Facebook banner is tried, and its
      // listener falls back to AdMob on error.
      if (AdManager.getInstance().isAdmob()){
        // The null checks keep a second banner from being added if one already exists.
        if (RemoteConfig.getInstance().isBannerAdsFloatingChatShown() && adView == null){
          adView = new AdView(context);
          adContainer.addView(adView);
          AdRequest adRequest = AdManager.getInstance().loadAdmobBanner(context, adView);
          if (adRequest != null) {
            adView.setAdListener(new FloatingChatAdListener(this));
            adView.loadAd(adRequest);
          }
        }
      }else{
        if (RemoteConfig.getInstance().isBannerAdsFloatingChatShown() && fbAdView == null){
          fbAdView = AdManager.getInstance().createFacebookBannerAd(context);
          if (fbAdView != null){
            adContainer.addView(fbAdView);
            fbAdView.setAdListener(new FloatingChatFbAdListener(this));
            fbAdView.loadAd();
          }
        }
      }
    } else {
      adContainer.setVisibility(View.GONE);
    }
  }

  private void initViews(Context context, AttributeSet attrs) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflating with this view as root attaches the layout, so the later findViewById calls on
    // this view find the same children.
    View view = inflater.inflate(R.layout.floating_chat_layout, this);
    avatarImage = view.findViewById(R.id.cimv_floating_chat__avatar);
    nameText = view.findViewById(R.id.txv_floating_chat__name);
    callButton = view.findViewById(R.id.imb_floating_chat__call);
    userInfoButton = view.findViewById(R.id.imb_floating_chat__userInfo);
    conversationButton = view.findViewById(R.id.imb_floating_chat__goToConversation);
    messageList = view.findViewById(R.id.rv_floating_chat__messagelist);
    emptyText = view.findViewById(R.id.txv_floating_chat__nomessage);
    inputField = (EmojiconEditText) findViewById(R.id.edt_floating_chat__content_message);
    sendButton = (ImageButton) findViewById(R.id.imgbtn_floating_chat__sendmsg);
    charCountText = (TextView) findViewById(R.id.txv_floating_chat__numbercharacter);
    adContainer = (RelativeLayout) findViewById(R.id.rll_floating_chat__rootAds);
    loadingBar = (ProgressBar) findViewById(R.id.floating_chat__loadingSms);

    sendButton.setOnClickListener(this);
    callButton.setOnClickListener(this);
    userInfoButton.setOnClickListener(this);
    conversationButton.setOnClickListener(this);

    nameText.setOnClickListener(this);

    inputField.setOnTouchListener(this);
    inputField.addTextChangedListener(this);

    //setup message list
    WrapContentLinearLayoutManager linearLayoutManager =
        new WrapContentLinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
    // Stacking from the end keeps the newest messages at the bottom, next to the input field.
    linearLayoutManager.setStackFromEnd(true);
    messageList.setLayoutManager(linearLayoutManager);
    messageList.setHasFixedSize(true);

    OverScrollDecoratorHelper.setUpOverScroll(messageList, 0);
    // initData runs last because it uses messageList and adContainer, which must already be looked
    // up.
    initData();
  }

  /**
   * Called by the contact listener after the name and avatar are set; the result goes to
   * FloatingChatMessagesListener.
   */
  final void loadMessages(){
    // The query SMS carries only the thread id.
    SMS sms = new SMS();
    sms.setThreadId(threadId);
    new SmsThreadLoadTask(context,
        sms,
        new FloatingChatMessagesListener(this)).execute();
  }

  /**
   * Appends a message that arrived or was sent while the panel is open, leaving the empty state if
   * it was shown.
   */
  public void addMessage(SMS sms) {
    if (messageList.getVisibility() != View.VISIBLE){
      messageList.setVisibility(View.VISIBLE);
    }
    if (emptyText.getVisibility() != View.GONE){
      emptyText.setVisibility(View.GONE);
    }
    messages.add(sms);
    // Keeps the shared last message id in step with the newest item, as the load listener does.
    SmsHelper.lastMessageId = sms.getId();
    messageAdapter.notifyDataSetChanged();
    messageList.getLayoutManager().scrollToPosition(messages.size() + 1);
  }

  /**
   * Finds the message by id and rewrites its type code from a delivery status string; an empty
   * list returns at once.
   */
  public void updateMessageStatus(String id, String status){
    if (messages == null || messages.size() <= 0){
      return;
    }
    // Scanning from the end finds recently appended messages first, and the loop stops at the
    // first match.
    for (int i = messages.size() - 1; i >= 0; i--){
      if (messages.get(i).getId().equals(id)){
        // map the delivery status to the stored SMS type
        switch (status) {
          case "Sent":
            messages.get(i).setType("2");
            break;
          case "Delivered":
            messages.get(i).setType("10");
            break;
          case "Send failure":
            messages.get(i).setType("5");
            break;
          // Any other status leaves the type unchanged but still refreshes the list.
          default:
            break;
        }
        messageAdapter.notifyDataSetChanged();
        break;
      }
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    // calculateLength returns the message count at index 0 and the remaining units at index 2, so
    // 10 plain characters show as 150(1).
    int[] countValue = SmsMessage.calculateLength(inputField.getText().toString(), false);
    String countString = countValue[2] + "(" + countValue[0] + ")";
    charCountText.setText(countString);
    if (inputField.getText().toString().length() > 0) {
      // The counter appears only once the text reaches three lines.
      if (inputField.getLineCount() >= 3) {
        charCountText.setVisibility(View.VISIBLE);
      } else {
        charCountText.setVisibility(View.GONE);
      }
      sendDisabled = false;
      sendButton.setImageResource(R.drawable.ic_send_enabled);
    } else {
      // Empty text disables sending; clearing the field after a send lands here too.
      sendDisabled = true;
      sendButton.setImageResource(R.drawable.ic_send_disabled);
    }
  }

  @Override
  public void onClick(View v) {
    // Views are matched by identity; the call, user-info and open-conversation branches hide the
    // keyboard and post on_collapse_floating to collapse the panel.
    if (v == callButton){
      ActivityUtils.hideKeyboard(context);
      PhoneIntents.callNumber(context, phoneNumber);
      org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("on_collapse_floating"));
      GoogleAnalyticsReporter.getInstance(context)
          .sendScreenEvent(context,
              "Floating Chat Screen",
              "Floating Chat Screen",
              "Click Call Button");
    }else if (v == userInfoButton){
      ActivityUtils.hideKeyboard(context);
      PhoneIntents.showContactOrAddNumber(context, phoneNumber);
      org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("on_collapse_floating"));
      GoogleAnalyticsReporter.getInstance(context)
          .sendScreenEvent(context,
              "Floating Chat Screen",
              "Floating Chat Screen",
              "Click User Info Button");
    }else if (v == conversationButton || v == nameText){
      ActivityUtils.hideKeyboard(context);
      // The conversation screen is opened with the last message as its entry, so an empty list
      // shows an error toast instead.
      if (messages.size() > 0) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("on_collapse_floating"));
        Intent showIntent = new Intent(context, ConversationDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_sms_conversation",
            messages.get(messages.size() - 1));
        showIntent.putExtras(bundle);
        showIntent.putExtra("open_from_notify", true);
        // NEW_TASK lets startActivity work from a non-activity context; CLEAR_TOP reuses an
        // existing instance of the screen.
        showIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        showIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A time-based action makes each intent distinct from earlier ones.
        showIntent.setAction(System.currentTimeMillis() + "");
        context.startActivity(showIntent);
      }else{
        ToastUtils.showShortToast(context,
            context.getResources().getString(R.string.an_error_occured_please_try_again_later));
      }
      GoogleAnalyticsReporter.getInstance(context)
          .sendScreenEvent(context,
              "Floating Chat Screen",
              "Floating Chat Screen",
              v==conversationButton?"Click Go To Conversation Button":"Click Name Text");
    }else if (v == sendButton){
      GoogleAnalyticsReporter.getInstance(context)
          .sendScreenEvent(context,
              "Floating Chat Screen",
              "Floating Chat Screen",
              "Click Send Message Button");
      ActivityUtils.hideKeyboard(this.context);
      if (!sendDisabled) {
        // Check if the number is not valid
        if (!PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber.replace(" ", ""))) {
          try {
            ToastUtils.showShortToast(context, context.getString(R.string.unable_send_message_contact));
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else {
          if (inputField.getText().toString().length() > 0) {
            String content = inputField.getText().toString();
            // Clearing the field triggers afterTextChanged, which already disables the button; the
            // two lines after the send set the same state.
            inputField.setText("");
            SmsHelper.sendSms(context, content, phoneNumber, null);
            sendButton.setImageResource(R.drawable.ic_send_disabled);
            sendDisabled = true;
          }
        }
      }
    }
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // On a touch-down the input takes focus; returning false lets the field still handle the touch
    // itself, placing the cursor and showing the keyboard.
    if (v == inputField && event.getAction() == MotionEvent.ACTION_DOWN){
      inputField.setFocusable(true);
      inputField.requestFocus();
      inputField.requestFocusFromTouch();
    }
    return false;
  }
}
