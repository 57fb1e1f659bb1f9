/*
 * Exposes the app's user-side HTTP API (login, home-page content, search, comments, watch history,
 * playback tokens, account binding, orders, payment, seat booking and version checks) through one
 * shared client object. Callers get the instance from either builder overload, which creates it
 * lazily under double-checked locking and reuses it afterwards. Every instance method forwards its
 * arguments unchanged to the inherited UserService proxy and returns that proxy's result. Apart
 * from the debug logging in the search overloads, no wrapper adds mapping, threading or error
 * handling, so scheduling, subscription and response-envelope checks all stay with the caller.
 */
package com.tortevio.utils.net.api;

import androidx.annotation.Nullable;

import app.util.LogUtil;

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

/**
 * Binds the generic base client to UserService, which gives the inherited service field that
 * interface's type for every wrapper below.
 */
public final class UserRetrofit extends BaseNetWorkerRetrofit<UserService>{

	/**
	 * Holds the single shared instance used by both builder overloads, so whichever overload runs
	 * first decides which constructor built it. It is volatile so a thread that sees it non-null
	 * also sees a fully constructed object. Because it is public and not final, any code can
	 * replace or clear it, and the next builder call then creates a fresh instance.
	 */
	public static volatile UserRetrofit retrofit;
	/**
	 * The clazz argument only matters on the first call that creates the instance. Once the field
	 * is set, later calls, including calls with a different class or calls to the no-argument
	 * overload, return the existing object and ignore the argument.
	 */
	public static UserRetrofit builder(Class clazz)
	{
		// This unlocked check keeps the common case, an instance that already exists, free of
		// locking.
		if(null == retrofit)
			synchronized(UserRetrofit.class)
			{
				// This second check is needed because another thread may have created the instance
				// while this one waited for the lock; without it two clients could be built and
				// one would overwrite the other.
				if(null == retrofit)
					retrofit = new UserRetrofit(System.getProperty("tortevio.base_url", "https://api.example/api/"),clazz);
			}
		return retrofit;
	}

	/**
	 * Follows the same lazy, locked creation as the overload above. The base URL comes from the
	 * tortevio.base_url system property, with a built-in default, and is read only when the
	 * instance is created, so changing the property afterwards has no effect on the shared client.
	 */
	public static UserRetrofit builder()	{
		if(null == retrofit)
			synchronized(UserRetrofit.class)
			{
				if(null == retrofit)
					retrofit = new UserRetrofit(System.getProperty("tortevio.base_url", "https://api.example/api/"));
			}
		return retrofit;
	}

	/**
	 * Public, so code can build a separate client with another base URL; that client is never
	 * stored in the shared field.
	 */
	public UserRetrofit(String baseUrl1) {
		super(baseUrl1, UserService.class);
	}

	/**
	 * Passes the extra class to the base constructor along with the service interface; its use
	 * there cannot be seen here.
	 */
	public UserRetrofit(String baseUrl1, Class clazz) {
		super(baseUrl1, UserService.class,clazz);
	}


	/**
	 * Login, register, logout and third-platform login return a Flowable rather than the
	 * Observable used by the other wrappers. Callers therefore subscribe with Flowable operators
	 * and backpressure-aware subscribers.
	 */
	public io.reactivex.Flowable<LoginEntity> Login(String account)	{
		return service.login(account);
	}

	public io.reactivex.Flowable<LoginEntity> register(String account)	{
		return service.register(account);
	}

	public Observable<BaseResponseBean<UserInfoEntity>> getUserInfo()	{
		return service.getUserInfo();
	}

	/**
	 * The result type is Object, so the response body is not mapped to a specific entity.
	 */
	public io.reactivex.Flowable<Object> Logout()	{
		return service.logout();
	}

	public io.reactivex.Flowable<LoginEntity> thirdPlatformLogin(String account)	{
		return service.thirdPlatformLogin(account);
	}

	/**
	 * 用户行为统计
	 * @param params
	 * @return
	 */
	public Observable<BaseResponseBean<String>> userAction(String params)	{
		// The params string is forwarded untouched, so the caller must build the complete request
		// content itself.
		return service.UserAction(params);
	}

