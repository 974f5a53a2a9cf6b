/*
 * Base for fragments that send requests through a lazily built RecruitApiClient and show a loading
 * dialog meanwhile. The client reports back through FragmentRequestCallback, which routes errno
 * 200 to handleSuccess and any other code to handleFailure, and both of these only close the
 * dialog.
 */
package com.dalnobex.recruit.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.hyphenate.easeui.R;
import com.wyh.custom.view.LoadingDialog;
import com.dalnobex.recruit.callback.RecruitApiClient;
import com.dalnobex.recruit.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public abstract class BaseFragment extends Fragment {
    public RecruitApiClient presenter;
    public BaseActivity baseActivity;
    private static List<String> tags = new ArrayList<String>();

    /**
     * Static, so one dialog reference is shared by every fragment; each showLoading call replaces
     * it with a new dialog.
     */
    public static LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must be a BaseActivity or this cast throws; getPresenter and
        // showLoading use this field, so they need onCreate to have run.
        baseActivity = (BaseActivity) getActivity();
    }

    public RecruitApiClient getPresenter() {
        if (presenter == null) {
            presenter = new RecruitApiClient(new FragmentRequestCallback(), baseActivity);
        }
        return presenter;
    }

    /**
     * 便于跟请求时做区分 如果子类重写 请调用super.handleSuccess super为父类设置的
     */
    protected void handleSuccess(String tag, Object data) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 便于请求失败时做区分
     */
    protected void handleFailure(int code, String tag, Object data) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示请求 loading
     */
    public void showLoading(String loadlabel) {
        loadingDialog = new LoadingDialog(baseActivity, R.style.MyDialogStyle, loadlabel);
        loadingDialog.show();
    }
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public class FragmentRequestCallback implements ResultCallback {
        @Override
        public void onResult(int errno, String url, Object res) {
            // Only 200 counts as success; the url is handed on as the tag that tells requests
            // apart.
            if (errno == 200) {
                handleSuccess(url, res);
            } else {
                handleFailure(errno, url, res);
            }
        }
    }
}
