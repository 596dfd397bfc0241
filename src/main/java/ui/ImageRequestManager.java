package ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Hands out ImageRequestBuilder instances and keeps its options as RequestOptions.
 */
public final class ImageRequestManager extends RequestManager {
	@Override
	public final void r(N2.d_2 options) {
		// Options of another type are copied into a new RequestOptions first, so super.r always
		// receives a RequestOptions.
		if (options instanceof RequestOptions) {
			super.r(options);
		} else {
			super.r(new RequestOptions().applyOptions(options));
		}
	}

	@Override
	public final RequestBuilder j() {
		return (ImageRequestBuilder) super.j();
	}

	@Override
	public final RequestBuilder k() {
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
		return new ImageRequestBuilder(a, this, resourceClass, b);
	}

	public ImageRequestManager(Glide glide, K2.d_2 lifecycle, K2.j_2 requestManagerTreeNode, Context context) {
		super(glide, lifecycle, requestManagerTreeNode, context);
	}
}
