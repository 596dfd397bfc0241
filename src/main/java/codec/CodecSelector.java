/*
 * Lookup of the device's media codecs by index and count, plus boolean checks of hardware
 * acceleration, format support and capability support.
 */
package codec;

import android.media.MediaCodecInfo;

public interface CodecSelector {
    MediaCodecInfo getCodecInfoAt(int i);

    int getCodecCount();

    boolean isFormatSupported(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities);

    boolean isHardwareAccelerated();

    boolean isCapabilitiesSupported(String str, MediaCodecInfo.CodecCapabilities codecCapabilities);

}
