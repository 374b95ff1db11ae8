package com.telvolor.wallpaper.operate.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.lifecycle.LiveData;
import org.robolectric.RuntimeEnvironment;

import com.telvolor.wallpaper.AppLauncher;
import com.telvolor.wallpaper.data.model.WalliveModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class OperateDataBaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    /** Each test opens its own database in its own data folder. */
    @Before
    @After
    public void forgetDatabase() throws Exception {
        Field instance = OperateDataBase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        OperateDataBase open = (OperateDataBase) instance.get(null);
        if (open != null) {
            open.close();
        }
        instance.set(null, null);
    }

    static WalliveModel.Source source(int id, int type) {
        WalliveModel.Source source = new WalliveModel.Source();
        source.setId(id);
        source.setType(type);
        source.setTabName("4K");
        WalliveModel.Src src = new WalliveModel.Src();
        src.setSrcId(id * 10L);
        src.setThumbnail(new WalliveModel.Thumbnail("t", 360, id, "http://h/t" + id + ".png", 780));
        src.setOriginal(new WalliveModel.Original("o", 1080, id, "http://h/o" + id + ".png", 2340));
        WalliveModel.Large large = new WalliveModel.Large();
        large.setWidth(720);
        large.setHeight(1560);
        large.setUrl("http://h/l" + id + ".png");
        large.setVideo(new WalliveModel.Video(id, "http://h/v" + id + ".mp4", "mp4", "1234"));
        src.setLarge(large);
        source.setSrc(src);
        return source;
    }

    private void write(Runnable write) throws Exception {
        io.submit(write).get();
    }

    private static <T> T await(LiveData<T> data) {
        return AppLauncher.awaitValue("the rows", data, value -> true);
    }

    @Test
    public void browsedWallpapersComeBackNewestFirstWithTheirSizes() throws Exception {
        OperateDataBase db = OperateDataBase.Companion.getDatabase(context);
        write(() -> db.historyBrowseDao().insert(new HistoryBrowseWalliveData(source(1, 0))));
        Thread.sleep(5);
        write(() -> db.historyBrowseDao().insert(new HistoryBrowseWalliveData(source(2, 1))));

        List<HistoryBrowseWalliveData> list = await(db.historyBrowseDao().observeAll());
        assertEquals(2, list.size());
        HistoryBrowseWalliveData newest = list.get(0);
        assertEquals(2, newest.getId());
        assertEquals(1, list.get(1).getId());
        WalliveModel.Source back = new WalliveModel.Source(newest);
        assertEquals(1, back.getType());
        assertEquals("4K", back.getTabName());
        assertEquals(360, back.getSrc().getThumbnail().getWidth());
        assertEquals(1560, back.getSrc().getLarge().getHeight());
        assertEquals("http://h/o2.png", back.getSrc().getOriginal().getUrl());
        assertEquals("http://h/v2.mp4", back.getSrc().getLarge().getVideo().getPlay_url());
    }

    @Test
    public void aLikeIsListedAndDeleted() throws Exception {
        OperateDataBase db = OperateDataBase.Companion.getDatabase(context);
        LikedWalliveData like = new LikedWalliveData(source(7, 0));
        write(() -> db.likedWalliveDao().insert(like));
        LiveData<List<LikedWalliveData>> liked = db.likedWalliveDao().getAllLiked();
        assertEquals(7, await(liked).get(0).getId());

        write(() -> db.likedWalliveDao().delete(like));
        AppLauncher.awaitValue("the delete", liked, List::isEmpty);
        assertTrue(liked.getValue().isEmpty());
    }

    @Test
    public void setHistoryIsStoredAndListed() throws Exception {
        OperateDataBase db = OperateDataBase.Companion.getDatabase(context);
        write(() -> db.historySetDao().insert(new HistorySetWalliveData(source(3, 0))));
        List<HistorySetWalliveData> list = await(db.historySetDao().observeAll());
        assertEquals(1, list.size());
        assertEquals("http://h/t3.png", list.get(0).getSrc().getThumbnail().getUrl());
    }

    @Test
    public void clearAllTablesEmptiesAllThree() throws Exception {
        OperateDataBase db = OperateDataBase.Companion.getDatabase(context);
        write(() -> {
            db.historyBrowseDao().insert(new HistoryBrowseWalliveData(source(1, 0)));
            db.historySetDao().insert(new HistorySetWalliveData(source(1, 0)));
            db.likedWalliveDao().insert(new LikedWalliveData(source(1, 0)));
            db.clearAllTables();
        });
        assertTrue(await(db.historyBrowseDao().observeAll()).isEmpty());
        assertTrue(await(db.historySetDao().observeAll()).isEmpty());
        assertTrue(await(db.likedWalliveDao().getAllLiked()).isEmpty());
    }

    @Test
    public void racingThreadsShareOneDatabase() throws Exception {
        ExecutorService two = Executors.newFixedThreadPool(2);
        Callable<OperateDataBase> open = () -> OperateDataBase.Companion.getDatabase(context);
        List<java.util.concurrent.Future<OperateDataBase>> both = two.invokeAll(List.of(open, open));
        two.shutdown();
        assertSame(both.get(0).get(), both.get(1).get());
    }
}
