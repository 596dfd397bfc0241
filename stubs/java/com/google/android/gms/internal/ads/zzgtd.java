// Stand-in for Google Mobile Ads internal list type, so that the copied SDK code compiles; nothing in the app reaches it.
package com.google.android.gms.internal.ads;

public abstract class zzgtd<E> extends java.util.AbstractList<E> {
}
