/*
 * Shows three tab headers above a ViewPager that holds three article fragments. Tapping a header
 * or swiping to a page highlights that header and shows the matching page. Taps go to
 * TabClickListener and page changes go to TabPageChangeListener. Both listeners reach back into
 * this fragment's package-visible tabButton fields, its viewPager and resetTabColors, so initTabs
 * must have set those before either listener fires. Indexes 0, 1 and 2 map, in order, to buttons 1
 * to 3 and to the fragments added in initViewPager.
 */
package com.dalnobex.recruit.activity.bqnew;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnobex.recruit.adapter.PagerFragmentAdapter;
import com.dalnobex.recruit.fragment.BaseFragment;
import com.dalnobex.recruit.push.R;

import java.util.ArrayList;
import java.util.List;

public class BqViewFragment extends BaseFragment implements
        View.OnClickListener {
    private View rootView;
    ViewPager viewPager;
    private Activity hostActivity;
    LinearLayout tabButton1;
    LinearLayout tabButton2;
    LinearLayout tabButton3;
    private TextView tab1Text;
    private TextView tab2Text;
    private TextView tab3Text;
    private PagerFragmentAdapter pagerAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The fragment marks itself visible before the base class finishes its activity-created
        // step.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout parameters are ignored.
        rootView = inflater.inflate(R.layout.activity_bqview, null);

        initTabs();
        return rootView;
    }

    public void initTabs() {
        tab1Text = (TextView) rootView.findViewById(R.id.msgtab_text1);
        tab2Text = (TextView) rootView.findViewById(R.id.msgtab_text2);
        tab3Text = (TextView) rootView.findViewById(R.id.msgtab_text3);
        tabButton1 = (LinearLayout) rootView.findViewById(R.id.msg_head_button1);
        tabButton2 = (LinearLayout) rootView.findViewById(R.id.msg_head_button2);
        tabButton3 = (LinearLayout) rootView.findViewById(R.id.msg_head_button3);
        tabButton1.setOnClickListener(tabClickListener);
        tabButton2.setOnClickListener(tabClickListener);
        tabButton3.setOnClickListener(tabClickListener);
        // The first header starts highlighted to match page 0, which the pager shows by default.
        tabButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_white));
        initViewPager();
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        // The order in which fragments are added sets the page indexes 0 to 2 that both listeners
        // use.
        List<Fragment> fs = new ArrayList<Fragment>();

        fs.add(articlePage("xinwen"));
        fs.add(articlePage("fenlei"));
        fs.add(new BqNewFragment());

        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        pagerAdapter = new PagerFragmentAdapter(getFragmentManager(), viewPager, fs);
        pagerAdapter.setPageChangeListener(pageChangeListener);
    }

    private Fragment articlePage(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        Fragment page = new BqNewFragment();
        page.setArguments(args);
        return page;
    }


    @Override
    public void onClick(View v) {}


    /**
     * Field initializers run when the fragment is constructed, so both listeners exist before
     * initTabs attaches them.
     */
    public View.OnClickListener tabClickListener = new TabClickListener(this);

    public PagerFragmentAdapter.PageChangeListener pageChangeListener = new TabPageChangeListener(this);

    /**
     * All three headers are cleared so that only the one the caller highlights next stays marked.
     */
    final void resetTabColors() {
        tabButton1.setBackgroundColor(getResources().getColor(R.color.transparent));
        tabButton2.setBackgroundColor(getResources().getColor(R.color.transparent));
        tabButton3.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

}
