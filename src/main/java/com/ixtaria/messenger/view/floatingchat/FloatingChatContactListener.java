/*
 * Receives the result of the contact lookup started by the floating chat view. It copies the
 * avatar URI and display name into the view and its message adapter, loads the circular avatar
 * image, and only then starts loading the thread's messages.
 */
package com.ixtaria.messenger.view.floatingchat;

import android.net.Uri;

import com.bumptech.glide.Glide;
import com.ixtaria.messenger.task.ContactLookupListener;
import com.ixtaria.messenger.util.SmsHelper;
import com.ixtaria.messenger.view.transform.CircleAvatarTransform;
import com.talk.ms.tk.R;

class FloatingChatContactListener implements ContactLookupListener {

  final FloatingChatView view;

  FloatingChatContactListener(FloatingChatView view) {
    this.view = view;
  }

  @Override
  public void onContactLookedUp(String[] contactsInfo) {
    try {
      view.avatarUrl = contactsInfo[0];
      view.contactName = contactsInfo[1];
      view.nameText.setText(view.contactName);
      // A name equal to the raw phone number is treated as an unsaved number, which gets the
      // add-receiver icon instead of the user-info icon.
      if (contactsInfo[1].equals(view.phoneNumber)) {
        view.userInfoButton.setImageResource(R.drawable.bg_ic_add_receiver);
      } else {
        view.userInfoButton.setImageResource(R.drawable.bg_ic_info_user);
      }
      view.messageAdapter.setContactName(view.contactName);
      view.messageAdapter.setAvatarUri(view.avatarUrl);
      view.messageAdapter.updateAvatar(SmsHelper.getAvatarResId(view.threadId));
      Glide.with(view.context)
          .load(Uri.parse(view.avatarUrl))
          .thumbnail(0.1f)
          .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleAvatarTransform(view.context)})
          .animate(R.anim.alpha_in)
          .error(R.drawable.img_default_avatar)
          .placeholder(R.drawable.img_default_avatar)
          .into(view.avatarImage);

      // Messages load only after this point, so the adapter already holds the name and avatar when
      // rows are first bound; if anything above throws, loading is skipped.
      view.loadMessages();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
