package ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Hands out ImageRequestBuilder instances and keeps its options as RequestOptions.
 * It is what Glide's annotation processor generates as GlideRequests.
 */
public final class ImageRequestManager extends RequestManager {
	@Override
	public final void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
		// Options of another type are copied into a new RequestOptions first, so the superclass
		// always receives a RequestOptions.
		if (options instanceof RequestOptions) {
			super.setRequestOptions(options);
		} else {
			super.setRequestOptions(new RequestOptions().applyOptions(options));
		}
	}

	@Override
	public final RequestBuilder asBitmap() {
		return (ImageRequestBuilder) super.asBitmap();
	}

	@Override
	public final RequestBuilder asDrawable() {
		return (ImageRequestBuilder) as(Drawable.class);
	}

	@Override
	public final RequestBuilder load(Uri uri) {
		return (ImageRequestBuilder) super.load(uri);
	}

	@Override
	public final RequestBuilder load(String string) {
		return (ImageRequestBuilder) super.load(string);
	}

	@Override
	public final RequestBuilder load(Integer resourceId) {
		return (ImageRequestBuilder) super.load(resourceId);
	}

	@Override
	public final RequestBuilder as(Class resourceClass) {
		// Every builder made here is an ImageRequestBuilder. The casts in this class only hold for
		// builders that come from this method.
		return new ImageRequestBuilder(glide, this, resourceClass, context);
	}

	public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
		super(glide, lifecycle, requestManagerTreeNode, context);
	}
}
