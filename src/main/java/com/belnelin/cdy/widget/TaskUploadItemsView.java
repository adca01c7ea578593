/*
 * Lists the upload requirements of one task step in a RecyclerView and submits the user's answers
 * for review. setStepEntity or setAsoStepEntity stores the step and calls getData, which fetches
 * the items, gives each a view type, and builds reviewRequest with one detail per item in adapter
 * order. Picked images reach the matching item through handlePickedImage. submit checks required
 * text and screenshots and uploads the images, and postReview sends the request once
 * pendingUploads reaches 0. setFlowListener must come first, because getData and submit call both
 * listeners without null checks.
 */
package com.belnelin.cdy.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.callback.StatusCallback;
import com.belnelin.cdy.common.ContentSource;
import com.belnelin.cdy.entity.task.ReqShenheEntity;
import com.belnelin.cdy.entity.task.ReqShenheItemEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.entity.task.TaskUploadItemEntity;
import com.belnelin.cdy.entity.task.TaskUploadStepEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.ad.RGetTaskUploadItemRequest;
import com.belnelin.cdy.http.request.ad.RPostTaskShenheRequest;
import com.belnelin.cdy.http.request.ad.UploadPhotoRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.FileUploadResult;
import com.belnelin.cdy.http.result.task.TaskUploadItemResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.task.adapter.TaskUploadAdapter3;
import com.belnelin.cdy.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示上传项目的View
 */
public class TaskUploadItemsView extends LinearLayout implements ContentSource {
    private TaskUploadStepEntity stepEntity = new TaskUploadStepEntity();
    private ItemsLoadedListener itemsCallback;
    private StatusCallback loadingListener;
    private StatusCallback flowListener;
    /**
     * Stays -1 until an upload button is clicked, and handlePickedImage ignores results while it
     * is -1.
     */
    private int selectedPosition = -1;
    private TaskEntity task;
    private int stepIndex = 0;
    /**
     * 1 when set through setAsoStepEntity with isFromResult 1. Then getData hands the task to the
     * adapter and setAdapterStatus keeps the new task.
     */
    private int mode;

    public interface ItemsLoadedListener {
        void onItemsLoaded(List<TaskUploadItemEntity> items);
    }

    private RecyclerView recyclerView;
    private TaskUploadAdapter3 adapter;
    private Activity activity;
    private Context context;

    /**
     * The context must be an Activity, because it is cast for the adapter and the image selector.
     */
    public TaskUploadItemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        activity = (Activity) context;
        LayoutInflater.from(context).inflate(R.layout.widget_task_upload_items, this);

        adapter = new TaskUploadAdapter3(activity, onItemClick);