	/**
	 *	获取首页类型日历列表
	 * @return
	 */
	public Observable<HomeTypeCalendarEntity> getHomeTypeCalendarList()	{
		// This result is not wrapped in BaseResponseBean, unlike most wrappers, so code that reads
		// a shared envelope cannot be reused on it.
		return service.getHomeTypeCalendarList();
	}

	/**
	 * 获取首页楼层列表
	 * @param typeid
	 */
	public Observable<BaseResponseBean<List<HomeFloorEntity>>> getHomeFloorList(int typeid)	{
		return service.getHomeFloorList(typeid);
	}

	/**
	 * 根据typeId page 类型分页查询片单
	 * @param typeId 电影类型
	 * @param page 页码
	 */
	public Observable<BaseResponseBean<List<HomeFloorMovieEntity>>> getHomeFloorMoviesList(int typeId,int page)	{
		return service.getHomeFloorMoviesList(typeId,page);
	}

	/**
	 * 根据typeId floorId page 类型分页查询片单
	 * @param typeId 电影类型
	 * @param floorId 楼层id
	 * @param page 页码
	 */
	public Call<HomeTypeFloorListEntity> getHomeFloorMoviesListCall(int typeId,int floorId, int page)	{
		// Overloads by argument count and returns a synchronous-capable Call rather than an
		// Observable. Three ints give HomeTypeFloorListEntity; the two-int overload below gives
		// HomeTypeListEntity. A Retrofit Call runs only once, either through execute() or
		// enqueue().
		return service.getHomeFloorMoviesListCall(typeId,floorId,page);
	}

	/**
	 * 根据typeId floorId 类型分页查询片单
	 * @param typeId 电影类型
	 * @param floorId 楼层id
	 */
	public Call<HomeTypeListEntity> getHomeFloorMoviesListCall(int typeId, int floorId)	{
		// Same service method name as the three-argument overload but without a page, and with a
		// different result type.
		return service.getHomeFloorMoviesListCall(typeId,floorId);
	}

	/**
	 * 分页获取楼层的片单
	 */
	public Observable<BaseResponseBean<HomeFloorPageMovieListEntity>> getFloorPageMovieList(int floorId, int page, int pageSize)	{
		// Unlike getHomeFloorMoviesList, the caller supplies the page size here.
		return service.getFloorPageMovieList(floorId, page, pageSize);
	}

	/**
	 * 获取首页广告Banner数据
	 */
	public Observable<BaseResponseBean<HomeAdvertisingEntity>> getAdvertising()	{
		return service.getAdvertising();
	}

	/**
	 * 获取首页推荐列表数据
	 * @param typeId 电影类型
	 * @param page 页码
	 */

	public Observable<HomeTypeRecommendListEntity> getRecommendList(int typeId,int page)	{
		// Calls the service method getHomeTypeRecommendList, so search for that name in
		// UserService. Its result is also unwrapped.
		return service.getHomeTypeRecommendList(typeId,page);
	}

	/**
	 * 获取首页活动列表数据
	 */
	public Observable<BaseResponseBean<List<HomeActivityEntity>>> getHomeActivityList()	{
		return service.getHomeActivityList();
	}

	/**
	 * 获取首页的电影
	 */
	public Observable<BaseResponseBean<HomeMovieEntity>> getHomeMovie()	{
		return service.getHomeMovie();
	}

	/**
	 * 获取日历预约数据
	 */
	public Observable<BaseResponseBean<List<CalendarReserverEntity>>> getMovieCinemaDateList()	{
		return service.getMovieCinemaDateList();
	}

	/**
	 * 获取日历电影数据
	 */
	public Observable<CalendarMovieEntity> getMovieCalendarList(String dateTime)	{
		// Returns CalendarMovieEntity directly with no BaseResponseBean envelope, and passes
		// dateTime as given without formatting or checking it.
		return service.getMovieCalendarList(dateTime);
	}

	/**
	 * 获取现在的时间
	 */
	public Observable<BaseResponseBean<String>> getNow()	{
		return service.getNow();
	}

