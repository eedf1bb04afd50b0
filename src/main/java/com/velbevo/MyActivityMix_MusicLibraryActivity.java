/*
 * Runs a music library screen for one device: requests go out through CPPPPIPCChannelManagement
 * keyed by the device UID, and replies come back through the listener installed in setCallback.
 * Replies that arrive in chunks are collected in byte buffers or StringBuffers. The last chunk
 * posts a numbered message to mXiMaLaYaHandler, which parses the JSON, fills the matching list and
 * hands it to an adapter. Four tabs (network, local, favourites, history) are shown one at a time.
 * Four boolean flags record the active tab, and they later decide which list a delete or favourite
 * result applies to. Search history, categories and collected albums are read and written through
 * SerializableDataUtil, with mDevice passed alongside.
 */
package com.velbevo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.adapter.CategoryAdapter;
import com.sylato.adapter.MusicAdapter;
import com.sylato.adapter.MusicLibYouLikeAdapter;
import com.sylato.adapter.SearchHistoryAdapter;
import com.sylato.adapter.SearchMusicAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceBlueToothMusicInfo;
import com.sylato.bean.DeviceBlueToothSystemInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.bean.XiMaLaYaAlbum;
import com.sylato.bean.XiMaLaYaCategory;
import com.sylato.manager.XiMaLaYaMusicCallback;
import com.sylato.manager.callbackif.XiMaLaYaMusicInterface;
import com.sylato.util.ImageLoaderHelper;
import com.sylato.util.SerializableDataUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.SteViewPage;
import com.wise.telravio7.R;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the tabs, search box and playback controls, and as the item
 * listener for the album grid categore_gv.
 */
