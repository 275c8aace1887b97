/*
 * Shows a selected child's school menu for one day, with a week calendar, per-dish like/dislike, a
 * child picker and a share and message popup. Each onResume fetches the child list, and
 * gHeadListDefaultSuccess resolves which child to show through getHeadShowInfo. It stores that
 * child's ID in MyApplication.mStudentId, which every later request reads, then asks for the
 * calendar's marked dates and for the selected day's menu. gMenuListSuccess chooses between the
 * cancelled, no-meal and menu panels, and initMenuDetail builds one card per meal type with a row
 * per dish. Calendar taps, the child picker and sent likes or dislikes all reload the menu through
 * the same presenter calls.
 */
package cn.raltetor.tianfangcatering.module.fragments.schoolmenu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.MyApplication;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseFragment;
import cn.raltetor.tianfangcatering.config.AppConfig;
import cn.raltetor.tianfangcatering.dialog.CustomBottomSheetDialog;
import cn.raltetor.tianfangcatering.dialog.MenuPopupChildWindow;
import cn.raltetor.tianfangcatering.dialog.MenuPopupWindow;
import cn.raltetor.tianfangcatering.dialog.SelectShareDialog;
import cn.raltetor.tianfangcatering.dialog.SingleDialog;
import cn.raltetor.tianfangcatering.listener.OnClickSampleDialogListen;
import cn.raltetor.tianfangcatering.listener.OnClickShareDialogListener;
import cn.raltetor.tianfangcatering.listener.OnMenuPopListener;
import cn.raltetor.tianfangcatering.listener.OnWeekCalendarListener;
import cn.raltetor.tianfangcatering.module.activities.addchild.AddChildActivity;
import cn.raltetor.tianfangcatering.module.activities.childinfo.ChildInfoActivity;
import cn.raltetor.tianfangcatering.module.activities.childinfo.ChildListBean;
import cn.raltetor.tianfangcatering.module.activities.editchild.EditChildActivity;
import cn.raltetor.tianfangcatering.module.activities.main.EventBusMessage;
import cn.raltetor.tianfangcatering.module.activities.messagecenter.MessageCenterActivity;
import cn.raltetor.tianfangcatering.module.activities.opinion.OpinionActivity;
import cn.raltetor.tianfangcatering.network.ExecuteHttpManger;
import cn.raltetor.tianfangcatering.network.HttpResponseCode;
import cn.raltetor.tianfangcatering.network.NetworkCallback;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.utils.DeviceUtil;
import cn.raltetor.tianfangcatering.utils.StatusCodeUtil;
import cn.raltetor.tianfangcatering.utils.TimeUtil;
import cn.raltetor.tianfangcatering.utils.ToastCommon;
import cn.raltetor.tianfangcatering.view.WeekCalendar;

import com.bumptech.glide.Glide;
import com.mob.MobSDK;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives presenter replies through SchoolMenuContract.View, day taps from the week calendar, and
 * item picks from the top-right popup through onMenuPopListener.
 */
