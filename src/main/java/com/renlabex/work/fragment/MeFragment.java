/*
 * Sets up the profile screen, which has a title, four click targets and two statistics that are
 * refreshed on every resume. init stores the root view in mView so that onResume can look up the
 * cleaned-size and clean-days labels again. This means init must have run before the first
 * onResume. The clicks show a test notification, run an update check, or open the user agreement
 * or privacy page through JumpUtils.webViewJump.
 */
package com.renlabex.work.fragment;

import android.view.View;
import android.widget.TextView;

import com.renlabex.cms.ad.upload.Utils.AdCallback;
import com.renlabex.commen.base.BaseFragment;
import com.renlabex.commen.utils.SettingPreference;
import com.renlabex.modulecomment.ToastUtils;
import com.renlabex.work.R;
import com.renlabex.work.utils.JumpUtils;
import com.renlabex.work.utils.NotificationHelper;
import com.renlabex.work.utils.SdcardScanUtils;
import com.renlabex.work.utils.update.UpdateVersionManager;

public class MeFragment extends BaseFragment {

  private View mView;

  @Override public int layoutID() {
    return R.layout.fragment_me;
  }

  @Override public void init(View view) {
    mView = view;
    initTitle(view);
    // One NotificationHelper is created for each init call and reused by every click on my_test.
    final NotificationHelper helper = new NotificationHelper();
    view.findViewById(R.id.my_test).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        helper.show(getContext());
      }
    });
    view.findViewById(R.id.id_fragment_me_update).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Only result code 0 leads to the no-update toast in this callback; any other code gets no
        // handling here.
        new UpdateVersionManager(getActivity()).checkUpdate(new AdCallback<Integer>() {
          @Override public void onResult(int code, Integer integer) {
            if (code == 0) {
              ToastUtils.INSTANCE.showCustomToast("暂无更新",getContext());
              return;
            }
          }
        });
      }
    });
    view.findViewById(R.id.id_fragment_me_user).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        JumpUtils.INSTANCE.webViewJump(getActivity(),"用户协议","https://pages.example/clearapp/user.html");
      }
    });
    view.findViewById(R.id.id_fragment_me_privacy).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        JumpUtils.INSTANCE.webViewJump(getActivity(),"隐私协议","https://pages.example/clearapp/privacy.html");
      }
    });
  }

  /**
   * Reading the preferences in onResume instead of init means that a clean done elsewhere shows in
   * the size and day labels when the user returns to this screen.
   */
  @Override public void onResume() {
    super.onResume();
    ((TextView) mView.findViewById(R.id.id_fragment_me_size)).setText(SdcardScanUtils.getSize(SettingPreference.getCleanRubbishSize()));
    ((TextView) mView.findViewById(R.id.id_fragment_me_day)).setText(SettingPreference.getCleanDays()+"天");
  }

  private void initTitle(View view) {
    TextView title = view.findViewById(R.id.base_title_name);
    title.setText("手机快清理");
  }
}
