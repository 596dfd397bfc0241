package app.library;

import app.gallery.ImageListAdapter;
import app.util.AppUtils;
import app.util2.AppHelper;

import analytics.Analytics;

import entry.PicEntry;

import entity.PicItem;

import push.notification.DefaultNotificationShowManager;

import app.ui.PictureListFragment;

import android.app.Notification;
import android.graphics.drawable.Drawable;

import androidx.paging.PagedList;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.manager.RequestManagerFragment;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One class plays many unrelated roles. kind picks the role, and each method casts delegate to the
 * type its role stores, so calling a method from another role throws ClassCastException.
 */
public final class ObjectDelegate implements TransitionFactory<Drawable>, ListPreloader.PreloadModelProvider<String> {
  public static volatile ObjectDelegate instance;
  // selects which role this instance plays and how delegate is interpreted
  public final int kind;
  public Object delegate;

  /**
   * Kind 3 stores a ModelCache built with 500. Every other kind starts with an empty HashSet,
   * which snapshotVersions and LibraryVersionList lock and read.
   */
  public ObjectDelegate(int kind) {
    this.kind = kind;
    switch (kind) {
      case 3: delegate = new ModelCache(500L); break;
      default: delegate = new HashSet();
    }
  }

  /**
   * Leaves delegate null, so only roles that cope with a null delegate, such as buildTransition,
   * work with this instance.
   */
  public ObjectDelegate(int kind, boolean flag) {
    this.kind = kind;
  }

  /**
   * The notification manager is not kept; only the URL is stored, and a null URL is rejected.
   */
  public ObjectDelegate(String url, DefaultNotificationShowManager not) {
    kind = 18;
    if (url == null) {
      throw new IllegalArgumentException("url must not be null.");
    } else {
      delegate = url;
    }
  }

  public ObjectDelegate(Object delegate, int kind) {
    this.kind = kind;
    this.delegate = delegate;
  }

  /**
   * Big-endian: the first byte read is the high byte, so bytes 0x12 then 0x34 give 0x1234. A
   * missing byte throws EOFException.
   */
  public final int getUInt16() throws IOException {
    short high = this.getUInt8();
    short low = this.getUInt8();
    return low | high << 8;
  }

  @Override
  public final Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
    // Size 5 gets no transition. Any other size shares one DefaultTransition, created on first use
    // and cached in delegate.
    if (dataSource == DataSource.MEMORY_CACHE) {
       return NoTransition.get();
    } else {
      if ((DrawableCrossFadeTransition)this.delegate == null) {
        this.delegate = new DrawableCrossFadeTransition(300, false);
      }

      return (DrawableCrossFadeTransition)this.delegate;
    }
  }

  public final short getUInt8() throws IOException {
    // read returns -1 at end of stream, and that becomes EOFException rather than a value.
    int value = ((InputStream)this.delegate).read();
    if (value != -1) {
      return (short)value;
    } else {
      throw new EOFException();
    }
  }

  /**
   * Returns at most one thumbnail URL. A position past the adapter's size, or a null entry, gives
   * an empty list.
   */
  @Override
  public final List<String> getPreloadItems(int num) {
    PictureListFragment f = (PictureListFragment)this.delegate;
    PagedList list = ((ImageListAdapter)f.adapter).getCurrentList();
    int count = list == null ? 0 : list.size();
    PicItem pic = null;
    if (num < count) {
      PicEntry entry = (PicEntry)list.get(num);
      if (entry != null) {
        pic = entry.pic;
      }
    }
    if (pic == null) {
       return Collections.EMPTY_LIST;
    }
    // Names containing "wallpaper" always get "_l". Otherwise a name gets "_b" only when
    // Analytics.mode > 1 and the list is single-row, and the bare name in every other case. For
    // example, "abc" in a single-row list becomes thumbBaseUrl + "abc_b".
    String url = pic.picKey.contains("wallpaper")
            ? AppUtils.thumbBaseUrl + pic.picKey + "_l"
            : Analytics.mode > 1 && f.singleRow
            ? AppUtils.thumbBaseUrl + pic.picKey + "_b"
            : AppUtils.thumbBaseUrl + pic.picKey;
    return Collections.singletonList(url);
  }

  /** The same request as the list's thumbnails, so a preloaded image is found again. */
  @Override
  public final RequestBuilder<?> getPreloadRequestBuilder(String url) {
    PictureListFragment f = (PictureListFragment)this.delegate;
    return AppHelper.buildGlideRequest(f.requireContext(), url, false);
  }

  /**
   * The lock is held only while the set is wrapped. The returned view reads the live set
   * afterwards, without the lock.
   */
  public Set snapshotVersions() {
    synchronized ((HashSet) this.delegate) {
      return Collections.unmodifiableSet((HashSet) this.delegate);
    }
  }

  public final long skip(long total) throws IOException {
    // Negative counts skip nothing. When skip makes no progress, one byte is read to tell a stall
    // from end of stream. The return is the number of bytes actually passed, so total 10 on a
    // stream holding 4 returns 4.
    if (total < 0L) {
      return 0L;
    } else {
      long remaining = total;

      while (remaining > 0L) {
        InputStream ins = (InputStream)this.delegate;
        long skipped = ins.skip(remaining);
        if (skipped > 0L) {
          remaining -= skipped;
        } else {
          if (ins.read() == -1) {
            break;
          }

          --remaining;
        }
      }

      return total - remaining;
    }
  }

  @Override
  public final String toString() {
    // Only kinds 8 and 17 describe their delegate; every other kind uses the default form.
    switch (kind) {
      case 8:
        StringBuilder builder = new StringBuilder().append(super.toString()).append("{fragment=");
        Object fragment = (RequestManagerFragment) delegate;
        return builder.append(fragment).append("}").toString();
      case 17:
        Object prefix = "ForegroundServiceConfig{notificationId=17301506, notificationChannelId='filedownloader_channel', notificationChannelName='Filedownloader', notification=";
        String suffix = ", needRecreateChannelId=true}";
        Notification notification = (Notification) delegate;
        StringBuilder sb = new StringBuilder();
        sb.append(prefix).append(notification).append(suffix);
        return sb.toString();
      default:
        return super.toString();
    }
  }

}
