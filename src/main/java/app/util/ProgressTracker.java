package app.util;

/**
 * Keeps track of the progress of the overall operation.
 */
public class ProgressTracker {
   private int failed = 0;
   private int completed = 0;
   private int started = 0;

   public ProgressTracker() {
   }

   public ProgressTracker(ProgressTracker progress) {
      copyFrom(progress);
   }

   /**
    * Number of completed operations.
    */
   public int getCompleted() {
      return completed;
   }

   /**
    * Number of failed operations.
    */
   public int getFailed() {
      return failed;
   }

   /**
    * Number of started operations.
    */
   public int getStarted() {
      return started;
   }

   /**
    * Failures are not subtracted here. With 5 started, 3 completed and 1 failed, this gives 2, so
    * a failed operation stays pending unless it is also marked completed.
    */
   public int getPending() {
      synchronized (this) {
         return started - completed;
      }
   }

   /**
    * Mark a completed operation.
    */
   public void markCompleted() {
      synchronized (this) {
         completed++;
      }
   }

   /**
    * Mark a failed operation.
    */
   public void markFailed() {
      synchronized (this) {
         failed++;
      }
   }

   /**
    * Mark a new operation.
    */
   public void markStarted() {
      synchronized (this) {
         started++;
      }
   }

   /**
    * Are the progress trackers recording the same numbers?
    */
   public boolean isSameAs(ProgressTracker progress) {
      // Reads the counts without the lock, so a concurrent update can show a mix of old and new
      // values.
      return progress != null && started == progress.started && failed == progress.failed
            && completed == progress.completed;
   }

   /**
    * Configure the tracker with a given set of values.
    */
   public void setCounts(int failed, int completed, int started) {
      synchronized (this) {
         this.failed = failed;
         this.completed = completed;
         this.started = started;
      }
   }

   /**
    * Copies the counts from another progress tracker.
    */
   public void copyFrom(ProgressTracker progress) {
      // The three counts are read together under the source's lock.
      int failedCount;
      int completedCount;
      int startedCount;
      synchronized (progress) {
         failedCount = progress.getFailed();
         completedCount = progress.getCompleted();
         startedCount = progress.getStarted();
      }
      setCounts(failedCount, completedCount, startedCount);
   }
}
