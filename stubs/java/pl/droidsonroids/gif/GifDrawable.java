package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif), whose served class cannot
 * initialise on the JVM (its decoder is native). It reads the GIF's block structure itself: the
 * logical screen size, each frame's delay (so getDuration() is the length of one pass) and the
 * NETSCAPE2.0 loop count (0 = forever; one pass when the file has none). It draws the first frame
 * only, decoded by BitmapFactory (nothing is drawn if that fails). start/stop/isRunning keep the
 * playing state: a started drawable stops running once its loop count of passes has elapsed.
 */
public class GifDrawable extends Drawable implements Animatable {

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private Bitmap firstFrame;
    private int width;
    private int height;
    private int duration;
    private int loopCount = 1;
    private boolean running;
    private long startTime;

    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        InputStream in = res.openRawResource(id);
        byte[] gif;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            gif = out.toByteArray();
        } finally {
            in.close();
        }
        parse(gif);
        firstFrame = BitmapFactory.decodeByteArray(gif, 0, gif.length);
    }

    private void parse(byte[] gif) throws IOException {
        if (gif.length < 13 || gif[0] != 'G' || gif[1] != 'I' || gif[2] != 'F') {
            throw new IOException("not a GIF");
        }
        width = u16(gif, 6);
        height = u16(gif, 8);
        int pos = 13 + colorTableSize(gif[10]);
        int delay = 0;
        try {
            while (pos < gif.length) {
                int block = gif[pos++] & 0xff;
                if (block == 0x21) {
                    int label = gif[pos++] & 0xff;
                    if (label == 0xF9 && gif[pos] == 4) {
                        delay = u16(gif, pos + 2) * 10;
                    } else if (label == 0xFF && gif[pos] == 11
                            && "NETSCAPE2.0".equals(new String(gif, pos + 1, 11, StandardCharsets.ISO_8859_1))
                            && gif[pos + 12] >= 3 && gif[pos + 13] == 1) {
                        loopCount = u16(gif, pos + 14);
                    }
                    pos = skipSubBlocks(gif, pos);
                } else if (block == 0x2C) {
                    pos += 9 + colorTableSize(gif[pos + 8]);
                    pos = skipSubBlocks(gif, pos + 1);
                    duration += delay;
                    delay = 0;
                } else {
                    break;
                }
            }
        } catch (ArrayIndexOutOfBoundsException truncated) {
            // A cut-off file keeps the frames read so far.
        }
    }

    private static int colorTableSize(byte packed) {
        return (packed & 0x80) != 0 ? 3 * (1 << ((packed & 7) + 1)) : 0;
    }

    private static int skipSubBlocks(byte[] gif, int pos) {
        int size;
        while ((size = gif[pos++] & 0xff) != 0) {
            pos += size;
        }
        return pos;
    }

    private static int u16(byte[] data, int pos) {
        return (data[pos] & 0xff) | (data[pos + 1] & 0xff) << 8;
    }

    /** Passes to play after start(); 0 plays forever. */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    /** Length of one pass in milliseconds: the sum of the frame delays. */
    public int getDuration() {
        return duration;
    }

    @Override
    public void start() {
        if (!isRunning()) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        if (running && loopCount > 0 && SystemClock.uptimeMillis() - startTime >= (long) duration * loopCount) {
            running = false;
        }
        return running;
    }

    /** Frees the frame; the drawable draws nothing and stops. */
    public void recycle() {
        running = false;
        if (firstFrame != null) {
            firstFrame.recycle();
            firstFrame = null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (firstFrame != null && !firstFrame.isRecycled()) {
            canvas.drawBitmap(firstFrame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