	/**
	 * 获取首页日历片单
	 */
	public Observable<HomeCalendarMovieListEntity> getHomeCalendarMoviesList(String dateStr)	{
		return service.getHomeCalendarMoviesList(dateStr);
	}

	/**
	 * 获取首页日历片单 最新
	 */
	public Observable<HomeCalendarMovieListEntity> getHomeCalendarMoviesListNewest(String dateStr)	{
		// Calls a separate service method from getHomeCalendarMoviesList with the same date
		// argument; the two differ only in which endpoint the interface maps them to.
		return service.getHomeCalendarMoviesListNewest(dateStr);
	}

	/*********************** Mine News Code **********************************/

	/**
	 * 获取我的消息列表
	 */
	public Observable<BaseResponseBean<MyNewsListEntity>> getMyNewsList(int page,int pageSize)	{
		return service.getMyNewsList(page,pageSize);
	}

	/**
	 * 批量标记已读
	 */
	public Observable<BaseResponseBean<String>> signMyMessageReaded(List<Integer> ids)	{
		// Sends all ids in one request; the list is passed unchanged, so an empty list is still
		// sent.
		return service.signMyMessageReaded(ids);
	}

	/**
	 * 标记系统消息已读
	 */
	public Observable<BaseResponseBean<String>> signSystemReaded(String msgBody)	{
		return service.signSystemReaded(msgBody);
	}

	/**
	 * 获取系统消息列表
	 */
	public Observable<BaseResponseBean<SystemMessageEntity>> getSystemNewsList(int page,int pageSize)	{
		return service.getSystemNewsList(page,pageSize);
	}

	/*********************** Mine Page Code **********************************/
	/**
	 * 获取我的信息
	 */
	public Observable<BaseResponseBean<CenterInfoEntity>> getCenterInfo()	{
		return service.getCenterInfo();
	}

	/**
	 * 获取展览列表
	 */
	public Observable<BaseResponseBean<ExhibitionEntity>> getExhibitionList(int page,int pageSize)	{
		return service.getExhibitionList(page,pageSize);
	}

	/**
	 * 获取定时播放的详细内容
	 */
	public Observable<TimingPlayDetailEntity> getTimingPlayDetail(int id, @Nullable String token)	{
		// Only this parameter is marked @Nullable, so callers may omit a token here; the wrapper
		// passes null on without checking it.
		return service.getTimingPlayDetail(id, token);
	}

	/**
	 * 获取点赞的列表数据
	 */
	public Observable<BaseResponseBean<List<LikeMoviePlayingEntity>>> getLikePlayingList()	{
		return service.getLikePlayingList();
	}

	/**
	 * 获取点赞的已播放列表数据
	 */
	public Observable<BaseResponseBean<LikeLookEntity>> getLikeLookList(int page,int pageSize)	{
		return service.getLikeLookList(page,pageSize);
	}

	/**
	 * 获取点赞的未上线列表数据
	 */
	public Observable<BaseResponseBean<LikeNoOnlineEntity>> getLikeNoOnlineList(int page,int pageSize)	{
		return service.getLikeNoOnlineList(page,pageSize);
	}

	/*********************** Mine Watch History Code **********************************/
	/**
	 * 获取观看的历史记录
	 */
	public Observable<BaseResponseBean<WatchHistoryAllEntity>> getWatchHistoryList(int page, int pageSize)	{
		// Forwards to getAllWatchHistoryList, so the wrapper and service names differ.
		return service.getAllWatchHistoryList(page,pageSize);
	}

	/**
	 * 删除观看的历史记录
	 */
	public Observable<BaseResponseBean> delWathcHistoryList(List<Long> ids) {
		// The result uses the raw BaseResponseBean type, so any payload has to be cast by the
		// caller.
		return service.delWatchHistoryList(ids);
	}


	/**
	 * 获取我的历史记录
	 */
	public Observable<BaseResponseBean<WatchMovieHistoryEntity>> getWatchMovieHistory(int page,int pageSize)	{
		// Forwards to getMineHistoryList, which is a different service method from the one
		// getWatchHistoryList uses.
		return service.getMineHistoryList(page,pageSize);
	}

