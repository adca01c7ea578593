/*
 * Shows the upload requirements of one task step as a vertical list and collects the user's
 * answers for review. Items arrive either from a server fetch (setStepEntity or setAsoStepEntity,
 * then getData) or directly through the five-argument setFlowListener. Both paths give each item a
 * view type and build shenheRequest with one detail entry per item, in the same order as the
 * adapter list. Picking a screenshot runs onUploadItem, then the image selector, then
 * handlePickedImage, which stores the chosen path in both the adapter item and the matching
 * detail. submit then checks the rows, uploads each screenshot, posts shenheRequest once every
 * upload has succeeded, and reports through flowListener.
 */
package com.belnelin.cdy.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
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
import com.belnelin.cdy.activity.callback.UploadItemCallback;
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
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.task.adapter.TaskUploadAdapter;
import com.belnelin.cdy.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class TaskMoreItemsView extends LinearLayout implements ContentSource {

    private Context context;
    private Activity activity;

    private RecyclerView recyclerView;
    private TaskUploadAdapter adapter;
    /**
     * When non-empty, onUploadItem refuses to open the picker until the app with this package is
     * installed.
     */
    public String packageName;
    /**
     * When true, onUploadItem blocks every screenshot pick; setData resets it to false.
     */
    public boolean checkInstalled;

    /**
     * Empties the list and clears the install block; shenheRequest is left as it was.
     */
    public void setData() {
        checkInstalled = false;
        adapter.getItems().clear();
        adapter.notifyDataSetChanged();

    }

    /**
     * Starts as an empty entity and is replaced by setStepEntity or setAsoStepEntity; getData
     * reads its stepId and showStatus.
     */
    private TaskUploadStepEntity stepEntity = new TaskUploadStepEntity();

    /**
     * Called once after each successful non-empty getData, with the loaded items.
     */
    private ItemsCallback itemsCallback;

    public interface ItemsCallback {
        void onItemsLoaded(List<TaskUploadItemEntity> items);
    }

    /**
     * flowListener follows the submit flow: onDone at start, onFailed on a check or upload error,
     * onResult on an accepted review, and onCancelled when the flow ends. loadingListener follows
     * the getData fetch.
     */
    private StatusCallback flowListener;
    private StatusCallback loadingListener;

    public TaskMoreItemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The cast needs the view to be inflated with an Activity context, or it throws
        // ClassCastException.
        this.activity = (Activity) context;
        LayoutInflater.from(context).inflate(R.layout.widget_task_upload_items, this);

        // itemClickListener is a field initializer, so it is already assigned when the constructor
        // body reaches this line.
        adapter = new TaskUploadAdapter(activity, itemClickListener);

        this.recyclerView = (RecyclerView) findViewById(R.id.rv_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        // Change animations are turned off so notifyItemChanged after a pick redraws the row in
        // place.
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Only stores the listeners. getData calls loadingListener without a null check, so this must
     * run before setStepEntity or setAsoStepEntity.
     */
    public void setFlowListener(StatusCallback flowListener, StatusCallback loadingListener) {
        this.flowListener = flowListener;
        this.loadingListener = loadingListener;
    }

    /**
     * Uses items supplied by the caller instead of fetching them, and leaves loadingListener and
     * itemsCallback untouched. asoMode goes to the adapter only and is not stored in the field.
     */
    public void setFlowListener(StatusCallback flowListener, List<TaskUploadItemEntity> mItems, int asoMode, boolean checkInstalled, String packageName) {
        this.packageName = packageName;
        this.checkInstalled = checkInstalled;
        this.flowListener = flowListener;
        shenheRequest = new ReqShenheEntity();
        shenheRequest.userId = YdApplication.getInstance().getUserEntity().userId;
        shenheRequest.adExDetails = new ArrayList<>();
        // Only the first requrieType 10 item gets isQRCode; later ones get view type 106 without
        // the flag.
        boolean isFirstQRCode = false;
        // Maps requrieType to an adapter view type: 1→101, 3→102, 4→103, 8→104, 9→105, 10→106. Any
        // other type keeps whatever view type the entity already had.
        for (TaskUploadItemEntity entity : mItems) {
            if (entity.requrieType == 1) {
                entity.setViewType(101);
            } else if (entity.requrieType == 3) {
                entity.setViewType(102);
            } else if (entity.requrieType == 4) {
                entity.setViewType(103);
            } else if (entity.requrieType == 8) {
                entity.setViewType(104);
            } else if (entity.requrieType == 9) {
                entity.setViewType(105);
            } else if (entity.requrieType == 10) {
                if (!isFirstQRCode) {
                    isFirstQRCode = true;
                    entity.isQRCode = true;
                }
                entity.setViewType(106);
            }
            // adId and stepId are overwritten on every pass, so the request carries the values of
            // the last item.
            shenheRequest.adId = entity.adId;
            shenheRequest.stepId = entity.stepId;
            ReqShenheItemEntity itemEntity = new ReqShenheItemEntity();
            itemEntity.demo = entity.demo;
            itemEntity.requrieType = entity.requrieType;
            itemEntity.stepDetailId = entity.stepDetailId;

            // One detail per item in list order, so adExDetails index i matches adapter position
            // i; submit and handlePickedImage rely on this.
            shenheRequest.adExDetails.add(itemEntity);
        }
        adapter.setEditable(true, asoMode);
        adapter.setItems(mItems);
    }

    public void setStepEntity(TaskUploadStepEntity stepEntity, ItemsCallback itemsCallback) {
        this.stepEntity = stepEntity;
        this.itemsCallback = itemsCallback;
        getData();
    }

    /**
     * Reads the first entry of taskEntity.adSteps, so that list must not be empty. asoMode 1 later
     * makes getData hand the whole task to the adapter.
     */
    public void setAsoStepEntity(TaskEntity taskEntity, ItemsCallback itemsCallback, int asoMode) {
        this.asoMode = asoMode;
        this.task = taskEntity;
        this.stepEntity = task.adSteps.get(0);
        this.itemsCallback = itemsCallback;
        getData();
    }

    private TaskEntity task;
    private int asoMode;

    /**
     * Fetches the step's items with stepId and -1. On a non-empty success it rebuilds
     * shenheRequest the same way as setFlowListener, fills the adapter, and notifies
     * loadingListener and then itemsCallback.
     */
    private void getData() {
        // onDone is signalled before the request is sent, and onCancelled is signalled in
        // onComplete after the request ends.
        loadingListener.onDone();
        HttpHelper.sendRequest(new RGetTaskUploadItemRequest(stepEntity.stepId, -1), new JsonResponseHandler(context, TaskUploadItemResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                final TaskUploadItemResult itemsResult = (TaskUploadItemResult) result;
                // A null result, a failure flag, or null or empty data all fall through to the
                // err0 message.
                if (itemsResult != null && itemsResult.isSuccess() && itemsResult.data != null && itemsResult.data.size() > 0) {
                    shenheRequest = new ReqShenheEntity();
                    shenheRequest.userId = YdApplication.getInstance().getUserEntity().userId;
                    shenheRequest.adExDetails = new ArrayList<>();
                    boolean isFirstQRCode = false;
                    for (TaskUploadItemEntity entity : itemsResult.data) {
                        if (entity.requrieType == 1) {
                            entity.setViewType(101);
                        } else if (entity.requrieType == 3) {
                            entity.setViewType(102);
                        } else if (entity.requrieType == 4) {
                            entity.setViewType(103);
                        } else if (entity.requrieType == 8) {
                            entity.setViewType(104);
                        } else if (entity.requrieType == 9) {
                            entity.setViewType(105);
                        } else if (entity.requrieType == 10) {
                            if (!isFirstQRCode) {
                                isFirstQRCode = true;
                                entity.isQRCode = true;
                            }
                            entity.setViewType(106);
                        }
                        shenheRequest.adId = entity.adId;
                        shenheRequest.stepId = entity.stepId;
                        ReqShenheItemEntity itemEntity = new ReqShenheItemEntity();
                        itemEntity.demo = entity.demo;
                        itemEntity.requrieType = entity.requrieType;
                        itemEntity.stepDetailId = entity.stepDetailId;

                        shenheRequest.adExDetails.add(itemEntity);
                    }
                    Logger.error("打印状态1111", "" + stepEntity.showStatus);
                    // asoMode 1 (set only by setAsoStepEntity) gives the adapter the whole task;
                    // otherwise the adapter gets only the step's showStatus.
                    if (asoMode == 1) {
                        adapter.setTaskEntity(task);
                    } else {
                        adapter.setTaskStatus(stepEntity.showStatus);
                    }
                    adapter.setItems(itemsResult.data);
                    loadingListener.onResult(itemsResult.msg, "");
                    // Needs itemsCallback to be set, which both step setters do before they call
                    // getData.
                    itemsCallback.onItemsLoaded(itemsResult.data);
                    return;
                }
                loadingListener.onFailed(getResources().getString(R.string.err0));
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
     * Clicking an upload row opens the image selector. handlePickedImage later uses the
     * selectedPosition saved here to tell which row the picked image belongs to.
     */
    private UploadItemCallback itemClickListener = new UploadItemCallback() {
        @Override
        public void onUploadItem(TaskUploadItemEntity itemEntity, int position) {
            // checkInstalled is tested first. An empty packageName skips the install check
            // entirely.
            if (checkInstalled) {
                ToastUtil.showToast(activity, "已安装过，不符合试玩条件");
                return;
            } else if (StringUtil.isNotEmpty(packageName) && !AppHelper.getInstance().isAppInstalled(activity, packageName)) {
                ToastUtil.showToast(activity, "请先下载安装哦~");
                return;
            }
            selectedPosition = position;
            // account_resize defaults to true when unset and is passed as the last selector flag;
            // submitForReview sets it back to true after an accepted review.
            boolean resize = YdApplication.getInstance().getBoolean("account_resize", true);

            ActivityLauncher.openImageSelector(activity, 1, 2, false, true, false, false, resize);
        }
    };

    //尚未成功上传的截图数
    private int pendingUploads;
    //尚未结束的上传请求数
    private int unfinishedUploads;
    /**
     * Null until items are loaded or supplied; while it is null, submit only shows the wait
     * message.
     */
    private ReqShenheEntity shenheRequest;

    /**
     * Uploads one screenshot. On success it stores the returned URL and fileId on the detail and
     * lowers pendingUploads. On any failure it reports through flowListener and sets
     * account_resize_btn to true.
     */
    private void uploadPhoto(final ReqShenheItemEntity item) {
        final String localPath = item.local_img_path;
        Logger.error("resize", "" + YdApplication.getInstance().getBoolean("account_resize", false));
        JsonResponseHandler handler = new JsonResponseHandler(context, FileUploadResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                FileUploadResult uploadResult = (FileUploadResult) result;
                if (uploadResult != null && uploadResult.isSuccess() && uploadResult.data != null) {
                    item.local_img_url = uploadResult.data.fileUrl;
                    item.fileId = uploadResult.data.fileId;
                    pendingUploads--;
                } else {
                    if (uploadResult != null) {
                        flowListener.onFailed(uploadResult.msg);
                    } else {
                        flowListener.onFailed("上传失败");
                    }
                    YdApplication.getInstance().putBoolean2("account_resize_btn", true);
                }
            }

            @Override
            public void onFailed() {
                flowListener.onFailed("上传失败.");
                YdApplication.getInstance().putBoolean2("account_resize_btn", true);
            }

            // When pendingUploads reaches zero in this callback, the review is posted. Otherwise
            // each finished request lowers unfinishedUploads, and at zero the flow ends with
            // onCancelled. Example with two photos: the first succeeds (pending 1, unfinished 1),
            // the second fails (pending stays 1, unfinished 0), so onCancelled runs and no review
            // is sent.
            @Override
            public void onComplete() {
                //全部截图上传成功后提交审核
                if (pendingUploads <= 0) {
                    submitForReview();
                } else {
                    unfinishedUploads--;
                    if (unfinishedUploads <= 0) flowListener.onCancelled();
                }
            }
        };
        handler.setProgressListener(new JsonResponseHandler.ProgressListener() {
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // Percent of bytes sent, used only for logging; for example, 512 of 2048 bytes
                // gives 25.
                int curr = (int) (bytesWritten * 100 / totalSize);
                Logger.error("progress" + item.stepDetailId, curr + "");
            }
        });
        HttpHelper.sendRequest(new UploadPhotoRequest(localPath, 1), handler);
    }

    /**
     * Checks each row in adapter order. requrieType 1 needs non-empty input text, which is copied
     * into the matching detail's content. requrieType 2 needs a picked local_img_path and is
     * queued for upload. The first missing value stops the whole submit with a message.
     */
    public void submit() {
        if (shenheRequest == null) {
            ToastUtil.showToast(context, getResources().getString(R.string.wait));
            return;
        }
        List<ReqShenheItemEntity> photos = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).requrieType == 1) {
                String text = adapter.getInputText(i);
                if (TextUtils.isEmpty(text)) {
                    flowListener.onFailed("请填写" + StringUtil.htmlDecodeUrl(adapter.getItem(i).tips));
                    return;
                }
                shenheRequest.adExDetails.get(i).content = text;
            } else if (adapter.getItem(i).requrieType == 2) {
                ReqShenheItemEntity item = shenheRequest.adExDetails.get(i);
                if (TextUtils.isEmpty(item.local_img_path)) {
                    flowListener.onFailed("请上传截图");
                    return;
                }
                photos.add(item);
            }
        }
        // Both counters start at the number of screenshots so the upload callbacks can tell when
        // all of them have finished.
        flowListener.onDone();
        pendingUploads = photos.size();
        unfinishedUploads = photos.size();
        for (ReqShenheItemEntity photo : photos) {
            uploadPhoto(photo);
        }
        // With no screenshots no upload callback will run, so the review is posted right away.
        if (photos.isEmpty()) {
            submitForReview();
        }
    }

    /**
     * Posts shenheRequest as a JSON string. An accepted review resets account_resize to true and
     * account_resize_btn to false. A rejected result reports its msg, or err0 when the result is
     * null. A network failure only shows err1 as a toast, and onComplete ends the flow.
     */
    private void submitForReview() {
        HttpHelper.sendRequest(new RPostTaskShenheRequest(JSONObject.toJSONString(shenheRequest)), new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                if (result != null && result.isSuccess()) {
                    flowListener.onResult(result.msg, "succ");
                    //图片上传成功后恢复原状
                    YdApplication.getInstance().putBoolean2("account_resize", true);
                    YdApplication.getInstance().putBoolean2("account_resize_btn", false);
                } else {

                    flowListener.onFailed(result != null ? result.msg : getResources().getString(R.string.err0));
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, getResources().getString(R.string.err1));
            }

            @Override
            public void onComplete() {
                flowListener.onCancelled();
            }
        });
    }

    /**
     * -1 means no row has been picked yet, so handlePickedImage ignores results until onUploadItem
     * sets it.
     */
    private int selectedPosition = -1;

    public void handlePickedImage(Intent data) {
        // Only the first path of the outputList extra is used; a missing or empty list is ignored.
        ArrayList<String> pathList = (ArrayList<String>) data.getSerializableExtra("outputList");
        if (selectedPosition > -1 && pathList != null && pathList.size() > 0) {
            adapter.getItems().get(selectedPosition).local_img_path = pathList.get(0);
            adapter.notifyItemChanged(selectedPosition);
            // The detail is updated only when shenheRequest exists and has an entry at this index,
            // which keeps the path in both the adapter item and the request.
            if (shenheRequest != null && shenheRequest.adExDetails.size() > selectedPosition) {
                shenheRequest.adExDetails.get(selectedPosition).local_img_path = pathList.get(0);
            }
        }
    }

    /**
     * Returns the adapter's upload progress text, or an empty string when there is no adapter.
     */
    public String getImgStr() {

        if (adapter == null) {
            return "";
        }
        return adapter.getUploadProgress();
    }

    /**
     * Keeps the task only in asoMode 1, then passes it to the adapter and redraws every row.
     */
    public void setAdapterStatus(TaskEntity taskEntity) {
        if (asoMode == 1) {
            task = taskEntity;
        }
        if (adapter != null) {
            adapter.setTaskEntity(taskEntity);
            adapter.notifyDataSetChanged();
        }
    }

}
