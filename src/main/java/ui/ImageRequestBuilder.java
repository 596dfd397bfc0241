package ui;

import E2.k_2;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import decode.l_2;

/**
 * The overrides keep results typed as ImageRequestBuilder so chained calls keep this type.
 */
public final class ImageRequestBuilder extends RequestBuilder {
	public ImageRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
		super(glide, requestManager, transcodeClass, context);
	}

	@Override
	public final void x() {
	}

	@Override
	public final RequestBuilder A_3() {
		return (ImageRequestBuilder) super.A_3();
	}

	@Override
	public final RequestBuilder y_3(N2.a_2 other) {
		return (ImageRequestBuilder) super.y_3(other);
	}

	@Override
	public final N2.a_2 a(N2.a_2 other) {
		// a and y_3 share one path, and so do c_3, clone and A_3.
		return (ImageRequestBuilder) super.y_3(other);
	}

	@Override
	public final N2.a_2 c_3() {
		return (ImageRequestBuilder) super.A_3();
	}

	@Override
	public final Object clone() {
		return (ImageRequestBuilder) super.A_3();
	}

	@Override
	public final N2.a_2 d(Class clazz) {
		return (ImageRequestBuilder) super.d(clazz);
	}

	@Override
	public final N2.a_2 e(x2.j_2 strategy) {
		return (ImageRequestBuilder) super.e(strategy);
	}

	@Override
	public final N2.a_2 f(k_2 centerCrop) {
		// This goes through q with option k_2.g, exactly as in RequestOptions.
		return (ImageRequestBuilder) q(k_2.g, centerCrop);
	}

	@Override
	public final N2.a_2 k() {
		return (ImageRequestBuilder) super.k();
	}

	@Override
	public final N2.a_2 j() {
		return (ImageRequestBuilder) super.j();
	}

	@Override
	public final N2.a_2 l() {
		return (ImageRequestBuilder) super.l();
	}

	@Override
	public final N2.a_2 i(boolean value) {
		return (ImageRequestBuilder) super.i(value);
	}

	@Override
	public final N2.a_2 n(int width, int height) {
		return (ImageRequestBuilder) super.n(width, height);
	}

	@Override
	public final N2.a_2 o() {
		return (ImageRequestBuilder) super.o();
	}

	@Override
	public final N2.a_2 q(u2.g_2 option, k_2 value) {
		return (ImageRequestBuilder) super.q(option, value);
	}

	@Override
	public final N2.a_2 r(u2.e_2 signature) {
		return (ImageRequestBuilder) super.r(signature);
	}

	@Override
	public final N2.a_2 s() {
		return (ImageRequestBuilder) super.s();
	}

	@Override
	public final N2.a_2 u(l_2 transformation) {
		// Applies the transformation through v with true as the second argument.
		return (ImageRequestBuilder) v(transformation, true);
	}

	@Override
	public final N2.a_2 w() {
		return (ImageRequestBuilder) super.w();
	}

	@Override
	public final RequestBuilder I(G2.a_2 transitionOptions) {
		u = transitionOptions;
		return this;
	}

	@Override
	public final RequestBuilder load(Uri uri) {
		// load(Uri), H and load(String) all store the model in v and set x on this builder. The
		// last model set wins.
		v = uri;
		x = true;
		return this;
	}

	@Override
	public final RequestBuilder H(s2.d_2 model) {
		v = model;
		x = true;
		return this;
	}

	@Override
	public final RequestBuilder load(String string) {
		v = string;
		x = true;
		return this;
	}

	@Override
	public final RequestBuilder B(RequestBuilder requestBuilder) {
		// Stores the builder in w on this instance; a later call replaces it.
		w = requestBuilder;
		return this;
	}

	@Override
	public final RequestBuilder load(Integer resourceId) {
		// Unlike the other load overloads, this one defers to the superclass.
		return (ImageRequestBuilder) super.load(resourceId);
	}
}