public class MyActivityMix_MusicLibraryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView    back;
    private TextView     title;
    private LinearLayout tab_ll;
    /**
     * Track shown in the now-playing bar. It is set by the play actions of the adapter listeners
     * and by the status callback when the total time is positive, and it is forwarded to the album
     * screen in onItemClick. It stays null until one of those runs, which the play button checks
     * before sending anything.
     */
    public DeviceMusicInfo mCurPlayMusicInfo;
    /**
     * Search row whose favourite toggle is waiting for a reply. Handler cases 1, 3 and 4 flip its
     * collection flag while the search list is on screen.
     */
    private DeviceMusicInfo mCurSearchDeviceMusicInfo;
    private SteViewPagerAdapter mViewPageAdapter;
    private RelativeLayout cur_music_rel;
    /**
     * Last status code reported by getCurrentMusicPlayStatusCallback. Message 101 maps 0, 3 and 4
     * to the pause icon and 1 and 2 to the play icon. The play button sends the opposite control
     * value from the same groups. Any other code leaves the icon alone and sends nothing.
     */
    public int playState;
    private ImageView cur_play_status_img;
    private TextView  cur_music_name_tv;


    private EditText search_song_edit;
    /**
     * Shared channel manager through which the device requests on this screen are sent; most calls
     * pass mDevice.UID.
     */
    public  CPPPPIPCChannelManagement      mChannelManagement      = CPPPPIPCChannelManagement.getInstance();
    private View                           space_view4;
    private View                           space_view2;
    private View                           sreach_song_cancel_tv;
    private View space_view;
    private PopupWindow mProgressBarPopWindow;
    private List<Album> mAlbumList;
    private List<XiMaLaYaCategory> mXiMaLaYaCategoryList          = new ArrayList<>();
    //  搜到的专辑
    private List<XiMaLaYaAlbum>    mXiMaLaYaAlbumList             = new ArrayList<>();
    //  推荐的专辑
    private List<XiMaLaYaAlbum>    mXiMaLaYaRecommendAlbumList    = new ArrayList<>();
    //  收藏的专辑
    private List<XiMaLaYaAlbum>    mXiMaLaYaCollectionAlbumList   = new ArrayList<>();
    private List<DeviceMusicInfo>  mMyFavoriteMusicList           = new ArrayList<>();
    private List<DeviceMusicInfo>  mSearchMusicList               = new ArrayList<>();
    private List<DeviceMusicInfo> mDownLoadMusicList = new ArrayList<>();
    /**
     * Newest-first search terms. The key listener caps them at six, and they are saved through
     * SerializableDataUtil on every change and again in onDestroy.
     */
    private List<String>           mSearchHistoryList             = new ArrayList<>();
    /**
     * After any tab switch exactly one of these four flags is true. Handler cases 1 and 4 and the
     * search-cancel button read them to decide which list a result or a restore applies to.
     */
    private boolean isNetMusic = true;         // 是否处于网络音乐
    private boolean isLocalMusic;       //  是否处于本地音乐
    private boolean isMyFavotiteMusic;  //  是否处于我的收藏
    private boolean isHistoryMusic;     //  是否处于历史记录
    private List<DeviceMusicInfo> mHistoryMusicList = new ArrayList<>();
    private DeviceInfo mDevice;
    private MyProgressBar mProgressBar;

    private TextView net_music_tv;
    private View net_music_line;
    private TextView local_music_tv;
    private View local_music_line;
    private TextView my_favorite_music_tv;
    private View my_favorite_music_line;

    private TextView history_music_tv;

    private View history_music_line;
    private TextView huan_yi_pi_tv;
    private SteViewPage nvr_child_vp;
    private RadioGroup nvr_page_rg;
    /**
     * Index of the selected grid page; it is kept across rebuilds and clamped to the last page in
     * initPageList.
     */
    private int currentPage;
    private GridView categore_gv;
    private ListView category_listview;
    private CategoryAdapter mCategoryAdapter;
    private ListView history_music_listview;
    private SearchHistoryAdapter mSearchHistoryAdapter;
    private SearchMusicAdapter mSearchMusicAdapter;
    private MusicLibYouLikeAdapter mMusicLibYouLikeAdapter;
    private int allsensorSum;
    /**
     * Height of content_fragment_ll, captured the first time initPageList runs while this is zero;
     * later calls reuse it rather than the freshly measured height.
     */
    private int nvrListTotalHeight;
    private ListView local_music_listview;
    private ListView my_favorite_listview;
    private LinearLayout content_fragment_ll;
    private MusicAdapter mDownLoadMusicAdapter;
    private TextView del_history_tv;
    private MusicAdapter mMusicFavoritAdapter;
    private MusicAdapter mHistoryMusicAdapter;
    private LinearLayout net_music_ll;
    private LinearLayout local_music_ll;
    private LinearLayout my_favorite_ll;
    private LinearLayout history_music_ll;
    /**
     * Initial tab taken from the ShowTypeTag extra: 0 network, 1 favourites, 2 history.
     * Bundle.getInt yields 0 when the key is absent, so network is the default, and any other
     * value keeps the layout's own visibilities.
     */
    private int mShowTypeTag;
    private ListView search_music_listview;
    private ListView search_history_listview;

    /**
     *  随机生成的类
     */
    private Random mRandom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_music_ku);
        // getExtras() is dereferenced without a null check, so the launching intent must carry
        // extras holding a serialized DeviceInfo under deviceInfo.
        Bundle extras = getIntent().getExtras();
        mDevice = (DeviceInfo) extras.getSerializable("deviceInfo");
        mRandom = new Random();
        mShowTypeTag = extras.getInt("ShowTypeTag");
        // There are two start-up paths. With ISXMLYFROMNET set, only the cached recommended and
        // collected albums are loaded. Otherwise the progress bar is shown, search history and
        // cached categories are read, and the categories are fetched from the device when the
        // cache is empty.
        if (MyActivityMix_UbiaApplication.ISXMLYFROMNET){
            initXMLY();
            initView();
            // The storage reads can return null when nothing was saved for this device, hence the
            // swap to empty lists before any size check.
            mXiMaLaYaRecommendAlbumList = (List<XiMaLaYaAlbum>) SerializableDataUtil.readAlbumObject(mDevice);
            mXiMaLaYaCollectionAlbumList = (List<XiMaLaYaAlbum>) SerializableDataUtil.readCollectionAlbumObject(mDevice);
            if (mXiMaLaYaRecommendAlbumList == null){
                mXiMaLaYaRecommendAlbumList = new ArrayList<>();
            }
            if (mXiMaLaYaCollectionAlbumList == null){
                mXiMaLaYaCollectionAlbumList = new ArrayList<>();
            }
            //  如果收藏的专辑集合不为空,就处理数据
            if (mXiMaLaYaCollectionAlbumList.size() > 0){
                mMusicLibYouLikeAdapter.setData(mXiMaLaYaCollectionAlbumList);
                //  去遍历收藏专辑集合,获得推荐网络试听的对象
                getCollectionAlbumList();
            }
            Map<String,String> mParams = new HashMap<String,String>();
        } else {
            // The bar is shown before any read so that it also covers a device fetch. It is
            // dismissed below when cached categories exist, or by message 4444 once the device
            // reply has been parsed.
            mProgressBar = new MyProgressBar(this);
            mProgressBar.show();

            // History has to be loaded before initView, because initView hands this list to the
            // search history adapter.
            mSearchHistoryList = (List<String>) SerializableDataUtil.readSearchHistoryObject(mDevice);
            if (mSearchHistoryList == null) {
                mSearchHistoryList = new ArrayList<>();
            }

            // initView creates mCategoryAdapter and mMusicLibYouLikeAdapter, so it must run before
            // the cached lists are pushed into them below.
            initView();
            //  读取本地保存的数据
            mXiMaLaYaCategoryList = (List<XiMaLaYaCategory>) SerializableDataUtil.readCategoryObject(mDevice);
            mXiMaLaYaRecommendAlbumList = (List<XiMaLaYaAlbum>) SerializableDataUtil.readAlbumObject(mDevice);
            mXiMaLaYaCollectionAlbumList = (List<XiMaLaYaAlbum>) SerializableDataUtil.readCollectionAlbumObject(mDevice);

            if (mXiMaLaYaCategoryList == null){
                mXiMaLaYaCategoryList = new ArrayList<>();
            }
            if (mXiMaLaYaRecommendAlbumList == null){
                mXiMaLaYaRecommendAlbumList = new ArrayList<>();
            }
            if (mXiMaLaYaCollectionAlbumList == null){
                mXiMaLaYaCollectionAlbumList = new ArrayList<>();
            }
            // A non-empty category cache wins, so the device is not asked for categories again
            // during this run.
            if (mXiMaLaYaCategoryList.size()>0){
                mCategoryAdapter.setData(mXiMaLaYaCategoryList);
                if (mXiMaLaYaCollectionAlbumList.size() > 0){
                    //  去遍历收藏专辑集合,获得推荐网络试听的对象
                    getCollectionAlbumList();
                }
                if (mProgressBar != null && mProgressBar.isShowing()){
                    mProgressBar.dismiss();
                }
            } else {
                //  分类为空就从设备获取
                if (mDevice != null){
                    // Clearing and rewinding the buffer drops any partial earlier reply. The
                    // category callback then reads its position as the byte count of this reply
                    // alone.
                    categoryStrByte.clear();
                    categoryStrByte.position(0);
                    // The reply comes back in chunks through getMusicCategoryListCallback, whose
                    // final chunk posts message 4444.
                    mChannelManagement.getMusicCategoryList(mDevice.UID);
                }
            }
        }

    }

    /**
     * 显示加载动画
     */
    public void showPopWindow(){
        // Shows a focusable 500 by 500 pixel loading popup centred on root_layout. The search
        // paths call this only when no popup is showing, and message 5000 dismisses it after a
        // successful parse.
        View inflaterView = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_progress_bar,null);
        mProgressBarPopWindow = new PopupWindow(inflaterView,500,500,true);
        mProgressBarPopWindow.setContentView(inflaterView);
        // The first outside touch only installs a second interceptor; that second one dismisses
        // the popup on a later outside touch. Both return false, so no touch is consumed here.
        mProgressBarPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()== MotionEvent.ACTION_OUTSIDE){
                    mProgressBarPopWindow.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_OUTSIDE){
                                mProgressBarPopWindow.dismiss();
                            }
                            return false;
                        }
                    });
                }
                return false;
            }
        });
        mProgressBarPopWindow.showAtLocation((View) findViewById(R.id.root_layout), Gravity.CENTER, 0, 0);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items in categore_gv are XiMaLaYaAlbum objects. The album's bitmap, the current play
        // state, the device and the now-playing track are passed on. Request code 10 is what
        // onActivityResult checks together with result 12.
        XiMaLaYaAlbum album = (XiMaLaYaAlbum) parent.getItemAtPosition(position);
        Intent intent = new Intent(this,MyActivityMix_AlbumsInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("album_img",album.mBitmap);
        bundle.putInt("playState",playState);
        bundle.putSerializable("album",album);
        bundle.putSerializable("deviceInfo",mDevice);
        bundle.putSerializable("DeviceMusicInfo",mCurPlayMusicInfo);
        intent.putExtras(bundle);
        startActivityForResult(intent,10);
    }

    /**
     * The page count is the ceiling of collected albums over four: 9 albums give 9 / 4 + 1 = 3
     * pages, 8 give exactly 2, and a null or empty list gives 0. Building waits for a global
     * layout pass so that content_fragment_ll has a real height.
     */
    private void initNvrList() {
        int pageSum=0;
        if (mXiMaLaYaCollectionAlbumList == null || mXiMaLaYaCollectionAlbumList.size() == 0 || mXiMaLaYaCollectionAlbumList.size() <= 0 )
            pageSum = 0;
        else {
            if (mXiMaLaYaCollectionAlbumList.size() % 4 == 0) {
                pageSum = mXiMaLaYaCollectionAlbumList.size() / 4;
            } else {
                pageSum = mXiMaLaYaCollectionAlbumList.size() / 4 + 1;
            }


        }
        final int  finalSum = pageSum;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) content_fragment_ll.getLayoutParams();
        content_fragment_ll.setLayoutParams(layoutParams);

        ViewTreeObserver viewTreeObserver = content_fragment_ll.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so that it runs only once, even though later
                // layout passes keep firing.
                content_fragment_ll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (nvrListTotalHeight == 0) {
                    initPageList(content_fragment_ll.getHeight(), finalSum);
                } else {
                    initPageList(nvrListTotalHeight, finalSum);
                }
            }
        });
    }

    /**
     * Builds one GridView page and one indicator radio button per page, but only on the first
     * call. The page list is cached as the radio group's tag and the adapter as the pager's tag,
     * so later calls just reattach them. Each page adapter receives three quarters of the total
     * height: for example 400 gives 400 / 2 + 400 / 4 = 300.
     */
    private void initPageList(int nvrListTotalHeight, int finalSum) {
        // The first non-zero height is kept for good, and later calls overwrite the parameter with
        // the stored value.
        if (this.nvrListTotalHeight == 0) {
            this.nvrListTotalHeight = nvrListTotalHeight;
        } else {
            nvrListTotalHeight = this.nvrListTotalHeight;
        }
        if (nvr_page_rg.getTag() == null) {
            List<View> mNvr_gvs = new ArrayList<>();
            nvr_page_rg.removeAllViews();
            nvr_child_vp.setRowNum(4);
            if (finalSum != 0) {

                for (int i = 0; i < finalSum; i++) {

                    GridView sensor_gv = (GridView) LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_item_category_like, null);
                    sensor_gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
                    sensor_gv.setNumColumns(4);
                    MusicLibYouLikeAdapter musicLibYouLikeAdapter = new MusicLibYouLikeAdapter(this, finalSum, nvrListTotalHeight / 2 + nvrListTotalHeight / 4);
                    sensor_gv.setAdapter(musicLibYouLikeAdapter);
                    sensor_gv.setBackgroundColor(getResources().getColor(R.color.gray_light));
                    mNvr_gvs.add(sensor_gv);
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setButtonDrawable(R.drawable.image_findmycamera_home_rb_selector);
                    // Indicator buttons are not clickable; they are checked only from code when a
                    // page is selected.
                    radioButton.setClickable(false);
                    radioButton.setGravity(Gravity.CENTER);
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 8, 0);
                    params.weight = 1;
                    nvr_page_rg.addView(radioButton, params);
                }
            }

            nvr_page_rg.setTag(mNvr_gvs);
        }
        mViewPageAdapter = (SteViewPagerAdapter) nvr_child_vp.getTag();
        if (mViewPageAdapter == null) {
            mViewPageAdapter = new SteViewPagerAdapter((List<View>) nvr_page_rg.getTag());
            nvr_child_vp.setTag(mViewPageAdapter);
        }
        nvr_child_vp.setAdapter(mViewPageAdapter);
        // Clamps the remembered page after a rebuild with fewer pages. With zero pages it becomes
        // -1, getChildAt returns null and no page is selected.
        if (currentPage >= nvr_page_rg.getChildCount()) {//设置为在删除布局前的当前页
            currentPage = nvr_page_rg.getChildCount() - 1;
        }
        if ((RadioButton) nvr_page_rg.getChildAt(currentPage) != null) {
            ((RadioButton) nvr_page_rg.getChildAt(currentPage)).setChecked(true);
            nvr_child_vp.setCurrentItem(currentPage);
        }
        nvr_child_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                try {
                    // Ignores a page index beyond the button count. Selecting also calls
                    // notifyDataSetChanged, and the adapter's counter then makes every page be
                    // re-instantiated.
                    if (nvr_page_rg != null && nvr_page_rg.getChildCount() > 0 && arg0 < nvr_page_rg.getChildCount()) {
                        ((RadioButton) nvr_page_rg.getChildAt(arg0)).setChecked(true);
                        currentPage = arg0;
                        if (mViewPageAdapter != null)
                            mViewPageAdapter.notifyDataSetChanged();
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Pager adapter over a fixed list of page views. Each view is its own page key, since
     * isViewFromObject compares by identity.
     */
    private class SteViewPagerAdapter extends PagerAdapter{
        List<View> list;
        private int mChildCount = 0;

        public SteViewPagerAdapter(List<View> list){
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removal is skipped when the position no longer exists in the list.
            if (position <= list.size()-1){
                container.removeView(list.get(position));
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // After notifyDataSetChanged, the next getCount() calls here return POSITION_NONE, so
            // ViewPager drops and re-creates those pages. With 3 pages, three calls return
            // POSITION_NONE and later calls fall back to the default, unchanged.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // With an empty list no view is added and null is returned.
            if (list.size()>0){
                container.addView(list.get(position));
                return  list.get(position);
            }
            return null;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }


    /**
     * Binds every view and builds all adapters, then opens the tab chosen by mShowTypeTag. The
     * favourite and history helpers send device requests, so mDevice must already be set, as
     * onCreate does first.
     */
    public void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        title = findViewById(com.libs.R.id.title);
        title.setText(R.string.MyCameraStringMix_YinLeKu);
        search_song_edit = (EditText) findViewById(R.id.search_song_edit);
        search_song_edit.setEnabled(true);
        search_song_edit.setFocusable(true);
        net_music_tv = (TextView) findViewById(R.id.net_music_tv);
        net_music_line = findViewById(R.id.net_music_line);
        local_music_tv = (TextView) findViewById(R.id.local_music_tv);
        local_music_line = findViewById(R.id.local_music_line);

        my_favorite_music_tv = (TextView) findViewById(R.id.my_favorite_music_tv);
        my_favorite_music_line = findViewById(R.id.my_favorite_music_line);

        history_music_tv = (TextView) findViewById(R.id.history_music_tv);
        history_music_line = findViewById(R.id.history_music_line);

        huan_yi_pi_tv = (TextView) findViewById(R.id.huan_yi_pi_tv);

        categore_gv = (GridView) findViewById(R.id.categore_gv);
        category_listview = (ListView) findViewById(R.id.category_listview);

        del_history_tv = (TextView) findViewById(R.id.del_history_tv);
        net_music_ll = (LinearLayout) findViewById(R.id.net_music_ll);
        local_music_ll = (LinearLayout) findViewById(R.id.local_music_ll);
        history_music_ll = (LinearLayout) findViewById(R.id.history_music_ll);
        history_music_listview = (ListView) findViewById(R.id.history_music_listview);

        local_music_listview = (ListView) findViewById(R.id.local_music_listview);
        my_favorite_ll = (LinearLayout) findViewById(R.id.my_favorite_ll);
        my_favorite_listview = (ListView) findViewById(R.id.my_favorite_listview);

        search_music_listview = (ListView) findViewById(R.id.search_music_listview);
        search_history_listview = (ListView) findViewById(R.id.search_history_listview);
            // The history adapter reports row deletes and taps through mSearchHistoryInterface.
            mSearchHistoryAdapter = new SearchHistoryAdapter(this,mSearchHistoryInterface);
        search_history_listview.setAdapter(mSearchHistoryAdapter);
        mSearchHistoryAdapter.setData(mSearchHistoryList);
        mSearchHistoryAdapter.setData(mSearchHistoryList);
        mSearchMusicAdapter = new SearchMusicAdapter(this,mDevice,mSearchMusicListener);
        search_music_listview.setAdapter(mSearchMusicAdapter);
        tab_ll = findViewById(R.id.tab_ll);

        // The favourite, history and local lists all report to mMusicInterface; the flags set here
        // tell each MusicAdapter which role it plays.
        mMusicFavoritAdapter = new MusicAdapter(this,mDevice,mMusicInterface);
            mMusicFavoritAdapter.setListener(mMusicInterface);
            mMusicFavoritAdapter.isMyFavoriteAdapter(true);
        mHistoryMusicAdapter = new MusicAdapter(this,mDevice,mMusicInterface);
            mHistoryMusicAdapter.setListener(mMusicInterface);
            mHistoryMusicAdapter.isHistoryMusic(true);

        nvr_child_vp = findViewById(R.id.nvr_child_vp);
        nvr_page_rg = findViewById(R.id.nvr_page_rg);
        mDownLoadMusicAdapter = new MusicAdapter(this,mDevice,mMusicInterface);
            mDownLoadMusicAdapter.isLocalMusic(true);

        local_music_listview.setAdapter(mDownLoadMusicAdapter);

        my_favorite_listview.setAdapter(mMusicFavoritAdapter);
        net_music_tv.setOnClickListener(this);
        local_music_tv.setOnClickListener(this);
        my_favorite_music_tv.setOnClickListener(this);
        del_history_tv.setOnClickListener(this);
        history_music_tv.setOnClickListener(this);
        space_view = findViewById(R.id.space_view);
        space_view4 = findViewById(R.id.space_view4);
        space_view2 = findViewById(R.id.space_view2);
        sreach_song_cancel_tv = findViewById(R.id.sreach_song_cancel_tv);
        sreach_song_cancel_tv.setOnClickListener(this);
        mCategoryAdapter = new CategoryAdapter(MyActivityMix_MusicLibraryActivity.this, mDevice);
        history_music_listview.setAdapter(mHistoryMusicAdapter);
        category_listview.setAdapter(mCategoryAdapter);
        mMusicLibYouLikeAdapter = new MusicLibYouLikeAdapter(this);
        categore_gv.setAdapter(mMusicLibYouLikeAdapter);
        cur_music_rel = (RelativeLayout)findViewById(R.id.cur_music_rel);
        cur_music_rel.setOnClickListener(this);
        cur_music_name_tv = (TextView)findViewById(R.id.cur_music_name_tv);
        cur_play_status_img = (ImageView)findViewById(R.id.cur_play_status_img);

        categore_gv.setOnItemClickListener(this);
        huan_yi_pi_tv.setOnClickListener(this);
        findViewById(R.id.left_ll).setOnClickListener(this);
        cur_play_status_img.setOnClickListener(this);
        search_song_edit.setOnClickListener(this);
        search_song_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-up of Enter or Search starts a search, so one key press sends one
                // request.
                if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) && event.getAction() == KeyEvent.ACTION_UP) {
                    if (mProgressBarPopWindow == null || !mProgressBarPopWindow.isShowing()){
                        showPopWindow();
                    }
                    // Old results are cleared, and the search buffers emptied and rewound before
                    // the request, so the callbacks assemble only this reply.
                    mSearchMusicList.clear();
                    mSearchMusicAdapter.setData(mSearchMusicList);
                    search_music_listview.setVisibility(View.VISIBLE);
                    search_history_listview.setVisibility(View.GONE);
                    del_history_tv.setVisibility(View.GONE);
                    String name = search_song_edit.getText().toString().trim();
                    mSearchMusicStrbyte.clear();
                    mSearchMusicStr.delete(0,mSearchMusicStr.length());
                    mSearchMusicStrbyte.position(0);
                    if (MyActivityMix_UbiaApplication.ISXMLYFROMNET) {
                        Map<String,String> mParams = new HashMap<String,String>();
                    } else {
                        // The trimmed term goes to the device with the fixed arguments 2, 1 and
                        // 10, passed as they stand. The parsed reply arrives as message 5000.
                        mChannelManagement.getSongList(mDevice.UID, 2, 1, 10,name.toString());
                    }
                    // New terms go to the front with no de-duplication, so a repeated search is
                    // stored twice, and an empty term is stored too. Past six entries the last,
                    // oldest one is dropped: after a seventh search only indices 0 to 5 remain.
                    mSearchHistoryList.add(0,name.toString());
                    if (mSearchHistoryList.size() > 6){
                        mSearchHistoryList.remove(mSearchHistoryList.size() - 1);
                    }
                    SerializableDataUtil.writeSearchHistoryObject(mSearchHistoryList,mDevice);
                } else {
                    if (keyCode == KeyEvent.KEYCODE_DEL){
                        String content = search_song_edit.getText().toString();
                        content.length();
                        content.endsWith("-");
                    }
                    else if (keyCode == KeyEvent.KEYCODE_BACK){
                        finish();
                    }
                }
                // Returning false lets the EditText go on handling every key, Enter included.
                return false;
            }
        });



        switch (mShowTypeTag) {
            case 0:
                showNetWorkMusic();
                break;
            case 1:
                showFavoriteMusic();
                break;
            case 2:
                showHistoryMusic();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevice.UID);
        setCallback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Search history is saved once more on exit, in addition to the saves made on each change.
        SerializableDataUtil.writeSearchHistoryObject(mSearchHistoryList,mDevice);
    }

    public void setCallback(){
        // Many callbacks carry an isEnd flag: chunks before the end are only accumulated, and the
        // final chunk posts a message to mXiMaLaYaHandler. The handler was created without a
        // looper argument while the activity was constructed, so handleMessage runs on that
        // thread's looper, where the views are touched.
        XiMaLaYaMusicCallback.getInstance().setCallback(new XiMaLaYaMusicInterface() {
            @Override
            public void playXMLYAlbumCallback(boolean isSuccess) {

            }

            @Override
            public void getMusicCategoryListCallback(boolean isSuccess,boolean isEnd,byte[] data) {
                // Chunks accumulate in categoryStrByte, and at the end its position equals the
                // total byte count: chunks of 8000 and 3000 give an 11000-byte array. The buffer
                // holds at most STR_BUFFER_SIZE bytes, and put throws BufferOverflowException past
                // that.
                if (isSuccess){
                    if (isEnd){
                        categoryStrByte.put(data);
                        byte[] bytes = new byte[categoryStrByte.position()];
                        // Rewinding to 0 is needed because get reads from the current position,
                        // which sits at the end after the puts.
                        categoryStrByte.position(0);
                        categoryStrByte.get(bytes,0,bytes.length);
                        // The decoded text is appended to mCategoryStr, and that same object, not
                        // a copy, is handed to message 4444.
                        mCategoryStr.append(StringUtils.getStringFromByte(bytes));
                        Message message = mXiMaLaYaHandler.obtainMessage(4444);
                        message.obj = mCategoryStr;
                        mXiMaLaYaHandler.sendMessage(message);
                    } else {
                        categoryStrByte.put(data);
                    }
                }
            }

            @Override
            public void getMusicAlbumListCallback(boolean isSuccess,boolean isEnd,byte[] data) {
                // Same reassembly as for categories, in mAlbumStrByte; message 4446 resets the
                // buffer and mAlbumStr after parsing.
                if (isSuccess){
                    if (isEnd){
                        mAlbumStrByte.put(data);
                        byte[] bytes = new byte[mAlbumStrByte.position()];
                        mAlbumStrByte.position(0);
                        mAlbumStrByte.get(bytes,0,bytes.length);
                        mAlbumStr.append(StringUtils.getStringFromByte(bytes));
                        Message message = mXiMaLaYaHandler.obtainMessage(4446);
                        message.obj = mAlbumStr;
                        mXiMaLaYaHandler.sendMessage(message);
                    } else {
                        mAlbumStrByte.put(data);
                    }
                }
            }

            @Override
            public void getAlbumVoiceFileListCallback(boolean isSuccess,boolean isEnd,byte[] data) {

            }

            @Override
            public void getMusicListCallback(boolean isSuccess,boolean isEnd,byte[] data) {
                if (isSuccess){
                    // A successful music-list reply only triggers a fresh play-status query; the
                    // data itself is not read here.
                    mChannelManagement.getCurrentMusicPlayStatus(mDevice.UID);
                }
            }

            @Override
            public void getSongListCallback(boolean isSuccess, boolean isEnd, byte[] data) {
                // Search results reassembled in mSearchMusicStrbyte, which the search paths clear
                // and rewind before each request, are decoded into mSearchMusicStr for message
                // 5000.
                if (isSuccess){
                    if (isEnd){
                        mSearchMusicStrbyte.put(data);
                        byte[] bytes = new byte[mSearchMusicStrbyte.position()];
                        mSearchMusicStrbyte.position(0);
                        mSearchMusicStrbyte.get(bytes,0,bytes.length);
                        mSearchMusicStr.append(StringUtils.getStringFromByte(bytes));
                        Message message = mXiMaLaYaHandler.obtainMessage(5000);
                        message.obj = mSearchMusicStr;
                        mXiMaLaYaHandler.sendMessage(message);
                    } else {
                        mSearchMusicStrbyte.put(data);
                    }
                }
            }

            @Override
            public void searchMusicCallback(boolean isSuccess, boolean isEnd, byte[] data) {
                // Unlike getSongListCallback, each chunk is decoded on its own and appended
                // straight to mSearchMusicStr; the same message 5000 parses the result.
                if (isSuccess){
                    if (isEnd){
                        mSearchMusicStr.append(StringUtils.getStringFromByte(data));
                        Message message = mXiMaLaYaHandler.obtainMessage(5000);
                        message.obj = mSearchMusicStr;
                        mXiMaLaYaHandler.sendMessage(message);
                    } else {
                        mSearchMusicStr.append(StringUtils.getStringFromByte(data));
                    }
                }
            }

            @Override
            public void getCurrentMusicPlayStatusCallback(int status) {
                // The status is stored before posting 101, because the handler reads playState
                // rather than anything in the message.
                playState = status;
                mXiMaLaYaHandler.sendEmptyMessage(101);
            }

            @Override
            public void controlMusicPlayStatusCallback(boolean isSuccess) {
                // Success is confirmed by reading the status back, which ends in message 101.
                // Failure shows a toast through 102.
                if (isSuccess){
                    CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevice.UID);
                } else {
                    mXiMaLaYaHandler.sendEmptyMessage(102);
                }
            }

            @Override
            public void controlMusicPlayStatusWithTimeCallback(boolean isSuccess) {

            }

            @Override
            public void getCurrentMusicPlayStatusCallback(DeviceMusicInfo musicInfo) {
                // Only a track with a positive total time replaces the now-playing track; any
                // other track is ignored and no message is sent.
                if (musicInfo.getTotal_time_sec() > 0){
                    mCurPlayMusicInfo = musicInfo;
                    mXiMaLaYaHandler.sendEmptyMessage(103);
                }
            }

            @Override
            public void downLoadXMLYMusicCallback(boolean isSuccess) {

            }

            @Override
            public void addFavoriteTrackCallback(boolean isSuccess) {
                // A successful favourite add posts 3; a failed add posts nothing.
                if (isSuccess){
                    mXiMaLaYaHandler.sendEmptyMessage(3);
                }
            }

            @Override
            public void delFavoriteTrackCallback(boolean isSuccess) {
                // Removal posts 4 on success and the shared failure code 2 otherwise.
                if (isSuccess){
                    mXiMaLaYaHandler.sendEmptyMessage(4);
                } else {
                    mXiMaLaYaHandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void getCategoryRecommendCallback(boolean isSuccess,boolean isEnd,byte[] data) {
                if (isSuccess){
                    if (isEnd){
                        // Chunks are decoded one by one into mRecommendAlbumStr, which message
                        // 4448 empties after a successful parse.
                        mRecommendAlbumStr.append(StringUtils.getStringFromByte(data));
                        Message message = mXiMaLaYaHandler.obtainMessage(4448);
                        message.obj = mRecommendAlbumStr;
                        mXiMaLaYaHandler.sendMessage(message);
                    } else {
                        mRecommendAlbumStr.append(StringUtils.getStringFromByte(data));
                    }
                }
            }

            @Override
            public void getCollectionMusicCallback(boolean isSuccess, boolean isEnd, DeviceMusicInfo deviceMusicInfo) {
                // Each item before the end is appended to mMyFavoriteMusicList, which
                // showFavoriteMusic cleared. The end call's item is not added, and the list itself
                // is posted as message 4449.
                if (isSuccess){
                    if (isEnd){
                        Message message = mXiMaLaYaHandler.obtainMessage(4449);
                        message.obj = mMyFavoriteMusicList;
                        mXiMaLaYaHandler.sendMessage(message);
                    } else {
                        mMyFavoriteMusicList.add(deviceMusicInfo);
                    }
                }
            }

            @Override
            public void getLastTimePlayListCallback(boolean isSuccess, boolean isEnd, DeviceMusicInfo deviceMusicInfo) {
                // Same pattern for history: items go into mHistoryMusicList, cleared by
                // showHistoryMusic, and the end posts 5001.
                if (isSuccess){
                    if (isEnd){
                        Message message = mXiMaLaYaHandler.obtainMessage(5001);
                        message.obj = mHistoryMusicList;
                        mXiMaLaYaHandler.sendMessage(message);
                    } else {
                        mHistoryMusicList.add(deviceMusicInfo);
                    }
                }
            }

            @Override
            public void getCurBtPlayMusicStatusCallback(boolean isSuccess, DeviceBlueToothMusicInfo blueToothMusicInfo) {

            }

            @Override
            public void setBtPlayModeCallback(boolean isSuccess) {

            }

            @Override
            public void controlBtPlayModeCallback(boolean isSuccess) {

            }

            @Override
            public void setBtPlayInputModeCallback(boolean isSuccess) {

            }

            @Override
            public void setBtPlayVoiceCallback(boolean isSuccess) {

            }

            @Override
            public void getBtPlaySystemStatusCallback(boolean isSuccess, DeviceBlueToothSystemInfo blueToothSystemInfo) {

            }

            @Override
            public void getBlueToothMusicListCallback(boolean isSuccess, boolean isEnd, byte[] data) {

            }

            @Override
            public void selectBtPlayFileCallback(boolean isSuccess) {

            }

            @Override
            public void setBtPlayProgressCallback(boolean isSuccess) {

            }

            @Override
            public void delLastTimePlayListCallback(boolean isSuccess) {
                // Deleting from the last-played list shares codes 1 and 2 with the other deletes;
                // message 1 picks the list from the tab flags.
                if (isSuccess){

                    mXiMaLaYaHandler.sendEmptyMessage(1);
                } else {
                    mXiMaLaYaHandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void setMusicPlayModeCallback(boolean isSuccess) {

            }

            @Override
            public void playHistoryMusicCallback(boolean isSuccess) {
                if (isSuccess){
                    // A successful history play is followed by a status query, which corrects the
                    // optimistic pause icon through 101.
                    mChannelManagement.getCurrentMusicPlayStatus(mDevice.UID);
                }
            }

            @Override
            public void getHistoryPlayListCallback(boolean isSuccess, DeviceMusicInfo musicInfo, boolean isEnd) {

            }

            @Override
            public void delHistoryMusicCallback(boolean isSuccess) {

            }

            @Override
            public void getDownLoadMusicListCallback(boolean isSuccess, boolean isEnd, byte[] data) {
                // Chunks are decoded into mDownLoadMusicStr; message 5002 empties it only when
                // parsing succeeds.
                if (isSuccess){
                    if (isEnd){
                        mDownLoadMusicStr.append(StringUtils.getStringFromByte(data));
                        Message message = mXiMaLaYaHandler.obtainMessage(5002);
                        message.obj = mDownLoadMusicStr;
                        mXiMaLaYaHandler.sendMessage(message);
                    } else {
                        mDownLoadMusicStr.append(StringUtils.getStringFromByte(data));
                    }
                }
            }

            @Override
            public void delDownLoadMusicCallback(boolean isSuccess) {
                // Deleting a downloaded track also reports through codes 1 and 2; with the local
                // tab active, message 1 removes the row from mDownLoadMusicList.
                if (isSuccess){

                    mXiMaLaYaHandler.sendEmptyMessage(1);
                } else {
                    mXiMaLaYaHandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void getDownLoadMusicStatusCallback(boolean isSuccess, boolean isEnd, byte[] data) {

            }

            @Override
            public void getMusicTagCallback(boolean isSuccess, boolean isEnd, byte[] data) {

            }
        });
    }



    boolean canSend = true;
    /**
     * Direct buffers of STR_BUFFER_SIZE (20480) bytes that reassemble chunked byte replies; each
     * must be cleared and rewound before its request so that position starts at 0. STR_BUFFER_SIZE
     * is a compile-time constant, so these initializers can use it although it is declared below.
     */
    ByteBuffer categoryStrByte  = ByteBuffer.allocateDirect(STR_BUFFER_SIZE);
    ByteBuffer mSearchMusicStrbyte = ByteBuffer.allocateDirect(STR_BUFFER_SIZE);
    ByteBuffer mAlbumStrByte = ByteBuffer.allocateDirect(STR_BUFFER_SIZE);

    private static final int STR_BUFFER_SIZE = 20480;
    /**
     * Text accumulators, each handed as msg.obj to the handler, so the callbacks and the handler
     * share the same object.
     */
    StringBuffer mCategoryStr = new StringBuffer();
    StringBuffer mAlbumStr = new StringBuffer();
    StringBuffer mRecommendAlbumStr = new StringBuffer();
    StringBuffer mSearchMusicStr = new StringBuffer();
    StringBuffer mDownLoadMusicStr = new StringBuffer();
    /**
     * Message codes: 1 a delete succeeded, 2 a delete or removal failed, 3 and 4 a favourite added
     * or removed, 101 a new play state, 102 a control failure, 103 a new now-playing track. Then
     * 4444 category JSON, 4446 album JSON, 4448 collected album JSON, 4449 the favourites list,
     * 5000 search JSON, 5001 the history list and 5002 downloaded-track JSON.
     */
    public Handler mXiMaLaYaHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    // A visible search list takes priority over the tab flags; a delete result
                    // then only clears the pending search row's favourite mark, with no toast.
                    // Otherwise mCurDeviceMusicInfo is removed by equals from the active tab's
                    // list and the adapter is refilled.
                    if (search_music_listview.isShown()) {
                        mCurSearchDeviceMusicInfo.setCollection(false);
                        mSearchMusicAdapter.notifyDataSetChanged();
                    } else if (isMyFavotiteMusic) {
                        mMyFavoriteMusicList.remove(mCurDeviceMusicInfo);
                        mMusicFavoritAdapter.setData(mMyFavoriteMusicList);
                        ToastUtils.show(MyActivityMix_MusicLibraryActivity.this, getString(R.string.MyCameraStringMix_ShanChuChengGong), 0);
                    } else if (isHistoryMusic) {
                        mHistoryMusicList.remove(mCurDeviceMusicInfo);
                        mHistoryMusicAdapter.setData(mHistoryMusicList);
                        ToastUtils.show(MyActivityMix_MusicLibraryActivity.this, getString(R.string.MyCameraStringMix_ShanChuChengGong), 0);
                    } else if (isLocalMusic) {
                        mDownLoadMusicList.remove(mCurDeviceMusicInfo);
                        mDownLoadMusicAdapter.setData(mDownLoadMusicList);
                        ToastUtils.show(MyActivityMix_MusicLibraryActivity.this, getString(R.string.MyCameraStringMix_ShanChuChengGong), 0);
                    }

                    break;
                case 2:
                    // The failure toast appears only while the search list is hidden.
                    if (!search_music_listview.isShown()) {
                        ToastUtils.show(MyActivityMix_MusicLibraryActivity.this, getString(R.string.MyCameraStringMix_ShanChuShiBai), 0);
                    }
                    break;
                case 3:
                    // Messages 3 and 4 reflect a successful favourite add or remove. The
                    // local-music tab updates mCurDeviceMusicInfo in place. Message 4 also removes
                    // it from the favourites list. Other tabs are not refreshed here.
                    if (search_music_listview.isShown()) {
                        mCurSearchDeviceMusicInfo.setCollection(true);
                        mSearchMusicAdapter.notifyDataSetChanged();
                    } else if (isLocalMusic) {
                        mCurDeviceMusicInfo.setCollection(true);
                        mDownLoadMusicAdapter.notifyDataSetChanged();
                    }
                    break;
                case 4:
                    if (search_music_listview.isShown()) {
                        mCurSearchDeviceMusicInfo.setCollection(false);
                        mSearchMusicAdapter.notifyDataSetChanged();
                    } else if (isLocalMusic) {
                        mCurDeviceMusicInfo.setCollection(false);
                        mDownLoadMusicAdapter.notifyDataSetChanged();
                    } else if (isMyFavotiteMusic) {
                        mMyFavoriteMusicList.remove(mCurDeviceMusicInfo);
                        mMusicFavoritAdapter.setData(mMyFavoriteMusicList);
                    }
                    break;
                case 101:
                    switch (playState){
                        case 0:
                        case 3:
                        case 4:
                            cur_play_status_img.setImageResource(R.drawable.image_findmycamera_pause);
                            break;
                        case 1:
                        case 2:
                            cur_play_status_img.setImageResource(R.drawable.image_findmycamera_play);
                            break;
                    }
                    break;
                case 102:
                    showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
                    break;
                case 103:
                    // The now-playing bar stays hidden until a track is known.
                    if (mCurPlayMusicInfo == null){
                        break;
                    }
                    cur_music_rel.setVisibility(View.VISIBLE);
                    cur_music_name_tv.setText(mCurPlayMusicInfo.getSongName());
                    break;

                case 4444:
                    // Expects a JSON array of category objects with id, kind, category_name, three
                    // cover URLs and order_num. A missing key or malformed text throws
                    // JSONException, which skips the rest of the block. The list may then be
                    // partly filled and the progress bar stays up.
                    mXiMaLaYaCategoryList.clear();
                    StringBuffer object2 = (StringBuffer) msg.obj;
                    try {
                        JSONArray categoryJSONArray = new JSONArray(object2.toString());
                        for (int i = 0; i < categoryJSONArray.length(); i++) {
                            JSONObject category = categoryJSONArray.getJSONObject(i);
                            int cat_id = category.getInt("id");
                            String kind = category.getString("kind");
                            String title = category.getString("category_name");
                            String cover_url_small = category.getString("cover_url_small");
                            String cover_url_middle = category.getString("cover_url_middle");
                            String cover_url_large = category.getString("cover_url_large");
                            int order_num = category.getInt("order_num");
                            XiMaLaYaCategory objectCategory = new XiMaLaYaCategory(cat_id,kind,title,cover_url_small,cover_url_middle,cover_url_large,order_num);
                            mXiMaLaYaCategoryList.add(objectCategory);
                        }
                        // An empty result neither replaces the adapter's data nor overwrites the
                        // stored cache.
                        if (mXiMaLaYaCategoryList.size()>0){
                            mCategoryAdapter.setData(mXiMaLaYaCategoryList);
                            SerializableDataUtil.writeCategoryObject(mXiMaLaYaCategoryList,mDevice);
                        }
                        if (mProgressBar != null && mProgressBar.isShowing()){
                            mProgressBar.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4446:
                    if (MyActivityMix_UbiaApplication.ISXMLYFROMNET){
                        mAlbumList = new ArrayList<>();
                        mXiMaLaYaAlbumList.clear();
                        mAlbumList = (List<Album>) msg.obj;
                        for (Album bean : mAlbumList) {
                            XiMaLaYaAlbum mAlbum = new XiMaLaYaAlbum();
                            mXiMaLaYaAlbumList.add(mAlbum);
                        }
                        if (mXiMaLaYaAlbumList.size() > 0){
                            for (XiMaLaYaCategory category : mXiMaLaYaCategoryList){
                                if (category.getCat_id() == mXiMaLaYaAlbumList.get(0).getCatagory_id()){
                                    category.mXiMaLaYaAlbumList.clear();
                                    category.mXiMaLaYaAlbumList.addAll(mXiMaLaYaAlbumList);
                                    MyAlbumTask mAlbumTask = new MyAlbumTask();
                                    mAlbumTask.execute(category.mXiMaLaYaAlbumList);
                                    break;
                                }
                            }
                            if (mCategoryAdapter.mProgressBar != null && mCategoryAdapter.mProgressBar.isShowing()){
                                mCategoryAdapter.mProgressBar.dismiss();
                            }
                            mCategoryAdapter.setData(mXiMaLaYaCategoryList);
                        }
                    } else {
                       // Expects an object whose albums array holds id, category_id, album_title,
                       // cover_url_large and play_count for each album.
                       mXiMaLaYaAlbumList.clear();
                        StringBuffer object = (StringBuffer) msg.obj;
                        try {
                            JSONObject catagory = new JSONObject(object.toString());
                            JSONArray Albums = catagory.getJSONArray("albums");
                            for (int i = 0; i < Albums.length(); i++) {
                                JSONObject album = Albums.getJSONObject(i);
                                int album_id = album.getInt("id");
                                int category_id = album.getInt("category_id");
                                String album_title = album.getString("album_title");
                                String cover_url_large = album.getString("cover_url_large");
                                int play_count = album.getInt("play_count");
                                XiMaLaYaAlbum objectAlbum = new XiMaLaYaAlbum();
                                objectAlbum.setAlbumName(album_title);
                                objectAlbum.setCatagory_id(category_id);
                                objectAlbum.setCover_url_large(cover_url_large);
                                objectAlbum.setAlbumID(album_id);
                                objectAlbum.setPlay_count(play_count);
                                mXiMaLaYaAlbumList.add(objectAlbum);
                            }
                            if (mXiMaLaYaAlbumList.size() > 0){
                                // All albums in one reply are filed under the first category whose
                                // id equals the first album's category_id. That category's list is
                                // replaced and its covers are loaded by MyAlbumTask; with no match
                                // the parsed albums are not attached anywhere.
                                for (XiMaLaYaCategory category : mXiMaLaYaCategoryList){
                                    if (category.getCat_id() == mXiMaLaYaAlbumList.get(0).getCatagory_id()){
                                        category.mXiMaLaYaAlbumList.clear();
                                        category.mXiMaLaYaAlbumList.addAll(mXiMaLaYaAlbumList);
                                        MyAlbumTask mAlbumTask = new MyAlbumTask();
                                        mAlbumTask.execute(category.mXiMaLaYaAlbumList);
                                        break;
                                    }
                                }
                                // The progress bar owned by mCategoryAdapter is dismissed only
                                // when at least one album was parsed.
                                if (mCategoryAdapter.mProgressBar != null && mCategoryAdapter.mProgressBar.isShowing()){
                                    mCategoryAdapter.mProgressBar.dismiss();
                                }
                                mCategoryAdapter.setData(mXiMaLaYaCategoryList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The album buffer, its text and canSend are reset after every reply,
                        // whether or not any album was parsed.
                        mAlbumStrByte.clear();
                        mAlbumStrByte.position(0);
                        mAlbumStr.delete(0,mAlbumStr.length());
                        canSend = true;
                    }
                    break;
                case 4448:
                    // Parses a JSON array of album objects into the collected list, replacing
                    // whatever was read from storage. mRecommendAlbumStr is emptied right after
                    // the loop so the next reply starts fresh; after a JSONException it keeps its
                    // text.
                    mXiMaLaYaCollectionAlbumList.clear();
                    StringBuffer object = (StringBuffer) msg.obj;
                    try {
                        JSONArray categoryJSONArray = new JSONArray(object.toString());
                        for (int i = 0; i < categoryJSONArray.length(); i++) {
                            JSONObject catagory =  (JSONObject) categoryJSONArray.get(i);
                            int album_id = catagory.getInt("id");
                            int category_id = catagory.getInt("category_id");
                            String album_title = catagory.getString("album_title");
                            String cover_url_large = catagory.getString("cover_url_large");
                            int play_count = catagory.getInt("play_count");
                            XiMaLaYaAlbum objectAlbum = new XiMaLaYaAlbum();
                            objectAlbum.setAlbumName(album_title);
                            objectAlbum.setCatagory_id(category_id);
                            objectAlbum.setCover_url_large(cover_url_large);
                            objectAlbum.setAlbumID(album_id);
                            objectAlbum.setPlay_count(play_count);
                            mXiMaLaYaCollectionAlbumList.add(objectAlbum);
                        }
                        object.delete(0,object.length());
                        // Only a non-empty list is written back, yet the grid always receives the
                        // full list, which may be empty, rather than the four-album sample.
                        if (mXiMaLaYaCollectionAlbumList.size() > 0){
                            SerializableDataUtil.writeCollectionAlbumObject(mXiMaLaYaCollectionAlbumList,mDevice);
                        }
                        mMusicLibYouLikeAdapter.setData(mXiMaLaYaCollectionAlbumList);
                        if (mProgressBar != null && mProgressBar.isShowing()){
                            mProgressBar.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4449:
                    // msg.obj is the very list the callback filled, so this assignment keeps the
                    // same reference and only refreshes the adapter.
                    mMyFavoriteMusicList = (List<DeviceMusicInfo>) msg.obj;
                    mMusicFavoritAdapter.setData(mMyFavoriteMusicList);
                    break;
                case 5000:
                    // Expects an object with a tracks array. Each track has id, track_title,
                    // can_download and a subordinated_album object carrying album_title. The
                    // loading popup is dismissed only after a successful parse.
                    mSearchMusicList.clear();
                    StringBuffer musicBuffer = (StringBuffer) msg.obj;
                    try {
                        JSONObject musicObject = new JSONObject(musicBuffer.toString());
                        JSONArray tracks = (JSONArray) musicObject.get("tracks");
                        for (int i = 0; i < tracks.length(); i++) {
                            JSONObject objectSong = tracks.getJSONObject(i);
                            int id = objectSong.getInt("id");
                            String track_title = objectSong.getString("track_title");
                            boolean download = objectSong.getBoolean("can_download");
                            JSONObject album = objectSong.getJSONObject("subordinated_album");
                            String album_title = album.getString("album_title");
                            DeviceMusicInfo objectMusic = new DeviceMusicInfo();
                            objectMusic.setAlbumName(album_title);
                            objectMusic.setSongName(track_title);
                            objectMusic.setCan_download(download);
                            objectMusic.setTrack_id(id);
                            mSearchMusicList.add(objectMusic);
                        }
                        mSearchMusicAdapter.setData(mSearchMusicList);
                        if (mProgressBarPopWindow != null && mProgressBarPopWindow.isShowing()){
                            mProgressBarPopWindow.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5001:
                    // As with 4449, msg.obj is mHistoryMusicList itself, so only the adapter is
                    // refreshed.
                    mHistoryMusicList = (List<DeviceMusicInfo>) msg.obj;
                    mHistoryMusicAdapter.setData(mHistoryMusicList);
                    break;
                case 5002:
                        // Expects a JSON array of downloaded tracks with id, title, total_sec and
                        // favorite. Any non-zero favorite marks a track as collected, so 1 and 2
                        // both give true. mDownLoadMusicStr is emptied only on success.
                        mDownLoadMusicList.clear();
                        StringBuffer musicLocalBuffer = (StringBuffer) msg.obj;
                        try {
                            JSONArray objectList = new JSONArray(musicLocalBuffer.toString());
                            for (int i=0;i<objectList.length();i++){
                                JSONObject objectSong = objectList.getJSONObject(i);
                                int id = objectSong.getInt("id");
                                String title = objectSong.getString("title");
                                int duration = objectSong.getInt("total_sec");
                                int favorite = objectSong.getInt("favorite");
                                DeviceMusicInfo musicInfo = new DeviceMusicInfo();
                                musicInfo.setSongName(title);
                                musicInfo.setTrack_id(id);
                                musicInfo.setTotal_time_sec(duration);
                                musicInfo.setCollection(favorite == 0 ? false : true);
                                mDownLoadMusicList.add(musicInfo);
                            }
                            mDownLoadMusicAdapter.setData(mDownLoadMusicList);
                            mDownLoadMusicStr.delete(0,mDownLoadMusicStr.length());
                            if (mProgressBar != null && mProgressBar.isShowing()){
                                mProgressBar.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    break;
            }
        }

    };
    /**
     * Row from a MusicAdapter list whose delete or favourite request is waiting for a reply; each
     * mMusicInterface action that waits sets it, and the handler applies the result to this
     * object.
     */
    private DeviceMusicInfo mCurDeviceMusicInfo;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_ll:
                finish();
                break;
            case R.id.cur_music_rel:
                finish();
                break;
            case R.id.cur_play_status_img:
                // Without a known track the button only shows a toast. The icon is not changed
                // here; it changes after the status is read back through
                // controlMusicPlayStatusCallback and message 101.
                if (mCurPlayMusicInfo == null){
                    showToast(R.string.MyCameraStringMix_WuGeQu);
                    return;
                }
                switch (playState){
                    case 0:
                    case 3:
                    case 4:
                        CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevice.UID,1);
                        break;
                    case 1:
                    case 2:
                        CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevice.UID,0);
                        break;
                }
                break;
            // Clearing history saves the empty list at once and hides both the list and the clear
            // button.
            case R.id.del_history_tv:
                mSearchHistoryList.clear();
                SerializableDataUtil.writeSearchHistoryObject(mSearchHistoryList,mDevice);
                mSearchHistoryAdapter.setData(mSearchHistoryList);
                search_history_listview.setVisibility(View.GONE);
                del_history_tv.setVisibility(View.GONE);
                break;
            case R.id.history_music_tv:
                showHistoryMusic();
                break;
            // Draws another random sample of up to four collected albums.
            case R.id.huan_yi_pi_tv:
                getRandomCollectionAlbumsList();
                break;
            case R.id.local_music_tv:
                isNetMusic = false;
                isLocalMusic = true;
                isMyFavotiteMusic = false;
                isHistoryMusic = false;
                net_music_ll.setVisibility(View.GONE);
                local_music_ll.setVisibility(View.VISIBLE);
                my_favorite_ll.setVisibility(View.GONE);
                net_music_line.setVisibility(View.GONE);
                local_music_line.setVisibility(View.VISIBLE);
                my_favorite_music_line.setVisibility(View.GONE);
                history_music_ll.setVisibility(View.GONE);
                history_music_line.setVisibility(View.GONE);
                // Each visit to the local tab requests the downloaded list anew, and message 5002
                // replaces the list.
                mChannelManagement.getDownLoadMusicList(mDevice.UID);
                break;
            case R.id.my_favorite_music_tv:
                showFavoriteMusic();
                break;
            case R.id.net_music_tv:
                showNetWorkMusic();
                break;
            case R.id.search_song_edit:
                space_view.setVisibility(View.GONE);
                net_music_ll.setVisibility(View.GONE);
                local_music_ll.setVisibility(View.GONE);
                my_favorite_ll.setVisibility(View.GONE);
                history_music_ll.setVisibility(View.GONE);
                space_view4.setVisibility(View.VISIBLE);
                space_view2.setVisibility(View.VISIBLE);
                sreach_song_cancel_tv.setVisibility(View.VISIBLE);
                search_music_listview.setVisibility(View.GONE);
                // History is re-read from storage each time the search box is tapped, replacing
                // the in-memory list. The clear button appears only when there is at least one
                // entry.
                mSearchHistoryList = (List<String>) SerializableDataUtil.readSearchHistoryObject(mDevice);
                if (mSearchHistoryList == null){
                    mSearchHistoryList = new ArrayList<>();
                }
                tab_ll.setVisibility(View.GONE);
                search_history_listview.setVisibility(View.VISIBLE);
                if (mSearchHistoryList != null && mSearchHistoryList.size() > 0){
                    del_history_tv.setVisibility(View.VISIBLE);
                    mSearchHistoryAdapter.setData(mSearchHistoryList);
                }
                break;
            case R.id.sreach_song_cancel_tv:
                // Restores the panel of whichever tab flag is set, shows the tab bar again and
                // empties the search box. The indicator lines were not touched when searching, so
                // they are left as they are.
                if (mProgressBar != null && mProgressBar.isShowing()){
                    mProgressBar.dismiss();
                }
                space_view.setVisibility(View.VISIBLE);
                space_view4.setVisibility(View.GONE);
                space_view2.setVisibility(View.GONE);
                if (isNetMusic){
                    net_music_ll.setVisibility(View.VISIBLE);
                    local_music_ll.setVisibility(View.GONE);
                    my_favorite_ll.setVisibility(View.GONE);
                    history_music_ll.setVisibility(View.GONE);
                } else if (isLocalMusic){
                    net_music_ll.setVisibility(View.GONE);
                    history_music_ll.setVisibility(View.GONE);
                    local_music_ll.setVisibility(View.VISIBLE);
                    my_favorite_ll.setVisibility(View.GONE);
                } else if (isMyFavotiteMusic){
                    net_music_ll.setVisibility(View.GONE);
                    local_music_ll.setVisibility(View.GONE);
                    history_music_ll.setVisibility(View.GONE);
                    my_favorite_ll.setVisibility(View.VISIBLE);
                } else if (isHistoryMusic){
                    net_music_ll.setVisibility(View.GONE);
                    local_music_ll.setVisibility(View.GONE);
                    my_favorite_ll.setVisibility(View.GONE);
                    history_music_ll.setVisibility(View.VISIBLE);
                }
                search_music_listview.setVisibility(View.GONE);
                tab_ll.setVisibility(View.VISIBLE);
                search_history_listview.setVisibility(View.GONE);
                del_history_tv.setVisibility(View.GONE);
                search_song_edit.setText("");
                break;
        }

    }

    /**
     * Clearing the list before the request matters, because getCollectionMusicCallback appends one
     * item per call; a second visit would otherwise show each favourite twice.
     */
    private void showFavoriteMusic() {
        isNetMusic = false;
        isLocalMusic = false;
        isMyFavotiteMusic = true;
        isHistoryMusic = false;
        net_music_ll.setVisibility(View.GONE);
        local_music_ll.setVisibility(View.GONE);
        my_favorite_ll.setVisibility(View.VISIBLE);
        net_music_line.setVisibility(View.GONE);
        local_music_line.setVisibility(View.GONE);
        my_favorite_music_line.setVisibility(View.VISIBLE);
        history_music_ll.setVisibility(View.GONE);
        history_music_line.setVisibility(View.GONE);
        mMyFavoriteMusicList.clear();
        mChannelManagement.getCollectionMusic(mDevice.UID);
    }

    /**
     * Only switches visibility; no device request is sent for the network tab.
     */
    private void showNetWorkMusic() {
        isNetMusic = true;
        isLocalMusic = false;
        isMyFavotiteMusic = false;
        isHistoryMusic = false;
        net_music_ll.setVisibility(View.VISIBLE);
        local_music_ll.setVisibility(View.GONE);
        my_favorite_ll.setVisibility(View.GONE);
        net_music_line.setVisibility(View.VISIBLE);
        local_music_line.setVisibility(View.GONE);
        my_favorite_music_line.setVisibility(View.GONE);
        history_music_ll.setVisibility(View.GONE);
        history_music_line.setVisibility(View.GONE);
    }

    /**
     * The history list is cleared for the same reason as in showFavoriteMusic, since
     * getLastTimePlayListCallback appends per item.
     */
    private void showHistoryMusic() {
        isNetMusic = false;
        isLocalMusic = false;
        isMyFavotiteMusic = false;
        isHistoryMusic = true;
        history_music_ll.setVisibility(View.VISIBLE);
        history_music_line.setVisibility(View.VISIBLE);

        net_music_ll.setVisibility(View.GONE);
        local_music_ll.setVisibility(View.GONE);
        my_favorite_ll.setVisibility(View.GONE);
        net_music_line.setVisibility(View.GONE);
        local_music_line.setVisibility(View.GONE);
        my_favorite_music_line.setVisibility(View.GONE);
        mHistoryMusicList.clear();
        mChannelManagement.getLastTimePlayList(mDevice.UID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result 12 from the album screen, opened with request 10, closes this screen as well. Any
        // other result reloads the collected albums from storage and redraws the sample; if the
        // read returns null, the sample is emptied and the grid keeps its data.
        if (requestCode == 10 && resultCode == 12){
            finish();
        } else {
            mXiMaLaYaCollectionAlbumList = (List<XiMaLaYaAlbum>) SerializableDataUtil.readCollectionAlbumObject(mDevice);
            getCollectionAlbumList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Row callbacks from the search history list, which is built from mSearchHistoryList.
     */
    public SearchHistoryAdapter.SearchHistoryInterface mSearchHistoryInterface = new SearchHistoryAdapter.SearchHistoryInterface() {
        @Override
        public void delHistory(String history) {
            // List.remove(Object) drops only the first equal entry, so a duplicated term still
            // appears once more.
            mSearchHistoryList.remove(history);
            mSearchHistoryAdapter.setData(mSearchHistoryList);
            SerializableDataUtil.writeSearchHistoryObject(mSearchHistoryList,mDevice);
            //  没有历史记录
            if (mSearchHistoryList.size() <= 0){
                search_history_listview.setVisibility(View.GONE);
                del_history_tv.setVisibility(View.GONE);
            }
        }

        @Override
        public void selectHistory(String history) {
            // Repeats the search for a tapped entry without adding it to history again, unlike the
            // Enter key path; the buffers are reset the same way before the request.
            if (mProgressBarPopWindow == null || !mProgressBarPopWindow.isShowing()){
                showPopWindow();
            }
            search_song_edit.setText(history);
            mSearchMusicList.clear();
            mSearchMusicAdapter.setData(mSearchMusicList);
            search_music_listview.setVisibility(View.VISIBLE);
            search_history_listview.setVisibility(View.GONE);
            del_history_tv.setVisibility(View.GONE);
            mSearchMusicStrbyte.clear();
            mSearchMusicStr.delete(0,mSearchMusicStr.length());
            mSearchMusicStrbyte.position(0);
            if (MyActivityMix_UbiaApplication.ISXMLYFROMNET) {
                Map<String,String> mParams = new HashMap<String,String>();
            } else {
                mChannelManagement.getSongList(mDevice.UID, 2, 1, 10,history.toString());
            }
        }
    };
    private MusicAdapter.MusicInterface mMusicInterface = new MusicAdapter.MusicInterface() {
        @Override
        public void delMyFavoriteMusic(DeviceMusicInfo musicInfo) {
            // The row is stored so that message 4 can remove it from the favourites list; the
            // request carries a list holding one track id.
            mCurDeviceMusicInfo = musicInfo;
            List<Integer> trackIds = new ArrayList<>();
            trackIds.add(musicInfo.getTrack_id());
            mChannelManagement.delFavoriteTrack(mDevice.UID,trackIds);
        }

        @Override
        public void delLastTimeMusic(DeviceMusicInfo musicInfo) {
            mCurDeviceMusicInfo = musicInfo;
            List<Integer> trackIds = new ArrayList<>();
            trackIds.add(musicInfo.getTrack_id());
            mChannelManagement.delLastTimePlayList(mDevice.UID,trackIds);
        }

        @Override
        public void playHistoryMusic(DeviceInfo deviceInfo, DeviceMusicInfo musicInfo) {
            // The bar is updated at once with the pause icon, before any reply.
            // playHistoryMusicCallback later asks for the real status, and message 101 then sets
            // the icon from playState.
            mChannelManagement.playHistoryMusic(mDevice.UID);
            mCurPlayMusicInfo = musicInfo;
            cur_music_rel.setVisibility(View.VISIBLE);
            cur_music_name_tv.setText(musicInfo.getSongName());
            cur_play_status_img.setImageResource(R.drawable.image_findmycamera_pause);
        }

        @Override
        public void playFavoriteMusic(DeviceInfo deviceInfo, DeviceMusicInfo musicInfo, List<Integer> trackIds) {
            // Plays the given track ids and updates the bar at once, like the history path.
            mChannelManagement.playSelectMusics(mDevice.UID,trackIds);
            mCurPlayMusicInfo = musicInfo;
            cur_music_rel.setVisibility(View.VISIBLE);
            cur_music_name_tv.setText(musicInfo.getSongName());
            cur_play_status_img.setImageResource(R.drawable.image_findmycamera_pause);
        }

        @Override
        public void downLoadMusic(DeviceInfo xmlyDeviceInfo, DeviceMusicInfo xmlyMusicInfo) {
            // Uses the UID of the device passed in by the adapter rather than mDevice; no reply is
            // handled for downloads on this screen.
            mChannelManagement.downLoadXMLYMusic(xmlyDeviceInfo.UID,xmlyMusicInfo.getTrack_id());
        }

        @Override
        public void delLocalMusic(DeviceMusicInfo musicInfo) {
            mCurDeviceMusicInfo = musicInfo;
            mChannelManagement.delDownLoadMusic(mDevice.UID,mCurDeviceMusicInfo.getTrack_id());
        }

        @Override
        public void setCollectionStatus(DeviceMusicInfo deviceMusicInfo) {
            // Toggles by the row's current flag: a collected row sends a removal, anything else an
            // add. The row's flag itself changes only when message 3 or 4 arrives.
            mCurDeviceMusicInfo = deviceMusicInfo;
            if (mCurDeviceMusicInfo.isCollection()){
                List<Integer> trackIds = new ArrayList<>();
                trackIds.add(deviceMusicInfo.getTrack_id());
                mChannelManagement.delFavoriteTrack(mDevice.UID, trackIds);
            } else {
                mChannelManagement.addFavoriteTrack(mDevice.UID, deviceMusicInfo.getTrack_id(),deviceMusicInfo.getSongName(),deviceMusicInfo.getDownloadedState());
            }
        }
    };
    SearchMusicAdapter.SearchMusicListener mSearchMusicListener = new SearchMusicAdapter.SearchMusicListener() {
        @Override
        public void setCollectionStatus(DeviceMusicInfo deviceMusicInfo) {
            // Same toggle for search rows, tracked in mCurSearchDeviceMusicInfo so that messages
            // 1, 3 and 4 update the search list while it is showing.
            mCurSearchDeviceMusicInfo = deviceMusicInfo;
            if (mCurSearchDeviceMusicInfo.isCollection()){
                List<Integer> trackIds = new ArrayList<>();
                trackIds.add(deviceMusicInfo.getTrack_id());
                mChannelManagement.delFavoriteTrack(mDevice.UID, trackIds);
            } else {
                deviceMusicInfo.isCan_download();
                mChannelManagement.addFavoriteTrack(mDevice.UID, deviceMusicInfo.getTrack_id(),deviceMusicInfo.getSongName(),deviceMusicInfo.getDownloadedState());
            }
        }

        @Override
        public void playSelectMusic(DeviceInfo deviceInfo, DeviceMusicInfo musicInfo, List<Integer> trackIds) {
            // Plays the chosen ids and shows the track in the bar immediately, as the favourites
            // path does.
            mChannelManagement.playSelectMusics(mDevice.UID,trackIds);
            mCurPlayMusicInfo = musicInfo;
            cur_music_rel.setVisibility(View.VISIBLE);
            cur_music_name_tv.setText(musicInfo.getSongName());
            cur_play_status_img.setImageResource(R.drawable.image_findmycamera_pause);
        }
    };


    /**
     * With four or more collected albums, the sample is the last four in reverse order: for six
     * albums, indices 5, 4, 3, 2. With fewer, all of them are shown in order. A null collection
     * leaves the sample empty and the grid untouched.
     */
    public void getCollectionAlbumList(){
        mXiMaLaYaRecommendAlbumList.clear();
        if (mXiMaLaYaCollectionAlbumList != null){
            if (mXiMaLaYaCollectionAlbumList.size()/4 > 0){
                for (int i=0;i<4;i++){
                    mXiMaLaYaRecommendAlbumList.add(mXiMaLaYaCollectionAlbumList.get(mXiMaLaYaCollectionAlbumList.size() - 1 - i));
                }
            } else {
                mXiMaLaYaRecommendAlbumList.addAll(mXiMaLaYaCollectionAlbumList);
            }
            mMusicLibYouLikeAdapter.setData(mXiMaLaYaRecommendAlbumList);
        }
    }

    /**
     * For four or more albums, index is drawn from 0 to size / 2 - 1. Index 0 takes the first
     * four; otherwise the sample is index, index + 1, index + 2 and then index - 1, so 10 albums
     * with index 3 give 3, 4, 5, 2. Because index stays below size / 2, index + 2 remains inside
     * the list for any size of at least four.
     */
    public void getRandomCollectionAlbumsList(){
        mXiMaLaYaRecommendAlbumList.clear();
        if (mXiMaLaYaCollectionAlbumList != null){
            if (mXiMaLaYaCollectionAlbumList.size()/4 > 0){
                int index = mRandom.nextInt(mXiMaLaYaCollectionAlbumList.size()/2);
                if (index != 0){
                    for (int i=0;i<3;i++){
                        mXiMaLaYaRecommendAlbumList.add(mXiMaLaYaCollectionAlbumList.get(index + i));
                    }
                    mXiMaLaYaRecommendAlbumList.add(mXiMaLaYaCollectionAlbumList.get(index - 1));
                } else {
                    for (int i=0;i<4;i++){
                        mXiMaLaYaRecommendAlbumList.add(mXiMaLaYaCollectionAlbumList.get(i));
                    }
                }
            } else {
                mXiMaLaYaRecommendAlbumList.addAll(mXiMaLaYaCollectionAlbumList);
            }
            mMusicLibYouLikeAdapter.setData(mXiMaLaYaRecommendAlbumList);
        }
    }

    /**
     * Loads each album's cover from cover_url_large on a background thread into mDrawable, one
     * album at a time; only the first list given to execute is used. onPostExecute runs on the
     * main thread and redraws the category list so the covers appear.
     */
    class MyAlbumTask extends AsyncTask<List<XiMaLaYaAlbum>,Void,Void>{


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mCategoryAdapter.notifyDataSetChanged();
        }

        @Override
        protected Void doInBackground(List<XiMaLaYaAlbum>... lists) {
            XiMaLaYaAlbum album;
            for (int i=0;i<lists[0].size();i++){
                album = lists[0].get(i);
                album.mDrawable = ImageLoaderHelper.getInstance().loadImageFromNetwork(album.getCover_url_large());
            }
            return null;
        }
    }


    public void initXMLY(){
    }

}
