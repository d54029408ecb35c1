/*
 * Gives a user who arrives with an open id the choice between registering a new account and
 * binding an existing one. The open id from the launching intent is forwarded as the "openid"
 * extra to AuthBindWxActivity, which reads that same key. Registration opens RegistActivity
 * without the open id. The title bar's left button finishes the screen.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.land.view.login.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.view.ui.activity.view.mine.land.view.regist.RegistActivity;

public class AuthLoginTypeActivity extends BaseActivity {

  @BindView(R.id.auth_title_layout)
  CommonTitleBar authTitleLayout;
  @BindView(R.id.auth_imge)
  TextView authImge;
  @BindView(R.id.auth_bind_account)
  TextView authBindAccount;
  @BindView(R.id.auth_regist)
  TextView authRegist;

  private String openIdStr;

  @Override
  protected int getContentView() {
    return R.layout.ac_auth_login_type;
  }

  @Override
  protected void initWindows() {

  }

  @Override
  public void doBusiness() {
    // Kept as received, even if null, and passed on only when the bind option is chosen.
    openIdStr = getIntent().getStringExtra("openid");
    authTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
      @Override
      public void onClicked(View v, int action, String extra) {
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
          finish();
        }
      }
    });
    authRegist.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AppTools.startForwardActivity(mActivity, RegistActivity.class, true);
      }
    });
    authBindAccount.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("openid", openIdStr);
        // Uses the "openid" key that AuthBindWxActivity.doBusiness reads back.
        AppTools.startForwardActivity(mActivity, AuthBindWxActivity.class, bundle, true);
      }
    });

  }
}
