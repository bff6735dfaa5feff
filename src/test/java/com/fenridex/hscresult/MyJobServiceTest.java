/*
 * Checks that MyJobService is registered for the job dispatcher's execute action and that its job
 * callbacks return at once. The manifest query must find exactly one service, MyJobService, and it
 * must not be exported. The service is then started, and both of its job callbacks are called with
 * an empty job.
 */
package com.fenridex.hscresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.firebase.jobdispatcher.JobParameters;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyJobServiceTest {

    @Test
    public void dispatcherFindsTheServiceWhichLogsAndFinishesItsJob() {
        // The intent is limited to this app's package, so only its own manifest entries can match.
        Intent execute = new Intent("com.firebase.jobdispatcher.ACTION_EXECUTE")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentServices(execute, 0);
        assertEquals(1, found.size());
        assertEquals(MyJobService.class.getName(), found.get(0).serviceInfo.name);
        assertFalse(found.get(0).serviceInfo.exported);

        MyJobService service = Robolectric.setupService(MyJobService.class);
        // JobParameters declares no methods, so an empty anonymous class is enough.
        JobParameters job = new JobParameters() {};
        // false means no work is still running for this job, and the log line shows the task ran.
        assertFalse(service.onStartJob(job));
        assertEquals("Performing long running task in scheduled job",
                ShadowLog.getLogsForTag("MyJobService").get(0).msg);
        // false asks that the stopped job not be retried.
        assertFalse(service.onStopJob(job));
    }
}
