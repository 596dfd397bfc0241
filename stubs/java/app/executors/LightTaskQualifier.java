// Stand-in for Firebase executor qualifier annotation, so that the copied SDK code compiles; nothing in the app reaches it.
package app.executors;

public @interface LightTaskQualifier {}
