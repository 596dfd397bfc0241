// Stand-in for WorkManager internal database, so that the copied SDK code compiles; nothing in the app reaches it.
package androidx.work.impl;

public class WorkDatabase_Impl extends q1.q_2 {}