	/*********************** Movies 搜索列表 **********************************/
	/**
	 * 获取搜索列表页面 -- 所有电影的列表数据
	 */
	public Observable<BaseResponseBean<SearchAllMoviesEntity>> getSearchAllMoviesList(int cinemaId, int movieType, int page, int sort, int runPlanType, int newMovie, String key)	{
		LogUtil.debug("###### [Retrofit] ----- getSearchAllMoviesList() : 2");
		// Each getSearchAllMoviesList overload logs a distinct number so the log shows which one
		// ran: 1 is the map form, 2 this base form, 3 adds year and month, 4 adds a label id list,
		// and 5 adds both. For example, passing a List<Long> first plus year and month selects
		// overload 5.
		return service.getSearchAllMoviesList(cinemaId,movieType,page,sort,runPlanType,newMovie,key);
	}

	/**
	 * 获取搜索列表页面 -- 所有电影的列表数据
	 */
	public Observable<BaseResponseBean<SearchAllMoviesEntity>> getSearchAllMoviesList(List<Long> labelIdList, int cinemaId, int movieType, int page, int sort, int runPlanType, int newMovie, String key)	{
			LogUtil.debug("###### [Retrofit] ----- getSearchAllMoviesList() : 4");
			// Passing a List<Long> as the first argument selects this overload instead of the
			// int-only one. The list is handed to the service untouched.
			return service.getSearchAllMoviesList(labelIdList, cinemaId,movieType,page,sort,runPlanType,newMovie,key);
	}

	/**
	 * 获取搜索列表页面 -- 所有电影的列表数据
	 */
	public Observable<BaseResponseBean<SearchAllMoviesEntity>> getSearchAllMoviesList(int cinemaId, int movieType, int page, int sort, int runPlanType, int newMovie, int year, int month, String key)	{
		LogUtil.debug("###### [Retrofit] ----- getSearchAllMoviesList() : 3");
		// Takes year and month as two extra ints placed just before the key; since every number is
		// an int, argument order decides their meaning.
		return service.getSearchAllMoviesList(cinemaId,movieType,page,sort,runPlanType,newMovie,year,month,key);
	}

	/**
	 * 获取搜索列表页面 -- 所有电影的列表数据
	 */
	public Observable<BaseResponseBean<SearchAllMoviesEntity>> getSearchAllMoviesList(List<Long> labelIdList, int cinemaId, int movieType, int page, int sort, int runPlanType, int newMovie, int year, int month, String key)	{
		LogUtil.debug("###### [Retrofit] ----- getSearchAllMoviesList() : 5");
		// Combines the label list with the year and month filters and logs marker 5.
		return service.getSearchAllMoviesList(labelIdList, cinemaId,movieType,page,sort,runPlanType,newMovie,year,month,key);
	}

	/**
	 * 获取搜索列表页面 -- 所有电影的列表数据
	 */
	public Observable<BaseResponseBean<SearchAllMoviesEntity>> getSearchAllMoviesList(HashMap<String,Object> map)	{
		LogUtil.debug("###### [Retrofit] ----- getSearchAllMoviesList() : 1");
		// The map form lets the caller pass any set of filter keys; the wrapper does not check
		// names or types, and the value type is Object.
		return service.getSearchAllMoviesList(map);
	}

	/**
	 * 获取热门电影的搜索列表数据
	 */
	public Observable<BaseResponseBean<List<SearchHotPlayEntity>>> getHotPlaySearchList()	{
		// Forwards to getSearchHotPlayList; the wrapper name swaps the word order.
		return service.getSearchHotPlayList();
	}

	/**
	 * 获取搜索列表页面 -- 搜索关键字列表数据
	 */
	public Observable<BaseResponseBean<SearchMoviesEntity>> getSearchMoviesList(int page,String key,int pageSize)	{
		LogUtil.debug("###### [Retrofit] ----- getSearchMoviesList() ");
		// Note the argument order here: page, key, then pageSize, which differs from the other
		// paged wrappers.
		return service.getSearchMoviesList(page,key,pageSize);
	}

	/**
	 * 获取搜索列表页面 -- 搜索历史数据
	 */
	public Observable<BaseResponseBean<SearchHistoryEntity>> getSearchHistory(int page,int pageSize)	{
		return service.getSearchHistoryList(page,pageSize);
	}

