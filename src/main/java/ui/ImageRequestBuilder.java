/*
 * Each override calls Glide's RequestBuilder and casts the returned builder to
 * ImageRequestBuilder. A result of another runtime type would throw ClassCastException.
 * ImageRequestManager.as creates these builders, one per resource class.
 */
package ui;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * The app's request builder (Glide's generated GlideRequest).
 * The overrides keep results typed as ImageRequestBuilder so chained calls keep this type.
 */
public final class ImageRequestBuilder extends RequestBuilder {
	/**
	 * transcodeClass is the resource type the request ends as; for example,
	 * ImageRequestManager.asDrawable passes Drawable.class.
	 */
	public ImageRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
		super(glide, requestManager, transcodeClass, context);
	}

	@Override
	public final RequestBuilder apply(BaseRequestOptions other) {
		return (ImageRequestBuilder) super.apply(other);
	}

	@Override
	public final RequestBuilder clone() {
		return (ImageRequestBuilder) super.clone();
	}

	@Override
	public final BaseRequestOptions decode(Class clazz) {
		return (ImageRequestBuilder) super.decode(clazz);
	}

	@Override
	public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
		return (ImageRequestBuilder) super.diskCacheStrategy(strategy);
	}

	@Override
	public final BaseRequestOptions skipMemoryCache(boolean value) {
		return (ImageRequestBuilder) super.skipMemoryCache(value);
	}

	@Override
	public final BaseRequestOptions override(int width, int height) {
		return (ImageRequestBuilder) super.override(width, height);
	}

	@Override
	public final BaseRequestOptions set(Option option, Object value) {
		return (ImageRequestBuilder) super.set(option, value);
	}

	@Override
	public final BaseRequestOptions signature(Key signature) {
		return (ImageRequestBuilder) super.signature(signature);
	}

	@Override
	public final BaseRequestOptions transform(Transformation transformation) {
		return (ImageRequestBuilder) super.transform(transformation);
	}

	@Override
	public final RequestBuilder transition(TransitionOptions transitionOptions) {
		return (ImageRequestBuilder) super.transition(transitionOptions);
	}

	@Override
	public final RequestBuilder load(Uri uri) {
		// The load overloads store the model on this builder; the last model set wins.
		return (ImageRequestBuilder) super.load(uri);
	}

	@Override
	public final RequestBuilder load(Object model) {
		return (ImageRequestBuilder) super.load(model);
	}

	@Override
	public final RequestBuilder load(String string) {
		return (ImageRequestBuilder) super.load(string);
	}

	@Override
	public final RequestBuilder thumbnail(RequestBuilder requestBuilder) {
		// A later call replaces the stored thumbnail request.
		return (ImageRequestBuilder) super.thumbnail(requestBuilder);
	}

	@Override
	public final RequestBuilder load(Integer resourceId) {
		return (ImageRequestBuilder) super.load(resourceId);
	}
}