        recyclerView = (RecyclerView) findViewById(R.id.rv_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Must be called before the step setters, since getData calls loadingListener straight away.
     */
    public void setFlowListener(StatusCallback listener, StatusCallback loadingListener) {
        flowListener = listener;
        this.loadingListener = loadingListener;
    }

    public void setStepEntity(TaskUploadStepEntity entity, ItemsLoadedListener callback) {
        stepEntity = entity;
        itemsCallback = callback;
        getData();
    }

    /**
     * Only the first entry of adSteps is used, so an empty list throws.
     */
    public void setAsoStepEntity(TaskEntity entity, ItemsLoadedListener callback, int isFromResult) {
        mode = isFromResult;
        task = entity;
        stepEntity = entity.adSteps.get(0);
        itemsCallback = callback;
        getData();
    }

    private void getData() {
        // onDone is sent before the request to mark the start of loading.
        loadingListener.onDone();
        HttpHelper.sendRequest(new RGetTaskUploadItemRequest(stepEntity.stepId, -1), new JsonResponseHandler(context, TaskUploadItemResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                TaskUploadItemResult result = (TaskUploadItemResult) baseResult;
                // A response that succeeds but has an empty list is treated as a failure and
                // reports err0.
                if (result != null && result.isSuccess() && result.data != null && result.data.size() > 0) {
                    // reviewRequest is rebuilt on every successful load, so image paths attached
                    // to the previous one are dropped.
                    reviewRequest = new ReqShenheEntity();
                    reviewRequest.userId = YdApplication.getInstance().getUserEntity().userId;
                    reviewRequest.adExDetails = new ArrayList<>();

                    List<TaskUploadItemEntity> items = result.data;

                    boolean isQrCode = false;
                    // Maps requrieType to view type: 1→101, 3→102, 4→103, 8→104, 9→105, 10→106.
                    // Other types, including 2, get no setViewType call.
                    for (TaskUploadItemEntity item : items) {
                        if (item.requrieType == 1) {
                            item.setViewType(101);
                        } else if (item.requrieType == 3) {
                            item.setViewType(102);
                        } else if (item.requrieType == 4) {
                            item.setViewType(103);
                        } else if (item.requrieType == 8) {
                            item.setViewType(104);
                        } else if (item.requrieType == 9) {
                            item.setViewType(105);
                        } else if (item.requrieType == 10) { //要求扫二维码
                            // Only the first type-10 item is flagged as the QR code item; later
                            // ones just get view type 106.
                            if (!isQrCode) {
                                isQrCode = true;
                                item.isQRCode = true;
                            }
                            item.setViewType(106);
                        }
                        // These are overwritten on each pass, so the request carries the last
                        // item's adId and stepId.
                        reviewRequest.adId = item.adId;
                        reviewRequest.stepId = item.stepId;
                        // Details are added in item order, so adExDetails.get(i) matches adapter
                        // item i. submit and handlePickedImage rely on this.
                        ReqShenheItemEntity entity = new ReqShenheItemEntity();
                        entity.demo = item.demo;
                        entity.requrieType = item.requrieType;
                        entity.stepDetailId = item.stepDetailId;
                        reviewRequest.adExDetails.add(entity);
                    }
                    Logger.error("打印状态1111", stepEntity.showStatus + "");

                    if (mode == 1) {
                        adapter.setTaskEntity(task);
                    } else {
                        adapter.setUploadStatus(stepEntity.showStatus);
                    }
                    // Runs for both modes, so the adapter always gets the step's showStatus.
                    adapter.setUploadStatus(stepEntity.showStatus);

                    adapter.setItems(items);
                    // The loading listener hears of success before itemsCallback receives the
                    // items.
                    loadingListener.onResult(result.msg, "");
                    itemsCallback.onItemsLoaded(items);
                } else {
                    loadingListener.onFailed(getResources().getString(R.string.err0));
                }
            }

            @Override
            public void onFailed() {
                loadingListener.onFailed(getResources().getString(R.string.err1));
            }

            @Override
            public void onComplete() {
                loadingListener.onCancelled();
            }
        });
    }

    /**
     * Remembers which row asked for an image, then opens the image selector with the stored
     * account_resize flag (true by default).
     */
    private TaskUploadAdapter3.OnUploadClickListener onItemClick = new TaskUploadAdapter3.OnUploadClickListener() {
        @Override
        public void onUploadClick(TaskUploadItemEntity item, int position) {
            selectedPosition = position;
            boolean resize = YdApplication.getInstance().getBoolean("account_resize", true);
            ActivityLauncher.openImageSelector(activity, 1, 2, false, true, false, false, resize);
        }
    };

    /**
     * Screenshots still uploading. submit sets it to the queued count, and each successful upload
     * lowers it by one.
     */
    private int pendingUploads;
    /**
     * Null until the first successful load, and submit refuses to run while it is null.
     */
    private ReqShenheEntity reviewRequest;

