/*
 * Shows a fixed new-user guide made of seven text and image pairs. onCreateView inflates the
 * layout into rootView. onViewCreated then runs initViews, which looks up the views in rootView,
 * applies AppHelper's DIN typeface to every text and sizes every image, and only after that sets
 * viewCreated to true.
 */
package com.belnelin.cdy.activity.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.manager.AppHelper;

public class NewGuideFragement extends BaseFragment {



	private TextView guideText1;
	private TextView guideText2;
	private TextView guideText3;
	private TextView guideText4;
	private TextView guideText5;
	private TextView guideText6;
	private TextView guideText7;
	private ImageView guideImage1;
	private ImageView guideImage2;
	private ImageView guideImage3;
	private ImageView guideImage4;
	private ImageView guideImage5;
	private ImageView guideImage6;
	private ImageView guideImage7;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// rootView must be assigned here because initViews reads all fourteen views from it.
		rootView = inflater.inflate(R.layout.fragment_new_guide, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
		// The flag is raised only after initViews has found and sized every view.
		viewCreated = true;
	}

	@Override
	protected void initViews() {
		super.initViews();

		guideText1 =  rootView.findViewById(R.id.tv1);
		guideText2 =  rootView.findViewById(R.id.tv2);
		guideText3 =  rootView.findViewById(R.id.tv3);
		guideText4 =  rootView.findViewById(R.id.tv4);
		guideText5 =  rootView.findViewById(R.id.tv5);
		guideText6 =  rootView.findViewById(R.id.tv6);
		guideText7 =  rootView.findViewById(R.id.tv7);
		AppHelper.getInstance().setDinTypeface(activity, guideText1);
		AppHelper.getInstance().setDinTypeface(activity, guideText2);
		AppHelper.getInstance().setDinTypeface(activity, guideText3);
		AppHelper.getInstance().setDinTypeface(activity, guideText4);
		AppHelper.getInstance().setDinTypeface(activity, guideText5);
		AppHelper.getInstance().setDinTypeface(activity, guideText6);
		AppHelper.getInstance().setDinTypeface(activity, guideText7);

		guideImage1 =  rootView.findViewById(R.id.img1);
		guideImage2 =  rootView.findViewById(R.id.img2);
		guideImage3 =  rootView.findViewById(R.id.img3);
		guideImage4 =  rootView.findViewById(R.id.img4);
		guideImage5 =  rootView.findViewById(R.id.img5);
		guideImage6 =  rootView.findViewById(R.id.img6);
		guideImage7 =  rootView.findViewById(R.id.img7);

		// Every image gets the same width: the screen width less 95 dp, as converted by dip2px.
		int viewWidth = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 95);

		// Each height keeps its picture's proportions against a width of 280 units, and
		// multiplying before dividing limits integer truncation to a single step. For a viewWidth
		// of 560 px the first image is 280 px tall, the second 400 px and the third 288 px.
		DisplayUtil.setViewSize(activity,guideImage1,viewWidth,140 * viewWidth / 280);
		DisplayUtil.setViewSize(activity,guideImage2,viewWidth, 200 * viewWidth / 280);
		DisplayUtil.setViewSize(activity,guideImage3,viewWidth,144 * viewWidth / 280);
		DisplayUtil.setViewSize(activity,guideImage4,viewWidth,140 * viewWidth / 280);
		DisplayUtil.setViewSize(activity,guideImage5,viewWidth,140 * viewWidth / 280);
		DisplayUtil.setViewSize(activity,guideImage6,viewWidth,140 * viewWidth / 280);
		DisplayUtil.setViewSize(activity,guideImage7,viewWidth,140 * viewWidth / 280);
	}
	
}