public class SchoolMenuFragment extends MVPBaseFragment<SchoolMenuContract.View, SchoolMenuPresenter> implements SchoolMenuContract.View, OnWeekCalendarListener, OnMenuPopListener {
    /**
     * The view injector fills these view fields in onCreateView, and ButterKnife.reset nulls them
     * in onDestroyView. They are only usable between those two calls.
     */
    @InjectView(R.id.status_view)
    View mStatusView;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.wc)
    WeekCalendar mWc;
    @InjectView(R.id.menu_ll)
    LinearLayout mMenuLl;
    @InjectView(R.id.nodata_ll)
    LinearLayout mNodataLl;
    @InjectView(R.id.empty_iv)
    ImageView mEmptyIv;
    @InjectView(R.id.nodata_tv)
    TextView mNodataTv;
    @InjectView(R.id.add_bt)
    Button mAddBt;
    @InjectView(R.id.ll)
    LinearLayout mLl;
    @InjectView(R.id.name_iv)
    ImageView mNameIv;
    @InjectView(R.id.name_tv)
    TextView mNameTv;
    @InjectView(R.id.title_tv)
    TextView mTitleTv;
    /**
     * Bound to share_iv. It anchors the top-right popup, and onEventMainThread swaps its icon when
     * unread messages exist.
     */
    @InjectView(R.id.share_iv)
    ImageView mExpandIv;
    @InjectView(R.id.prompt_ll)
    LinearLayout mPromptLl;
    @InjectView(R.id.prompt_tv)
    TextView mPromptTv;
    @InjectView(R.id.name_ll)
    LinearLayout mNameLl;
    /**
     * Panel shown instead of the menu when the selected child is flagged as cancelled. btn_check
     * inside it opens the child editor.
     */
    @InjectView(R.id.ll_no_menu)
    LinearLayout ll_no_menu;
    @InjectView(R.id.btn_check)
    Button btn_check;

    /**
     * Indexed directly by getStudentSex() in gHeadListDefaultSuccess, so sex values 0, 1 and 2 map
     * to these three mipmap names in that order.
     */
    String[] headimg = {"ic_no", "ic_boy", "ic_girl"};
    /**
     * Indexed by caterTypeSort minus 1, so sorts 1 to 6 map to these six mipmap names.
     */
    String[] imageIds = {"ic_breakfast", "ic_lunch", "ic_midpoint", "ic_dinner", "ic_stayuplate", "other"};//图片名称

    /**
     * Latest unread count from the sticky EventBus message. It is handed to the popup each time it
     * opens.
     */
    private int mUnreadCount;
    /**
     * Latest successful child list reply. getHeadShowInfo, the child picker and the share check
     * all read from it.
     */
    private HeadBean mHeadBean;
    /**
     * Child shown in the header. It is set from getHeadShowInfo or by a pick in the child picker,
     * and initMenuDetail reads its status for each dish row.
     */
    private ChildListBean.DataBean mHeadShowInfo;
    /**
     * Meal types of the last successful menu reply. initMenuDetail iterates over it.
     */
    private List<MenuBean.DateBean> mDateBean;
    /**
     * Together with mEndDateStr, the range for which the calendar's marked dates are requested.
     * Both are set only once per fragment instance, while still empty.
     */
    private String mStartDateStr;
    private String mEndDateStr;
    private String mDateStr;//当前选中的日期
    /**
     * Request code for OpinionActivity, matched in onActivityResult to reload the day after a
     * dislike is sent.
     */
    private static final int REQUEST_OPINION = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates without attaching to the container. ButterKnife.inject must run before anything
        // below touches a view field.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_schoolmenu, null);
        ButterKnife.inject(this, view);

        // Registering after injection matters, because a sticky unread event is delivered during
        // register and its handler sets mExpandIv's icon.
        EventBus.getDefault().register(this);

        // Sizes the spacer view to the status bar's height as reported by DeviceUtil.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.getStatusBarHeight(getActivity()));
        mStatusView.setLayoutParams(params);

        mTitleTv.setText(getString(R.string.school_menu));

        mWc.setOnWeekCalendarListener(this);

        return view;
    }

    @OnClick({R.id.add_bt, R.id.name_ll, R.id.share_iv})
    public void onViewClicked(View view) {
        // Dispatches by view ID for the three views the injector wires. The picker needs a loaded
        // child list, and add_bt opens the add-child screen.
        switch (view.getId()) {
            //头部选择孩子
            case R.id.name_ll:
                initOptionPicker();

                break;
            case R.id.add_bt:

                Intent intent = new Intent(getActivity(), AddChildActivity.class);
                startActivity(intent);

                break;
            case R.id.share_iv:

                showPopupWindow();

                break;
        }
    }

    /**
     * Opens the message and share menu below mExpandIv. The unread count is set first so the
     * message item can show it.
     */
    private void showPopupWindow() {

        MenuPopupWindow popupWindow = new MenuPopupWindow(getActivity());
        popupWindow.setMsgIv(mUnreadCount);

        View contentView = popupWindow.getContentView();
        // The content view is measured before showing so that getMeasuredWidth is known. offsetX
        // is the anchor width minus the popup width, which lines the two right edges up. For
        // example, a 48 px anchor and a 300 px popup give −252.
        contentView.measure(makeDropDownMeasureSpec(popupWindow.getWidth()), makeDropDownMeasureSpec(popupWindow.getHeight()));

        // 设置位置
        int offsetX = mExpandIv.getWidth() - popupWindow.getContentView().getMeasuredWidth();
        int offsetY = 0;

        popupWindow.setOnMenuPopListener(this);

        // 显示位置
        popupWindow.showAsDropDown(mExpandIv, offsetX, offsetY, Gravity.START);

    }

    /**
     * Turns a popup's layout width or height into a MeasureSpec. WRAP_CONTENT becomes UNSPECIFIED
     * so the content takes its natural size, and any other value is used as an EXACTLY size, so a
     * width of 300 gives EXACTLY 300.
     */
    private static int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    @Override
    public void onItemClickListener(String dateStr) {
        // The tapped date is stored before the checks below. If no child is selected yet, the next
        // child-list reply loads this date instead of today.
        mDateStr = dateStr;

        if (TextUtils.isEmpty(MyApplication.getApplication().mStudentId)) {
            ToastCommon.toast(getActivity(), getString(R.string.please_choose_child));
            return;
        }

        // Until the child list has arrived, its reply loads the tapped date's menu.
        if (mHeadShowInfo == null) {
            return;
        }

        // Sends a request keyed by the header child's ID, then asks for the menu of the tapped
        // date for the selected student.
        mPresenter.getStudentId(bindObs(getRequestService().getStudentId(getHeadShowInfo().getStudentID())));

        mPresenter.gMenuList(getRequestService().gMenuDate(mDateStr, MyApplication.getApplication().mStudentId));
    }

    @Override
    public void onScrollPagerListener(int currentPage, String startDateStr, String endStr) {

    }

    @Override
    public void gHeadListDefaultSuccess(HeadBean headBean) {
        // Non-OK codes skip all view updates and go to StatusCodeUtil for the alert.
        if (headBean.getCode() == HttpResponseCode.STATUS_OK) {
            mHeadBean = headBean;

            // getHeadShowInfo never returns null. With no matching or default child it returns a
            // fresh, empty entry.
            mHeadShowInfo = getHeadShowInfo();

            Log.d("main_school", "mStudentId = " + MyApplication.getApplication().mStudentId + "====" + mHeadShowInfo.getStudentID());

            // Looks up the avatar by name: sex 0 gives ic_no, 1 gives ic_boy and 2 gives ic_girl.
            int imgid = getContext().getResources().getIdentifier(headimg[mHeadShowInfo.getStudentSex()], "mipmap", getContext().getPackageName());
            mNameIv.setImageResource(imgid);
            mNameTv.setText(TextUtils.isEmpty(mHeadShowInfo.getStudentName()) ? "---" : mHeadShowInfo.getStudentName());

            // Returns early when this tab has loaded already (its date range is set) and the
            // resolved child is still the selected one. Every onResume refetches the list, and this
            // stops the menu from reloading each time. The name and avatar above are still
            // refreshed.
            if (!TextUtils.isEmpty(mStartDateStr) && !TextUtils.isEmpty(MyApplication.getApplication().mStudentId) && MyApplication.getApplication().mStudentId.equals(mHeadShowInfo.getStudentID())) {

                return;
            }

            // From here on, this shared ID decides which child every request below and elsewhere
            // is made for.
            MyApplication.getApplication().mStudentId = mHeadShowInfo.getStudentID();

            // Status 0 hides the prompt and status 2 shows it with HTML-formatted text. Status 1
            // leaves the prompt as it was.
            switch (mHeadShowInfo.getStatus()) {
                case 0:

                    mPromptLl.setVisibility(View.GONE);

                    break;
                case 1:

                    break;
                case 2:

                    mPromptLl.setVisibility(View.VISIBLE);
                    mPromptTv.setText(Html.fromHtml(getString(R.string.menu_prompt)));

                    break;
            }

            // This branch depends on whether the resolved child has an ID. When it has none, the
            // no-child panel with its add button is shown instead.
            if (!TextUtils.isEmpty(MyApplication.getApplication().mStudentId)) {
                // Both panels are hidden while the requests run, and gMenuListSuccess then picks
                // the one to show.
                mMenuLl.setVisibility(View.GONE);
                mNodataLl.setVisibility(View.GONE);

                // The range runs from the Sunday of the first week in TimeUtil's list to the
                // Saturday of the third, so that list must hold at least three weeks.
                if (TextUtils.isEmpty(mStartDateStr) || TextUtils.isEmpty(mEndDateStr)) {
                    List<Week> weeks = TimeUtil.initWeekList();

                    mStartDateStr = weeks.get(0).getSundayDate();
                    mEndDateStr = weeks.get(2).getSaturdayDate();
                }

                Log.d("ddd", "gHeadListDefaultSuccess");

                mPresenter.gDateList(bindObs(getRequestService().gListDate(mStartDateStr, mEndDateStr, MyApplication.getApplication().mStudentId)));

                // Defaults to today, formatted by TimeUtil.convertTime. Once set, the date is
                // kept, so later reloads stay on the last tapped day.
                if (TextUtils.isEmpty(mDateStr)) {
                    mDateStr = TimeUtil.convertTime(System.currentTimeMillis());
                }

                mPresenter.gMenuList(getRequestService().gMenuDate(mDateStr, MyApplication.getApplication().mStudentId));
            } else {
                // No child could be resolved, so the fragment shows the unrelated-child image and
                // text with the add button visible.
                mMenuLl.setVisibility(View.GONE);
                mNodataLl.setVisibility(View.VISIBLE);
                mEmptyIv.setImageResource(R.mipmap.ic_no_child);
                mNodataTv.setText(getString(R.string.unrelated_child));
                mAddBt.setVisibility(View.VISIBLE);
            }

        } else {
            StatusCodeUtil.alertStatusCode(null, getActivity(), RequestInterface.METHODNAME_NONE, headBean.getCode());
        }
    }

    @Override
    public void gDateListSuccess(DateBean dateBean) {
        // Passes the returned dates to the calendar to mark. Non-OK codes raise an alert and leave
        // the marks unchanged.
        if (dateBean.getCode() == HttpResponseCode.STATUS_OK) {
            mWc.setPointList(dateBean.getData());

        } else {
            StatusCodeUtil.alertStatusCode(null, getActivity(), RequestInterface.METHODNAME_GLISTDATE, dateBean.getCode());
        }
    }

    @Override
    public void gMenuListSuccess(final MenuBean menuBean) {
        if (menuBean.getCode() == HttpResponseCode.STATUS_OK) {
            // Stored before the checks so that initMenuDetail reads this reply.
            mDateBean = menuBean.getData();

            // A cancelled child takes priority over any menu data: only ll_no_menu is shown and
            // the method returns before building cards.
            if (mHeadShowInfo != null && mHeadShowInfo.getCancellation()) {
                mNodataLl.setVisibility(View.GONE);
                mMenuLl.setVisibility(View.GONE);
                ll_no_menu.setVisibility(View.VISIBLE);

                // The listener is replaced on every such reply. It reads mHeadShowInfo when
                // clicked, so the editor gets whichever child is current at that moment.
                btn_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ChildListBean.DataBean bean = mHeadShowInfo;
                        Intent intent = new Intent(getContext(), EditChildActivity.class);
                        intent.putExtra(ChildInfoActivity.INTENT_CHILDBEAN, bean);
                        startActivity(intent);

                    }
                });

                return;
            } else {
                ll_no_menu.setVisibility(View.GONE);
            }

            // A null or empty meal list shows the no-meal panel with the add button hidden, since
            // a child exists.
            if (menuBean.getData() == null || menuBean.getData().size() == 0) {
                mMenuLl.setVisibility(View.GONE);
                mNodataLl.setVisibility(View.VISIBLE);
                mEmptyIv.setImageResource(R.mipmap.ic_no_meal);
                mNodataTv.setText(getString(R.string.no_meal_info));
                mAddBt.setVisibility(View.GONE);
                return;
            } else {
                mNodataLl.setVisibility(View.GONE);
            }

            mMenuLl.setVisibility(View.VISIBLE);

            // Reached only with a non-empty list, and the menu panel is already visible when the
            // cards are built.
            initMenuDetail();

        } else {
            StatusCodeUtil.alertStatusCode(null, getActivity(), RequestInterface.METHODNAME_GMENUDATE, menuBean.getCode());
        }
    }

    @Override
    public void getSchoolSuccess(SchoolBeen schoolBeen) {
        // Copies the cancellation flag onto the entry getHeadShowInfo resolves, which
        // gMenuListSuccess later checks. Non-OK codes or missing data change nothing.
        if (schoolBeen.getCode() == HttpResponseCode.STATUS_OK) {

            if (getHeadShowInfo() != null && schoolBeen.getData() != null) {
                getHeadShowInfo().setCancellation(schoolBeen.getData().getCancellation());
            }

        }
    }

    @Override
    public void pCommentSuccess(CommentBean commentBean) {
        // After a like is accepted, the same day is reloaded so the dish rows show their updated
        // praised state.
        if (commentBean.getCode() == HttpResponseCode.STATUS_OK) {
            ToastCommon.toastSuccess(getActivity(), getString(R.string.successfully_submitte));

            mPresenter.gMenuList(getRequestService().gMenuDate(mDateStr, MyApplication.getApplication().mStudentId));

        } else {
            StatusCodeUtil.alertStatusCode(null, getActivity(), RequestInterface.METHODNAME_PCOMMENT, commentBean.getCode());
        }
    }

    @Override
    public void onFailure(int type, String failureMsg) {
        // Every request failure reported by the presenter shows its message as a toast.
        ToastCommon.toast(getActivity(), failureMsg);
    }

    private void initMenuDetail() {
        // Clears earlier cards first, since every menu reply rebuilds the whole list.
        mLl.removeAllViews();

        for (int i = 0; i < mDateBean.size(); i++) {
            final MenuBean.DateBean packageBean = mDateBean.get(i);
            View view = View.inflate(getActivity(), R.layout.item_home_menu, null);
            TextView titleTv = view.findViewById(R.id.title_tv);
            TextView nutritionTv = view.findViewById(R.id.nutrition_tv);
            LinearLayout ll = view.findViewById(R.id.ll);

            //标题
            int typeSort = Integer.parseInt(packageBean.getCaterTypeSort());
            // CaterTypeSort is parsed from a string and shifted to a zero-based index for imageIds
            // and the placeholder switch. For example, sort "2" gives index 1, so ic_lunch is the
            // title icon and ic_glide_lunch is the placeholder.
            int typeIndex = typeSort - 1;
            titleTv.setText("" + packageBean.getCaterTypeName());

            int imgid = getContext().getResources().getIdentifier(imageIds[typeIndex], "mipmap", getContext().getPackageName());
            Drawable dra = getResources().getDrawable(imgid);
            // setCompoundDrawables draws nothing for a drawable without bounds, so its minimum
            // size is set as its bounds first.
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            titleTv.setCompoundDrawables(dra, null, null, null);//只放左边
            //营养标准
            ll.removeAllViews();

            // Opens a bottom sheet for this meal type's data. packageBean is captured per card, so
            // each card opens its own meal.
            nutritionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomBottomSheetDialog customBottomSheetDialog = new CustomBottomSheetDialog(
                            getActivity(), packageBean, null, 0);
                    customBottomSheetDialog.show();
                }
            });

            // A meal type with a null dish list still gets its card, but with no dish rows.
            if (packageBean.getDishesList() != null) {

                for (int j = 0; j < packageBean.getDishesList().size(); j++) {

                    final MenuBean.DishesListBean dishesListBean = packageBean.getDishesList().get(j);

                    //动态多变的部分
                    View menuView = View.inflate(getActivity(), R.layout.item_menu_item, null);
                    ImageView iv = menuView.findViewById(R.id.iv);
                    TextView tv = menuView.findViewById(R.id.tv);
                    ImageView goodHighIv = menuView.findViewById(R.id.good_high_iv);
                    ImageView goodDefaultIv = menuView.findViewById(R.id.good_default_iv);
                    ImageView badHighIv = menuView.findViewById(R.id.bad_high_iv);
                    ImageView badDefaultIv = menuView.findViewById(R.id.bad_default_iv);
                    View itemLl = menuView.findViewById(R.id.item_ll);

                    itemLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    // Only the two high icons get click listeners below. Status 0 offers them only
                    // while the dish's praised state is 0, and status 2 hides all four icons.
                    // Status 1 leaves the layout's own visibility.
                    switch (mHeadShowInfo.getStatus()) {
                        case 0:


                            if (dishesListBean.getPraisedStats() == 0) {
                                goodHighIv.setVisibility(View.VISIBLE);
                                goodDefaultIv.setVisibility(View.GONE);
                                badHighIv.setVisibility(View.VISIBLE);
                                badDefaultIv.setVisibility(View.GONE);
                            } else {
                                goodHighIv.setVisibility(View.GONE);
                                goodDefaultIv.setVisibility(View.VISIBLE);
                                badHighIv.setVisibility(View.GONE);
                                badDefaultIv.setVisibility(View.VISIBLE);
                            }

                            break;
                        case 1:

                            break;
                        case 2:

                            goodHighIv.setVisibility(View.GONE);
                            goodDefaultIv.setVisibility(View.GONE);
                            badHighIv.setVisibility(View.GONE);
                            badDefaultIv.setVisibility(View.GONE);

                            break;
                    }

                    tv.setText(dishesListBean.getDishesName());
                    int defImg = 0;

                    // Only typeIndex 0 to 4 sets a placeholder. Sort 6 ("other") leaves defImg at
                    // 0.
                    switch (typeIndex) {
                        case 0:
                            defImg = R.mipmap.ic_glide_breakfast;
                            break;
                        case 1:
                            defImg = R.mipmap.ic_glide_lunch;
                            break;
                        case 2:
                            defImg = R.mipmap.ic_glide_lunch_poit;
                            break;
                        case 3:
                            defImg = R.mipmap.ic_glide_dinner;
                            break;
                        case 4:
                            defImg = R.mipmap.ic_glide_stay;
                            break;
                    }

                    // The placeholder and error image depend on the meal type. Sort 6 passes 0.
                    Glide.with(getActivity()).load(dishesListBean.getDishesImage()).placeholder(defImg).error(defImg).into(iv);

                    // Each like tap first asks the server whether the day currently selected may
                    // be commented on. mDateStr is read when the request starts and again when the
                    // reply arrives, so it holds the current day rather than the day the rows were
                    // built for.
                    goodHighIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //网络请求
                            ExecuteHttpManger.executeHttp(getActivity(), bindObs(getRequestService().gIsCheck(mDateStr)), new NetworkCallback<IsCheckBean>(getActivity()) {
                                @Override
                                public void onNext(IsCheckBean isCheckBean) {
                                    // A null reply does nothing. A true flag sends the like, and a
                                    // false flag shows a prompt dialog instead.
                                    if (isCheckBean != null) {
                                        if (isCheckBean.isData()) {
                                            PCommmentInfo pCommmentInfo = new PCommmentInfo();
                                            pCommmentInfo.setDishUUID(dishesListBean.getDishesId());
                                            pCommmentInfo.setDishType(packageBean.getCaterTypeId());//餐类型
                                            pCommmentInfo.setMenuGroupId(packageBean.getMenuGroupId());
                                            pCommmentInfo.setServeFoodTimeStr(mDateStr);
                                            pCommmentInfo.setStudentId(MyApplication.getApplication().mStudentId);
                                            pCommmentInfo.setChannelType("ANDROID");
                                            pCommmentInfo.setSupplierId(packageBean.getSupplierId());
                                            // Fixed appraise value for a like. Dislikes go through
                                            // OpinionActivity instead.
                                            pCommmentInfo.setAppraise(10);

                                            // pCommentSuccess reloads the day when this succeeds.
                                            mPresenter.pComment(bindObs(getRequestService().pComment(pCommmentInfo)));
                                        } else {
                                            SingleDialog singleDialog = new SingleDialog(getActivity(), getString(R.string.prompt), getString(R.string.sub_comment));
                                            singleDialog.show();
                                        }
                                    }
                                }

                                @Override
                                public void onError(String message) {

                                }
                            });


                        }
                    });

                    // Uses the same permission check as a like, but a dislike opens
                    // OpinionActivity for a result. The dish, meal type, menu group, date and
                    // supplier are passed as extras.
                    badHighIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //网络请求
                            ExecuteHttpManger.executeHttp(getActivity(), bindObs(getRequestService().gIsCheck(mDateStr)), new NetworkCallback<IsCheckBean>(getActivity()) {
                                @Override
                                public void onNext(IsCheckBean isCheckBean) {
                                    if (isCheckBean != null) {
                                        if (isCheckBean.isData()) {
                                            Intent intent = new Intent(getActivity(), OpinionActivity.class);
                                            intent.putExtra("dishesId", dishesListBean.getDishesId());
                                            intent.putExtra("caterTypeId", packageBean.getCaterTypeId());
                                            intent.putExtra("menuGroupId", packageBean.getMenuGroupId());
                                            intent.putExtra("dateStr", mDateStr);
                                            intent.putExtra("supplierId", packageBean.getSupplierId());
                                            startActivityForResult(intent, REQUEST_OPINION);
                                        } else {
                                            SingleDialog singleDialog = new SingleDialog(getActivity(), getString(R.string.prompt), getString(R.string.sub_comment));
                                            singleDialog.show();
                                        }
                                    }
                                }

                                @Override
                                public void onError(String message) {

                                }
                            });


                        }
                    });


                    // Dish rows go into the card's own container, which was cleared above.
                    ll.addView(menuView);
                }
            }


            // Cards are added in the order the server returned the meal types.
            mLl.addView(view);
        }
    }

    /**
     * Picks the child to show from mHeadBean. With no stored student ID it takes the first child
     * marked as default. Otherwise it takes the child whose ID matches, and falls back to the
     * first default child when none matches. For example, a stored ID missing from the new list
     * yields the default child.
     */
    private ChildListBean.DataBean getHeadShowInfo() {
        if (mHeadBean == null || mHeadBean.getData() == null) {
            return new ChildListBean.DataBean();
        }

        for (int i = 0; i < mHeadBean.getData().size(); i++) {
            ChildListBean.DataBean dataBean = mHeadBean.getData().get(i);

            if (TextUtils.isEmpty(MyApplication.getApplication().mStudentId)) {
                if (dataBean.getIsDefault() == 1) {
                    return dataBean;
                }
            } else {
                if (MyApplication.getApplication().mStudentId.equals(dataBean.getStudentID())) {
                    return dataBean;
                }
            }
        }

        // Fallback pass for a stored ID that matched nothing. When no ID is stored, the first pass
        // has already searched for the default.
        for (int i = 0; i < mHeadBean.getData().size(); i++) {
            ChildListBean.DataBean dataBean = mHeadBean.getData().get(i);

            if (dataBean.getIsDefault() == 1) {
                return dataBean;
            }
        }

        // Also returned for a list with no match and no default, so callers never get null.
        return new ChildListBean.DataBean();
    }

    /**
     * Opens the child picker below the header name. It needs a non-empty child list, and otherwise
     * only shows a toast.
     */
    private void initOptionPicker() {//选择孩子弹窗

        if (mHeadBean == null || mHeadBean.getData() == null || mHeadBean.getData().size() == 0) {
            ToastCommon.toast(getActivity(), getString(R.string.no_child));
            return;
        }

        MenuPopupChildWindow popupWindow = new MenuPopupChildWindow(getActivity(), mHeadBean.getData());

        View contentView = popupWindow.getContentView();
        // Same measuring and right-edge alignment as showPopupWindow, anchored to mNameLl.
        contentView.measure(makeDropDownMeasureSpec(popupWindow.getWidth()), makeDropDownMeasureSpec(popupWindow.getHeight()));

        // 设置位置
        int offsetX = mNameLl.getWidth() - popupWindow.getContentView().getMeasuredWidth();
        int offsetY = 0;

        popupWindow.setOnMenuPopListener(new OnClickSampleDialogListen() {
            @Override
            public void onClickSampleDialog(ChildListBean.DataBean dataBean) {
                // The picked entry replaces the header child directly, without going through
                // getHeadShowInfo.
                mHeadShowInfo = dataBean;

                mNameTv.setText(mHeadShowInfo.getStudentName());

                // As in the header: any sex value other than 1 or 2 shows the neutral icon.
                if (mHeadShowInfo.getStudentSex() == 1) {//1男孩 2女孩
                    mNameIv.setImageResource(R.mipmap.ic_boy);
                } else if (mHeadShowInfo.getStudentSex() == 2) {
                    mNameIv.setImageResource(R.mipmap.ic_girl);
                } else {
                    mNameIv.setImageResource(R.mipmap.ic_no);
                }

                switch (mHeadShowInfo.getStatus()) {
                    case 0:

                        mPromptLl.setVisibility(View.GONE);

                        break;
                    case 1:

                        break;
                    case 2:

                        mPromptLl.setVisibility(View.VISIBLE);
                        mPromptTv.setText(Html.fromHtml(getString(R.string.menu_prompt)));

                        break;
                }

                // Unlike the child-list reply, a pick always stores the ID and reloads, even if
                // the same child is picked again.
                MyApplication.getApplication().mStudentId = mHeadShowInfo.getStudentID();

                // Fills the calendar range and day only if they are still empty, so a pick made
                // before the first child-list reply still has valid dates.
                if (TextUtils.isEmpty(mStartDateStr) || TextUtils.isEmpty(mEndDateStr)) {
                    List<Week> weeks = TimeUtil.initWeekList();

                    mStartDateStr = weeks.get(0).getSundayDate();
                    mEndDateStr = weeks.get(2).getSaturdayDate();
                }

                if (TextUtils.isEmpty(mDateStr)) {
                    mDateStr = TimeUtil.convertTime(System.currentTimeMillis());
                }

                // Both requests use the newly stored ID, so the calendar marks and the menu switch
                // to the picked child.
                mPresenter.gDateList(bindObs(getRequestService().gListDate(mStartDateStr, mEndDateStr, MyApplication.getApplication().mStudentId)));
                mPresenter.gMenuList(getRequestService().gMenuDate(mDateStr, MyApplication.getApplication().mStudentId));
            }
        });

        // 显示位置
        popupWindow.showAsDropDown(mNameLl, offsetX, offsetY, Gravity.START);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A dislike was sent: reload the day, as after a like (onResume keeps the menu as it is).
        if (requestCode == REQUEST_OPINION && resultCode == android.app.Activity.RESULT_OK) {
            mPresenter.gMenuList(getRequestService().gMenuDate(mDateStr, MyApplication.getApplication().mStudentId));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("main_SchoolMenuFragment", "onResume");

        // Refetches the child list on every resume, so children added or edited on other screens
        // show up. gHeadListDefaultSuccess keeps the menu unchanged when the selected child is the
        // same.
        mPresenter.gHeadListDefault(bindObs(getRequestService().gHeadList()));
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param packageName：应用包名
     */
    private boolean isValidClient(String packageName) {
        // getPackageInfo throws for a package that is not installed. The catch turns that into a
        // toast and a false result.
        try {
            PackageManager manager = MobSDK.getContext().getPackageManager();
            manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

            return true;
        } catch (Throwable t) {
            ToastCommon.toast(getActivity(), getString(R.string.unfind_wechat));
        }

        return false;
    }

    /**
     * 判断qq是否可用
     */
    private boolean isQQClientAvailable(Context context) {
        // Scans every installed package for the fixed package name and shows a toast when none
        // matches.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        ToastCommon.toast(getActivity(), getString(R.string.unfind_qq));

        return false;
    }

    @Override
    public void onMenuPopListener(int itemId) {
        // The message item opens the message centre. The share item first needs a loaded child
        // list and a shown menu, judged by the no-data panel being hidden.
        switch (itemId) {
            case MenuPopupWindow.POSITION_MESSAGE:
                //消息
                Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
                startActivity(intent);
                break;
            case MenuPopupWindow.POSITION_SHARE:

                if (mHeadBean == null || mHeadBean.getData() == null || mHeadBean.getData().size() == 0) {
                    ToastCommon.toast(getActivity(), getString(R.string.no_child));
                    return;
                }

                if (mNodataLl.getVisibility() == View.VISIBLE) {
                    ToastCommon.toast(getActivity(), getString(R.string.unable_to_share));
                    return;
                }

                final SelectShareDialog mShareDialog = new SelectShareDialog(getActivity());

                //0:微信，1:朋友圈，2:qq，3:新浪微博
                mShareDialog.setOnClickListenerWithCancelAndConfirm(new OnClickShareDialogListener() {
                    @Override
                    public void onConfirmListener(int type) {

                        // One link is built from the base address, the selected date and the
                        // student ID, and every platform below shares it. Weibo carries it inside
                        // the text.
                        String shareUrlStr = AppConfig.BASE_IP + "/pr/menuShare.html?supplyDate=" + mDateStr + "&studentId=" + MyApplication.getApplication().mStudentId;

                        switch (type) {
                            case SelectShareDialog.SHARE_WECHAT:
                                if (isValidClient("com.tencent.mm")) {

                                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                                    Platform.ShareParams wxsd = new Platform.ShareParams();
                                    wxsd.setText(mDateStr);
                                    wxsd.setTitle(getString(R.string.information_my_child));
                                    wxsd.setUrl(shareUrlStr);
                                    Drawable drawable = getResources().getDrawable(R.drawable.ic_menu_share);
                                    // Each branch casts the share drawable to BitmapDrawable, so
                                    // ic_menu_share must be a bitmap resource or this throws.
                                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                    wxsd.setImageData(bitmap);
                                    wxsd.setShareType(Platform.SHARE_WEBPAGE);
                                    wechat.share(wxsd);
                                }
                                break;
                            case SelectShareDialog.SHARE_WECHAT_MOMENTS:
                                if (isValidClient("com.tencent.mm")) {

                                    Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                                    Platform.ShareParams wxshare = new Platform.ShareParams();
                                    wxshare.setTitle(getString(R.string.my_child) + mDateStr + getString(R.string.menu_info));
                                    wxshare.setUrl(shareUrlStr);
                                    Drawable drawable = getResources().getDrawable(R.drawable.ic_menu_share);
                                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                    wxshare.setImageData(bitmap);
                                    wxshare.setShareType(Platform.SHARE_WEBPAGE);
                                    wechatMoments.share(wxshare);

                                }
                                break;
                            case SelectShareDialog.SHARE_QQ:
                                if (isQQClientAvailable(getActivity())) {
                                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                                    Platform.ShareParams sp = new Platform.ShareParams();
                                    sp.setTitle(getString(R.string.information_my_child));
                                    sp.setText(mDateStr);
                                    sp.setTitleUrl(shareUrlStr);

                                    Drawable drawable = getResources().getDrawable(R.drawable.ic_menu_share);
                                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                    sp.setImageData(bitmap);
                                    sp.setShareType(Platform.SHARE_WEBPAGE);

                                    qq.share(sp);
                                }
                                break;
                            case SelectShareDialog.SHARE_SINA_WEIBO:
                                // Unlike the other three platforms, Weibo sharing runs without an
                                // installed-client check.
                                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                                Platform.ShareParams sp = new Platform.ShareParams();
                                sp.setText(getString(R.string.sinaweibo_msg) + shareUrlStr);

                                Drawable drawable = getResources().getDrawable(R.drawable.ic_menu_share);
                                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

                                sp.setImageData(bitmap);
                                sp.setShareType(Platform.SHARE_WEBPAGE);

                                weibo.share(sp);

                                break;
                        }

                    }


                });
                mShareDialog.show();

                break;
        }


    }

    /**
     * Sticky, so the last unread-count message posted before registration is delivered during
     * register in onCreateView.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage event) {

        if (event == null) {
            return;
        }

        switch (event.getType()) {
            case 0:
                mUnreadCount = event.getMessage();

                // Type 0 carries the unread count. Any count above 0 shows the dotted icon, and
                // other types are ignored.
                mExpandIv.setImageResource(mUnreadCount > 0 ? R.mipmap.ic_menu_share_point : R.mipmap.ic_menu_share);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the register in onCreateView, so a recreated view
        // registers again without a duplicate subscription.
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) { // 防止重复注销
            EventBus.getDefault().unregister(this);
        }

        // Nulls the injected view fields. Any late presenter reply that touches a view after this
        // would find null.
        ButterKnife.reset(this);
    }
}
