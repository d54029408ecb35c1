/*
 * Binds the five view fields of a PersonInfoActivity to views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as the root and hands off to the two-argument one. Unbind works once per binding: it drops its
 * target reference, so a second call throws.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.view.widget.layout.item.QMUIGroupListView;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // The decor view is the root, so each id is searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, if the id is absent or the view has
    // another type. A layout missing any of these five views cannot be bound.
    target.personTitleLayout = Utils.findRequiredViewAsType(source, R.id.person_title_layout, "field 'personTitleLayout'", CommonTitleBar.class);
    target.personItemList = Utils.findRequiredViewAsType(source, R.id.person_item_list, "field 'personItemList'", QMUIGroupListView.class);
    target.isCompleteInformation = Utils.findRequiredViewAsType(source, R.id.is_complete_information, "field 'isCompleteInformation'", ImageView.class);
    target.submitInfoData = Utils.findRequiredViewAsType(source, R.id.submit_info_data, "field 'submitInfoData'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", StretchContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personTitleLayout = null;
    target.personItemList = null;
    target.isCompleteInformation = null;
    target.submitInfoData = null;
    target.refreshLayout = null;
  }
}
