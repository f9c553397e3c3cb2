/*
 * Shows one entertainment venue's detail: its address, phone, a list of images and a map pin. The
 * venue id arrives as an intent extra. Setup in initViewM triggers a pull-to-refresh, whose
 * listener posts that id to the detail endpoint, and the reply fills the text views, the image
 * adapter and the map. The last good reply is kept in info, which the navigation and phone click
 * handlers read, so both do nothing until a load has succeeded. The map marker is rebuilt on every
 * successful load.
 */
package com.app.zzqx.page.recreation;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.app.zzqx.AppActivity;
import com.app.zzqx.R;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.EntertainmentGetListBean;
import com.app.zzqx.util.AppUtil;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.MySmartGlideImageLoader;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.util.RxUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RecreationDetailsActivity extends AppActivity {

    /**
     * Last successful detail reply. It is null until the first load succeeds, and a failed reload
     * leaves it unchanged.
     */
    private EntertainmentGetListBean info;
    /**
     * Marker currently on the map. It is kept so the next load can remove it before adding a new
     * one, and it is null before the first marker exists.
     */
    private Marker maMapMarker = null;

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_back_top)
    ImageView iv_back_top;
    @BindView(R.id.ll_navigation)
    View ll_navigation;
    @BindView(R.id.ll_content)
    View ll_content;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.ll_phone)
    View ll_phone;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;

    private MyAdapter adapter;
    /**
     * Venue id read from the intent and sent as the request's only parameter. It is null if the
     * extra was not supplied.
     */
    private String id;
    @Override
    public int initVariableIdM() {
        return R.layout.recreation_details_activity;
    }

    @Override
    public String barTitleM() {
        return "详情";
    }

    @Override
    public void initParameterM() {
        super.initParameterM();
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        try {
            // The map view must receive onCreate with the saved state before getMap() is used. A
            // failure here is only printed, so the refresh and click setup below still runs.
            mMapView.onCreate(savedInstanceState);
            AMap aMap = mMapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            // All gestures and the zoom buttons are off, so the map moves only when
            // setMapViewLatLng moves the camera.
            uiSettings.setAllGesturesEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                apiData();
            }
        });
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAdapter(R.layout.recreation_details_item);
        recycler_view.setAdapter(adapter);

        // Starts the first load through the refresh listener, which runs apiData with the spinner
        // shown. It comes after the adapter is set because the reply handler adds images to that
        // adapter.
        refreshLayout.autoRefresh();

        // throttleFirst lets through only the first click in each 600 ms window, so a quick double
        // tap opens the map app once. Nothing happens while info is still null.
        RxView.clicks(ll_navigation)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (info != null){
                            AppUtil.INSTANCE.openMapApp(RecreationDetailsActivity.this, info.getName()
                                    , info.getLatitude()
                                    , info.getLongitude());
                        }
                    }
                });

        // Asks for confirmation showing the stored number, then requests the call permission.
        // call() runs only when the permission result is true, so a refusal just ends the flow.
        RxView.clicks(ll_phone)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (info != null){
                            new XPopup.Builder(RecreationDetailsActivity.this)
                                    .asConfirm("是否拨打电话？", info.getTelephone(),
                                            new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    rxPermissions
                                                            .request(Manifest.permission.CALL_PHONE)
                                                            .subscribe(new Consumer<Boolean>() {
                                                                @Override
                                                                public void accept(Boolean aBoolean) throws Exception {
                                                                    if (aBoolean) {
                                                                        call();
                                                                    }
                                                                }
                                                            });
                                                }
                                            })
                                    .show();
                        }

                    }
                });

    }

    /**
     * Calls the number from the last successful reply. It is reached only after the permission
     * check above.
     */
    private void call() {
        PhoneUtils.call(info.getTelephone());
    }

    /**
     * Loads the detail for id and updates the page. showContentPage runs before every request, and
     * a failed reply calls showErrorPage.
     */
    private void apiData() {
        showContentPage();
        Map objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("id", id);
        RxHtpp.INSTANCE.rxPost("entertainment/get_detail", objectObjectHashMap,new HtppCallBack<EntertainmentGetListBean>() {
            @Override
            public BaseBean<EntertainmentGetListBean> onTransition(String json) {
                // The full generic type is captured with a TypeToken so that Gson parses data as
                // an EntertainmentGetListBean rather than a plain map.
                Type objectType = new TypeToken<BaseBean<EntertainmentGetListBean>>() {
                }.getType();
                BaseBean baseBean = GsonUtils.fromJson(json, objectType);
                return baseBean;
            }

            @Override
            public void onCall(BaseBean<EntertainmentGetListBean> entityBean) {
                // The spinner is stopped first, on both the success branch and the failure branch.
                refreshLayout.finishRefresh();
                // Success needs both the success flag and a non-null data object. Anything else
                // hides the content and navigation areas and shows the error page.
                if (entityBean.isSuccessful() && entityBean.getData() != null){
                    info = entityBean.getData();
                    tv_address.setText(entityBean.getData().getAddress());
                    tv_phone.setText(entityBean.getData().getTelephone());
                    List<String> list = new ArrayList<>();
                    // A reload replaces the images shown before rather than adding to them.
                    adapter.getData().clear();
                    if (!StringUtils.isEmpty(entityBean.getData().getImage())){
                        // image is a comma-separated list of names, and suffix is prepended to
                        // each one. For example, suffix "S" with image "a.jpg,b.jpg" gives
                        // "Sa.jpg" and "Sb.jpg". A null or empty image adds nothing.
                        String[] split = entityBean.getData().getImage().split(",");
                        for (int i = 0; i < split.length; i++) {
                            list.add(entityBean.getData().getSuffix() + split[i]);
                        }
                    }
                    adapter.addData(list);
                    // Moves the camera and replaces the marker, using the latitude and longitude
                    // of this reply.
                    setMapViewLatLng(entityBean.getData());
                    // The areas are made visible only once data is in place, which undoes a GONE
                    // set by an earlier failed load.
                    if (ll_content.getVisibility() != View.VISIBLE){
                        ll_content.setVisibility(View.VISIBLE);
                    }
                    if (ll_navigation.getVisibility() != View.VISIBLE){
                        ll_navigation.setVisibility(View.VISIBLE);
                    }
                }else {
                    ll_navigation.setVisibility(View.GONE);
                    ll_content.setVisibility(View.GONE);
                    showErrorPage();
                }
            }
        });

    }


    /**
     * Image list adapter whose items are image address strings built in apiData. Binding is done
     * in onBindViewHolder, which is why convert is empty.
     */
    class MyAdapter extends BaseQuickAdapter<Object,BaseViewHolder>{

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // Items are indexed without header views. With no headers, position 2 maps to item 2;
            // with one header, position 2 maps to item 1.
            int index = position - getHeaderLayoutCount();
            Object item = getItem(index);

            ImageView imageView = holder.getView(R.id.iv_img);
            ImageLoad.INSTANCE.load(imageView, item.toString(),
                    R.mipmap.banner_placeholder,
                    R.mipmap.banner_error);

            // A throttled tap opens a full-screen viewer over the whole image list, starting at
            // this item's index. No source view is passed and the update callback is empty, so the
            // viewer is not tied to a thumbnail.
            RxView.clicks(holder.itemView)
                    .throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            new XPopup.Builder(ActivityUtils.getTopActivity())
                                    .asImageViewer(null, index, getData(), new OnSrcViewUpdateListener() {
                                        @Override
                                        public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                        }
                                    },new MySmartGlideImageLoader(R.mipmap.banner_placeholder))
                                    .show();
                        }
                    });


        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {

        }
    }



    /**
     * Centres the map on the venue at zoom 14 and adds a single marker there. Latitude and
     * longitude come as strings and are parsed with Double.valueOf, which throws for text that is
     * not a number. The previous marker is removed first so that reloads do not stack pins.
     */
    private void setMapViewLatLng(EntertainmentGetListBean place){

        AMap aMap = mMapView.getMap();
        if (maMapMarker != null){
            maMapMarker.remove();
        }
        LatLng latLng = new LatLng(Double.valueOf(place.getLatitude()), Double.valueOf(place.getLongitude()));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));

        // The marker is added only once the icon list has been delivered. Its info window is
        // opened at once, with the venue name as the title and the address as the snippet.
        setBitmapDescriptorList(new Consumer<ArrayList<BitmapDescriptor>>() {
            @Override
            public void accept(ArrayList<BitmapDescriptor> iconList) throws Exception {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.title(place.getName()).snippet(place.getAddress());
                markerOptions.position(latLng);
                markerOptions.draggable(false);
                // icons gives the marker several images, and period sets how many frames pass
                // between switching them, so the pin cycles through iconList in list order.
                markerOptions.period(1);
                markerOptions.icons(iconList);
                maMapMarker = aMap.addMarker(markerOptions);
                maMapMarker.showInfoWindow();
            }
        });

    }

    /**
     * Decodes the marker images from drawables into BitmapDescriptors, emits the list once, and
     * hands it to consumer after composing RxUtils.applySchedulers.
     */
    private void setBitmapDescriptorList(Consumer<ArrayList<BitmapDescriptor>> consumer){
        Observable.create(new ObservableOnSubscribe<ArrayList<BitmapDescriptor>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<BitmapDescriptor>> emitter) throws Exception {
                ArrayList<BitmapDescriptor> iconList = new ArrayList<BitmapDescriptor>();
                iconList.add(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dizhibiaozhi_2)));
                iconList.add(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dizhibiaozhi_4)));
                iconList.add(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dizhibiaozhi_7)));
                iconList.add(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dizhibiaozhi_9)));
                BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dizhibiaozhi_12));
                iconList.add(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dizhibiaozhi_13)));
                iconList.add(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dizhibiaozhi_15)));
                BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dizhibiaozhi_18));
                iconList.add(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dizhibiaozhi_19)));
                iconList.add(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dizhibiaozhi_21)));
                iconList.add(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dizhibiaozhi_23)));
                iconList.add(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dizhibiaozhi_25)));
                iconList.add(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dizhibiaozhi_26)));
                iconList.add(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dizhibiaozhi_29)));
                BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dizhibiaozhi_30));
                iconList.add(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dizhibiaozhi_31)));
                iconList.add(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dizhibiaozhi_34)));
                iconList.add(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dizhibiaozhi_35)));
                BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dizhibiaozhi_36));
                iconList.add(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dizhibiaozhi_38)));
                iconList.add(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dizhibiaozhi_40)));
                iconList.add(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dizhibiaozhi_41)));
                emitter.onNext(iconList);
            }
        })
                .compose(RxUtils.applySchedulers())
                .subscribe(consumer);
    }



    private void location() {

    }

}