	public Observable<BaseResponseBean<String>> addSearchHistory(String key)	{
		// Records a search keyword; the key is sent as given, with no trimming or empty check.
		return service.addSearchHistory(key);
	}

	/**
	 * 清空所有历史搜索数据
	 */
	public Observable<BaseResponseBean<String>> clearSearchHistory()	{
		return service.clearSearchHistory();
	}

	/*********************** Movie 片单 电影列表 **********************************/

	/**
	 * 获取首页获取单独的一个typeId下的楼层信息列表
	 * @param typeId
	 */
	public Observable<BaseResponseBean<List<MovieTypeEntity>>> getMovieTypeList(int typeId,int floorId)	{
		// Takes both typeId and floorId even though the doc comment describes only typeId.
		return service.getMovieTypeList(typeId,floorId);
	}

	/**
	 *	获取片单详情的推荐列表数据
	 */
	public Observable<BaseResponseBean<MovieDetailRecommendListEntity>> getMovieDetailRecommendList(int movieId,int page,int pageSize, String token)	{
		return service.getMovieDetailRecommendList(movieId,page,pageSize,token);
	}

	/**
	 * 获取片库的导航列表
	 */
	public Observable<BaseResponseBean<List<VideoLibraryNavigationEntity>>> getNavigationList(int typeId)	{
		return service.getNavigationList(typeId);
	}

	/**
	 * 获取片库的置顶列表
	 */
	public Observable<BaseResponseBean<List<VideoLibraryTopEntity>>> getTops()	{
		return service.getTops();
	}

	/**
	 * 获取片库电影的评分
	 */
	public Observable<BaseResponseBean<Integer>> getLibraryCore(int movieId)	{
		// Forwards to getLibraryCommentScore and yields the score as an Integer.
		return service.getLibraryCommentScore(movieId);
	}

	/**
	 * 提交片库电影的评分
	 */
	public Observable<BaseResponseBean<String>> submitLibraryScore(String msgBody)	{
		return service.submitLibraryCommentScore(msgBody);
	}

	/**
	 * 获取电影的评论
	 */
	public Observable<BaseResponseBean<MovieCommendEntity>> getMovieCommentList(int id, int page, int pageSize, String token)	{
		// Comment lists and reply lists share MovieCommendEntity and the same id, page, pageSize,
		// token signature. Here id is the movie id; in getChildList it is the parent comment id.
		return service.getMovieCommentList(id,page,pageSize,token);
	}

	/**
	 * 获取一评论的所有回复
	 */
	public Observable<BaseResponseBean<MovieCommendEntity>> getChildList(int id, int page, int pageSize, String token)	{
		return service.getChildCommentList(id,page,pageSize,token);
	}

	/**
	 * 发表/回复一条评论
	 */
	public Observable<BaseResponseBean<MovieCommendEntity.RecordsBean>> submitComment(String msgBody)	{
		// One endpoint handles both new comments and replies. The caller builds msgBody, and the
		// saved record comes back as a RecordsBean.
		return service.submitComment(msgBody);
	}

	/**
	 * 点赞
	 */
	public Observable<BaseResponseBean<Integer>> addZan(int commentId)	{
		// Adding and cancelling a comment like both return an Integer from separate endpoints
		// keyed by the comment id.
		return service.addZan(commentId);
	}

	/**
	 * 取消点赞
	 */
	public Observable<BaseResponseBean<Integer>> cancleZan(int commentId)	{
		return service.cancleZan(commentId);
	}


	/**
	 *  点赞电影
	 */
	public Observable<BaseResponseBean<Boolean>> addOrCancleLikeMovie(int movieId)	{
		// A single call serves both adding and cancelling a like on a movie, and the server's
		// Boolean result tells the caller the outcome.
		return service.addOrCancleLikeMovie(movieId);
	}

	/**
	 * 获取点赞电影的列表数据
	 */
	public Observable<BaseResponseBean<LikersListEntity>> getLikersList(int movieId, int page, int pageSize)	{
		return service.getLikersList(movieId,page,pageSize);
	}

