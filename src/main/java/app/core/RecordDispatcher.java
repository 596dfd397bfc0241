/*
 * Forwards each received record as a kind 9 dispatch task through enqueue rather than handling it
 * inline.
 */
package app.core;

public final class RecordDispatcher extends RecordHandler {
   @Override
   public final void onRecord(EventRecord record) {
      this.enqueue(new DispatchTask(9, this, record));
   }

   public RecordDispatcher(RecordHandler handler) {
      super(handler);
   }
}