    /**
     * Uploads one screenshot and writes the server's fileUrl and fileId back onto its detail, so
     * they go out with the review JSON.
     */
    private void uploadPhoto(final ReqShenheItemEntity entity) {
        Logger.error("resize", "" + YdApplication.getInstance().getBoolean("account_resize", false));
        JsonResponseHandler handler = new JsonResponseHandler(context, FileUploadResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                FileUploadResult result = (FileUploadResult) baseResult;
                if (result != null && result.isSuccess() && result.data != null) {
                    entity.local_img_url = result.data.fileUrl;
                    entity.fileId = result.data.fileId;
                    pendingUploads--;
                } else {
                    flowListener.onFailed("上传失败");
                    YdApplication.getInstance().putBoolean2("account_resize_btn", true);
                }
            }

            @Override
            public void onFailed() {
                flowListener.onFailed("上传失败.");
                YdApplication.getInstance().putBoolean2("account_resize_btn", true);
            }

            // Runs after each upload finishes. The review is posted only at 0, so with two
            // screenshots the count goes 2→1 with no post, then 1→0 and a post. A failed upload
            // never decrements the count, so no review is posted.
            @Override
            public void onComplete() {
                if (pendingUploads <= 0) {
                    postReview();
                }
            }
        };
        handler.setProgressListener(new JsonResponseHandler.ProgressListener() {
            @Override
            public void onProgress(long completed, long total) {
                // For example, 512 of 2048 bytes logs 25.
                int percent = (int) (completed * 100 / total);
                Logger.error("progress" + entity.stepDetailId, percent + "");
            }
        });
        HttpHelper.sendRequest(new UploadPhotoRequest(entity.local_img_path, 1), handler);
    }

    /**
     * Walks the adapter by index. A type-1 item needs non-empty text, which is copied into its
     * detail, and a type-2 item needs a local image path, which queues its detail for upload. The
     * first missing field reports an error and stops before onDone.
     */
    public void submit() {
        if (reviewRequest == null) {
            ToastUtil.showToast(context, getResources().getString(com.belnelin.cdy.R.string.wait));
            return;
        }

        List<ReqShenheItemEntity> uploadList = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            //文字输入
            if (adapter.getItem(i).requrieType == 1) {
                String text = adapter.getInputText(i);

                if (TextUtils.isEmpty(text)) {
                    flowListener.onFailed("请填写" + StringUtil.htmlDecodeUrl(adapter.getItem(i).tips));
                    return;
                }

                reviewRequest.adExDetails.get(i).content = text;
            } else if (adapter.getItem(i).requrieType == 2) {  //截图
                ReqShenheItemEntity entity = reviewRequest.adExDetails.get(i);
                if (TextUtils.isEmpty(entity.local_img_path)) {
                    flowListener.onFailed("请上传截图");
                    return;
                }
                uploadList.add(entity);
            }
        }
        // Reached only when every required field is filled.
        flowListener.onDone();

        pendingUploads = uploadList.size();
        // With only text items the review is posted at once, since no upload callback would ever
        // trigger it.
        if (pendingUploads == 0) {
            // 没有需要上传的截图时直接提交
            postReview();
            return;
        }
        for (ReqShenheItemEntity entity : uploadList) {
            uploadPhoto(entity);
        }
    }

    /**
     * Serializes the whole reviewRequest with fastjson, including the uploaded file URLs and the
     * texts. On success it resets the two resize flags.
     */
    private void postReview() {
        HttpHelper.sendRequest(new RPostTaskShenheRequest(JSONObject.toJSONString(reviewRequest)), new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                if (baseResult != null && baseResult.isSuccess()) {
                    flowListener.onResult(baseResult.msg, "succ");
                    YdApplication.getInstance().putBoolean2("account_resize", true);
                    YdApplication.getInstance().putBoolean2("account_resize_btn", false);

                } else {
                    flowListener.onFailed(baseResult != null ? baseResult.msg : getResources().getString(R.string.err0));

                }
            }

            @Override
            public void onFailed() {
                // A network failure shows a toast instead of calling flowListener.onFailed.
                ToastUtil.showToast(context, getResources().getString(R.string.err1));
            }

            @Override
            public void onComplete() {
                flowListener.onCancelled();
            }
        });
    }

    /**
     * Takes the first path from the selector's outputList extra. It writes the path to both the
     * adapter item (redrawing that row) and the matching review detail, guarding the detail index
     * against a shorter list.
     */
    public void handlePickedImage(Intent data) {
        List<String> list = (ArrayList<String>) data.getSerializableExtra("outputList");
        if (selectedPosition > -1 && list != null && list.size() > 0) {
            adapter.getItems().get(selectedPosition).local_img_path = list.get(0);
            adapter.notifyItemChanged(selectedPosition);
            if (reviewRequest != null && reviewRequest.adExDetails.size() > selectedPosition) {
                reviewRequest.adExDetails.get(selectedPosition).local_img_path = list.get(0);
            }
        }
    }

    /**
     * Returns "" when there is no adapter, and otherwise the adapter's own progress text.
     */
    public String getImgStr() {
        if (adapter == null) {
            return "";
        }
        return adapter.getUploadProgress();
    }

    /**
     * Stores the task only in mode 1, but always passes it to the adapter and redraws every row.
     */
    public void setAdapterStatus(TaskEntity entity) {
        if (mode == 1) {
            task = entity;
        }
        if (adapter != null) {
            adapter.setTaskEntity(entity);
            adapter.notifyDataSetChanged();
        }
    }
}
