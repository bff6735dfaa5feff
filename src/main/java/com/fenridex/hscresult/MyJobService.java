/*
 * Job service that does no work: onStartJob only logs and returns false, so the job counts as
 * finished at once, and onStopJob returns false, so a stopped job is not rescheduled.
 */
package com.fenridex.hscresult;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class MyJobService extends JobService {
    private static final String TAG = "MyJobService";

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.d(TAG, "Performing long running task in scheduled job");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }

}
