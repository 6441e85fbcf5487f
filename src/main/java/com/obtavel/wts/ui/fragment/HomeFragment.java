/*
 * Sets up the home screen's crossword by linking the crossword view to its pictures view and
 * starting it, then loads the bundled default ad settings into the shared ad manager. initData
 * runs from BaseFragment.onViewCreated, after onCreateView has bound both views.
 */
package com.obtavel.wts.ui.fragment;

import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.evtator.adcommon.config.AdConfig;
import com.obtavel.cword.widget.CrosswordsView;
import com.obtavel.cword.widget.PicsView;
import com.obtavel.wts.R;
import com.obtavel.wts.ui.fragment.base.BaseFragment;

import app.ad.manager.AdManager;
import app.ad.util.StringUtil;
import app.support.AppManager;

import java.util.List;

public class HomeFragment extends BaseFragment {

	@BindView(R.id.crosswordsView)
	public CrosswordsView crosswordsView;

	@BindView(R.id.picsView)
	public PicsView picsView;

	@Override
	public void initData() {
		crosswordsView.setPicsView(picsView);
		crosswordsView.init();
		AdManager adManager = AdManager.getInstance();
		List<AdConfig> configs = null;
		try {
			// default ad configuration bundled as a raw resource
			String json = StringUtil.readStream(AppManager.application.getResources().openRawResource(R.raw.ad_default_config));
			if (!TextUtils.isEmpty(json)) {
				configs = JSON.parseArray(json, AdConfig.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This is reached even when the text was empty or reading or parsing failed, so configs
		// can be null here. Failures are only printed.
		adManager.saveConfig(configs);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_home;
	}
}
