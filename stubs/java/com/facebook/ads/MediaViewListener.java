// Stand-in for Facebook Audience Network internal media view listener, so that the copied SDK code compiles; nothing in the app reaches it.
package com.facebook.ads;

public interface MediaViewListener {
  void onComplete(MediaView v);

  void onEnterFullscreen(MediaView v);

  void onExitFullscreen(MediaView v);

  void onFullscreenBackground(MediaView v);

  void onFullscreenForeground(MediaView v);

  void onPause(MediaView v);

  void onPlay(MediaView v);

  void onVolumeChange(MediaView v, float volume);
}
