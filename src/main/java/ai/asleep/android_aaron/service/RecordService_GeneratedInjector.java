/*
 * Declares the single method through which a RecordService instance receives its dependencies.
 */
package ai.asleep.android_aaron.service;

public interface RecordService_GeneratedInjector {
  void injectRecordService(RecordService recordService);
}
