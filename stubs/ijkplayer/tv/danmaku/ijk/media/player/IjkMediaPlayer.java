// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (not served by any registry).
package tv.danmaku.ijk.media.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.util.Locale;

/**
 * A plain player without a decoder: it keeps the source, whether it is prepared and playing, and
 * the position, which moves with SystemClock.uptimeMillis while playing. It draws nothing, and the
 * length and picture size are unknown to it (0). Callbacks come on the main looper. As VideoView
 * expects (it never calls start() after onPrepared, it waits for MEDIA_INFO_VIDEO_RENDERING_START),
 * playback starts by itself once prepared.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_PLAYER = 4;
    private static final int ERROR_UNKNOWN = 1;
    private static final int ERROR_IO = -1004;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private boolean prepared;
    private boolean rendered;
    private boolean playing;
    private long position;
    private long playingSince;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnSeekCompleteListener onSeekComplete;
    private OnErrorListener onError;
    private OnInfoListener onInfo;

    /** There is no native library to load, profile or log. */
    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    public static void native_setLogLevel(int level) {
    }

    /** Decoding options: nothing here decodes, so none applies. */
    public void setOption(int category, String name, long value) {
    }

    @Override
    public void setDataSource(String path) {
        dataSource = path;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    /**
     * The surface is ignored; ijkplayer draws decoded frames onto it.
     */
    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    /** Readable source: onPrepared, then playback starts. Unreadable: onError, and onCompletion if onError did not handle it. */
    @Override
    public void prepareAsync() {
        final boolean readable = isReadable(dataSource);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (readable) {
                    prepared = true;
                    if (onPrepared != null) onPrepared.onPrepared(IjkMediaPlayer.this);
                    // A readable source never ends: no onCompletion follows, where ijkplayer
                    // reports it at the end of the stream.
                    start();
                } else if ((onError == null || !onError.onError(IjkMediaPlayer.this, ERROR_UNKNOWN, ERROR_IO))
                        && onCompletion != null) {
                    onCompletion.onCompletion(IjkMediaPlayer.this);
                }
            }
        });
    }

    private static boolean isReadable(String source) {
        if (source == null) return false;
        String s = source.toLowerCase(Locale.ROOT);
        // Any http or https address counts as readable without a request; ijkplayer opens the
        // stream and fails on a bad one.
        if (s.startsWith("http://") || s.startsWith("https://")) return true;
        String path = s.startsWith("file:") ? Uri.parse(source).getPath() : source;
        return path != null && new File(path).isFile();
    }

    /** The first start after preparing reports MEDIA_INFO_VIDEO_RENDERING_START. */
    @Override
    public void start() {
        if (!prepared || playing) return;
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        if (!rendered) {
            rendered = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onInfo != null) onInfo.onInfo(IjkMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
    }

    @Override
    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
    }

    /** Stops the clock and drops callbacks not yet delivered; a new prepareAsync is needed to play. */
    @Override
    public void stop() {
        pause();
        prepared = false;
        rendered = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void reset() {
        stop();
        dataSource = null;
        position = 0;
    }

    @Override
    public void release() {
        reset();
        onPrepared = null;
        onCompletion = null;
        onSeekComplete = null;
        onError = null;
        onInfo = null;
    }

    @Override
    public void seekTo(long msec) {
        if (!prepared) return;
        position = Math.max(0, msec);
        playingSince = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekComplete != null) onSeekComplete.onSeekComplete(IjkMediaPlayer.this);
            }
        });
    }

    @Override
    public long getDuration() {
        // 0 even when prepared; ijkplayer gives the stream's length in milliseconds.
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return playing ? position + SystemClock.uptimeMillis() - playingSince : position;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        // Nothing is buffered, so there is no progress to report.
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekComplete = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }
}