	/**
	 * 获取电影的表演者
	 */
	public Observable<BaseResponseBean<List<FreePlayPerformerEntity>>> getMoviePerformers(int movieId)	{
		return service.getMoviePerformers(movieId);
	}

	/**
	 *  是否点赞电影
	 */
	public Observable<BaseResponseBean<Boolean>> getIsLike(int movieId)	{
		// Forwards to the service method spelled getiSLike.
		return service.getiSLike(movieId);
	}

	/**
	 * 是否评论过电影
	 */
	public Observable<BaseResponseBean<MovieCommendEntity.RecordsBean>> getIsComment(int movieId)	{
		// Forwards to isComment and returns the user's existing comment record as a RecordsBean.
		return service.isComment(movieId);
	}
	/*********************** Move Veiw Code **********************************/
	/**
	 * 播放电影 获取电影播放的地址
	 */
	public Observable<BaseResponseBean<List<MoveUrlEntity>>> getPlayMoveUrl(String param)	{
		// The string overload lets the caller build the full request; the overload below sends a
		// movie id and a token instead.
		return service.getPlayMoveUrl(param);
	}

	/**
	 * 播放电影 获取电影播放的地址
	 */

	public Observable<BaseResponseBean<List<MoveUrlEntity>>> getPlayMoveUrl(int movlId ,String token)	{
		return service.getPlayMoveUrl(movlId, token);
	}

	/**
	 * 获取观影的Token
	 */
	public Observable<GetWatchMovieTokenEntity> getWatchMovieTokenEntity(int movieId, String param)	{
		// Movie and library watch tokens both return GetWatchMovieTokenEntity with no
		// BaseResponseBean wrapper.
		return service.getWatchMovieToken(movieId, param);
	}

	/**
	 * 获取片库观影的Token
	 */
	public Observable<GetWatchMovieTokenEntity> getLibraryWatchToken(String param)	{
		return service.getLibraryWatchToken(param);
	}

	/**
	 * 检查观影的Token是否有效
	 */
	public Observable<BaseResponseBean<Boolean>> checkWatchMovieToken(String token)	{
		return service.checkWatchMovieToken(token);
	}

	/**
	 * 添加,更新视频的观看时间
	 */
	public Observable<BaseResponseBean<String>> updateWatchMovie(String msgBody)	{
		// Uses one endpoint both to add a watch-time record and to update it; the caller encodes
		// the position in msgBody.
		return service.updateWatchMovie(msgBody);
	}

	/**
	 * 获取观看的历史记录时间
	 */
	public Observable<BaseResponseBean<String>> getWatchedMovieLength(int movieId)	{
		return service.getWatchedMovieLength(movieId);
	}
	/**
	 * 获取下单的基本信息
	 */
	public Observable<BaseResponseBean<GetCinemaOrderEntity>> getCinemaOrder(int cinemaId)	{
		return service.getCinemaOrder(cinemaId);
	}

	/**
	 * 获取电影的开始时间
	 */
	public Observable<BaseResponseBean<String>> getCinemaPlayTime(int cinemaId)	{
		return service.getCinemaPlayTime(cinemaId);
	}

	/**
	 * 获取下单的订单号
	 */
	public Observable<BaseResponseBean<String>> getOrderNumber(int movieId, String param)	{
		// Regular movies need a movie id plus an extra param string to get an order number, while
		// getLibraryOrderNumber below needs only the id.
		return service.getOrderNumber(movieId,param);
	}

	public Observable<BaseResponseBean<String>> getLibraryOrderNumber(int movieId)	{
		return service.getLibraryOrderNumber(movieId);
	}

	/*********************** 免费预约（自由播放） Free Play ***********************/
	/**
	 *  获取自由播放的预约场次列表
	 */
	public Observable<BaseResponseBean<List<FreePlayReversesEntity>>> getReversesList(int movieId)	{
		return service.getReversesList(movieId);
	}

	public Observable<PhotoExhibitionDetailsEntity> getPhotoExhibitionDetails(int id)	{
		// Exhibition details come back unwrapped; the paged list below is wrapped in
		// BaseResponseBean.
		return service.getPhotoExhibitionDetails(id);
	}

