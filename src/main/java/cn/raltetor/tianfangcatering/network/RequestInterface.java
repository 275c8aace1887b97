/*
 * Declares the parent app's server API as a Retrofit service interface, from which Retrofit builds
 * the implementation at runtime. Each method pairs an HTTP verb and a path, relative to the
 * Retrofit instance's base URL, with a typed response bean wrapped in an RxJava 1 Observable. With
 * Retrofit's RxJava adapter, no request is sent until that Observable is subscribed. @Query
 * arguments go into the URL's query string, and @Body arguments are serialized by the configured
 * converter. Two methods take a whole URL through @Url instead of a fixed path. After the methods
 * come string constants: labels that spell out method names, and code strings for third-party
 * payment.
 */
package cn.raltetor.tianfangcatering.network;

import cn.raltetor.tianfangcatering.base.BaseBean;
import cn.raltetor.tianfangcatering.module.activities.addchild.AddChildBean;
import cn.raltetor.tianfangcatering.module.activities.addchild.ClassBean;
import cn.raltetor.tianfangcatering.module.activities.articledetail.ArticleBean;
import cn.raltetor.tianfangcatering.module.activities.articlesearch.ArticleSearchBean;
import cn.raltetor.tianfangcatering.module.activities.bindphonenumber.BindPhoneBean;
import cn.raltetor.tianfangcatering.module.activities.childinfo.CheckBoxBean;
import cn.raltetor.tianfangcatering.module.activities.childinfo.ChildListBean;
import cn.raltetor.tianfangcatering.module.activities.childinfo.DeleteChildBean;
import cn.raltetor.tianfangcatering.module.activities.childinfo.PCheckBoxInfo;
import cn.raltetor.tianfangcatering.module.activities.collect.CollectBean;
import cn.raltetor.tianfangcatering.module.activities.editchild.EditChildBean;
import cn.raltetor.tianfangcatering.module.activities.editchild.PEditChildInfo;
import cn.raltetor.tianfangcatering.module.activities.login.ImgCodeBean;
import cn.raltetor.tianfangcatering.module.activities.login.LoginBean;
import cn.raltetor.tianfangcatering.module.activities.login.UserAreaBean;
import cn.raltetor.tianfangcatering.module.activities.main.CheckVersionBean;
import cn.raltetor.tianfangcatering.module.activities.main.MessageCountBean;
import cn.raltetor.tianfangcatering.module.activities.mealrecords.MealChildBean;
import cn.raltetor.tianfangcatering.module.activities.mealrecords.MealRecordBean;
import cn.raltetor.tianfangcatering.module.activities.mealunit.TraceSupplierBean;
import cn.raltetor.tianfangcatering.module.activities.messagecenter.InvitationReplyBean;
import cn.raltetor.tianfangcatering.module.activities.messagecenter.MessageListBean;
import cn.raltetor.tianfangcatering.module.activities.mine.ModifyBean;
import cn.raltetor.tianfangcatering.module.activities.mine.PModifyInfo;
import cn.raltetor.tianfangcatering.module.activities.opinion.TagBean;
import cn.raltetor.tianfangcatering.module.activities.parentcircle.ChildrensBean;
import cn.raltetor.tianfangcatering.module.activities.parentcircle.InvitationBean;
import cn.raltetor.tianfangcatering.module.activities.parentcircle.ParentsBean;
import cn.raltetor.tianfangcatering.module.activities.parentcircle.RelieveRelationBean;
import cn.raltetor.tianfangcatering.module.activities.paychoose.AliPayBean;
import cn.raltetor.tianfangcatering.module.activities.paychoose.CloudPayBean;
import cn.raltetor.tianfangcatering.module.activities.paychoose.OauthBeen;
import cn.raltetor.tianfangcatering.module.activities.paychoose.PayBaseBean;
import cn.raltetor.tianfangcatering.module.activities.paychoose.PayOrderNoBean;
import cn.raltetor.tianfangcatering.module.activities.paychoose.PayQrCodeBean;
import cn.raltetor.tianfangcatering.module.activities.paychoose.PaymentReqInfo;
import cn.raltetor.tianfangcatering.module.activities.paychoose.WechatPayBean;
import cn.raltetor.tianfangcatering.module.activities.paymentdetail.PaymentDetailBean;
import cn.raltetor.tianfangcatering.module.activities.paymentlist.OrderDetailBean;
import cn.raltetor.tianfangcatering.module.activities.paymentlist.PaymentListBean;
import cn.raltetor.tianfangcatering.module.activities.questionfeedback.QuestionSubmitBean;
import cn.raltetor.tianfangcatering.module.activities.schoolsearch.SchoolBean;
import cn.raltetor.tianfangcatering.module.fragments.health.ArticleListBean;
import cn.raltetor.tianfangcatering.module.fragments.health.ArticleListByChannelBean;
import cn.raltetor.tianfangcatering.module.fragments.health.ArticleSortBean;
import cn.raltetor.tianfangcatering.module.fragments.health.BannersBean;
import cn.raltetor.tianfangcatering.module.fragments.mine.MySelfBean;
import cn.raltetor.tianfangcatering.module.fragments.schoolmenu.CommentBean;
import cn.raltetor.tianfangcatering.module.fragments.schoolmenu.DateBean;
import cn.raltetor.tianfangcatering.module.fragments.schoolmenu.HeadBean;
import cn.raltetor.tianfangcatering.module.fragments.schoolmenu.IsCheckBean;
import cn.raltetor.tianfangcatering.module.fragments.schoolmenu.MenuBean;
import cn.raltetor.tianfangcatering.module.fragments.schoolmenu.PCommmentInfo;
import cn.raltetor.tianfangcatering.module.fragments.schoolmenu.SchoolBeen;
import cn.raltetor.tianfangcatering.wxapi.WechatAccessTokenBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * The g and p prefixes do not reliably give the HTTP verb: pQuestionSubmit and pPay are GET
 * requests, while applyNoMeal, cancelNoMeal, editNoMeal and updateOrderStatus are POSTs. Always
 * check the annotation, not the name.
 */
