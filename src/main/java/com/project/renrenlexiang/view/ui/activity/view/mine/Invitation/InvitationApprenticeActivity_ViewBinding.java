/*
 * Connects InvitationApprenticeActivity's view fields to the views in its layout and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view, so all ten ids
 * must exist once the content view is set. Each lookup finds a view by id and casts it to the
 * field's type. The descriptive string passed with each lookup names the field in the error raised
 * when a view is missing or has the wrong type. The mPresenter field is not touched here.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.Invitation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class InvitationApprenticeActivity_ViewBinding implements Unbinder {
  private InvitationApprenticeActivity target;

  @UiThread
  public InvitationApprenticeActivity_ViewBinding(InvitationApprenticeActivity target) {
    // Searching from the decor view covers the activity's entire view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationApprenticeActivity_ViewBinding(InvitationApprenticeActivity target,
      View source) {
    this.target = target;

    // Field assignment order does not matter, because each lookup is independent and none reads
    // another field.
    target.advertiserTitleLayout = Utils.findRequiredViewAsType(source, R.id.advertiser_title_layout, "field 'advertiserTitleLayout'", CommonTitleBar.class);
    target.invicationHeadImge = Utils.findRequiredViewAsType(source, R.id.invication_head_imge, "field 'invicationHeadImge'", ImageView.class);
    target.invicationInfoLayout = Utils.findRequiredViewAsType(source, R.id.invication_info_layout, "field 'invicationInfoLayout'", AutoRelativeLayout.class);
    target.invicationCode = Utils.findRequiredViewAsType(source, R.id.invication_code, "field 'invicationCode'", TextView.class);
    target.invicationCodeImge = Utils.findRequiredViewAsType(source, R.id.invication_code_imge, "field 'invicationCodeImge'", ImageView.class);
    target.invicationIntro = Utils.findRequiredViewAsType(source, R.id.invication_intro, "field 'invicationIntro'", TextView.class);
    target.invitationTag = Utils.findRequiredViewAsType(source, R.id.invitation_tag, "field 'invitationTag'", ImageView.class);
    target.invicationBonus = Utils.findRequiredViewAsType(source, R.id.invication_bonus, "field 'invicationBonus'", TextView.class);
    target.invicationNikename = Utils.findRequiredViewAsType(source, R.id.invication_nikename, "field 'invicationNikename'", TextView.class);
    target.invicationAddress = Utils.findRequiredViewAsType(source, R.id.invication_address, "field 'invicationAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationApprenticeActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to its views once bindings are
    // released.
    target.advertiserTitleLayout = null;
    target.invicationHeadImge = null;
    target.invicationInfoLayout = null;
    target.invicationCode = null;
    target.invicationCodeImge = null;
    target.invicationIntro = null;
    target.invitationTag = null;
    target.invicationBonus = null;
    target.invicationNikename = null;
    target.invicationAddress = null;
  }
}
