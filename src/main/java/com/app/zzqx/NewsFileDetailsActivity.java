/*
 * Shows a single file item passed in the intent. It reads the serialized item, fills the title,
 * issuer, time and author text, and then asks for storage read and write permission. When
 * permission is granted, it downloads the item's cover link to a path built from the item id while
 * a loading popup shows progress, then renders the saved file in a PDF view. When permission is
 * refused, it shows an authorization prompt instead. initViewM relies on info having already been
 * read by initParameterM.
 */
package com.app.zzqx;

import android.Manifest;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.zzqx.bean.ArticleSystemGetFileListBean;
import com.app.zzqx.util.AppPathUtils;
import com.app.zzqx.util.AppUtil;
import com.app.zzqx.util.DownloadUtil;
import com.app.zzqx.util.TimeCut;
import com.blankj.utilcode.util.ToastUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import io.reactivex.functions.Consumer;

import java.io.File;

public class NewsFileDetailsActivity extends AppActivity {


    @BindView(R.id.tv_info_title)
    TextView tvInfoTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.frame_layout_tbs)
    FrameLayout frameLayoutTbs;
    /**
     * This default instance is replaced by the intent's "info" extra in initParameterM.
     */
    private ArticleSystemGetFileListBean.ListBean info = new ArticleSystemGetFileListBean.ListBean();
    @BindView(R.id.pdfView)
    PDFView pdfView;
    private String fileType = "";

    @Override
    public String barTitleM() {
        return "文件详情";
    }


    @Override
    public void initParameterM() {
        super.initParameterM();
        info = (ArticleSystemGetFileListBean.ListBean) getIntent().getSerializableExtra("info");
        try {
            String cover = info.getCover();
            // Takes the text after the last dot, so a cover of "dir/report.pdf" gives "pdf". With
            // no dot, lastIndexOf returns -1 and the whole string is kept. A null cover throws
            // into the catch and leaves fileType empty.
            fileType = cover.substring(cover.lastIndexOf(".") + 1, cover.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        tvInfoTitle.setText(info.getTitle());
        tvName.setText(info.getIssued_by());
        tvTime.setText(TimeCut.INSTANCE.cut(info.getCreate_time()));
        // Concatenating with an empty string turns the author value into text even when it is not
        // a String.
        tvNum.setText("" + info.getCreate_author());
        // The consumer receives true only when both permissions are granted; any refusal leads to
        // the prompt.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            downloadFile();
                        } else {
                            AppUtil.INSTANCE.showAuthorizationRelatedPup(NewsFileDetailsActivity.this);
                        }
                    }
                });
    }

    @Override
    public void initDataM() {
        super.initDataM();
    }

    private void downloadFile() {
        // The storage path is built from the item id alone.
        String storagePath = AppPathUtils.INSTANCE.getNewsFilePath(info.getId() + "");
        File fileapk = new File(storagePath);

        loadingPopup.setTitle("下载文件...");
        loadingPopup.show();
        // Backslashes become forward slashes, so a cover of "files\a.pdf" is requested as
        // "files/a.pdf".
        String fileUrl = info.getCover().replace("\\", "/");
        DownloadUtil.getInstance().download(fileUrl, storagePath, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                // The popup is dismissed on both success and failure, here before the PDF starts
                // loading.
                loadingPopup.dismiss();
                showFile(path);
            }

            @Override
            public void onDownloading(int progress) {
                // The title is rewritten with each progress value; for example, 42 shows the text
                // followed by 42%.
                loadingPopup.setTitle("下载文件" + progress + "%");
            }

            @Override
            public void onDownloadFailed() {
                loadingPopup.dismiss();
                ToastUtils.showShort("下载文件失败。");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int initVariableIdM() {
        return R.layout.news_file_details_activity;
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }

    private void showFile(String path) {
        // Pages are stacked vertically with no gap, each scaled to the view width relative to the
        // largest page, starting at the first page.
        pdfView.fromFile(new File(path))
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                .spacing(0) // in dp
                .autoSpacing(false)
                .pageFitPolicy(FitPolicy.WIDTH)
                .fitEachPage(false)
                // fit each page to the view, else smaller pages are scaled relative to largest page.
                .pageSnap(false)
                // snap pages to screen boundaries
                .pageFling(false)
                // make a fling change only a single page like ViewPager
                .nightMode(false)// toggle night mode
                .load();
    }

}
