/*
 * Declares the app's HTTP backend as a Retrofit service interface. Each abstract method maps one
 * endpoint, its HTTP verb and how its arguments bind to the path, the query string, the body or a
 * multipart part, and Retrofit builds the implementation at runtime from these annotations.
 * Relative paths resolve against the base URL of the Retrofit instance that creates the service,
 * and @Url on getApkSize replaces that URL for a single call. Most methods return an RxJava
 * Observable of a BaseResponseBean wrapping a typed entity, so the request starts only once a
 * subscriber attaches. A few return Flowable or a bare entity, and four return a Call that the
 * caller must execute or enqueue itself. The interface holds no state and needs no call order of
 * its own.
 */
package com.tortevio.utils.net.api;

import com.tortevio.base.BaseResponseBean;
import com.tortevio.beans.OrderDetailBean;
import com.tortevio.dev04.bean.MovieCinemaDateBean;
import com.tortevio.dev04.bean.NewMovieCinemaBean;
import com.tortevio.dev04.bean.SeatLockBean;
import com.tortevio.dev04.bean.TicketBean;
import com.tortevio.dev04.bean.TppSeatBean;
import com.tortevio.entity.CalendarMovieEntity;
import com.tortevio.entity.CalendarReserverEntity;
import com.tortevio.entity.CenterInfoEntity;
import com.tortevio.entity.ExhibitionEntity;
import com.tortevio.entity.FreePlayDetailEntity;
import com.tortevio.entity.FreePlayPerformerEntity;
import com.tortevio.entity.FreePlayReversesEntity;
import com.tortevio.entity.GetCinemaOrderEntity;
import com.tortevio.entity.GetWatchMovieTokenEntity;
import com.tortevio.entity.HomeActivityEntity;
import com.tortevio.entity.HomeAdvertisingEntity;
import com.tortevio.entity.HomeCalendarMovieListEntity;
import com.tortevio.entity.HomeFloorEntity;
import com.tortevio.entity.HomeFloorMovieEntity;
import com.tortevio.entity.HomeFloorPageMovieListEntity;
import com.tortevio.entity.HomeMovieEntity;
import com.tortevio.entity.HomeTypeCalendarEntity;
import com.tortevio.entity.HomeTypeFloorListEntity;
import com.tortevio.entity.HomeTypeListEntity;
import com.tortevio.entity.HomeTypeRecommendListEntity;
import com.tortevio.entity.LikeLookEntity;
import com.tortevio.entity.LikeMoviePlayingEntity;
import com.tortevio.entity.LikeNoOnlineEntity;
import com.tortevio.entity.LikersListEntity;
import com.tortevio.entity.LoginEntity;
import com.tortevio.entity.MoveUrlEntity;
import com.tortevio.entity.MovieCommendEntity;
import com.tortevio.entity.MovieDetailRecommendListEntity;
import com.tortevio.entity.MovieTypeEntity;
import com.tortevio.entity.MyNewsListEntity;
import com.tortevio.entity.OrderEntity;
import com.tortevio.entity.OrderListEntity;
import com.tortevio.entity.PayWechatEntity;
import com.tortevio.entity.PhotoExhibitionDetailsEntity;
import com.tortevio.entity.PhotoExhibitionListEntity;
import com.tortevio.entity.PlaceEntity;
import com.tortevio.entity.SearchAllMoviesEntity;
import com.tortevio.entity.SearchHistoryEntity;
import com.tortevio.entity.SearchHotPlayEntity;
import com.tortevio.entity.SearchMoviesEntity;
import com.tortevio.entity.SystemMessageEntity;
import com.tortevio.entity.ThirdPlatformAccoutEntity;
import com.tortevio.entity.TimingPlayDetailEntity;
import com.tortevio.entity.UploadHeadImgEntity;
import com.tortevio.entity.UserInfoEntity;
import com.tortevio.entity.VersionUpdateEntity;
import com.tortevio.entity.VideoLibraryNavigationEntity;
import com.tortevio.entity.VideoLibraryTopEntity;
import com.tortevio.entity.WatchHistoryAllEntity;
import com.tortevio.entity.WatchMovieHistoryEntity;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface UserService {

    //服务器相关-------------------------------------------------
    //升级
    @GET("version/android ")
    Observable<BaseResponseBean<VersionUpdateEntity>> getVersionUpdate();
    //获取安装包大小
    @GET
    @Streaming
    Call<ResponseBody> getApkSize(@Url String url);
    //获取启动页信息
    @GET("startup/page/get")
    Observable<BaseResponseBean<HomeAdvertisingEntity>> getAdvertising();

    //登录注册相关
    //验证码相关--------------------------------------------------
    //获取注册验证码
    @PUT("user/sendRegisterSms")
    Observable<BaseResponseBean<String>> getRegisterVerificationCode(@Body String params);
    //获取登录验证码
    @POST("sms/sendLoginCode")
    Observable<BaseResponseBean<String>> getLoginVerificationCode(@Body String params);
    //获取修改密码验证码
    @POST("sms/sendUpdatePwdCode")
    Observable<BaseResponseBean<String>> getChangePwdVerificationCode(@Body String params);
    //获取绑定手机号验证码
    @PUT("user/sendBindSms")
    Observable<BaseResponseBean<String>> getBindThirdVerificationCode(@Body String params);
    //验证码校验
    //1、验证注册
    @PUT("user/checkRegisterSms")
    Observable<BaseResponseBean<String>> checkRegisterVerificationCode(@Body String params);
    //2、修改密码
    @PUT("user/checkUpdatePwdSms")
    Observable<BaseResponseBean<String>> checkChangePwdVerificationCode(@Body String params);

    //注册登录相关--------------------------------------------------
    //1、用户登陆接口
    @POST("login")
    Flowable<LoginEntity> login(@Body String params);
    //2、用户注册或绑定接口
    @PUT("user/registerOrBindUser")
    Flowable<LoginEntity> register(@Body String params);
    //3、updatePwd 点击注册按钮
    @PUT("user/updatePwd")
    Observable<BaseResponseBean<String>> updatePwd(@Body String params);

    //第三方登录相关------------------------------------------------
    //4、appLogin  通过微信、QQ登录
    @POST("appLogin")
    Flowable<LoginEntity> thirdPlatformLogin(@Body String params);

    //个人设置相关---------------------------------------------
    //5、userAppInfo  通过微信、QQ登录   根据用户id查询app账号、绑定状态等信息
    @GET("p/user/userAppInfo")
    Observable<BaseResponseBean<List<ThirdPlatformAccoutEntity>>> getThirdPlatformList();
    //6、delAppLogin 根据token和appId解除绑定信息
    @POST("p/user/delAppLogin/{appId}")
    Observable<BaseResponseBean<String>> unbindThird(@Path("appId") int appId);
    //7、userBind 绑定传过来的手机号
    @PUT("p/user/userBind")
    Observable<BaseResponseBean<String>> bindThird(@Body String params);
    /**
     * Sends the same PUT to p/user/userBind as bindThird, but it gives Retrofit a Map instead of a
     * ready-made String. The body is then produced by whatever converter factory the Retrofit
     * instance has registered, and the field names of the request come from the map's keys. An
     * empty map still sends a request with an empty body object, and no fields are checked before
     * the call.
     */
    @PUT("p/user/userBind")
    Observable<BaseResponseBean<String>> bindThirdTest(@Body Map<String, Object> params);
    //8、newsPwd 设置密码(token相关)
    @PUT("p/user/newsPwd")
    Observable<BaseResponseBean<String>> setPwd(@Body String params);

    //地区信息相关----------------------------------------------
    //9、通过地区id或者城市名称搜索获取地区信息接口
    @GET("p/area/list")
    Observable<BaseResponseBean<List<PlaceEntity>>> getPlaceList(@Query("pid") int pid);
    //9.5、清空历史搜索记录
    @POST("p/searchLog/empty")
    Observable<BaseResponseBean<String>> clearSearchHistory();

    //首页相关--------------------------------------------------
    //获取首页推荐影片
    @GET("homepage/recommend/get")
    Observable<BaseResponseBean<HomeMovieEntity>> getHomeMovie();
    //10、获取首页楼层和电影
    @GET("relationMovieList")
    Observable<BaseResponseBean<List<HomeFloorMovieEntity>>> getHomeFloorMoviesList(@Query("relation") int relation, @Query("type") int type);
    /**
     * Reaches the same relationMovieList endpoint with the same relation and type query values as
     * getHomeFloorMoviesList. It returns a Call, and the reply is parsed straight into
     * HomeTypeListEntity with no BaseResponseBean wrapper. Nothing is sent until the caller
     * invokes execute(), which blocks the calling thread, or enqueue(), which takes a callback. A
     * Call can run only once, so each request needs a fresh Call or clone().
     */
    @GET("relationMovieList")
    Call<HomeTypeListEntity> getHomeFloorMoviesListCall(@Query("relation") int relation, @Query("type") int type);
    /**
     * Overloads the previous method by parameter count only, yet it targets a different endpoint,
     * relationMovieCatePage, and adds paging. For example, getHomeFloorMoviesListCall(3, 1, 10)
     * sends GET relationMovieCatePage?relation=3&current=1&size=10. getFloorPageMovieList hits the
     * same path but names its id parameter relationId, so the two methods send different query
     * keys for the same idea. Callers must pick the one whose key the server reads. The bare
     * HomeTypeFloorListEntity result and the Call behaviour match the overload above.
     */
    @GET("relationMovieCatePage")
    Call<HomeTypeFloorListEntity> getHomeFloorMoviesListCall(@Query("relation") int relation, @Query("current") int current, @Query("size") int size);
    //9-1、获取首页楼层和电影（每一层分页）
    @GET("relationMovieCatePage")
    Observable<BaseResponseBean<HomeFloorPageMovieListEntity>> getFloorPageMovieList(@Query("relationId") int relationId ,@Query("current") int current ,@Query("size") int size);
    //11、获取首页楼层list
    @GET("floorList")
    Observable<BaseResponseBean<List<HomeFloorEntity>>> getHomeFloorList(@Query("floorArea") int floorArea);
    //12、获取首页活动本地测试接口
    @GET("activityList")
    Observable<BaseResponseBean<List<HomeActivityEntity>>> getHomeActivityList();
    //13、查询当前电影
    @GET("movie/movieCinemaDate")
    Observable<BaseResponseBean<List<CalendarReserverEntity>>> getMovieCinemaDateList();
    //13-1、查询当前电影new
    @GET("movie/movieCinemaDate/new")
    Observable<BaseResponseBean<MovieCinemaDateBean>> movieCinemaDate();
    //14、首页预告影片列表  老版本
    @GET("movie/movieCinemaHome")
    Observable<HomeCalendarMovieListEntity> getHomeCalendarMoviesList(@Query("userId") String userId);
    //14-1、首页预告影片列表  修改版
    @GET(" movie/movieCinemaHomeNewest")
    Observable<HomeCalendarMovieListEntity> getHomeCalendarMoviesListNewest(@Query("userId") String userId);
    //14-2、预告影片列表  选择分类
    @GET("movie/movieCinemaList")
    Observable<CalendarMovieEntity> getMovieCalendarList(@Query("now") String now);
    //15、搜索列表
    @GET("movie/movieSearch")
    Observable<BaseResponseBean<SearchMoviesEntity>> getSearchMoviesList(@Query("current") int current, @Query("movieName") String movieName, @Query("size") int size);
    //16、个人中心
    @GET("p/user/centerInfo")
    Observable<BaseResponseBean<CenterInfoEntity>> getCenterInfo();
    //17、获取登录后的MyNewsList
    @GET("p/message/myself")
    Observable<BaseResponseBean<MyNewsListEntity>> getMyNewsList(@Query("current") int current, @Query("size") int size);
    //18、获取系统消息
    @GET("p/message/system")
    Observable<BaseResponseBean<SystemMessageEntity>> getSystemNewsList(@Query("current") int current, @Query("size") int size);
    //add、将我的消息记为已读
    @POST("p/message/myself/read")
    Observable<BaseResponseBean<String>> signMyMessageReaded(@Body List<Integer> ids);
    //addd、将系统消息记为已读
    @POST("p/message/system/read")
    Observable<BaseResponseBean<String>> signSystemMessageReaded(@Body List<Integer> ids);
    //将系统消息记为已读
    @POST("p/message/system/read")
    Observable<BaseResponseBean<String>> signSystemReaded(@Body String params);


    //个人中心相关--------------------------------------------------
    //19、获取userInfo
    @GET("p/user/userInfo")
    Observable<BaseResponseBean<UserInfoEntity>> getUserInfo();
    //20、设置设置userInfo
    @PUT("p/user/setUserInfo")
    Observable<BaseResponseBean<String>> setUserInfo(@Body String params);
    //21、取消或者收藏
    @POST("p/user/collection/addOrCancel")
    Observable<BaseResponseBean<Boolean>> addOrCancleLikeMovie(@Query("movieId") int movieId);

    //预告详情相关----------------------------------------------------
    //22、movie/movieInfo/{movieId}  预告电影详情
    @GET("movie/movieInfo/{movieId}")
    Observable<TimingPlayDetailEntity> getTimingPlayDetail(@Path("movieId") int movieId, @Query("userId") String userId);
    //23、根据电影id查询推荐列表
    @GET("movie/movieRecommend/{movieId}")
    Observable<BaseResponseBean<MovieDetailRecommendListEntity>> getMovieDetailRecommendList(@Path("movieId") int movieId,@Query("current") int current,@Query("size") int size,@Query("userId") String userId);
    //53、查询子级评论列表
    @GET("comment/{firstCommentId}/secordList")
    Observable<BaseResponseBean<MovieCommendEntity>> getChildCommentList(@Path("firstCommentId") int firstCommentId, @Query("current") int current, @Query("size") int size, @Query("userId") String userId);
    //24、获取评论列表
    @GET("comment/movie/{movieId}")
    Observable<BaseResponseBean<MovieCommendEntity>> getMovieCommentList(@Path("movieId") int movieId, @Query("current") int current, @Query("size") int size, @Query("userId") String userId);
    //25、查询是否已收藏
    @GET("p/user/collection/isCollection")
    Observable<BaseResponseBean<Boolean>> getiSLike(@Query("movieId") int movieId);
    //26、addZan
    @POST("p/pointLike/{commentId}")
    Observable<BaseResponseBean<Integer>> addZan(@Path("commentId") int commentId);
    //27、cancleZan
    @POST("p/pointUnLike/{commentId}")
    Observable<BaseResponseBean<Integer>> cancleZan(@Path("commentId") int commentId);
    //28、isComment
    @GET("p/comment/movie/{movieId}/my")
    Observable<BaseResponseBean<MovieCommendEntity.RecordsBean>> isComment(@Path("movieId") int movieId);
    //29、submitComment
    @POST("p/comment")
    Observable<BaseResponseBean<MovieCommendEntity.RecordsBean>> submitComment(@Body String param);
    //30、cancleOrder订单取消
    @PUT("p/myOrder/cancel/{orderNumber}")
    Observable<BaseResponseBean<String>> cancleOrder(@Path("orderNumber") String orderNumber);


    //        开屏相关----------------------------------------
//31、获取getNow
@GET("movie/getNow")
Observable<BaseResponseBean<String>> getNow();

    //      首页相关----------------------------------------------
//32、 获取首页往期日历list
    @GET("movie/movieHistoryDay")
    Observable<HomeTypeCalendarEntity> getHomeTypeCalendarList();
    //33、 获取首页推荐list

    @GET("movie/movieCinemaRecommend")
    Observable<HomeTypeRecommendListEntity> getHomeTypeRecommendList(@Query("current") int current, @Query("size") int size);

    //        影视库相关----------------------------------------------------
//34、活动版块
    @GET("photoExhibition/page")
    Observable<BaseResponseBean<ExhibitionEntity>> getExhibitionList(@Query("current") int current, @Query("size") int size);
    //35、 影视库Top图
    @GET("indexImgs")
    Observable<BaseResponseBean<List<VideoLibraryTopEntity>>> getTops();
    //36、 影视库navigationList
    @GET("navigationList")
    Observable<BaseResponseBean<List<VideoLibraryNavigationEntity>>> getNavigationList(@Query("naviType") int naviType);
    //37、 影视搜索库列表
    @GET("movie/movieLibrryAll")
    Observable<BaseResponseBean<SearchAllMoviesEntity>> getSearchAllMoviesList(@QueryMap HashMap<String, Object> map);
    @GET("movie/movieLibrryAll")
    Observable<BaseResponseBean<SearchAllMoviesEntity>> getSearchAllMoviesList(@Query("categoryIdList") List<Long> categoryIdList, @Query("current") int current, @Query("size") int size, @Query("endPrice") int endPrice, @Query("isFree") int isFree, @Query("orderBy") int orderBy, @Query("regionId") int regionId, @Query("startPrice") int startPrice, @Query("timeId") int timeId, @Query("regionIdListStr") String regionIdListStr);
    /**
     * The same filter set without categoryIdList, so no category restriction is sent. For example,
     * passing current 1, size 20, endPrice 50, isFree 0, orderBy 2, regionId 5, startPrice 10 and
     * timeId 0 with a null regionIdListStr produces
     * current=1&size=20&endPrice=50&isFree=0&orderBy=2&regionId=5&startPrice=10&timeId=0. All ints
     * are sent as given, so a zero bound is sent rather than treated as absent.
     */
    @GET("movie/movieLibrryAll")
    Observable<BaseResponseBean<SearchAllMoviesEntity>> getSearchAllMoviesList(@Query("current") int current, @Query("size") int size, @Query("endPrice") int endPrice, @Query("isFree") int isFree, @Query("orderBy") int orderBy, @Query("regionId") int regionId, @Query("startPrice") int startPrice, @Query("timeId") int timeId, @Query("regionIdListStr") String regionIdListStr);
    /**
     * The same search as the first typed overload, but with startPrice and endPrice removed, so no
     * price range reaches the server. Both bounds drop out together, and no overload sends only
     * one of them. Category ids are still repeated one per element, and a null regionIdListStr is
     * still left out. The Java parameter order differs from the earlier overloads, with isFree now
     * following size directly, so positional arguments must be checked against this signature.
     */
    @GET("movie/movieLibrryAll")
    Observable<BaseResponseBean<SearchAllMoviesEntity>> getSearchAllMoviesList(@Query("categoryIdList") List<Long> categoryIdList, @Query("current") int current, @Query("size") int size, @Query("isFree") int isFree, @Query("orderBy") int orderBy, @Query("regionId") int regionId, @Query("timeId") int timeId, @Query("regionIdListStr") String regionIdListStr);
    @GET("movie/movieLibrryAll")
    Observable<BaseResponseBean<SearchAllMoviesEntity>> getSearchAllMoviesList(@Query("current") int current, @Query("size") int size, @Query("isFree") int isFree, @Query("orderBy") int orderBy, @Query("regionId") int regionId, @Query("timeId") int timeId, @Query("regionIdListStr") String regionIdListStr);
    //38、 movie/movieLibrryInfo/{movieId}  限时免费详情
    @GET("movie/movieLibrryInfo/{movieId}")
    Observable<BaseResponseBean<FreePlayDetailEntity>> getFreePlayDetail(@Path("movieId") int movieId);
    //39-1、 movie/movieActorList/{movieId}  影视点播详情 演员
    @GET("movie/movieActorList/{movieId}")
    Observable<BaseResponseBean<List<FreePlayPerformerEntity>>> getMoviePerformers(@Path("movieId") int movieId);
    //39-2、 movie/movieTrailerList/{movieId}  影视点播详情 预告片
    @GET("movie/movieTrailerList/{movieId}")
    Observable<BaseResponseBean<List<FreePlayReversesEntity>>> getReversesList(@Path("movieId") int movieId);
    //40、 查询鲜美文化体验板块进入进入艺术体验版块详情
    @GET("photoExhibition/{photoExhibitionId}")
    Observable<PhotoExhibitionDetailsEntity> getPhotoExhibitionDetails(@Path("photoExhibitionId") int photoExhibitionId);
    //40-2、 根据版块id搜索版块下所有的电影
    @GET("photoExhibition/page2")
    Observable<BaseResponseBean<PhotoExhibitionListEntity>> getPhotoExhibition(@Query("movieId") int movieId, @Query("current") int current, @Query("size") int size);

    //观影相关----------------------------------------------------------
//41、 查询个人中心会员观看记录
    @GET("p/user/movieWatch/myMovieWatch")
    Observable<BaseResponseBean<WatchMovieHistoryEntity>> getMineHistoryList(@Query("current") int current, @Query("size") int size);
    //42-1、 删除观看记录
    @HTTP(method = "DELETE", path = "p/user/movieWatch/delWatch", hasBody = true)
    Observable<BaseResponseBean> delWatchHistoryList(@Body List<Long> idlist);
    //42、 查询全部电影
    @GET("p/user/movieWatch/myMovieWatchAll")
    Observable<BaseResponseBean<WatchHistoryAllEntity>> getAllWatchHistoryList(@Query("current") int current, @Query("size") int size);
    //43、 查询某部电影的收藏用户列表
    @GET("p/user/collection/page")
    Observable<BaseResponseBean<LikersListEntity>> getLikersList(@Query("movieId") int movieId, @Query("current") int current, @Query("size") int size);
    //44、 查询喜欢列表
    @GET("p/user/collection/dayShow")
    Observable<BaseResponseBean<List<LikeMoviePlayingEntity>>> getLikePlayingList();
    //45、watchMovieToken
    @GET("movie/watchMovieToken/{movieId}")
    Observable<GetWatchMovieTokenEntity> getWatchMovieToken(@Path("movieId") int movieId, @Query("userId") String userId);
    //46-1、查询当前查的这部电影看了多长时间(影院)
    @GET("p/user/movieWatch/getWatchTime/{movieId}")
    Observable<BaseResponseBean<String>> getWatchedMovieLength(@Path("movieId") int movieId);
    //未上线------------------------------------------------
    //47-1、 查询喜欢列表 未上线
    @GET("p/user/collection/notOnline")
    Observable<BaseResponseBean<LikeNoOnlineEntity>> getLikeNoOnlineList(@Query("current") int current, @Query("size") int size);
    //47-2、 查询喜欢列表 上新及未上线
    @GET("p/user/collection/dayAndNotOnline")
    Observable<BaseResponseBean<LikeLookEntity>> getLikeLookList(@Query("current") int current, @Query("size") int size);


    //类型相关-----------------------------------------------
//48、获取类型
    @GET("category/categoryInfo")
    Observable<BaseResponseBean<List<MovieTypeEntity>>> getMovieTypeList(@Query("parentId") int parentId, @Query("type") int type);

    //订单相关--------------------------------------------------------------
//49、myOrder 获取订单详情
    @GET("p/myOrder/orderDetail/{orderNumber}")
    Observable<BaseResponseBean<OrderDetailBean>> getOrderDetail(@Path("orderNumber") String orderNumber);
    //50、myOrder 通过影院、分类获取订单列表
    @GET("p/myOrder/myOrder")
    Observable<BaseResponseBean<OrderListEntity>> getOrderList(@Query("current") int current, @Query("size") int size, @Query("status") int status);
    //51、申请退款
    @POST("p/order/{orderNumber}")
    Observable<BaseResponseBean<Integer>> takeOrderRefund(@Path("orderNumber") String orderNumber);
    //52、查询订单状态（订单是否成功）
    @GET("p/order/isPaySuccess/{orderNumber}")
    Observable<BaseResponseBean<String>> isPayRemoteSuccess(@Path("orderNumber") String orderNumber);
    //优化：查询订单状态
    @GET("p/order/isPay/{orderNumber}")
    Observable<BaseResponseBean<Integer>> isPaySuccess(@Path("orderNumber") String orderNumber);
    //51查询订单是否可以支付和退款
    @GET("p/order/isMayPay/{orderNumber}")
    Observable<BaseResponseBean<String>> isPay(@Path("orderNumber") String orderNumber);
    //获取线下订单id
    @GET("p/myOrder/cinemaPlayMovieOrdrNumber/{movieId}")
    Observable<BaseResponseBean<GetCinemaOrderEntity>> getCinemaOrder(@Path("movieId") int movieId);
    //线下直接获取播放链接orderNumber
    @GET("p/myOrder/playOrderNumber/{movieId}")
    Observable<BaseResponseBean<String>> getLibraryOrderNumber(@Path("movieId") int movieId);
    //直接获取播放链接
    @GET("p/myOrder/watchMovieToken/{orderNumber}")
    Observable<GetWatchMovieTokenEntity> getLibraryWatchToken(@Path("orderNumber") String orderNumber);
    //询问是否可以观影
    @POST("movie/verifyWatchMovieToken")
    Observable<BaseResponseBean<Boolean>> checkWatchMovieToken(@Query("token") String movieToken);
    //获取水印地址
    @POST("watermark/getPlayMoveUrl")
    Observable<BaseResponseBean<List<MoveUrlEntity>>> getPlayMoveUrl(@Body String param);
    //获取水印地址
    @POST("watermark/getPlayMoveUrl")
    Observable<BaseResponseBean<List<MoveUrlEntity>>> getPlayMoveUrl(@Query("movieId") int movieId, @Query("ordercode") String ordercode);
    //修改观影记录
    @POST("p/user/movieWatch/upWatch")
    Observable<BaseResponseBean<String>> updateWatchMovie(@Body String params);
    //获取线下影院观看时间
    @GET("p/myOrder/getOnlineWatchTime/{movieId}")
    Observable<BaseResponseBean<String>> getCinemaPlayTime(@Path("movieId") int movieId);
    //保存影院观看时间并获取订单编号
    @GET("p/myOrder/cinemaBeginPlayMovieOrderNumber/{movieId}")
    Observable<BaseResponseBean<String>> getOrderNumber(@Path("movieId") int movieId, @Query("onlineWatchTime") String onlineWatchTime);
    //        支付相关------------------------------------
    //53、支付宝下单
    @POST("p/order/submit")
    Observable<BaseResponseBean<OrderEntity>> order(@Body String params);
    //54、支付宝支付
    @POST("p/order/pay")
    Observable<BaseResponseBean<String>> pay(@Body String params);
    //54-1、微信支付
    @POST("p/order/pay")
    Observable<BaseResponseBean<PayWechatEntity>> payWX(@Body String params);
    //获取影片评分
    @GET("p/comment/movie/{movieId}/myScore")
    Observable<BaseResponseBean<Integer>> getLibraryCommentScore(@Path("movieId") int movieId);
    //提交影片评分
    @POST("p/comment/movie/score")
    Observable<BaseResponseBean<String>> submitLibraryCommentScore(@Body String param);

    //意见填写页------------------------------------
//54、提交意见
    @POST("opinion")
    Observable<BaseResponseBean<Object>> sendOption(@Body String userId);

    //更换密码
    @PUT("p/user/updatePwd")
    Observable<BaseResponseBean<String>> changePwd(@Body String params);
    //退出登录
    @POST("p/user/writeAccount")
    Flowable<Object> logout();
    //上传临时文件
    @Multipart
    @POST("p/file/upload")
    Observable<BaseResponseBean<UploadHeadImgEntity>> uploadFile(@Part MultipartBody.Part part);
    //上传临时文件new
    @Multipart
    @POST("p/file/upload")
    Call<BaseResponseBean<UploadHeadImgEntity>> uploadFileExecute(@Part MultipartBody.Part part);

    //根据影院Id查影片（影讯、预告）
    @GET("movie/movieCinemaList")
    Observable<BaseResponseBean<List<NewMovieCinemaBean>>> movieCinemaList(@QueryMap Map<String, String> map);

    //获取淘票票座位信息
    @GET("p/taopiaopiao/cinema/seat")
    Observable<BaseResponseBean<TppSeatBean>> seat(@QueryMap Map<String, String> map);
    //淘票票锁座
    @POST("p/taopiaopiao/cinema/seat/lock")
    Observable<BaseResponseBean<SeatLockBean>> seatLock(@Body String param);
    //淘票票出票
    @POST("p/taopiaopiao/cinema/seat/ticket")
    Observable<BaseResponseBean<TicketBean>> seatTicket(@Body String param);

    //用户足迹接口
    @POST("p/user/userBehavior")
    Observable<BaseResponseBean<String>> UserAction(@Body String param);

    //获取热门搜索列表
    @GET("movie/movieShowing")
    Observable<BaseResponseBean<List<SearchHotPlayEntity>>> getSearchHotPlayList();
    //添加搜索历史;
    @POST("p/searchLog/add")
    Observable<BaseResponseBean<String>> addSearchHistory(@Query("content") String content);
    //获取搜索历史列表;
    @GET("p/searchLog/page")
    Observable<BaseResponseBean<SearchHistoryEntity>> getSearchHistoryList(@Query("current") int current,@Query("size")  int pageSize);

}
