package ui;

import E2.k_2;

import decode.l_2;

import x2.j_2;

/**
 * The overrides only narrow the return type so chained calls stay RequestOptions. A cast throws if
 * the superclass returns another type.
 */
public final class RequestOptions extends N2.d_2 {
	@Override
	public final N2.a_2 a(N2.a_2 toApply) {
		return (RequestOptions) super.a(toApply);
	}

	@Override
	public final N2.a_2 b() {
		return (RequestOptions) super.b();
	}

	@Override
	public final N2.a_2 c_3() {
		return (RequestOptions) super.c_3();
	}

	@Override
	public final Object clone() {
		// clone takes the same copy path as c_3 above.
		return (RequestOptions) super.c_3();
	}

	@Override
	public final N2.a_2 s() {
		return (RequestOptions) super.s();
	}

	@Override
	public final N2.a_2 u(l_2 transformation) {
		throw null;
	}

	@Override
	public final N2.a_2 w() {
		return (RequestOptions) super.w();
	}

	@Override
	public final N2.a_2 i(boolean value) {
		return (RequestOptions) super.i(value);
	}

	@Override
	public final N2.a_2 n(int width, int height) {
		return (RequestOptions) super.n(width, height);
	}

	@Override
	public final N2.a_2 q(u2.g_2 option, k_2 value) {
		return (RequestOptions) super.q(option, value);
	}

	@Override
	public final N2.a_2 r(u2.e_2 signature) {
		return (RequestOptions) super.r(signature);
	}

	@Override
	public final N2.a_2 h() {
		// Sets l on this very instance and returns it; nothing is copied here.
		l = true;
		return this;
	}

	@Override
	public final N2.a_2 f(k_2 centerCrop) {
		// This goes through q with option k_2.g, so it is equivalent to setting that option
		// directly.
		return (RequestOptions) q(k_2.g, centerCrop);
	}

	@Override
	public final N2.a_2 k() {
		return (RequestOptions) super.k();
	}

	@Override
	public final N2.a_2 l() {
		return (RequestOptions) super.l();
	}

	@Override
	public final N2.a_2 j() {
		return (RequestOptions) super.j();
	}

	@Override
	public final N2.a_2 o() {
		return (RequestOptions) super.o();
	}

	@Override
	public final N2.a_2 d(Class clazz) {
		return (RequestOptions) super.d(clazz);
	}

	@Override
	public final N2.a_2 e(j_2 strategy) {
		return (RequestOptions) super.e(strategy);
	}

	/**
	 * ImageRequestManager uses this to turn options of another type into a RequestOptions.
	 */
	public final RequestOptions applyOptions(N2.d_2 options) {
		return (RequestOptions) super.a(options);
	}
}
