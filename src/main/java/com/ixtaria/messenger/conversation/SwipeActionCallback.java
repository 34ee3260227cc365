/*
 * Turns horizontal swipes on conversation rows into actions, and paints a coloured background and
 * an icon under the row while it moves. A right swipe calls the conversation's number. A left
 * swipe marks it read and posts the same EventBus event the fragment uses to open the detail
 * screen. It reads and writes the fragment's adapter, conversations and selectionPaint directly.
 */
package com.ixtaria.messenger.conversation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;

import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.util.ActivityUtils;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.PhoneIntents;
import com.talk.ms.tk.R;

import org.greenrobot.eventbus.EventBus;

class SwipeActionCallback extends ItemTouchHelper.SimpleCallback {
  final ConversationFragment conversationFragment;

  SwipeActionCallback(ConversationFragment conversationFragment, int dragDirs, int swipeDirs) {
    super(dragDirs, swipeDirs);
    this.conversationFragment = conversationFragment;
  }

  public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    int itemViewType = viewHolder.getItemViewType();
    // Rows of view type 2 cannot be swiped
    if (itemViewType == 2) {
      return 0;
    }
    // Other view types get the directions given to the constructor, left and right in
    // attachSwipeHelper.
    return super.getSwipeDirs(recyclerView, viewHolder);
  }

  /**
   * Called only for drags, which are off because the drag directions are 0.
   */
  @Override public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
      RecyclerView.ViewHolder target) {
    return true;
  }

  @Override public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    // Converts the row's layout position into an index into conversations, which both branches
    // use.
    int position = conversationFragment.adapter.toDataIndex(viewHolder.getLayoutPosition());
    Log.e(ConversationFragment.TAG, "onMove: " + position);
    if (direction == ItemTouchHelper.RIGHT) {
      Log.e("onSwipe", "RIGHT: " + position);
      GoogleAnalyticsReporter.getInstance(conversationFragment.activity)
          .sendScreenEvent(conversationFragment.activity, "Main Screen", "Main Screen",
              "Swipe Right Conversation Item");
      ActivityUtils.hideKeyboard(conversationFragment.getActivity());
      // ItemTouchHelper leaves a swiped row moved out of place; rebinding it puts it back.
      conversationFragment.adapter.notifyItemChanged(viewHolder.getAdapterPosition());
      PhoneIntents.callNumber(conversationFragment.getActivity(),
          conversationFragment.conversations.get(position).getNumber());
    }

    if (direction == ItemTouchHelper.LEFT) {
      Log.e("onSwipe", "LEFT: " + position);
      ActivityUtils.hideKeyboard(conversationFragment.activity);
      // Marks the row read in memory and rebinds all rows, which also restores the swiped row. The
      // posted event opens the detail screen through the fragment's handler unless edit mode is
      // on.
      conversationFragment.conversations.get(position).setRead("1");
      conversationFragment.adapter.notifyDataSetChanged();
      EventBus.getDefault()
          .post(new EventBusEntity("onclick_detail_conversation",
              conversationFragment.conversations.get(position)));
      GoogleAnalyticsReporter.getInstance(conversationFragment.activity)
          .sendScreenEvent(conversationFragment.activity, "Main Screen", "Main Screen",
              "Swipe Left Conversation Item");
    }
  }

  /**
   * Paints only during swipes, beneath the row, then lets super move the row by dX.
   */
  public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
      float dX, float dY, int actionState, boolean isCurrentlyActive) {
    if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
      View itemView = viewHolder.itemView;
      RectF icon_dest;
      float height = (float) itemView.getBottom() - (float) itemView.getTop();
      // The icon is a square one third of the row height, inset by a third of the height from the
      // edge, the top and the bottom. A 90 px row gives a 30 px icon placed 30 px in from the edge
      // and 30 px down.
      float width = height / 3;
      Bitmap icon;
      // dX above 0 is a right swipe. A dX of 0 takes the other branch, which draws a zero-width
      // background but still draws the icon on the right.
      if (dX > 0) {
        conversationFragment.selectionPaint.setColor(Color.parseColor("#945cfa"));
        // The rectangle runs from the row's left edge to x equal to dX.
        RectF background =
            new RectF((float) itemView.getLeft(), (float) itemView.getTop(), dX,
                (float) itemView.getBottom());
        c.drawRect(background, conversationFragment.selectionPaint);
        icon = BitmapFactory.decodeResource(conversationFragment.getResources(),
            R.drawable.ic_phone_messenger);
        icon_dest = new RectF((float) itemView.getLeft() + width, (float) itemView.getTop() + width,
            (float) itemView.getLeft() + 2 * width, (float) itemView.getBottom() - width);
      } else {
        conversationFragment.selectionPaint.setColor(Color.parseColor("#ffc332"));
        RectF background =
            new RectF((float) itemView.getRight() + dX, (float) itemView.getTop(),
                (float) itemView.getRight(), (float) itemView.getBottom());
        c.drawRect(background, conversationFragment.selectionPaint);
        icon = BitmapFactory.decodeResource(conversationFragment.getResources(),
            R.drawable.ic_message_swipe);
        icon_dest =
            new RectF((float) itemView.getRight() - 2 * width, (float) itemView.getTop() + width,
                (float) itemView.getRight() - width, (float) itemView.getBottom() - width);
      }
      // A null source rectangle scales the whole bitmap into icon_dest.
      c.drawBitmap(icon, null, icon_dest, conversationFragment.selectionPaint);
    }
    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
  }
}
