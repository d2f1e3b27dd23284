package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import util.DebugLog;

public class ImageLoader {

    /**
     * At most two pictures download at once; the rest wait in the queue.
     */
    private static final Executor LOADER = Executors.newFixedThreadPool(2);

    /**
     * Loads the picture at the url (http, https or file) off the main thread and shows it in the
     * view; a picture that cannot be read leaves the view as it is.
     */
    public static void load(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LOADER.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                // Gives null for data that is not a picture, and then the view is left as it is.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    // The view is only touched on the main thread.
                    new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                DebugLog.log("ImageLoader", e);
            }
        });
    }
}
