/*
 * Manages a list of up to six picked images or videos, plus a trailing empty "+" placeholder item
 * that acts as the add button. Tapping the placeholder opens a picker that appends files, while
 * tapping a real file opens a bottom menu to preview, replace or delete it. mChooseIndex is shared
 * between the menu handlers and the picker callbacks: it is set to an item's index before a
 * replace pick and reset to -1 once the pick returns or is cancelled. The placeholder is dropped
 * when six files are reached and re-added after a delete, and getMaxPickNum works the pick limit
 * out from that state.
 */
package com.app.zzqx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.zzqx.AppActivity;
import com.app.zzqx.R;
import com.app.zzqx.bean.LocalMediaApp;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.PictureSelectorUtil;
import com.app.zzqx.util.klog.KLog;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

public class FileAdapter extends BaseQuickAdapter<LocalMediaApp, BaseViewHolder> {
    /**
     * -1 means a pick adds files; any other value is the position of the file a pending pick will
     * overwrite, and getMaxPickNum and both picker callbacks read it.
     */
    public int mChooseIndex = -1;
    private int fileType = 0;//0 ai都可以选，1: 只能选图片
    private int maxNum = 1;
    /**
     * Item with an empty path that convert draws as the add icon; when present it stays the last
     * item.
     */
    private LocalMediaApp mAddFileInfo;

    private AppActivity activity;

    public FileAdapter(AppActivity activity, int fileType, int maxNum) {
        super(R.layout.item_img_or_video);
        this.activity = activity;
        this.maxNum = maxNum;
        this.fileType = fileType;
        // Uses the single-item addData, not the collection override below, so the list starts
        // holding only the "+" cell.
        mAddFileInfo = new LocalMediaApp();
        addData(mAddFileInfo);
    }

    @Override
    public void addData(Collection<? extends LocalMediaApp> newData) {
        // The placeholder's position tells whether there is room left; -1 means it was dropped
        // because six files are already held.
        int index = getData().indexOf(mAddFileInfo);
        if (index != -1) {

            // Holds at most six files; once the add would reach six files, the empty "+"
            // placeholder is dropped so only real files remain. Example: 1 file plus placeholder
            // (2 items) plus 5 new gives 6 files, so the placeholder goes.
            if (getItemCount() - 1 + newData.size() >= 6) {
                getData().remove(index);
                addData(getItemCount(), newData);
            } else {
                // Inserts just before the placeholder so "+" stays last, e.g. 2 files plus
                // placeholder (3 items) plus 1 new inserts at index 2 and the placeholder moves to
                // index 3.
                addData(getItemCount() - 1, newData);
            }
        } else {
            // With no placeholder the new files go to the end, then the placeholder is appended
            // again through the single-item overload, which does not re-enter this method.
            super.addData(newData);
            addData(mAddFileInfo);
        }

    }