public interface RequestInterface {
    // 获取填写个人信息时需要验证的手机号等接口的效验码
    @GET("parent/common/send_msg")
    Observable<BaseBean> gGetVerification(@Query("phoneNumber") String phone);

    // 请求登录
    @GET("parent/common/login")
    Observable<LoginBean> gLogin(@Query("phoneNumber") String phoneNum, @Query("validateCode") String validateCode);

    // 文章来源相关栏目列表
    @GET("parent/article/channel/page")
    Observable<ArticleSortBean> gArticleSort(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 文章指定的栏目列表
    @GET("parent/article/page_by_channel")
    Observable<ArticleListByChannelBean> gArticleListByChannel(@Query("channelId") String channelId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 主界面获取子女个人信息
    @GET("parent/children/my_list")
    Observable<HeadBean> gHeadList();

    // 获取子女情况
    @GET("parent/children/my_childrens")
    Observable<ChildrensBean> gMyChildrens(@Query("authenticType") int all);

    // 设置已读状态
    @POST
    Observable<BaseBean> pSetReads(@Url String url);

    // 文章列表
    @GET("parent/article/recommend/today/page")
    Observable<ArticleListBean> gArticleList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 文章
    @GET("parent/article/get_by_id")
    Observable<ArticleBean> gGetById(@Query("articleId") String id);

    // 时间列表
    @GET("parent/saas/dinner_product/list_date")
    Observable<DateBean> gListDate(@Query("startDate") String startDate, @Query("endDate") String endDate, @Query("studentId") String studentId);

    // 获取月菜单
    @GET("parent/saas/dinner_product/list")
    Observable<MenuBean> gMenuDate(@Query("supplyDate") String date, @Query("studentId") String id);


    // 增加子女数量
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("parent/children/create")
    Observable<AddChildBean> pAddChild(@Query("studentName") String sonName, @Query("studentSex") int sex, @Query("schoolUUID") String schoolID, @Query("classRoomID") String classID, @Query("studentParentRelation") int relationship);

    // 获取年级班级
    @GET("extends/school/list_grade_class_room")
    Observable<ClassBean> gClass(@Query("schoolID") String schoolID);

    // 获取子女列表
    @GET("parent/children/my_list")
    Observable<ChildListBean> gChildList();

    /**
     * Posts a PCheckBoxInfo as the request body rather than as query parameters, and reads the
     * reply as a CheckBoxBean.
     */
    @POST("parent/is_checkbox")
    Observable<CheckBoxBean> pCheckBox(@Body PCheckBoxInfo checkBoxInfo);

    // 不用餐列表查询
    @GET("parent/school/meals/no_meals_info/list")
    Observable<MealRecordBean> gMealRecords(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 查询线下不用餐的子女
    @GET("parent/school/meals/no_meals_info/init")
    Observable<MealChildBean> gMealsChildrens(@Query("authenticType") int all);

    // 申请不用餐
    @POST("parent/school/meals/apply_no_meals")
    Observable<BaseBean> applyNoMeal(@Body MealRecordBean.DataBean dataBean);

    //取消不用餐
    @POST("parent/school/meals/no_meals_info/cancel")
    Observable<BaseBean> cancelNoMeal(@Body MealRecordBean.DataBean dataBean);

    //编辑不用餐
    @POST("parent/school/meals/no_meals_info/edit")
    Observable<BaseBean> editNoMeal(@Body MealRecordBean.DataBean dataBean);

    // 注销登录
    @GET("parent/common/logout")
    Observable<BaseBean> gLoginout();

    //评论
    @POST("parent/dish/comment/add")
    Observable<CommentBean> pComment(@Body PCommmentInfo commentInfo);

    //是否需要评论
    @GET("parent/dish/comment/check")
    Observable<IsCheckBean> gIsCheck(@Query("serveFoodTimeStr") String pDate);

    // 获取所有标签
    @GET("parent/dish/opinion/tag/get_all_tag")
    Observable<TagBean> gGetAllTag();

    // 子女和家长解除关系
    @GET("parent/parentx/relieve_relation")
    Observable<RelieveRelationBean> gRelieveRelation(@Query("parentId") String parentId, @Query("childrenId") String childrenId);

    // 修改子女信息
    @POST("parent/children/modify")
    Observable<EditChildBean> pModifyChild(@Body PEditChildInfo editChildInfo);

    // 移除子女信息
    @GET("parent/children/delete")
    Observable<DeleteChildBean> gRemoveChild(@Query("studentId") String studentId);

    // 学校搜索
    @GET("parent/school/query_by_name")
    Observable<SchoolBean> gSchool(@Query("schoolName") String schoolName, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 获取我的收藏列表
    @GET("parent/article/favorited/more_my_list")
    Observable<CollectBean> gCollectList(@Query("idOffset") String idOffset);

    // 收藏操作(取消收藏)
    @GET("parent/article/favorited/do")
    Observable<BaseBean> gDeleteCollect(@Query("articleId") String articleId, @Query("type") int type);

    // 获取我的信息
    @GET("parent/parentx/myself")
    Observable<MySelfBean> gMySelf();

    // 图形验证码
    @GET("parent/common/getCaptcha")
    Observable<ImgCodeBean> gGetImgCode(@Query("captchaWidth") Integer captchaWidth, @Query("captchaHeight") Integer captchaHeight);

    // 修改个人信息
    @POST("parent/parentx/modify_myself")
    Observable<ModifyBean> pModifyParent(@Body PModifyInfo modifyInfo);

    // 获取轮播图
    @GET("parent/banner/get_show_banners")
    Observable<BannersBean> gBanners();

    // 文章搜索
    @GET("parent/article/page_by_content_key")
    Observable<ArticleSearchBean> gSearchArticle(@Query("contentKey") String key, @Query("startTime") String starTime, @Query("endTime") String endTime, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 获取邀请时的验证码
    @GET("parent/common/send_msg_withCaptcha")
    Observable<BaseBean> gGetVerification(@Query("phoneNumber") String phone, @Query("captchaValue")String captchaValue, @Query("captchaId")String captchaId);

    // 邀请家长
    @GET("parent/parentx/invitation")
    Observable<InvitationBean> gInvitation(@Query("childrenId") String childrenId, @Query("phoneNum") String phoneNum, @Query("relation") long relation);

    // 检测版本更新
    @GET
    Observable<CheckVersionBean> gCheckVersion(@Url String url);

    // 绑定父母
    @GET("parent/account/wechat_bind_parent")
    Observable<BindPhoneBean> gBindParent(@Query("app_token") String appToken, @Query("phoneNumber") String phoneNumber, @Query("validateCode") String validateCode);

    // 获取子女的家长列表
    @GET("parent/parentx/parent_list")
    Observable<ParentsBean> gParentList(@Query("childrenId") String childrenId);

    // 回复邀请
    @GET("parent/parentx/invitation_reply")
    Observable<InvitationReplyBean> gInvitationReply(@Query("invitationId") String invitationId, @Query("type") int type);

    // 更多消息列表
    @GET("parent/message/more")
    Observable<MessageListBean> gMessageList(@Query("pageNum") int pageNum);

    // 订单详情
    @GET("parent/order/mealFeeOrder/details")
    Observable<OrderDetailBean> gMealOrderDetail(@Query("uid") String orderNo);

    /**
     * Takes no arguments, so the area list depends only on what the request itself carries. The
     * reply is parsed as a UserAreaBean, which lives in the login package.
     */
    @GET("parent/saas/getAreaList")
    Observable<UserAreaBean> gGetAreaList();

    /**
     * Returns a MessageCountBean with no parameters. Each subscription sends a fresh request.
     */
    @GET("parent/index/parent_message_count")
    Observable<MessageCountBean> gMessageCount();

    // 新增投诉舆情
    @GET("parent/parentx/opinion/create")
    Observable<QuestionSubmitBean> pQuestionSubmit(@Query("content") String content, @Query("channelType") String channelType);

    // 供应商溯源
    @GET("parent/saas/dinner_product/trace_supplier")
    Observable<TraceSupplierBean> gTraceSupplier(@Query("supplierId") String supplierId);

    // 添加分享记录
    @GET("parent/article/add_share_log")
    Observable<BaseBean> gShareLog(@Query("articleId") String articleId, @Query("outSiteType") int outSiteType);

    // 获取微信token
    @GET("parent/account/wechat_token")
    Observable<WechatAccessTokenBean> gWechatAccessToken(@Query("code") String code);

    // 缴费详情
    @GET("parent/payment/pay_detail")
    Observable<PaymentDetailBean> gPayDetail(@Query("billPaymentOrderID") String billPaymentOrderID, @Query("studentID") String studentID);

    // 历史账单
    @GET("parent/payment/my_pay_list")
    Observable<PaymentListBean> gPaymentListSH(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 获取学校名称
    @GET("parent/school/query_by_studentid")
    Observable<SchoolBeen> getStudentId(@Query("studentId") String pId);

    //获取云闪付的订单号
    @GET("parent/payment/app/unionpay/pay")
    Observable<CloudPayBean> gCloudTN(@Query("orderId") String orderNo, @Query("installationId") String schoolId);

    //获取微信的订单号
    @GET("parent/payment/app/kwypay/pay")
    Observable<WechatPayBean> gWechatPay(@Query("orderId") String orderNo, @Query("installationId") String schoolId);

    //获取支付宝的订单支付返回值对象
    @GET("parent/payment/app/alipay/pay")
    Observable<AliPayBean> pPay(@Query("orderId") String orderNo, @Query("installationId") String schoolId);

    /**
     * Parses into the same PaymentListBean as gPaymentListSH but calls a different endpoint and
     * adds a status filter. Callers must pick the method that matches the list they want, because
     * the bean type alone does not tell the two apart.
     */
    @GET("parent/order/mealFeeOrder/list")
    Observable<PaymentListBean> gPaymentList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("status") int status);

    // 预下单
    @GET("parent/order/mealFeeOrder/pay")
    Observable<PayOrderNoBean> getPayOrderNO(@Query("orderNo") String orderNo);

    @POST("parent/account/refresh_user_oauth_info")
    Observable<BaseBean<Boolean>> refreshOauth(@Query("thirdServiceKey") String thirdServiceKey, @Query("authCode") String authCode);

    /**
     * Looks up payment state by orderNo as a String, under the parent/order path. Its result type,
     * PayBaseBean, is shared with queryPayOrder, which calls a common/pay path instead.
     */
    @GET("parent/order/queryPayOrder")
    Observable<PayBaseBean> pCheckPayStatus(@Query("orderNo") String orderNo);

    // 是否已授权相关公众号服务的用户信息
    @GET("parent/account/is_need_refresh_user_oauth_info")
    Observable<BaseBean<OauthBeen>> gIsRefreshOauth(@Query("thirdServiceKey") String thirdServiceKey);

    /**
     * All four values, payAmount included, are Strings sent as query parameters on a POST. Callers
     * must format the amount as text before the call, and the values appear in the request URL.
     */
    @POST("parent/payment/update_order_status")
    Observable<BaseBean<Boolean>> updateOrderStatus(@Query("orderId") String orderId, @Query("tradeNo") String tradeNo, @Query("orderStatus") String orderStatus, @Query("payAmount") String payAmount);

    /**
     * Sends the whole PaymentReqInfo object as the request body and reads a PayQrCodeBean back.
     */
    @POST("common/pay/payment")
    Observable<PayQrCodeBean> payment(@Body PaymentReqInfo info);

    @GET("common/pay/queryPayOrder")
    Observable<PayBaseBean> queryPayOrder(@Query("payOrderNo") String payOrderNo, @Query("orderNo") Long orderNo);

    // -------------------------------------------------------------------------------
    // 请求方法名
    public static final String METHODNAME_NONE = "none";
    /**
     * The value matches both overloads named gGetVerification: the plain SMS one and the one
     * taking captchaValue and captchaId. This label alone cannot tell which of the two was called.
     */
    public static final String METHODNAME_GGETVERIFICATION = "gGetVerification";
    /**
     * Like the other METHODNAME values, this spells the interface method name exactly, here
     * gLogin, so a label and a method can be matched by plain string equality.
     */
    public static final String METHODNAME_GLOGIN = "gLogin";
    public static final String METHODNAME_PADDCHILD = "pAddChild";
    /**
     * Matches gCloudTN, the request for the cloud-pay order number.
     */
    public static final String METHODNAME_GCLOUDTN = "gCloudTN";
    /**
     * Matches gWechatPay. Like gCloudTN and pPay, it takes an orderId and an installationId.
     */
    public static final String METHODNAME_GWECHATPAY = "gWechatPay";

    // 第三方支付appCode
    public static final String THIRD_PAY_ALI = "ALI";
    /**
     * Interface fields are implicitly public, static and final, so each code string here is a
     * compile-time constant read as RequestInterface.THIRD_PAY_A01 and so on. Each code is a
     * distinct value: ALI and A01 are different strings.
     */
    public static final String THIRD_PAY_A01 = "A01";
    /**
     * A separate value from W01 below. Code that compares appCodes has to list every code it
     * accepts.
     */
    public static final String THIRD_PAY_WX = "WX";
    /**
     * W01 is its own constant alongside WX. Keep both if either is in use.
     */
    public static final String THIRD_PAY_W01 = "W01";
    /**
     * The last of the short appCodes in this group.
     */
    public static final String THIRD_PAY_UAC = "UAC";

    // METHODNAME列表
    public static final String METHODNAME_PCOMMENT = "pComment";
    /**
     * Matches gListDate, the date-range request that needs startDate, endDate and studentId
     * together.
     */
    public static final String METHODNAME_GLISTDATE = "gListDate";
    /**
     * Matches gMenuDate. That request reuses the supplyDate and studentId style of gListDate but
     * hits the list endpoint.
     */
    public static final String METHODNAME_GMENUDATE = "gMenuDate";
    /**
     * Matches pCheckBox, the body-posting check at the top of the child-info group.
     */
    public static final String METHODNAME_PCHECKBOX = "pCheckBox";
    /**
     * Matches gMyChildrens, whose int argument is sent as the authenticType query parameter.
     */
    public static final String METHODNAME_GMYCHILDRENS = "gMyChildrens";
    /**
     * Labels only the apply request. cancelNoMeal and editNoMeal send the same
     * MealRecordBean.DataBean body type but have no label in this list.
     */
    public static final String METHODNAME_APPLYNOMEAL = "applyNoMeal";
    /**
     * Matches pModifyParent, which posts a PModifyInfo body.
     */
    public static final String METHODNAME_PMODIFYPARENT = "pModifyParent";
    /**
     * Matches gDeleteCollect. It is a GET whose type parameter travels with articleId in the query
     * string.
     */
    public static final String METHODNAME_GDELETECOLLECT = "gDeleteCollect";
    /**
     * Matches pModifyChild, which posts a PEditChildInfo body.
     */
    public static final String METHODNAME_PMODIFYCHILD = "pModifyChild";
    /**
     * Matches gInvitation, whose relation argument is a long, unlike the int relationship used by
     * pAddChild.
     */
    public static final String METHODNAME_GINVITATION = "gInvitation";
    /**
     * Matches gRelieveRelation. It needs both parentId and childrenId.
     */
    public static final String METHODNAME_GRELIEVERELATION = "gRelieveRelation";
    /**
     * Matches gRemoveChild, keyed by studentId.
     */
    public static final String METHODNAME_GREMOVECHILD = "gRemoveChild";


    /**
     * Matches gInvitationReply, which sends an invitationId and an int type.
     */
    public static final String METHODNAME_GINVITATIONREPLY = "gInvitationReply";

    /**
     * Matches pPay, the Alipay request. It is a GET despite its p prefix.
     */
    public static final String METHODNAME_PPAY = "pPay";
    public static final String METHODNAME_ORDERPAY = "orderPay";
    public static final String METHODNAME_ORDERPAYMENT = "orderPayment";
    /**
     * Matches the common/pay queryPayOrder method, not pCheckPayStatus. That method has its own
     * label two lines below, even though both return PayBaseBean.
     */
    public static final String METHODNAME_QUERYPAYORDER = "queryPayOrder";

    /**
     * Matches pCheckPayStatus, the parent/order status lookup by orderNo.
     */
    public static final String METHODNAME_PCHECKPAYSTATUS = "pCheckPayStatus";
    /**
     * Matches pQuestionSubmit, a GET that carries content and channelType as query parameters.
     */
    public static final String METHODNAME_PQUESTIONSUBMIT = "pQuestionSubmit";


    /**
     * These three share the THIRD_PAY_ prefix with the appCodes above but hold different strings,
     * so values from the two groups cannot stand in for one another.
     */
    public static final String THIRD_PAY_WEIXIN = "WeiXinOAuth";
    /**
     * Compared as an exact string. Case and spelling must match wherever it is used.
     */
    public static final String THIRD_PAY_ALIBABA = "AlibabaOAuth";
    /**
     * The third of the OAuth-suffixed values, kept separate from the UAC appCode.
     */
    public static final String THIRD_PAY_UNION = "UnionOAuth";
}
