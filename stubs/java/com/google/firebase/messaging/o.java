// Stand-in for Firebase Messaging internal executor, so that the copied SDK code compiles; nothing in the app reaches it.
package com.google.firebase.messaging;

public class o {
  public Object a;
  public Object b;
  public Object c;
  public Object d;

  public o(int k) {}
}
