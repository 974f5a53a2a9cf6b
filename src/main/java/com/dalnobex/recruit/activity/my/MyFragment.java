/*
 * Profile tab that shows the user's name, avatar and counters and routes taps to other screens.
 * initViews binds the views, applies the role layout from MyApplication.role and fills the
 * name and avatar from MyApplication.customer. Whenever the tab becomes visible or resumes,
 * requestType is set to 0 and getMyInfo is requested; the reply reaches handleSuccess, which
 * stores the counts in fields and calls refreshStats to show them. Whether the role is "qz" or
 * another value decides labels, JSON keys and number format.
 */
package com.dalnobex.recruit.activity.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wyh.custom.view.RoundImageView;
import com.dalnobex.recruit.MyApplication;
import com.dalnobex.recruit.activity.BaseFragment;
import com.dalnobex.recruit.entity.TransferEntity;
import com.dalnobex.recruit.push.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment {

    /**
     * Set in onAttach; the click listeners use it as the Context for their intents, and the role
     * switch finishes it.
     */
    Activity hostActivity;
    private String TAG = "MyFragment";


    /**
     * For "qz" this holds the resumePercent value, otherwise the publishCount value; refreshStats
     * adds a percent sign only for "qz".
     */
    private int percent = 0;
    private int followCount = 0;
    private int deliverCount = 0;
    /**
     * Auth code from the reply, also copied into MyApplication.customer so other screens can read
     * it.
     */
    private int authStatus = 0;

    /**
     * Chooses how handleSuccess parses a reply; only 0 is ever set or handled, and it is reset
     * just before each getMyInfo request.
     */
    private int requestType = 0;

    private View rootView;

    private List<TransferEntity> transferList = new ArrayList<>();

    public View.OnClickListener clickListener = new MyFragmentClickListener(this);


    TextView nameView;
    TextView tb1View;
    TextView tb2View;
    LinearLayout userTypeQzLayout;
    LinearLayout userTypeZpLayout;
    TextView resumePercentView;
    TextView contactsNumberView;
    TextView interestsNumberView;
    TextView authView, changeView;
    ImageView avatarView;
    ImageView headImageView;
    LinearLayout authenticationLayout;
    LinearLayout changeLayout;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Calling setUserVisibleHint(true) here triggers a getMyInfo request as soon as the host
        // activity is created.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity = activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Bundle bundle = getArguments();
        // Only becoming visible triggers a request; a hidden hint is just passed on to the base
        // class.
        if (isVisibleToUser) {
            requestType = 0;
            getPresenter().getMyInfo(MyApplication.role);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my, null);

        initViews(inflater);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting on every resume lets counts changed on other screens appear when the user
        // returns.
        requestType = 0;
        getPresenter().getMyInfo(MyApplication.role);
        System.out.println("======onPageSelected======");
    }

    private void initViews(LayoutInflater inflater) {
        nameView = (TextView) rootView.findViewById(com.hyphenate.easeui.R.id.tv_name);
        tb1View = (TextView) rootView.findViewById(R.id.tv_tb1);
        tb2View = (TextView) rootView.findViewById(R.id.tv_tb2);
        resumePercentView = (TextView) rootView.findViewById(R.id.tv_resume_percentage);
        contactsNumberView = (TextView) rootView.findViewById(R.id.tv_contacts_number);
        interestsNumberView = (TextView) rootView.findViewById(R.id.tv_interests_number);
        authView = (TextView) rootView.findViewById(R.id.tv_auth);
        changeView = (TextView) rootView.findViewById(R.id.tv_change);
        changeLayout = (LinearLayout) rootView.findViewById(R.id.ll_change);
        changeLayout.setOnClickListener(clickListener);
        userTypeQzLayout = (LinearLayout) rootView.findViewById(R.id.ll_usertypeqz);
        userTypeZpLayout = (LinearLayout) rootView.findViewById(R.id.ll_usertypezp);
        avatarView = (RoundImageView) rootView.findViewById(R.id.iv_avatar);
        avatarView.setOnClickListener(clickListener);
        headImageView = (ImageView) rootView.findViewById(R.id.img_head);
        rootView.findViewById(R.id.iv_crown).setOnClickListener(clickListener);
        rootView.findViewById(R.id.my_changeresume).setOnClickListener(clickListener);
        rootView.findViewById(R.id.ll_resume_upload).setOnClickListener(clickListener);
        rootView.findViewById(R.id.ll_consultation).setOnClickListener(clickListener);
        rootView.findViewById(R.id.ll_interview).setOnClickListener(clickListener);
        rootView.findViewById(R.id.ll_recruit).setOnClickListener(clickListener);
        authenticationLayout = (LinearLayout) rootView.findViewById(R.id.ll_authentication);
        authenticationLayout.setOnClickListener(clickListener);
        rootView.findViewById(R.id.ll_setting).setOnClickListener(clickListener);
        rootView.findViewById(R.id.rl_contacts_number).setOnClickListener(clickListener);
        rootView.findViewById(R.id.rl_interests_number).setOnClickListener(clickListener);
        // Role views and user info are applied last because both read the view fields assigned
        // above.
        updateRoleViews();
        loadUserInfo();
    }

    public void updateRoleViews() {
        // "qz" hides the qz layout and shows the zp one; "zp" does the reverse. Any other value
        // keeps the qz layout, uses the "zp" tab labels and also hides the authentication and
        // change entries.
        if (MyApplication.role.equals("qz")) {
            userTypeQzLayout.setVisibility(View.GONE);
            userTypeZpLayout.setVisibility(View.VISIBLE);
            changeView.setText("求职");
            tb1View.setText("完善简历");
            tb2View.setText("应聘记录");
        } else if (MyApplication.role.equals("zp")) {
            userTypeZpLayout.setVisibility(View.GONE);
            userTypeQzLayout.setVisibility(View.VISIBLE);
            changeView.setText("招聘");
            tb1View.setText("发布的职位");
            tb2View.setText("收到简历");
        } else {
            userTypeZpLayout.setVisibility(View.GONE);
            userTypeQzLayout.setVisibility(View.VISIBLE);
            authenticationLayout.setVisibility(View.GONE);
            tb1View.setText("发布的职位");
            tb2View.setText("收到简历");
            changeLayout.setVisibility(View.GONE);
        }
    }

    public void loadUserInfo() {
        // The first call turns the logo into a string with + "", so a null logo is passed as the
        // text "null". The second passes the raw value with an AvatarLoadListener, whose chain
        // fills headImageView.
        ImageLoader.getInstance().displayImage(MyApplication.customer.getLogo() + "", avatarView);
        ImageLoader.getInstance().loadImage(MyApplication.customer.getLogo(), new AvatarLoadListener(this));
        nameView.setText(MyApplication.customer.getTrueName() + "");
    }


    public void refreshStats() {
        // Example: percent 80 shows "80%" for "qz" and "80" otherwise, because for other roles it
        // holds a publish count.
        if (MyApplication.role.equals("qz")) {
            resumePercentView.setText(percent + "%");
        } else {
            resumePercentView.setText(percent + "");
        }
        contactsNumberView.setText(deliverCount + "");
        interestsNumberView.setText(followCount + "");
        // Codes 0 and 9 share the first label, 3 gets the second, and all other values the third.
        if (authStatus == 0 || authStatus == 9) {
            authView.setText("未认证");
        } else if (authStatus == 3) {
            authView.setText("待审");
        } else {
            authView.setText("认证成功");
        }
    }

    @Override
    protected void handleSuccess(String act, Object info) {
        super.handleSuccess(act, info);
        try {
            // Because requestType is always 0 here, every successful reply is parsed as the
            // getMyInfo payload.
            switch (requestType) {
                case 0:
                    // The counters sit in the reply's "data" object. A missing key raises
                    // JSONException: fields assigned before it keep their new values, and
                    // refreshStats is skipped.
                    JSONObject object = (((JSONObject) info).getJSONObject("data"));
                    if (MyApplication.role.equals("qz")) {
                        percent = object.getInt("resumePercent");
                        deliverCount = object.getInt("deliverCount");
                    } else {
                        percent = object.getInt("publishCount");
                        deliverCount = object.getInt("resumeCount");
                    }
                    followCount = object.getInt("followCount");
                    authStatus = object.getInt("auth");
                    MyApplication.customer.setAuth(authStatus);
                    refreshStats();
                    break;
            }
        } catch (JSONException e) {
            dismissLoading();
            e.printStackTrace();
        }
    }

    @Override
    protected void handleFailure(int statusCode, String act, Object err) {
        super.handleFailure(statusCode, act, err);
        // Beyond the base class's handling, no status code is acted on.
        String msg = (String) err;
        switch (statusCode) {
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
