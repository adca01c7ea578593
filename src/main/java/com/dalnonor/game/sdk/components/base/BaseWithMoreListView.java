/*
 * Base for list views that have a "view all" button. parseAttrs reads from the styled attributes
 * whether the button shows and, optionally, the class name of a click listener to create. initUI
 * then either hides the button or attaches a listener. When no listener class is configured, it
 * falls back to one that calls the subclass's onBtnViewAllClick. Both methods cast the inherited
 * resIds to ResIds, so subclasses must pass that type to the constructor.
 */
package com.dalnonor.game.sdk.components.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;

import com.dalnonor.game.utils.StringUtils;

/**
 * <pre>
 *     desc   : 带查看更多按钮的点击事件的列表
 * </pre>
 */
public abstract class BaseWithMoreListView<T> extends BaseListView<T> {

	/**
	 * Java's default of false holds until parseAttrs sets it; there it becomes true when no
	 * visibility attribute id is given or the attribute is absent.
	 */
	protected boolean btnViewAllVisible;
	protected OnClickListener btnViewAllOnClickListener;

	public BaseWithMoreListView(Context context, ResIds resIds) {
		this(context, null, resIds);
	}

	public BaseWithMoreListView(Context context, AttributeSet attrs, ResIds resIds) {
		this(context, attrs, 0, resIds);
	}

	public BaseWithMoreListView(Context context, AttributeSet attrs, int defStyleAttr, ResIds resIds) {
		super(context, attrs, defStyleAttr, resIds);
	}

	@Override
	protected void initUI() {
		ResIds resIds = (ResIds) this.resIds;
		View btn_view_all = rootView.findViewById(resIds.getBtnViewAllId());
		// A hidden button gets no listener at all.
		if (!btnViewAllVisible) {
			btn_view_all.setVisibility(View.GONE);
		} else {
			// A listener created from the configured class name in parseAttrs takes priority over
			// this default one.
			if (btnViewAllOnClickListener == null) {
				//全部查看按钮的监听
				btnViewAllOnClickListener = new OnClickListener() {
					@Override
					public void onClick(View v) {
						onBtnViewAllClick();
					}
				};
			}
			btn_view_all.setOnClickListener(btnViewAllOnClickListener);
		}
	}

	/**
	 * 子类复写的查看全部按钮点击方法
	 */
	protected abstract void onBtnViewAllClick();

	@Override
	protected void parseAttrs(final Context context, TypedArray typedArray) {
		ResIds resIds = (ResIds) this.resIds;
		if (resIds.getBtnViewAllVisibleAttr() != null) {
			btnViewAllVisible = typedArray.getBoolean(resIds.getBtnViewAllVisibleAttr(), true);
		} else {
			btnViewAllVisible = true;
		}

		if (resIds.getBtnViewAllListenerAttr() != null) {
			String btnViewAllListener = typedArray.getString(resIds.getBtnViewAllListenerAttr());
			// The named class is loaded through the context's class loader and created through its
			// no-argument constructor. A class that doesn't implement OnClickListener, can't be
			// found, or fails to construct ends in an IllegalArgumentException that names this
			// view and the configured class.
			if (!StringUtils.isEmpty(btnViewAllListener)) {
				String className = this.getClass().getName();
				try {
					Class<OnClickListener> iOnclickListener = OnClickListener.class;
					Class<?> clazz = context.getClassLoader().loadClass(btnViewAllListener);
					if (iOnclickListener.isAssignableFrom(clazz)) {
						this.btnViewAllOnClickListener = (OnClickListener) clazz.newInstance();
					} else {
						throw new IllegalArgumentException(StringUtils.format("您给" + "{}" + "组件配置的自定义监听" + "{}" + "必须实现" + "{}" + "接口", className, btnViewAllListener, OnClickListener.class.getName()));
					}
				} catch (ClassNotFoundException e) {
					throw new IllegalArgumentException(StringUtils.format("您给" + "{}" + "组件配置的自定义监听" + "{}" + "不存在", className, btnViewAllListener));
				} catch (IllegalArgumentException e) {
					throw e;
				} catch (Exception e) {
					throw new IllegalArgumentException(StringUtils.format("您给" + "{}" + "组件配置的自定义监听" + "{}" + "初始化失败", className, btnViewAllListener));
				}
			}
		}
		// A zero button id shows an error dialog whose confirm button ends the process with exit
		// code -1; the method itself returns normally.
		if (resIds.getBtnViewAllId() == 0) {
			new AlertDialog.Builder(context).setMessage("btnViewAllId参数必须传入").setTitle("错误").setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					System.exit(-1);
				}
			}).show();
		}
	}
}
