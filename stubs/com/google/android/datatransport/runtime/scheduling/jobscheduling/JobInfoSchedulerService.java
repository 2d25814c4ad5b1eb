// Stand-in for the data transport runtime's job service (event upload jobs).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * Job service the transport runtime schedules to upload queued events. The stand-in keeps no
 * event queue, so a started job has nothing left to do and ends at once.
 */
public class JobInfoSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    /** A stopped job is asked to run again later. */
    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
