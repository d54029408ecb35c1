/*
 * Assigns AskQuestionActivity's three annotated view fields from the layout and clears them again.
 * The one-argument constructor searches the window's decor view, so the content view must already
 * be set. Each lookup throws if the id is missing or the view has another type. unbind nulls the
 * fields and works once per binding.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.set.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class AskQuestionActivity_ViewBinding implements Unbinder {
  private AskQuestionActivity target;

  @UiThread
  public AskQuestionActivity_ViewBinding(AskQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskQuestionActivity_ViewBinding(AskQuestionActivity target, View source) {
    this.target = target;

    target.questionTitleLayout = Utils.findRequiredViewAsType(source, R.id.question_title_layout, "field 'questionTitleLayout'", CommonTitleBar.class);
    target.askQuestionContent = Utils.findRequiredViewAsType(source, R.id.ask_question_content, "field 'askQuestionContent'", MaterialEditText.class);
    target.questionSubmit = Utils.findRequiredViewAsType(source, R.id.question_submit, "field 'questionSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskQuestionActivity target = this.target;
    // A second unbind finds target already null and throws, so repeated unbinding is reported
    // rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTitleLayout = null;
    target.askQuestionContent = null;
    target.questionSubmit = null;
  }
}
