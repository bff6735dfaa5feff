// Stand-in for the job dispatcher's description of a job that runs.
package com.firebase.jobdispatcher;

public interface JobParameters {
}
