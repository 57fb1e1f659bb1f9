package com.tortevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tortevio.activity.HomeActivity;
import com.tortevio.activity.MoviePlayFreeActivity;
import com.tortevio.dev04.NewHomeFragment;
import com.tortevio.fragment.MoviesFragment;
import com.video.view.BaseVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

/** J19-J26: a library film, from the home screen to its page, player, purchase, rating, comments, sharing and stills. */
public class LibraryFilmTest extends AppTestBase {
    /** Every stream the player is given lasts two hours and is ready at once. */
    static final int FILM_MS = 2 * 3600 * 1000;

    @Before
    public void streamsPlay() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(FILM_MS, 0));
    }

    @Test
    public void opensHomeFilmWithDetailsCastTrailersAndRecommendations() {
        MoviePlayFreeActivity film = openHomeFilm(openHome());
        MoviesFragment page = film.moviesFragment;
        assertEquals("天堂电影院", page.mMovieDetailName.getText().toString());
        assertTrue(page.mMovieDetailDescribe.getText().toString().startsWith("功成名就的导演"));
        assertEquals("查看全部剧照(3)", page.mMovieStillsAll.getText().toString());
        assertTrue(page.performersAdapter.getData().size() >= 2);
        // the feature first, then the film's two trailers
        waitUntil("play list", () -> page.reverseAdapter.getData().size() == 3);
        assertEquals("预告片", page.reverseAdapter.getData().get(1).getTitle());
        waitUntil("recommendations", () -> !page.recommendAdapter.getData().isEmpty());
        int firstRecommended = page.recommendAdapter.getData().get(0).getMovieId();

        click(item(page.mReverseRecycle, 2));
        BaseVideoPlayer player = film.mFreePlayVideo;
        assertGiven(player, page.reverseAdapter.getData().get(2).getPrevue());
        assertEquals(1, film.playingType);
    }

    // ---------------------------------------------------------------- steps

    /** Taps the home screen's full-screen film. */
    static MoviePlayFreeActivity openHomeFilm(HomeActivity home) {
        View poster = home.findViewById(R.id.home_image);
        waitUntil("home film", () -> homeTab(home).movie != null);
        passTime(1000);
        long now = SystemClock.uptimeMillis();
        poster.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
        poster.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 105, 205, 0));
        MoviePlayFreeActivity film = follow(MoviePlayFreeActivity.class);
        waitUntil("film details", () -> film.moviesFragment.mMovieDetailName.getText().length() > 0);
        settle();
        return film;
    }

    /** The row of a list, laid out on a screen large enough to show it. */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The player's MediaPlayer was given this stream. */
    static void assertGiven(BaseVideoPlayer player, String url) {
        assertEquals(url, player.url);
        MediaPlayer mp = player.mediaPlayer;
        assertNotNull("the player was given nothing", mp);
        assertEquals(DataSource.toDataSource(url), shadowOf(mp).getDataSource());
    }

    static NewHomeFragment homeTab(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewHomeFragment) return (NewHomeFragment) f;
        }
        throw new AssertionError("no home tab");
    }
}
