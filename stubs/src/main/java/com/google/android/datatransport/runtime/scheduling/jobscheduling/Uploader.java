// Stand-in for Google's datatransport Uploader (the library is not served here): holds the WorkScheduler that
// reschedules failed uploads.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class Uploader {
    public final WorkScheduler workScheduler;

    public Uploader(WorkScheduler workScheduler) {
        this.workScheduler = workScheduler;
    }
}