    @Override
    protected void convert(BaseViewHolder holder, LocalMediaApp bean) {
        ImageView ivShow = holder.getView(R.id.iv_img);
        ImageView ivVideoPlay = holder.getView(R.id.iv_video_play);
        TextView tvFailure = holder.getView(R.id.tv_failure);
        ImageView ivAdd = holder.getView(R.id.iv_img_add);

        // An empty path marks the placeholder, so only the add icon is shown for it.
        if (StringUtils.isEmpty(bean.getPath())) {
            ivAdd.setVisibility(View.VISIBLE);
            ivShow.setVisibility(View.GONE);
        } else {
            ivAdd.setVisibility(View.GONE);
            ivShow.setVisibility(View.VISIBLE);
            if (bean.isVideo()) {
                ivVideoPlay.setVisibility(View.VISIBLE);
                ImageLoad.INSTANCE.loadVideoCover(ivShow, bean.getAvailablePath(), R.mipmap.news_placeholder, R.mipmap.news_error);
            } else {
                ivVideoPlay.setVisibility(View.GONE);
                ImageLoad.INSTANCE.load(ivShow, bean.getAvailablePath(), R.mipmap.news_placeholder, R.mipmap.news_error);
            }
        }

        // throttleFirst passes the first tap and ignores further taps on the same item for 600 ms,
        // so a double tap does not open two menus or pickers.
        RxView.clicks(holder.itemView).throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // Any fileType other than 0 or 1 makes taps do nothing.
                        if (fileType == 0) {//ai都可以选
                            chooseOfAll(bean);
                        } else if (fileType == 1) {//只能选图片
                            chooseOfImage(bean);
                        }
                    }
                });
    }

    private void previewClick(LocalMediaApp bean) {
        // Copies the data without the placeholder so the index passed to the preview counts only
        // real files.
        ArrayList<LocalMediaApp> list = new ArrayList<>();
        list.addAll(getData());
        list.remove(mAddFileInfo);
        PictureSelectorUtil.INSTANCE.openPreview(activity, list, list.indexOf(bean));

    }

    private void openImage() {
        // The picker is limited to the free slots, or to 1 in replace mode.
        PictureSelectorUtil.INSTANCE.openImage(activity, getMaxPickNum(), new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (mChooseIndex != -1) {
                    // Replace mode overwrites the tapped position with the first picked file only.
                    mData.set(mChooseIndex, PictureSelectorUtil.INSTANCE.toLocalMediaApp(result).get(0));
                } else {
                    addData(PictureSelectorUtil.INSTANCE.toLocalMediaApp(result));
                }
                // Resetting the index after the refresh means the next pick adds files unless a
                // menu sets it again.
                notifyDataSetChanged();
                mChooseIndex = -1;
            }

            @Override
            public void onCancel() {
                // Resets on cancel too, otherwise a cancelled replace would make the next "+" pick
                // overwrite a file.
                mChooseIndex = -1;
            }
        });
    }

    private void openVideo() {
        // Unlike openImage, no pick limit is passed here, and the result goes through the same
        // replace or add path.
        PictureSelectorUtil.INSTANCE.openVideo(activity, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                KLog.i("mlzh", "openVideo===" + result.size());
                if (mChooseIndex != -1) {
                    mData.set(mChooseIndex, PictureSelectorUtil.INSTANCE.toLocalMediaApp(result).get(0));
                } else {
                    addData(PictureSelectorUtil.INSTANCE.toLocalMediaApp(result));
                }
                notifyDataSetChanged();
                mChooseIndex = -1;
            }

            @Override
            public void onCancel() {
                mChooseIndex = -1;
            }
        });
    }

    /**
     * 只选择图片
     */
    private void chooseOfImage(LocalMediaApp bean) {
        // Tapping "+" opens the image picker at once, since images are the only choice in this
        // mode.
        if (StringUtils.isEmpty(bean.getPath())) {//点击的是+，空白图
            openImage();
        } else {
            String[] actions = {"预览", "选择图片", "删除"};
            new XPopup.Builder(activity)
                    .isDestroyOnDismiss(true)
                    .asBottomList("", actions, null, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            if (position == 0) {//预览
                                previewClick(bean);
                            } else if (position == 1) {//选择图片
                                // The index must be set before opening the picker so getMaxPickNum
                                // returns 1 and onResult replaces instead of appending.
                                mChooseIndex = getData().indexOf(bean);
                                openImage();
                            } else if (position == 2) {//删除
                                getData().remove(bean);
                                // After a delete from a full list the placeholder is missing, so
                                // it is appended to reopen one slot.
                                if (getData().indexOf(mAddFileInfo) == -1) {
                                    getData().add(mAddFileInfo);
                                }
                                notifyDataSetChanged();
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * ai都可以选
     */
    private void chooseOfAll(LocalMediaApp bean) {
        if (StringUtils.isEmpty(bean.getPath())) {//点击的是+，空白图
            // In the mixed mode a "+" tap first asks whether to pick an image or a video.
            String[] actions = {"选择图片", "选择视频"};
            new XPopup.Builder(activity)
                    .isDestroyOnDismiss(true)
                    .asBottomList("", actions, null, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            KLog.i("position===" + text);
                            if (position == 0) {//选择图片
                                openImage();
                            } else if (position == 1) {//选择视频
                                openVideo();
                            }
                        }
                    })
                    .show();
        } else {
            //预览、选择图片、选择视频、删除
            String[] actions = {"预览", "选择图片", "选择视频", "删除"};
            new XPopup.Builder(activity)
                    .isDestroyOnDismiss(true)
                    .asBottomList("", actions, null, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            KLog.i("position===" + text);
                            if (position == 0) {//预览
                                previewClick(bean);
                            } else if (position == 1) {//选择图片
                                mChooseIndex = getData().indexOf(bean);
                                openImage();
                            } else if (position == 2) {//选择视频
                                // A file can be replaced by a video regardless of its own type.
                                mChooseIndex = getData().indexOf(bean);
                                openVideo();
                            } else if (position == 3) {//删除
                                getData().remove(bean);
                                // Same placeholder restore as in chooseOfImage, so a deleted slot
                                // can be refilled.
                                if (getData().indexOf(mAddFileInfo) == -1) {
                                    getData().add(mAddFileInfo);
                                }
                                notifyDataSetChanged();
                            }
                        }
                    })
                    .show();
        }
    }

    public int getMaxPickNum() {
        if (mChooseIndex != -1) {
            // Replace mode keeps only the first picked file.
            return 1;
        }
        // Without the placeholder every item is a real file, so the free slots are 6 minus the
        // count, 0 when six are held.
        if (getData().indexOf(mAddFileInfo) == -1) {
            return 6 - getItemCount();
        }
        // Adds back 1 because the count includes the placeholder, e.g. 2 files plus placeholder
        // gives 6 - 3 + 1 = 4.
        return 6 - getItemCount() + 1;
    }
}
