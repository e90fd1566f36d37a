/*
 * Loads bitmaps from the app's assets off the main thread and keeps them in a soft-reference
 * memory cache. requestBitmap answers at once from the cache, or queues a request and returns
 * null, starting a worker thread if none is running. The worker drains the shared request list and
 * posts each drawable back through mainHandler to the request's listener. The list's lock guards
 * both the queue and workerRunning, and the cache guards itself.
 */
package com.mivorio.dev660614.app744939;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class AsyncBitmapLoader {
	private static final String TAG = AsyncBitmapLoader.class.getName();

  private final LoadWorker workerRunnable = new LoadWorker();
  final BitmapCache cache;
  private final ArrayList<LoadRequest> pendingRequests;
  /**
   * Handler() binds to the looper of the thread that runs create, so that thread needs a looper,
   * and every listener call runs on it.
   */
  private final Handler mainHandler = new Handler();
  /**
   * Held weakly so the loader does not keep the context alive; once the context is collected, the
   * worker still takes requests off the list but drops them without calling their listeners.
   */
  private WeakReference<Context> contextRef = null;
	/**
	 * A thread can be started only once, so requestBitmap replaces it with a new thread each time
	 * the worker has stopped.
	 */
	private Thread workerThread = new Thread(workerRunnable);
	/** Whether a worker takes requests from the list; read and written under the list's lock. */
	private boolean workerRunning = false;

  private AsyncBitmapLoader(BitmapCache cache, Context context) {
    this.cache = cache;
    this.pendingRequests = new ArrayList<LoadRequest>();
    this.contextRef = new WeakReference<Context>(context);
   
  }
  
  public static AsyncBitmapLoader create(Context context) {
    return new AsyncBitmapLoader(new MemoryBitmapCache(), context);
  }

  /**
   * Returns a drawable only when the cache holds a live bitmap for url; otherwise it returns null
   * and the drawable reaches the listener later, so callers must handle both paths. Two requests
   * for the same uncached url each queue their own request.
   */
  public final BitmapDrawable requestBitmap(String url, BitmapLoadListener listener) {
    if (cache.contains(url)) {
        Bitmap bitmap = cache.get(url);
        if (bitmap != null)
          return new BitmapDrawable(bitmap);
      }
    LoadRequest request = new LoadRequest(url, listener);
    // Under the list's lock, so that a request never falls between the worker's last look at an
    // empty list and its end.
    synchronized (pendingRequests) {
      pendingRequests.add(request);
      if (!workerRunning) {
        workerRunning = true;
        workerThread = new Thread(workerRunnable);
        workerThread.start();
      }
    }
    return null;
  }

  final class LoadWorker implements Runnable {
    public final void run() {
      // The same runnable object is given to each new thread, so this lock keeps a thread that has
      // just started waiting until an older thread has left the loop.
      synchronized (this) {
        while (true) {
            final LoadRequest request;
            synchronized (pendingRequests) {
              if (pendingRequests.isEmpty()) {
                workerRunning = false;
                break;
              }
              request = pendingRequests.remove(0);
            }
            if(request == null) break;
            // A request can find its bitmap already cached when an earlier request for the same
            // url was served first. The posted callback reads the cache again on the main thread,
            // and if the soft reference has been cleared by then, the listener is never called.
            if (cache.contains(request.url) && cache.get(request.url) != null) {
              mainHandler.post(new Runnable() {
                public final void run() {
                  if (request.listener != null) {
                    Bitmap bitmap = cache.get(request.url);
                    if (bitmap != null)
                      request.listener.onBitmapLoaded(new BitmapDrawable(bitmap));
                  }
                }
              });
              continue;
            }
            
            Context ctx = null;
            if(contextRef != null) ctx = contextRef.get();
            if(ctx != null) {
            	try {
            		// The url is used as a path inside the assets folder, not as a network
            		// address.
            		InputStream is = ctx.getResources().getAssets().open(request.url);
            		try {
            			Bitmap bitmap = DisplayLimits.decodeStream(is);
            			if (bitmap != null) {
	            			cache.put(request.url, bitmap);
					            // Building the drawable with the resources makes it take the
					            // display's density.
					            final BitmapDrawable drawable = new BitmapDrawable(ctx.getResources(), bitmap);
					            mainHandler.post(new Runnable() {
					              public final void run() {
					                if (request.listener != null)
					                  request.listener.onBitmapLoaded(drawable);
					              }
					            });
            			}
            		}
        			finally {
        				is.close();
        			}
            	}
            	catch(IOException e) {
            	}
            }
        }
      }
    }
  }

  public interface BitmapLoadListener {
    void onBitmapLoaded(BitmapDrawable drawable);
  }

  protected interface BitmapCache {
    boolean contains(String url);

    Bitmap get(String url);

    void put(String url, Bitmap bitmap);
  }

  protected static final class MemoryBitmapCache implements BitmapCache {
    // The worker thread stores while the main thread looks up, so each call holds the cache's lock.
    private final HashMap<String, SoftReference<Bitmap>> bitmaps = new HashMap<String, SoftReference<Bitmap>>();

    public MemoryBitmapCache() {}

    public final synchronized Bitmap get(String path) {
      SoftReference<Bitmap> entry = bitmaps.get(path);
      return entry.get();
    }

    public final synchronized void put(String path, Bitmap bitmap) {
      bitmaps.put(path, new SoftReference<Bitmap>(bitmap));
    }

    public final synchronized boolean contains(String path) {
      return bitmaps.containsKey(path);
    }
  }

  final class LoadRequest {
    final String url;
    final BitmapLoadListener listener;

    public LoadRequest(String url, BitmapLoadListener bitmapLoadListener) {
      this.url = url;
      listener = bitmapLoadListener;
    }
  }
}
