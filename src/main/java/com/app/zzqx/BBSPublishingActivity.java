/*
 * Screen for composing and publishing a forum post: a title, a board picked from a popup list, and
 * rich HTML content edited in a RichEditor with emoji, image and video insertion. Picked media are
 * uploaded one file at a time, each reply's URL is inserted into the editor, and the reply data is
 * kept in fileIds keyed by the inserted image URL or video cover URL. On release, the editor HTML
 * is scanned for image and video tags; the first three sources become the cover list, and the ids
 * stored for the matched sources become the file id list. The filled ForumAddPostsBean is then
 * posted. The board list is fetched once and reused, and admins can also pick a poster in another
 * screen via request code 1002.
 */
package com.app.zzqx;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zzqx.bean.BBSChooseBean;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.ForumAddPostsBean;
import com.app.zzqx.bean.ForumPlateListBean;
import com.app.zzqx.bean.UploadDataBean;
import com.app.zzqx.util.Api;
import com.app.zzqx.util.AppMapUtil;
import com.app.zzqx.util.AppPathUtils;
import com.app.zzqx.util.AppUtil;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.HttpUpListener;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.PictureSelectorUtil;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.util.klog.KLog;
import com.app.zzqx.view.pup.BBsPublishingPopupView;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.frank.ffmpeg.util.FileUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.vanniktech.emoji.EmojiImageView;
import com.vanniktech.emoji.EmojiPopup;
import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.listeners.OnEmojiBackspaceClickListener;
import com.vanniktech.emoji.listeners.OnEmojiClickListener;
import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;
import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener;
import com.yyp.editor.RichEditor;
import com.yyp.editor.bean.MaterialsMenuBean;
import com.yyp.editor.interfaces.OnEditorFocusListener;
import com.yyp.editor.interfaces.OnMaterialsItemClickListener;
import com.yyp.editor.interfaces.OnTextChangeListener;
import com.yyp.editor.widget.EditorOpMenuView;
import com.zzhoujay.richtext.RichText;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/***
 * 发布动态页面
 */
public class BBSPublishingActivity extends AppActivity {

