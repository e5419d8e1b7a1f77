/*
 * Runnable that looks up a work spec by id under the processor lock, trying the foreground worker
 * map first and then the enqueued map. If a spec is found and it has constraints, it is put into A
 * under its generational id and added to B, and then B is passed to C's replace, all while holding
 * x. When no spec is found, or it has no constraints, nothing changes.
 */
package app.work.foreground;

import androidx.work.impl.foreground.SystemForegroundDispatcher;

import app.workdb.WorkSpec;
import app.workdb.WorkSpecIds;

import workimpl.Processor;
import workimpl.WorkerWrapper;

public final class ForegroundStateUpdater implements Runnable {
  public final SystemForegroundDispatcher processor;
  public final String workSpecId;

  public ForegroundStateUpdater(SystemForegroundDispatcher processor, String workSpecId) {
    this.processor = processor;
    this.workSpecId = workSpecId;
  }

  @Override
  public final void run() {
    Processor workProcessor = processor.a.workProcessor;
    WorkSpec workSpec;
    // Look up the running work spec, first among foreground workers, then among enqueued ones
    synchronized (workProcessor.lock) {
      WorkerWrapper workerWrapper = workProcessor.foregroundWorkMap.get(workSpecId);
      if (workerWrapper == null) {
        workerWrapper = workProcessor.enqueuedWorkMap.get(workSpecId);
      }
      if (workerWrapper != null) {
        workSpec = workerWrapper.workSpec;
      } else {
        workSpec = null;
      }
    }
    // The processor lock is released before x is taken, so the two locks are never held together
    // here.
    if ((workSpec != null) && workSpec.hasConstraints()) {
      synchronized (processor.x) {
        processor.A.put(WorkSpecIds.generationalId(workSpec), workSpec);
        processor.B.add(workSpec);
        processor.C.replace(processor.B);
      }
    }
  }
}
