// Stand-in for Facebook Audience Network internal media view, so that the copied SDK code compiles; nothing in the app reaches it.
package com.facebook.ads;

public class MediaView {}
