/*
 * ImageRequestManager.setRequestOptions converts options of any other type through applyOptions on
 * a fresh instance.
 */
package ui;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * The app's Glide options (what Glide's annotation processor generates as GlideOptions).
 * The overrides only narrow the return type so chained calls stay RequestOptions. A cast throws if
 * the superclass returns another type.
 */
public final class RequestOptions extends com.bumptech.glide.request.RequestOptions {
	@Override
	public final RequestOptions apply(BaseRequestOptions toApply) {
		return (RequestOptions) super.apply(toApply);
	}

	@Override
	public final RequestOptions autoClone() {
		// Makes later changes to locked options go to a copy instead of throwing.
		return (RequestOptions) super.autoClone();
	}

	@Override
	public final RequestOptions clone() {
		// Copies the options, so changes to the copy leave this instance as it was.
		return (RequestOptions) super.clone();
	}

	@Override
	public final RequestOptions transform(Transformation transformation) {
		// Replaces any earlier transformation rather than adding to it.
		return (RequestOptions) super.transform(transformation);
	}

	@Override
	public final RequestOptions skipMemoryCache(boolean value) {
		return (RequestOptions) super.skipMemoryCache(value);
	}

	@Override
	public final RequestOptions override(int width, int height) {
		return (RequestOptions) super.override(width, height);
	}

	@Override
	public final RequestOptions set(Option option, Object value) {
		// A later set with the same option replaces the earlier value.
		return (RequestOptions) super.set(option, value);
	}

	@Override
	public final RequestOptions signature(Key signature) {
		// The signature becomes part of the cache key, so changing it avoids earlier cached
		// results.
		return (RequestOptions) super.signature(signature);
	}

	@Override
	public final RequestOptions lock() {
		// Freezes these options; later changes throw unless autoClone was called.
		return (RequestOptions) super.lock();
	}

	@Override
	public final RequestOptions decode(Class clazz) {
		return (RequestOptions) super.decode(clazz);
	}

	@Override
	public final RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
		return (RequestOptions) super.diskCacheStrategy(strategy);
	}

	/**
	 * Takes the app-level Glide RequestOptions and merges it in through apply.
	 */
	public final RequestOptions applyOptions(com.bumptech.glide.request.RequestOptions options) {
		return (RequestOptions) super.apply(options);
	}
}