	public Observable<BaseResponseBean<PhotoExhibitionListEntity>> getPhotoExhibition(int page,int pageSize,int typeId)	{
		return service.getPhotoExhibition(page, pageSize, typeId);
	}

	//获取场地列表
	public Observable<BaseResponseBean<List<PlaceEntity>>> getPlaceList(int movieId)	{
		return service.getPlaceList(movieId);
	}

	public Observable<BaseResponseBean<String>> setUserInfo(String param)	{
		// The caller supplies the updated profile as a single string, forwarded unchanged.
		return service.setUserInfo(param);
	}

	//上传头像
	public Observable<BaseResponseBean<UploadHeadImgEntity>> uploadHeadImg(MultipartBody.Part part)	{
		// Both avatar uploads forward to uploadFile variants with the same multipart part. This
		// one is asynchronous through RxJava.
		return service.uploadFile(part);
	}

	//上传头像（同步调用）
	public Call<BaseResponseBean<UploadHeadImgEntity>> uploadHeadImgExecute(MultipartBody.Part part)	{
		// Returns a Call so the caller can run it with execute(); on Android a blocking execute()
		// must run off the main thread.
		return service.uploadFileExecute(part);
	}

	//上传用户意见
	public Observable<BaseResponseBean<Object>> sendOption(String param)	{
		return service.sendOption(param);
	}

	//免费预定的明细详情
	public Observable<BaseResponseBean<FreePlayDetailEntity>> getFreePlayDetail(int movieId)	{
		return service.getFreePlayDetail(movieId);
	}


	/**
	 * 绑定三方平台账号
	 */
	public Observable<BaseResponseBean<String>> bindThird(String body){
		return service.bindThird(body);
	}

	public Observable<BaseResponseBean<String>> bindThirdTest(Map<String, Object> params){
		// Unlike bindThird, this takes a key-value map, so the service builds the request from the
		// map entries.
		return service.bindThirdTest(params);
	}

	/**
	 *	获取已经绑定的三方平台的信息列表
	 */
	public Observable<BaseResponseBean<List<ThirdPlatformAccoutEntity>>> getThirdPlatformAccount(){
		// Forwards to getThirdPlatformList.
		return service.getThirdPlatformList();
	}
	/**
	 *	修改密码
	 */
	public Observable<BaseResponseBean<String>> changePwd(String body){
		// The password, verification-code and binding wrappers here all pass one string straight
		// through, either a phone number or a request body the caller has prepared.
		return service.changePwd(body);
	}
	/**
	 *  根据手机号获取修改密码的验证码
	 */
	public Observable<BaseResponseBean<String>> changePwdVerificationCode(String phone){
		return service.getChangePwdVerificationCode(phone);
	}

	/**
	 *  设置密码
	 */
	public Observable<BaseResponseBean<String>> setPwd(String body){
		return service.setPwd(body);
	}

	/**
	 *  根据手机号获取注册的验证码
	 */
	public Observable<BaseResponseBean<String>> getRegisterVerificationCode(String phone){
		return service.getRegisterVerificationCode(phone);
	}

	/**
	 *  根据手机号获取登录的验证码
	 */
	public Observable<BaseResponseBean<String>> getLoginVerificationCode(String phone){
		return service.getLoginVerificationCode(phone);
	}

	/**
	 *  根据手机号获取绑定三方平台的验证码
	 */
	public Observable<BaseResponseBean<String>> getThirdVerificationCode(String phone){
		return service.getBindThirdVerificationCode(phone);
	}

	/**
	 *  校验修改密码的验证码
	 */
	public Observable<BaseResponseBean<String>> checkChangePwdVerificatonCode(String msgBody){
		return service.checkChangePwdVerificationCode(msgBody);
	}

	/**
	 *  解绑第三方账户
	 */
	public Observable<BaseResponseBean<String>> unbindThird(int platfromId){
		// The platform id is sent as given; the wrapper does not check it against the
		// bound-account list.
		return service.unbindThird(platfromId);
	}

	/**
	 *  检查注册的验证码
	 */
	public Observable<BaseResponseBean<String>> checkRegisterVerficationCode(String msgBody){
		return service.checkRegisterVerificationCode(msgBody);
	}

