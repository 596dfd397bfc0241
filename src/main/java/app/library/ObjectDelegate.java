/*
 * Acts as one of many unrelated adapters, chosen by the constructor used and by kind. Its roles
 * include a Glide crossfade factory, a list preloader for a picture fragment, a byte reader over
 * an InputStream, a proxy for a WebView provider factory, a media-view and reward listener for
 * ads, a flow wrapper and a synchronized set of library versions. Every interface method casts
 * delegate to the type its role needs, so calling a method meant for another role throws
 * ClassCastException. Two static helpers build the parameters and headers of a Crashlytics
 * settings request.
 */
package app.library;

import app.gallery.ImageListAdapter;
import app.picture.dao.EncodeRequest;
import app.util.AppUtils;
import app.util2.AppHelper;

import adsapi.Closeable2;
import adsapi.Key;

import analytics.Analytics;

import bitmap.EndOfFileException;
import bitmap.ImageReader;


import crashlytics.SettingsRequest;

import datastore.FlowTransformCollector;


import entry.PicEntry;

import entity.PicItem;



import holder.Holder;






import push.notification.DefaultNotificationShowManager;

import app.ui.PictureListFragment;


import scarad.ScarAd;
import scarad.ScarRewardedAd;


import text.TextViewHelper;


import webview.ProviderFactory;

import android.app.Notification;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.u0_2;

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

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.ads.mediation.facebook.rtb.FacebookRtbNativeAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;