    /**
     * Views bound by ButterKnife.bind in onCreate; they are null until that call, so everything
     * that touches them runs after it.
     */
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_plate)
    TextView tvPlate;
    @BindView(R.id.ll_choose)
    View llChoose;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_release)
    TextView tv_release;
    @BindView(R.id.ll_release)
    LinearLayout llRelease;
    @BindView(R.id.et_tilie)
    EditText etTilie;
    @BindView(R.id.ll_boew)
    View ll_boew;
    @BindView(R.id.pup_bg)
    View pupBg;
    @BindView(R.id.et_emoji)
    EditText et_emoji;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.iv_emo)
    ImageView ivEmo;
    @BindView(R.id.iv_input_method)
    ImageView ivInputMethod;
    @BindView(R.id.rl_switch)
    View rl_switch;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.root_view)
    View root_view;
    @BindView(R.id.ll_choose_user)
    View ll_choose_user;
    @BindView(R.id.tv_bbs_poster)
    TextView tv_bbs_poster;
    @BindView(R.id.editor)
    RichEditor mEditor;
    @BindView(R.id.editor_op_menu_view)
    EditorOpMenuView mEditorOpMenuView;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nested_scroll_view;
    /**
     * Built in initView on root_view and et_emoji; its shown and dismissed callbacks swap the
     * editor menu between emoji mode and input mode.
     */
    private EmojiPopup emojiPopup = null;

    /**
     * Created once, lazily, in showPlatePup; the release handler reads the chosen board from it,
     * so without it the post has no board and is rejected.
     */
    private BBsPublishingPopupView choosePlatePup;
    /**
     * Board list from the last successful fetch; while null or empty, apiForumPlateList requests
     * it again instead of only showing the popup.
     */
    private List<ForumPlateListBean> forumPlateListBeans;
    /**
     * Index of the board matching the intent id, or -1 for none; it is applied to the popup only
     * when the popup is first created.
     */
    private int chooseIndex = -1;
    /**
     * One request bean reused across release attempts, so a share_img set by an earlier attempt
     * stays, because it is only filled while empty.
     */
    private ForumAddPostsBean forumAddPostsBean;
    /**
     * Sent with each upload; it is only read in this class, so it keeps its default 0 here.
     */
    private int is_transCoding;
    /**
     * Upload reply data keyed by the URL placed in the editor: the file URL for images and the
     * cover URL for videos, so release can map tags found in the HTML back to server ids.
     */
    private Map<String, UploadDataBean.DataBean> fileIds;
    /**
     * Poster chosen in the 1002 result; when set, its member id goes into the post and is sent
     * back as chooseId when picking again.
     */
    BBSChooseBean chooseBean;
    /**
     * Board id from the launching intent; when it matches a fetched board, that board is
     * preselected and the popup is not opened automatically.
     */
    private String id="";
    /**
     * Tracks whether the soft keyboard has a height above zero, as reported by the listener
     * registered in initView.
     */
    private boolean isShowSoftInput=false;

    /**
     * Order matters: the views must be bound before initView, and the request bean and fileIds map
     * must exist before any upload or release handler can run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publishing_bbs_activity);
        ButterKnife.bind(this);
        RichText.initCacheDir(this);
        forumAddPostsBean = new ForumAddPostsBean();
        fileIds = new HashMap<>();
        // getStringExtra returns null when the extra is absent, so id can become null here; the
        // later StringUtils.isEmpty checks treat null and empty alike.
        if (getIntent()!=null) {
            id=getIntent().getStringExtra("id");
        }
        initView();
        apiForumPlateList();
        // Shows the poster selector only when the admin check reports true and hides it otherwise.
        AppUtil.INSTANCE.isAdmin(this, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isAdmin) throws Exception {
                if (isAdmin){
                    ll_choose_user.setVisibility(View.VISIBLE);
                }else {
                    ll_choose_user.setVisibility(View.GONE);
                }
            }
        });
        // throttleFirst drops repeat clicks within 600 ms, so one tap cannot start the picker
        // twice; the 1002 request code is matched in onActivityResult.
        RxView.clicks(ll_choose_user).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(BBSPublishingActivity.this, BBSChoosePoster.class);
                if (chooseBean != null) {
                    intent.putExtra("chooseId",chooseBean.getMember_id());
                }
                startActivityForResult(intent,1002);
            }
        });
    }

    /**
     * Sets up the editor, its operation menu, the emoji popup and all click and touch handlers;
     * called once from onCreate after binding.
     */
    public void initView() {
        mEditor.setPlaceholder("请输入内容...");
        mEditor.setEditorFontSize(14);
        mEditor.setPadding(0, 0, 0, 0);
        mEditor.setBackgroundColor(getResources().getColor(R.color._ffffff));
        // Presumably hides the editor's menu while the title field has focus, so the two inputs do
        // not share it.
        mEditor.hideWhenViewFocused(etTilie);

        // The operation menu is visible only while the editor has focus, and each focus change
        // also closes the materials sub-menu.
        mEditor.setOnEditorFocusListener(new OnEditorFocusListener() {

            @Override
            public void onEditorFocus(boolean isFocus) {

                mEditorOpMenuView.displayMaterialsMenuView(false);
                mEditorOpMenuView.setVisibility(isFocus ? View.VISIBLE : View.GONE);

            }
        });

        mEditor.setOnTextChangeListener(new OnTextChangeListener() {

            @Override
            public void onTextChange(String html) {
            }
        });

        mEditor.focusEditor();

        // Tapping this area forces focus into the editor, shows the menu with materials closed,
        // and raises the keyboard.
        findViewById(R.id.ll_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.focusEditor();
                mEditorOpMenuView.displayMaterialsMenuView(false);
                mEditorOpMenuView.setVisibility(View.VISIBLE);
                KeyboardUtils.showSoftInput(BBSPublishingActivity.this);
            }
        });

        mEditorOpMenuView.setRichEditor(mEditor);

        mEditorOpMenuView.setOnMaterialsItemClickListener(new OnMaterialsItemClickListener() {
            @Override
            public void onMaterialsItemClick(MaterialsMenuBean item) {
                switch (item.getId()) {
                    // Counts img tags already in the HTML; the picker limit is the remainder to
                    // ten, so with 7 images present at most 3 more can be picked, and at 10 the
                    // pick is refused.
                    case LOCAL_IMAGE:

                        int size = getImagePathList().size();
                        if (size >= 10) {
                            ToastUtils.showShort("最多只能上传10张图片。");
                            return;
                        }
                        PictureSelectorUtil.INSTANCE.openImage(BBSPublishingActivity.this, 10 - size,
                                new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // Type 1 is image and requestCode 0 means insert into the
                                        // editor rather than set the cover.
                                        uploadFile(1, result, 0);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });

                        break;

                    case LOCAL_VIDEO:

                        // Counts video tags in the HTML; with two already present the picker is
                        // not opened.
                        int videoSize = getVideoPathList().size();
                        if (videoSize >= 2) {
                            ToastUtils.showShort("最多只能上传2个视频。");
                            return;
                        }
                        PictureSelectorUtil.INSTANCE.openVideo(BBSPublishingActivity.this, new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // Type 2 uploads each picked video and inserts it with its cover
                                // image into the editor.
                                uploadFile(2, result, 0);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;

                    case EMOJI:

                        // -1 toggles the emoji popup: it closes it and shows the keyboard if open,
                        // otherwise opens it.
                        emojiSwitch(-1);

                        break;
                }
            }
        });

        // Starts the editor empty, so getHtml, and the counts derived from it, begin with no media
        // tags.
        mEditor.setHtml("");

        // The popup is anchored to the root view and bound to et_emoji, but picked emoji are
        // written into the RichEditor as HTML.
        emojiPopup = EmojiPopup.Builder
                .fromRootView(root_view)
                .setOnEmojiBackspaceClickListener(new OnEmojiBackspaceClickListener() {
                    @Override
                    public void onEmojiBackspaceClick(View v) {
                    }
                })
                .setOnEmojiPopupShownListener(new OnEmojiPopupShownListener() {
                    @Override
                    public void onEmojiPopupShown() {
                        mEditorOpMenuView.setEmoji2Input();
                    }

                })
                .setOnEmojiPopupDismissListener(new OnEmojiPopupDismissListener() {
                    @Override
                    public void onEmojiPopupDismiss() {
                        mEditorOpMenuView.setInput2Emoji();
                        mEditor.focusEditor();
                    }
                })
                .setOnEmojiClickListener(new OnEmojiClickListener() {
                    @Override
                    public void onEmojiClick(EmojiImageView imageView, Emoji emoji) {
                        // The emoji's unicode text is inserted at the editor cursor as HTML.
                        mEditor.insertHtml(emoji.getUnicode());
                    }
                })
                .build(et_emoji);
        // Initial state shows the emoji icon and hides the keyboard icon.
        showIvEmo();
        // Each title edit re-runs isCanRelease to refresh the release button style.
        etTilie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isCanRelease();
            }
        });

        // Cancel behaves like the back key, throttled to one tap per 600 ms.
        RxView.clicks(tvCancel).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                onBackPressed();
            }
        });

        // Tapping the board row fetches the list when none is cached, otherwise just opens the
        // popup.
        RxView.clicks(llChoose).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                apiForumPlateList();
            }
        });

        // Validates in a fixed order: board, then title, then content; the first empty one shows
        // its toast and stops, so nothing is posted.
        RxView.clicks(llRelease).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                forumAddPostsBean.setTitle(etTilie.getText().toString());
                // The board comes only from the popup; if the popup was never created the id is
                // blank and the board toast is shown.
                ForumPlateListBean forumPlateListBean=choosePlatePup != null ? choosePlatePup.getChooseForumPlate() : null;
                if (forumPlateListBean!=null) {
                    forumAddPostsBean.setPlate_id(forumPlateListBean.getId() + "");
                }else {
                    forumAddPostsBean.setPlate_id("");
                }

                if (StringUtils.isEmpty(forumAddPostsBean.getPlate_id())) {
                    ToastUtils.showShort("请选择板块");
                    return;
                }
                if (StringUtils.isEmpty(forumAddPostsBean.getTitle())) {
                    ToastUtils.showShort("请输入标题");
                    return;
                }
                // Content is the raw editor HTML; StringUtils.isEmpty only rejects null or
                // zero-length text.
                forumAddPostsBean.setContent(mEditor.getHtml());
                if (StringUtils.isEmpty(forumAddPostsBean.getContent())) {
                    ToastUtils.showShort("请输入内容");
                    return;
                }
                 if (chooseBean!=null) {
                     forumAddPostsBean.setMember_id(chooseBean.getMember_id());
                 }

                // If this parsing throws, the exception is printed and the post is still sent with
                // whatever cover and file id the bean already holds.
                try {
                    // Non-greedy match from an img src attribute to the first closing quote and
                    // bracket; stripping those two pieces leaves the source, which for uploaded
                    // images is the fileIds key.
                    Matcher m = Pattern.compile("\\<img src=\".*?\">").matcher(forumAddPostsBean.getContent());
                    List<String> list = new ArrayList<>();
                    while (m.find())
                        list.add(m.group().replaceAll("\\<img src=\"|\">", "").trim());
                     // Video tags are matched in either case; removing the poster prefix and the
                     // long attribute tail shown below leaves the poster URL only when the tag has
                     // exactly that layout, and that URL is the key stored for videos.
                     Matcher mm = Pattern.compile("<(video|VIDEO)(.*?)(/>|></video>|>)").matcher(forumAddPostsBean.getContent());
                    while (mm.find())
                        list.add(mm.group()
                                .replaceAll(
                                        "\\<video poster=\"|\" x5-video-player-fullscreen=\"true\" controlslist=\"nodownload\" style=\"max-width: 100%;display: block; margin-left: auto; margin-right: auto;\" controls=\"controls\" preload=\"metadata\">",
                                        "")
                                .trim());

                    StringBuffer cover = new StringBuffer();
                    StringBuffer file_ids = new StringBuffer();
                    // Keeps the first three sources in HTML order, images before videos; for
                    // sources a, b, c, d the cover becomes a,b,c.
                    for (int i=0; i<list.size(); i++) {
                        if (i< 3) {
                            if (cover.length() > 0) {
                                cover.append(",");
                            }
                            cover.append(list.get(i) );
                        }
                    }

                    // For each source with stored reply data, appends its id and ids values,
                    // comma-separated, to the file id list; sources not uploaded in this session
                    // have no entry and add nothing.
                    for (int j=0; j<list.size(); j++) {
                        UploadDataBean.DataBean dataBean = fileIds.get(list.get(j));
                        // share_img takes the first non-empty share image among the matched
                        // entries, because it is only set while still empty.
                        if (dataBean!=null && StringUtils.isEmpty(forumAddPostsBean.getShare_img())) {
                            forumAddPostsBean.setShare_img(dataBean.getShare_image());
                        }
                        if (dataBean!=null && !StringUtils.isEmpty(dataBean.getId())) {
                            if (file_ids.length() > 0) {
                                file_ids.append(",");
                            }
                            file_ids.append(dataBean.getId());
                        }
                        if (dataBean!=null && !StringUtils.isEmpty(dataBean.getIds())) {
                            if (file_ids.length() > 0) {
                                file_ids.append(",");
                            }
                            file_ids.append(dataBean.getIds());
                        }
                    }
                    // cover and file_id are overwritten on every attempt, unlike share_img.
                    forumAddPostsBean.setCover(cover.toString());
                    forumAddPostsBean.setFile_id(file_ids.toString());

                }catch (Exception e) {
                    e.printStackTrace();
                }
                 apiForumAddPosts();
            }
        });

        // Same toggle as emojiSwitch(-1): closes the emoji popup and raises the keyboard on
        // et_content, or opens the popup and swaps the icons.
        RxView.clicks(rl_switch).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (emojiPopup != null && emojiPopup.isShowing()) {
                    ivInputMethod.setVisibility(View.GONE);
                    ivEmo.setVisibility(View.VISIBLE);
                    com.lxj.xpopup.util.KeyboardUtils.showSoftInput(et_content);
                    emojiPopup.dismiss();
                } else {
                    ivInputMethod.setVisibility(View.VISIBLE);
                    ivEmo.setVisibility(View.GONE);
                    emojiPopup.show();
                }
            }
        });
        // Treats a short, small touch on the scroll area as a tap that focuses the editor and
        // shows the keyboard; returning false leaves scrolling to the view.
        nested_scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        pressedX = event.getX();
                        pressedY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        // A tap is under 1000 ms and under 15 units of distance, measured in dp by
                        // distance(); a drag that moves further is left as a scroll.
                        if (pressDuration < MAX_CLICK_DURATION && distance(pressedX, pressedY, event.getX(), event.getY()) < MAX_CLICK_DISTANCE) {
                                // Click event has occurred
                                mEditor.focusEditor();
                                KeyboardUtils.showSoftInput(BBSPublishingActivity.this);
                        }
                }
                return false;
            }
        });

        // Keeps isShowSoftInput in step with the keyboard height; unregistered in onDestroy.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                isShowSoftInput=height>0;
            }
        });
    }

    /**
     * Mode selector: -1 toggles, 8 only closes an open popup and restores the keyboard, 0 only
     * opens the popup; any other value does nothing.
     */
    private void emojiSwitch(int height) {
        if (height==-1) {
            if (emojiPopup != null && emojiPopup.isShowing()) {
                ivInputMethod.setVisibility(View.GONE);
                ivEmo.setVisibility(View.VISIBLE);
                com.lxj.xpopup.util.KeyboardUtils.showSoftInput(et_content);
                emojiPopup.dismiss();
            } else {
                ivInputMethod.setVisibility(View.VISIBLE);
                ivEmo.setVisibility(View.GONE);
                emojiPopup.show();
            }
        }else  if(height==8){
            if (emojiPopup != null && emojiPopup.isShowing()) {
                ivInputMethod.setVisibility(View.GONE);
                ivEmo.setVisibility(View.VISIBLE);
                com.lxj.xpopup.util.KeyboardUtils.showSoftInput(et_content);
                emojiPopup.dismiss();
            }
        }else if (height==0) {
            ivInputMethod.setVisibility(View.VISIBLE);
            ivEmo.setVisibility(View.GONE);
            emojiPopup.show();
        }
    }


    /**
     * Movement limit for a tap, compared against the dp value from distance().
     */
    private static final int MAX_CLICK_DISTANCE = 15;
    /**
     * Time limit for a tap in milliseconds, measured from ACTION_DOWN to ACTION_UP.
     */
    private static final int MAX_CLICK_DURATION = 1000;
    /**
     * Touch-down time and position saved on ACTION_DOWN and read on ACTION_UP.
     */
    private long pressStartTime;
    private float pressedX;
    private float pressedY;
    /**
     * Passes every touch to the default dispatch unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
            return super.dispatchTouchEvent(event);
    }
    /**
     * Euclidean distance in pixels converted to dp; for dx 30 and dy 40 the distance is 50 px,
     * which is 25 dp at density 2, above 15, so it is not a tap.
     */
    private static float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (float) ConvertUtils.px2dp((float) Math.sqrt(dx * dx + dy * dy));
    }

    /**
     * The emoji icon and the keyboard icon are shown one at a time; these two helpers set either
     * state.
     */
    private void showIvEmo() {
        ivEmo.setVisibility(View.VISIBLE);
        ivInputMethod.setVisibility(View.GONE);
    }

    private void showIvInputMethod() {
        ivInputMethod.setVisibility(View.VISIBLE);
        ivEmo.setVisibility(View.GONE);
    }

    /**
     * The button is set clickable first, so the check that follows always takes the first
     * background.
     */
    private void isCanRelease() {
            llRelease.setClickable(true);
        if (llRelease.isClickable()) {
            tv_release.setBackgroundResource(R.drawable.shape_modifyinfo_btn_corners);
        }else {
            tv_release.setBackgroundResource(R.drawable.shape_modifyinfo_btn_corners2);
        }
    }


    /**
     * Fetches boards only when none are cached; a cached list just reopens the popup.
     */
    private void apiForumPlateList() {
        if (forumPlateListBeans==null || forumPlateListBeans.size()==0) {
            Map<Object, Object> map = new HashMap<>();
            loadingPopup.show();
            RxHtpp.INSTANCE.rxPost("forum/plate_list", map, new HtppCallBack<List<ForumPlateListBean>>() {
                @Override
                public BaseBean<List<ForumPlateListBean>> onTransition(String json) {
                    return GsonUtils.fromJson(json, new TypeToken<BaseBean<List<ForumPlateListBean>>>() {
                    }.getType());
                }

                @Override
                public void onCall(BaseBean<List<ForumPlateListBean>> bean) {
                    // A null data list is replaced with an empty one, so the size checks below
                    // cannot hit null.
                    if (bean.getData() == null) {
                        bean.setData(new ArrayList<>());
                    }
                    loadingPopup.dismiss();
                    if (bean.isSuccessful() && bean.getData() != null && bean.getData().size() > 0) {
                        forumPlateListBeans = bean.getData();
                        // With an intent id, finds the board whose id equals it as text, records
                        // its index and shows its name; the first match wins.
                        if (!StringUtils.isEmpty(id)) {
                            for (int i=0; i<forumPlateListBeans.size(); i++) {
                                ForumPlateListBean forumPlateListBean = forumPlateListBeans.get(i);
                                if (id.equals(String.valueOf(forumPlateListBean.getId()))) {
                                    chooseIndex = i;
                                    tvPlate.setText(forumPlateListBean.getName());
                                    break ;
                                }
                            }
                        }

                        // The popup is created either way, but opened only when no id was given.
                        showPlatePup(StringUtils.isEmpty(id));
                    } else {
                        // On failure the server message is shown only if data is non-empty; an
                        // empty list shows the no-boards toast instead.
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            ToastUtils.showShort(bean.getErrmsg());
                        } else {
                            ToastUtils.showShort("社区板块暂无数据。");
                        }
                    }
                }
            });
        }else {
            showPlatePup(true);
        }
    }

    /**
     * Sends every field of the request bean as a form map; the reply decides whether to show a
     * dialog or go to the user's post list.
     */
    private void apiForumAddPosts() {
        Map<Object, Object> map = AppMapUtil.getObjectToMap(forumAddPostsBean);
        RxHtpp.INSTANCE.rxPost("forum/add_posts", map, new HtppCallBack<List<String>>() {
            @Override
            public BaseBean<List<String>> onTransition(String json) {
                return GsonUtils.fromJson(json, new TypeToken<BaseBean<List<String>>>() {
                }.getType());
            }
            @Override
            public void onCall(BaseBean<List<String>> bean) {
                if (bean.getData()==null) {
                    bean.setData(new ArrayList<>());
                }
                loadingPopup.dismiss();
                // The result code is set before the success check, so the caller receives it on
                // failure too.
                setResult(12346);
                if (bean.isSuccessful()) {
                    // A success message containing 审核 is shown in a dialog that cannot be
                    // dismissed by tapping outside, and moves on to the post list only when
                    // dismissed.
                    if (!StringUtils.isEmpty(bean.getErrmsg()) && bean.getErrmsg().contains("审核")) {
                        new XPopup.Builder(BBSPublishingActivity.this).isDestroyOnDismiss(true).dismissOnTouchOutside(false)
                                .setPopupCallback(new SimpleCallback(){
                                    @Override
                                    public void onDismiss(BasePopupView popupView) {
                                        super.onDismiss(popupView);
                                        myBbsPage();
                                    }
                                }).asConfirm("",bean.getErrmsg(), "","知道了",null,null,true)
                                .show();
                    } else {
                         myBbsPage();
                    }

                }else {
                    // A failure message containing 禁言 gets a dialog; other failures show a toast
                    // and keep the screen open for retry.
                    if (!StringUtils.isEmpty(bean.getErrmsg()) && bean.getErrmsg().contains("禁言")) {
                        new XPopup.Builder(BBSPublishingActivity.this).isDestroyOnDismiss(true).dismissOnTouchOutside(false)
                                .asConfirm("",bean.getErrmsg(), "","知道了",null,null,true)
                                .show();
                    }else {
                        ToastUtils.showShort(bean.getErrmsg());
                    }
                }
            }
        });
    }

    /**
     * Opens the user's post list and closes this screen, so back does not return to the draft.
     */
    private void myBbsPage() {
        startActivity(new Intent(BBSPublishingActivity.this, MyBbsActivity.class));
        finish();
    }


    /**
     * Builds the popup once with the current board list, anchored below the bar view; later calls
     * only show it, so a list fetched afterwards is not passed in again.
     */
    private void showPlatePup(boolean show) {
        if (choosePlatePup==null) {
            BBsPublishingPopupView bbsPublishingPopupView = new BBsPublishingPopupView(this);
            bbsPublishingPopupView.setForumPlateListBeans(forumPlateListBeans);
            choosePlatePup = (BBsPublishingPopupView) new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .isLightStatusBar(true)
                    .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                    .popupPosition(PopupPosition.Bottom)
                    .atView(findViewById(R.id.ll_bar))
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            // A separate background view is shown while the popup is open, since
                            // the popup itself has no shadow.
                            pupBg.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            pupBg.setVisibility(View.GONE);
                            // On close, the label shows the chosen board, if any, and the release
                            // button style is refreshed.
                            if (choosePlatePup.getChooseForumPlate()!=null) {
                                tvPlate.setText(choosePlatePup.getChooseForumPlate().getName());
                            }
                            isCanRelease();

                        }
                    })
                    .asCustom(bbsPublishingPopupView);
            // The preselected index is applied only here, at creation.
            if (-1 != chooseIndex) {
                choosePlatePup.setChooseIndex(chooseIndex);
            }
        }
        if (show) {
            choosePlatePup.show();
        }
    }

    /**
     * 上传文件
     *
     * @param subType 上传文件类型  1 图片      2   视频
     * @param filePathList  上传的文件路径集合
     * @param requestCode   9001 直接上传封面图, 其他的表示在编辑器中插入图片或视频
     */
    private void uploadFile(int subType, List<LocalMedia> filePathList, int requestCode) {
        String url = "";
        String uptype = "";
        switch (subType) {
            case 1: // 图片
                uptype = "complaint_image";
                // 上传图片地址
                url = "complaint/upload_thumb_image";
                break;
            case 2: // 视频
                uptype = "complaint_video";
                url = "https://upload.forum-app.example/index.php/admin/upload/upVideo";
                break;
        }
        loadingPopup.setTitle("上传中...");
        if (!loadingPopup.isShow()) {
            loadingPopup.show();
        }
        apiUpRequest(url, uptype, subType, filePathList, requestCode);
    }

    // 逐个上传文件
    private void apiUpRequest(String url, String uptype, int subType, List<LocalMedia> filePath, int requestCode) {
        // Takes and removes the first entry, so the caller's list shrinks as files go one at a
        // time in selection order; the list must not be empty.
        String path = filePath.get(0).getAvailablePath();
        filePath.remove(0);
        Api.postUpRequest(BBSPublishingActivity.this, url, uptype, path, is_transCoding, new HttpUpListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure stops the chain, so files still left in the list are not sent.
                runOnUiThread(() -> {
                    loadingPopup.dismiss();
                    ToastUtils.showShort("上传失败了");
                });
            }

            @Override
            public void onResponse(String json) {
                // The reply arrives on the network thread; it is handled on the UI thread.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    runOnUiThread(() -> onResponse(json));
                    return;
                }
                KLog.i("mlzh", "上传成功====" + json);
                if (json == null) {
                    loadingPopup.dismiss();
                    ToastUtils.showShort("上传失败了");
                    return;
                }
                // Gson can return null for an empty body, which is handled the same as a failed
                // upload.
                UploadDataBean upImgBean = new Gson().fromJson(json, UploadDataBean.class);
                if (upImgBean == null) {
                    loadingPopup.dismiss();
                    ToastUtils.showShort("上传失败了");
                    return;
                }
                // Either errno 0 or status 1 counts as success, as long as data is present.
                if ((upImgBean.getErrno() == 0 || upImgBean.getStatus() == 1) && upImgBean.getData() != null) {
                    UploadDataBean.DataBean dataBean = upImgBean.getData();
                    // The full file URL is the reply's suffix followed by its path.
                    String fileUrl = dataBean.getSuffix()+ dataBean.getPath();
                    // Code 9001 sets the cover image and field directly and does not continue with
                    // any remaining files.
                    if (requestCode == 9001) {
                        loadingPopup.dismiss();
                        ImageLoad.INSTANCE.load(BBSPublishingActivity.this, ivCover,fileUrl,R.mipmap.news_placeholder, R.mipmap.news_error);
                        forumAddPostsBean.setCover(fileUrl);
                        isCanRelease();
                    }else {
                        if (subType == 1) {
                            loadingPopup.dismiss();
                            mEditor.insertImage(fileUrl, "");
                            fileIds.put(fileUrl, dataBean);
                        } else if (subType == 2) {
                            loadingPopup.dismiss();
                            // Videos are inserted with their absolute path as source and the cover
                            // as poster; the share image is made a full URL before the entry is
                            // stored under the cover URL.
                            String mImageUrl = dataBean.getSuffix()+ dataBean.getCover();
                            mEditor.insertVideo(dataBean.getSuffix()+ dataBean.getAbsolute_path(), mImageUrl);
                            dataBean.setShare_image(dataBean.getSuffix() + dataBean.getShare_image());
                            fileIds.put(mImageUrl, dataBean);
                        }
                        // Continues with the next file only after this one succeeded; the loading
                        // popup closes when the list is empty.
                        if (filePath.size() > 0) {
                            apiUpRequest(url, uptype, subType, filePath, requestCode);
                        } else {
                            loadingPopup.dismiss();
                        }
                    }
                } else {
                    // A server-side failure shows its message, or a default one, and also ends the
                    // chain.
                    loadingPopup.dismiss();
                    if (StringUtils.isEmpty(upImgBean.getErrmsg())) {
                        upImgBean.setErrmsg("上传失败了");
                    }
                    ToastUtils.showShort(upImgBean.getErrmsg());
                }
            }

            @Override
            public void onUpFile(long mTotalLength, long mAlreadyUpLength) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // 图片上传不显示进度
                        if (subType != 1) {
                            // Progress as a percent, held at 95 until the reply arrives; 48 of 50
                            // sent gives 96, shown as 95.
                            int schedule = (int) (mAlreadyUpLength * 1.0f / mTotalLength * 100);
                            if (schedule > 95) {
                                schedule = 95;
                            }
                            loadingPopup.setTitle("上传中 " + schedule + "%");
                        }
                    }
                });
            }
        });
    }


    /**
     * 插入图片
     */
    private void insertImg(String imgPath) {
        // 图片占位符
        final String tagPath = "<img src=\"" + imgPath + "\"/>";
        // Loads the image as a bitmap, shows it as a span over an img tag text in et_content, and
        // closes the loading popup when done or failed.
        loadingPopup.setTitle("加载图片中...");
        if (!loadingPopup.isShow()) {
            loadingPopup.show();
        }
        Glide.with(this).asBitmap().load(imgPath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Bitmap bitmap;
                // Bitmaps wider than the screen are scaled to screen width, with height divided by
                // the integer width ratio; a 2160 by 3000 image on a 1080 screen becomes 1080 by
                // 1500.
                if (resource.getWidth() > ScreenUtils.getAppScreenWidth()) {
                        bitmap = ImageUtils.scale(resource, ScreenUtils.getAppScreenWidth(), resource.getHeight() / (resource.getWidth() / ScreenUtils.getAppScreenWidth()));
                } else {
                    bitmap = resource;
                }
                SpannableString spannableString = new SpannableString(tagPath);
                ImageSpan imgspan = new ImageSpan(BBSPublishingActivity.this, bitmap);
                // The image span covers the whole tag text, so the tag is drawn as the picture
                // instead of as text.
                spannableString.setSpan(imgspan, 0, tagPath.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        KLog.i("图片的点击事件=========");
                    }
                };
                // The click span over the same range only logs the tap.
                spannableString.setSpan(clickableSpan, 0, tagPath.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                insertPhotoToEditText(spannableString);
                loadingPopup.dismiss();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                loadingPopup.dismiss();
                ToastUtils.showShort("加载图片失败了..");
            }
        });
    }

    /**
     * 插入视频
     */
    private void insertVideo(String image_path) {
        //视频占位符
        final String videoPath = "<video class=\"edui-upload-video video-js vjs-default-skin video-js\" controls=\"\" preload=\"none\" width=\"420\" height=\"280\" src=\"" + image_path + "\"></video>";
        // Loads the first frame of the video, scales it like images, draws the play icon on it and
        // inserts it as a span over the video tag text.
        loadingPopup.setTitle("加载视频中...");
        if (!loadingPopup.isShow()) {
            loadingPopup.show();
        }
        // Backslashes become forward slashes only in the path given to Glide; the tag text keeps
        // the path as passed in.
        String filePathUrl = image_path.replace("\\", "/");
        Glide.with(this).setDefaultRequestOptions(new RequestOptions().frame(0).centerCrop()).asBitmap().load(filePathUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                KLog.i("onResourceReady===视频====");
                Bitmap bitmap = resource;
                if (resource.getWidth() > ScreenUtils.getAppScreenWidth()) {
                    bitmap = ImageUtils.scale(resource, ScreenUtils.getAppScreenWidth(), resource.getHeight() / (resource.getWidth() / ScreenUtils.getAppScreenWidth()));
                }
                // The icon is centered horizontally, with its bottom edge at the frame's vertical
                // middle.
                Canvas canvas = new Canvas(bitmap);
                Bitmap iconBitmap = ImageUtils.getBitmap(R.mipmap.ic_25_49);
                canvas.drawBitmap(iconBitmap,
                        bitmap.getWidth() / 2 - iconBitmap.getWidth() / 2,
                        bitmap.getHeight() / 2 - iconBitmap.getHeight(),
                        null);
                SpannableString spannableString = new SpannableString(videoPath);
                ImageSpan imgspan = new ImageSpan(BBSPublishingActivity.this, bitmap);
                spannableString.setSpan(imgspan, 0, videoPath.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        KLog.i("视频的点击事件=========");
                    }
                };
                spannableString.setSpan(clickableSpan, 0, videoPath.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The link movement method lets the click span on the inserted tag receive taps.
                et_content.setMovementMethod(LinkMovementMethod.getInstance());    // 响应点击事件
                insertPhotoToEditText(spannableString);
                KLog.i("onResourceReady===视频=111===");
                loadingPopup.dismiss();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                loadingPopup.dismiss();
                ToastUtils.showShort("加载视频失败了..");
            }
        });
    }

    /**
     * 添加到输入框中
     */
    private void insertPhotoToEditText(SpannableString spManager) {
        // Inserts the span at the cursor, writes the text back, adds a newline, and puts the
        // cursor just after the span; at cursor 5 with a 40-character span the selection becomes
        // 45.
        Editable et = et_content.getText();
        int start = et_content.getSelectionStart();
        et.insert(start, spManager);
        et_content.setText(et);
        et_content.append("\n");
        et_content.setSelection(start + spManager.length());
        et_content.setFocusableInTouchMode(true);
        et_content.setFocusable(true);
    }

    ///////////////// 输入框中的内容 ///////////////////

    private List<String> getImagePathList() {

        // Reads the current editor HTML and returns the source of each img tag in order; its size
        // drives the ten-image limit.
        String htmlContent = mEditor.getHtml();

        Matcher mimage = Pattern.compile("\\<img src=\".*?\">").matcher(htmlContent);
        List<String> listImage = new ArrayList<>();
        while (mimage.find())
            listImage.add(mimage.group().replaceAll("\\<img src=\"|\">", "").trim());

        return listImage;

    }

    /**
     * Returns one entry per video tag in the HTML; only its size is used, for the two-video limit.
     */
    private List<String> getVideoPathList() {

        String htmlContent = mEditor.getHtml();

        Matcher mVideo = Pattern.compile("<(video|VIDEO)(.*?)(/>|></video>|>)").matcher(htmlContent);
        List<String> listVideo = new ArrayList<>();
        while (mVideo.find())
            listVideo.add(mVideo.group()
                    .replaceAll(
                            "\\<video poster=\"|\" x5-video-player-fullscreen=\"true\" controlslist=\"nodownload\" style=\"max-width: 100%;display: block; margin-left: auto; margin-right: auto;\" controls=\"controls\" preload=\"metadata\">",
                            "")
                    .trim());

        return listVideo;
    }


    /**
     * Releases the RichText cache and the keyboard listener, and deletes the folder at the app's
     * video path, before the base teardown.
     */
    @Override
    protected void onDestroy() {
        RichText.recycle();
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
        FileUtil.INSTANCE.deleteFolder(AppPathUtils.INSTANCE.getVideoPath());
        super.onDestroy();
    }

    /**
     * A successful 1002 result carries the chosen poster as JSON in the data extra; its real name
     * is shown in the poster row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1002 && resultCode==RESULT_OK) {
            chooseBean = GsonUtils.fromJson(data.getStringExtra("data"),BBSChooseBean.class);
            tv_bbs_poster.setText(chooseBean.getRealname());
        }
        // Every result, including 1002, is also passed to the picture selector helper.
        PictureSelectorUtil.INSTANCE.onActivityResult(requestCode, resultCode, data);
    }
}