	/**
	 *  根据手机号修改密码
	 */
	public Observable<BaseResponseBean<String>> updatePwd(String body){
		return service.updatePwd(body);
	}

	/**
	 *  下单
	 */
	public Observable<BaseResponseBean<OrderEntity>> order(String body){
		return service.order(body);
	}

	/**
	 *  支付
	 */
	public Observable<BaseResponseBean<String>> pay(String tradeNo){
		// Payment, payment checks and cancellation all take a trade or order number string and
		// forward it unchanged.
		return service.pay(tradeNo);
	}

	/**
	 *  微信支付
	 */
	public Observable<BaseResponseBean<PayWechatEntity>> payWX(String tradeNo){
		// Returns PayWechatEntity, which carries the payment parameters for WeChat rather than a
		// plain string.
		return service.payWX(tradeNo);
	}

	/**
	 *    查询订单是否已支付
	 */
	public Observable<BaseResponseBean<String>> isPay(String tradeNo){
		return service.isPay(tradeNo);
	}

	/**
	 *    查询远程支付是否成功
	 */
	public Observable<BaseResponseBean<String>> isPayRemoteSuccess(String tradeNo){
		return service.isPayRemoteSuccess(tradeNo);
	}

	/**
	 *    判断支付是否成功
	 */
	public Observable<BaseResponseBean<Integer>> isPaySuccess(String tradeNo){
		// Unlike isPay and isPayRemoteSuccess, which yield strings, this check yields an Integer
		// status.
		return service.isPaySuccess(tradeNo);
	}

	/**
	 *    取消订单
	 */
	public Observable<BaseResponseBean<String>> cancleOrder(String orderNo){
		return service.cancleOrder(orderNo);
	}

	/**
	 *    申请订单退款
	 */
	public Observable<BaseResponseBean<Integer>> takeOrderRefund(String body){
		// Returns an Integer from the refund request; the caller prepares the body.
		return service.takeOrderRefund(body);
	}

	/**
	 *    获取电影放映的日期
	 */
	public Observable<BaseResponseBean<MovieCinemaDateBean>> movieCinemaDate(){
		return service.movieCinemaDate();
	}

	/**
	 *    查询座位信息
	 */
	public Observable<BaseResponseBean<TppSeatBean>> seat(Map<String, String> params){
		// Seat and cinema queries take a string-to-string map, so every numeric filter must be
		// turned into a string first.
		return service.seat(params);
	}
	/**
	 *    查询电影的影院列表
	 */
	public Observable<BaseResponseBean<List<NewMovieCinemaBean>>> movieCinemaList(Map<String, String> params){
		return service.movieCinemaList(params);
	}
	/**
	 *    锁定选座
	 */
	public Observable<BaseResponseBean<SeatLockBean>> seatLock(String tradeNo){
		// Locks seats using only a trade number; which seats are locked depends on data the server
		// already holds for that trade.
		return service.seatLock(tradeNo);
	}

	/**
	 *    选座出票
	 */
	public Observable<BaseResponseBean<TicketBean>> seatTicket(@Body String body){
		// The @Body annotation sits on this wrapper parameter, while the string is simply
		// forwarded to service.seatTicket.
		return service.seatTicket(body);
	}

	/**
	 *  查询订单列表
	 */
	public Observable<BaseResponseBean<OrderListEntity>>getOrderList(int page,int pageSize,int type){
		// The type int is passed alongside the page arguments, and the wrapper does not check its
		// range.
		return service.getOrderList(page,pageSize,type);
	}

	//获取订单详情
	public Observable<BaseResponseBean<OrderDetailBean>> getOrderDetail(String tradeNo){
		return service.getOrderDetail(tradeNo);
	}

	//获取版本信息
	public Observable<BaseResponseBean<VersionUpdateEntity>> getVersionUpdate(){
		return service.getVersionUpdate();
	}

	//获取apk大小
	public Call<ResponseBody> getApkSize(String size){
		// Returns a raw ResponseBody inside a Call, so the caller must read the body and close it
		// to release the connection.
		return service.getApkSize(size);
	}
}