import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class ObjectDelegate implements TransitionFactory<Drawable>, ListPreloader.PreloadModelProvider<String>, ImageReader, ProviderFactory, MediaViewListener, Flow<Object>, u0_2, Closeable2, OnUserEarnedRewardListener {
  /**
   * Volatile, so a value published by one thread is seen by readers on other threads.
   */
  public static volatile ObjectDelegate instance;
  // selects which role this instance plays and how delegate is interpreted
  public final int kind;
  /**
   * Role object that each method casts as it needs. Only kind is fixed, and build may replace this
   * field.
   */
  public Object delegate;

  /**
   * kind 3 gets a model cache of size 500. Every other kind starts with an empty HashSet, which is
   * the form snapshotVersions and LibraryVersionList.describe expect.
   */
  public ObjectDelegate(int kind) {
    this.kind = kind;
    switch (kind) {
      case 3: delegate = new ModelCache(500L); break;
      default: delegate = new HashSet();
    }
  }

  /**
   * Leaves delegate null, and build fills it on its first call for a source other than the memory
   * cache.
   */
  public ObjectDelegate(int kind, boolean flag) {
    this.kind = kind;
  }

  public ObjectDelegate(TextView view) {
    kind = 13;
    delegate = new TextViewHelper(view);
  }

  /**
   * A null url is rejected at construction, so kind 18 always holds a String.
   */
  public ObjectDelegate(String url, DefaultNotificationShowManager manager) {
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
   * source is written as a decimal string, so 4 becomes "4". The instance entry appears only when
   * instanceId is neither null nor empty.
   */
  public static HashMap buildReportParams(SettingsRequest parameter) {
    HashMap params = new HashMap();

    params.put("build_version", parameter.buildVersion);
    params.put("display_version", parameter.displayVersion);
    params.put("source", Integer.toString(parameter.source));
    String instanceId = parameter.instanceId;
    if (!TextUtils.isEmpty(instanceId)) {
      params.put("instance", instanceId);
    }

    return params;
  }

  /**
   * Client type, client version and Accept are always set, and each other header is added only
   * when its value is non-null. installIdProvider itself must be non-null, because its ids are
   * read unconditionally.
   */
  public static void addCrashlyticsHeaders(EncodeRequest req, SettingsRequest parameter) {
    String appId = parameter.googleAppId;
    if (appId != null) {
      req.addHeader("X-CRASHLYTICS-GOOGLE-APP-ID", appId);
    }

    req.addHeader("X-CRASHLYTICS-API-CLIENT-TYPE", "android");
    req.addHeader("X-CRASHLYTICS-API-CLIENT-VERSION", "20.0.3");
    req.addHeader("Accept", "application/json");
    String deviceModel = parameter.deviceModel;
    if (deviceModel != null) {
      req.addHeader("X-CRASHLYTICS-DEVICE-MODEL", deviceModel);
    }

    String osBuildVersion = parameter.osBuildVersion;
    if (osBuildVersion != null) {
      req.addHeader("X-CRASHLYTICS-OS-BUILD-VERSION", osBuildVersion);
    }

    String osDisplayVersion = parameter.osDisplayVersion;
    if (osDisplayVersion != null) {
      req.addHeader("X-CRASHLYTICS-OS-DISPLAY-VERSION", osDisplayVersion);
    }

    String installationId = parameter.installIdProvider.getInstallIds().crashlyticsInstallId;
    if (installationId != null) {
      req.addHeader("X-CRASHLYTICS-INSTALLATION-ID", installationId);
    }
  }

  @Override
  public final String[] getSupportedFeatures() {
    String[] features = ((WebViewProviderFactoryBoundaryInterface)this.delegate).getSupportedFeatures();
    return features;
  }

  @Override
  public final int getUInt16() throws IOException {
    // Big-endian: the first byte is the high one, so bytes 0x12 then 0x34 give 0x1234. An end of
    // stream in either read propagates as EndOfFileException.
    short high = this.getUInt8();
    short low = this.getUInt8();
    return low | high << 8;
  }

  @Override
  public final Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
    // Images from the memory cache appear without animation. All other sources share one 300 ms
    // crossfade that is created on first use and then reused.
    if (dataSource == DataSource.MEMORY_CACHE) {
       return NoTransition.get();
    } else {
      if ((DrawableCrossFadeTransition)this.delegate == null) {
        this.delegate = new DrawableCrossFadeTransition(300, false);
      }

      return (DrawableCrossFadeTransition)this.delegate;
    }
  }

  @Override
  public final Object collect(FlowCollector sink, Continuation continuation) {
    // The sink is wrapped before the upstream flow is collected. A suspended marker is passed
    // through unchanged so the caller suspends, and any other completion is reported as Unit.
    FlowTransformCollector collector = new FlowTransformCollector(sink, 0);
    Object result = ((Flow)this.delegate).collect(collector, continuation);
    return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
  }

  @Override
  public final WebViewProviderBoundaryInterface createWebView(WebView view) {
    // The raw provider object is wrapped by AppUtils.createProxy as the boundary interface before
    // it is returned. getProfileStore, getStatics and getWebkitToCompatConverter follow the same
    // pattern.
    WebViewProviderFactoryBoundaryInterface factory = (WebViewProviderFactoryBoundaryInterface)this.delegate;
    Object webView = factory.createWebView(view);
    return (WebViewProviderBoundaryInterface)AppUtils.createProxy(WebViewProviderBoundaryInterface.class, webView);
  }

  @Override
  public final short getUInt8() throws IOException {
    int value = ((InputStream)this.delegate).read();
    // InputStream.read yields 0 to 255, or -1 at the end. The end is turned into
    // EndOfFileException, so callers never receive -1 as data.
    if (value != -1) {
      return (short)value;
    } else {
      throw new EndOfFileException();
    }
  }

  @Override
  public final List<String> getPreloadItems(int num) {
    PictureListFragment f = (PictureListFragment)this.delegate;
    PagedList list = ((ImageListAdapter)f.adapter).getCurrentList();
    // Nothing is preloaded when there is no list yet, when num is past its size or when the entry
    // at num is a placeholder.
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
    // A key containing "wallpaper" gets the _l suffix. Otherwise _b is used when Analytics.mode is
    // above 1 and the fragment shows a single row, and the bare key is used in every other case.
    // For key abc with mode 2 in single-row mode the result is thumbBaseUrl + "abc_b".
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

  @Override
  public final ProfileStoreBoundaryInterface getProfileStore() {
    WebViewProviderFactoryBoundaryInterface factory = (WebViewProviderFactoryBoundaryInterface)this.delegate;
    Object profileStore = factory.getProfileStore();
    return (ProfileStoreBoundaryInterface)AppUtils.createProxy(ProfileStoreBoundaryInterface.class, profileStore);
  }

  @Override
  public final StaticsBoundaryInterface getStatics() {
    WebViewProviderFactoryBoundaryInterface factory = (WebViewProviderFactoryBoundaryInterface)this.delegate;
    Object statics = factory.getStatics();
    return (StaticsBoundaryInterface)AppUtils.createProxy(StaticsBoundaryInterface.class, statics);
  }

  @Override
  public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
    WebViewProviderFactoryBoundaryInterface factory = (WebViewProviderFactoryBoundaryInterface)this.delegate;
    Object converter = factory.getWebkitToCompatConverter();
    return (WebkitToCompatConverterBoundaryInterface)AppUtils.createProxy(WebkitToCompatConverterBoundaryInterface.class, converter);
  }

  public Set snapshotVersions() {
    // Returns a read-only view backed by the live set rather than a copy, so later additions show
    // through it.
    synchronized ((HashSet) this.delegate) {
      return Collections.unmodifiableSet((HashSet) this.delegate);
    }
  }

  @Override
  public final void onAdLoaded() {
    // The SCAR loader that would keep the loaded ad (app.ads.scar.ScarAdLoader) is SDK code that
    // nothing in the app reaches, so a loaded ad is not kept.
  }

  @Override
  public final void onComplete(MediaView mediaView) {
    // Forwards video completion to d only when d is non-null.
    if (((FacebookRtbNativeAd)this.delegate).d != null) {
      ((FacebookRtbNativeAd)this.delegate).d.onVideoComplete();
    }
  }

  @Override
  public final void onEnterFullscreen(MediaView mediaView) {
  }

  @Override
  public final void onExitFullscreen(MediaView mediaView) {
  }

  @Override
  public final void onFullscreenBackground(MediaView mediaView) {
  }

  @Override
  public final void onFullscreenForeground(MediaView mediaView) {
  }

  @Override
  public final void onPause(MediaView mediaView) {
  }

  @Override
  public final void onPlay(MediaView mediaView) {

  }

  @Override
  public final void onUserEarnedReward(RewardItem item) {
    ((ScarRewardedAd)this.delegate).listener.onUserEarnedReward();
  }

  @Override
  public final void onVolumeChange(MediaView mediaView, float volume) {
  }

  @Override
  public final long skip(long total) throws IOException {
    // A negative count skips nothing and returns 0.
    if (total < 0L) {
      return 0L;
    } else {
      long remaining = total;

      while (remaining > 0L) {
        InputStream ins = (InputStream)this.delegate;
        // InputStream.skip may return 0 before the end, so one byte is then read to tell a stall
        // from the end of the stream, and -1 stops the loop. The result is the number of bytes
        // actually skipped: asking for 10 on a stream with 7 left returns 7.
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
    // kind 8 describes its request manager fragment, and kind 17 places its notification inside a
    // fixed foreground service description. Every other kind uses Object.toString.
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
