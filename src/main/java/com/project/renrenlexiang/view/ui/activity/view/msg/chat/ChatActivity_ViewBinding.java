/*
 * Binds the chat screen's list, refresh layout, text input, send button and title bar onto
 * ChatActivity fields, and clears them on unbind. The one-argument constructor searches from the
 * window's decor view, so the layout must already be set. Only the first unbind call works: it
 * drops the target before nulling the fields, so a repeat call throws.
 */
package com.project.renrenlexiang.view.ui.activity.view.msg.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // The lookup throws if this id is missing or the view has another type, naming the field in
    // the message.
    target.msgRecy = Utils.findRequiredViewAsType(source, R.id.msg_recy, "field 'msgRecy'", RecyclerView.class);
    target.msgRefreshLayout = Utils.findRequiredViewAsType(source, R.id.msg_refreshLayout, "field 'msgRefreshLayout'", SmartRefreshLayout.class);
    target.msgSentContent = Utils.findRequiredViewAsType(source, R.id.msg_sent_content, "field 'msgSentContent'", EditText.class);
    target.msgSentBtn = Utils.findRequiredViewAsType(source, R.id.msg_sent_btn, "field 'msgSentBtn'", TextView.class);
    target.chatTitleLayout = Utils.findRequiredViewAsType(source, R.id.chat_title_layout, "field 'chatTitleLayout'", CommonTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // Guards against a second unbind after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgRecy = null;
    target.msgRefreshLayout = null;
    target.msgSentContent = null;
    target.msgSentBtn = null;
    target.chatTitleLayout = null;
  }
}
