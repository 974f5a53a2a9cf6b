/*
 * Base fragment that routes API results to overridable success and failure hooks. A lazily created
 * RecruitApiClient gets a ResultDispatcher, which sends status 200 to onSuccess and any other code
 * to onFailure. Both hooks close the loading dialog. Subclasses that override them should call
 * super so the dialog still closes.
 */
package com.dalnobex.recruit.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.wyh.custom.view.LoadingDialog;
import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.callback.RecruitApiClient;
import com.dalnobex.recruit.callback.ResultCallback;
import com.dalnobex.recruit.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public abstract class BaseFragment extends Fragment {

    private static List<String> list = new ArrayList<String>();

    public RecruitApiClient requestHelper;

    /**
     * Static, so one dialog reference is shared by all fragments; nothing here assigns it.
     */
    public static LoadingDialog loadingDialog;

    public BaseActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }

    /**
     * Call after onCreate, because the client is built once with whatever activity holds at that
     * time.
     */
    public RecruitApiClient getRequestHelper() {
        if (requestHelper == null) {
            requestHelper = new RecruitApiClient(new ResultDispatcher(), activity);
        }
        return requestHelper;
    }

    public class ResultDispatcher implements ResultCallback {
        @Override
        public void onResult(int statusCode, String message, Object data) {
            if (statusCode == 200) {
                onSuccess(message, data);
            } else {
                onFailure(statusCode, message, data);
            }
        }
    }

    protected void onSuccess(String message, Object data) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void onFailure(int statusCode, String message, Object data) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Only a failure without data shows the generic network-error toast; a failure with data
        // shows nothing here.
        if (data == null) {
            ToastUtils.showToast("网络错误！");
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


}
