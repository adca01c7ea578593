/*
 * Shows a list of task-wall entries, each with a title, a subtitle and an icon loaded from a URL,
 * and passes taps to a listener supplied at construction. Only view type 0 gets a WallViewHolder;
 * other types and holders fall back to BaseEntityAdapter.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.task.TaskWallEntity;
import com.belnelin.cdy.adapter.BaseEntityAdapter;

/**
 * 任务墙列表
 * 
 */
public class TaskWallAdapter extends BaseEntityAdapter<TaskWallEntity> {
	/**
	 * Set once by the constructor and called without a null check on every tap, so it must be
	 * non-null.
	 */
	private OnWallClickListener listener;

	public TaskWallAdapter(Activity context, OnWallClickListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
		case 0:
			View wall = inflater.inflate(R.layout.item_task_wall, parent, false);
			WallViewHolder viewHolder = new WallViewHolder(wall);
			viewHolder.rootView = wall.findViewById(R.id.v_root);
			viewHolder.titleText = (TextView) wall.findViewById(R.id.tv_title);
			viewHolder.goText = (TextView) wall.findViewById(R.id.tv_go);
			viewHolder.tipsText = (TextView) wall.findViewById(R.id.tv_tips);
			viewHolder.faceImage = (SimpleDraweeView) wall.findViewById(R.id.iv_face);
			// goText is marked selected once at creation, so its selected-state look applies to
			// every row that reuses this holder.
			viewHolder.goText.setSelected(true);
			return viewHolder;
		}
		return super.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof WallViewHolder) {
			WallViewHolder viewHolder = (WallViewHolder) holder;
			final TaskWallEntity entity = items.get(position);
			viewHolder.titleText.setText(entity.title);
			viewHolder.tipsText.setText(entity.subTitle);
			// entity.icon is parsed as a Uri and handed to ImageLoader, which fills the
			// SimpleDraweeView.
			ImageLoader.loadImage(viewHolder.faceImage, Uri.parse(entity.icon));
			viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The entity is captured at bind time, so the listener receives the object
					// that was shown rather than one looked up again by position.
					listener.onWallClick(v,entity);
				}
			});
		} else {
			super.onBindViewHolder(holder, position);
		}
	}

	public class WallViewHolder extends RecyclerView.ViewHolder {
		private View rootView;
		private TextView titleText;
		private TextView goText;
		private TextView tipsText;
		private SimpleDraweeView faceImage;

		public WallViewHolder(View itemView) {
			super(itemView);
		}
	}

	public interface OnWallClickListener{
		void onWallClick(View view, TaskWallEntity entity);
	}
}
